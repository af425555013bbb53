package com.ralnebex.emergencyapp;

import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import emergencyserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the server stand-in at the app's setting, and waiting for callbacks. */
public final class TestSupport {
    private TestSupport() {
    }

    public static ApiServer startServer() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        return new ApiServer(Uri.parse(url).getPort());
    }

    /** A server at the app's setting that answers every call with HTTP 500 and no body. */
    public static HttpServer startFailingServer() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Uri.parse(url).getPort()), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Runs the main looper until the condition holds (Retrofit posts its callbacks there). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A finger's tap on the row at the given adapter position. */
    public static void tapRow(RecyclerView list, int position) {
        shadowOf(getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }
}
