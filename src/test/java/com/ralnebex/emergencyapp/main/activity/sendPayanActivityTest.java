/*
 * Drives the message form against a local ApiServer that is started before each test and stopped
 * after it. The fill helper builds a fresh activity and types a name, phone and text into its
 * three fields. A filled form must reach the server, show a thank-you toast and close. A
 * connection failure or the failing server must show a connection error and keep the form open,
 * and an empty name must send nothing. Results arrive after the click returns, so the tests wait
 * with TestSupport.idleUntil instead of asserting at once.
 */
package com.ralnebex.emergencyapp.main.activity;

import android.widget.EditText;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import emergencyserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class sendPayanActivityTest {
    /**
     * A fresh server for each test, so server.messages holds only what the current test sent.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static sendPayanActivity fill(String name, String tel, String text) {
        sendPayanActivity form = Robolectric.buildActivity(sendPayanActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edt_Name)).setText(name);
        ((EditText) form.findViewById(R.id.edt_Tel)).setText(tel);
        ((EditText) form.findViewById(R.id.edt_Context)).setText(text);
        return form;
    }

    @Test
    public void filledFormReachesServerAndCloses() throws Exception {
        final sendPayanActivity form = fill("Ali", "09121234567", "The shelter needs water");
        form.findViewById(R.id.btnSend).performClick();
        // The form only finishes once the send has completed, so this wait also makes sure the
        // server has the message.
        TestSupport.idleUntil(() -> form.isFinishing());

        // server.messages records each received message as a map of field names to values; index 0
        // is the single send made above.
        Map<String, String> message = server.messages.get(0);
        assertEquals("Ali", message.get("name"));
        assertEquals("09121234567", message.get("tel"));
        assertEquals("The shelter needs water", message.get("text"));
        assertEquals("Thank you Ali, your message was received", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSendIsShownAndTheFormStays() throws Exception {
        // Stopping the server before the click makes the first send fail to connect.
        server.stop();
        final sendPayanActivity form = fill("Ali", "09121234567", "The shelter needs water");
        form.findViewById(R.id.btnSend).performClick();
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Can not connect to the server", ShadowToast.getTextOfLatestToast());

        // The second attempt goes to the server from TestSupport.startFailingServer; the toast
        // count reaching 2 shows that attempt finished, and it must show the same connection
        // message.
        HttpServer failing = TestSupport.startFailingServer();
        try {
            form.findViewById(R.id.btnSend).performClick();
            TestSupport.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        } finally {
            // The server is stopped in finally with no delay, so it is shut down even when
            // idleUntil fails.
            failing.stop(0);
        }
        assertEquals("Can not connect to the server", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void emptyNameSendsNothing() throws Exception {
        sendPayanActivity form = fill("", "09121234567", "The shelter needs water");
        form.findViewById(R.id.btnSend).performClick();
        // There is nothing to wait on here, so a fixed sleep gives any stray send time to arrive
        // before the server is checked as empty.
        Thread.sleep(200);
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        assertTrue(server.messages.isEmpty());
    }
}
