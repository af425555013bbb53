package com.ralnebex.emergencyapp.toolkit.activity.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.interfaces.RecyclerItemClickListener;
import com.ralnebex.emergencyapp.general.storage.PreferenceManager;
import com.ralnebex.emergencyapp.main.activity.BaseActivity;
import com.ralnebex.emergencyapp.main.application.MyApplication;
import com.ralnebex.emergencyapp.toolkit.adapter.ShareSafeMessageListAdapter;
import com.ralnebex.emergencyapp.toolkit.classes.ApplicationPackageInfo;

import java.util.List;

public class ShareSafeMessageView extends BaseActivity {

    private RecyclerView recyclerView;
    private EditText edtMessage;

    private ShareSafeMessageListAdapter adapter;

    protected List<ApplicationPackageInfo> applicationPackageInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_safe_message);
        initialize();
        injectView();
        setVisibilityOfMenuButton(View.GONE);
        setVisibilityOfBackButton(View.VISIBLE);
    }

    private void initialize() {
        edtMessage = (EditText) findViewById(R.id.edt_msg);
        // The typeface is loaded by file name from the application's assets each time the screen
        // is created.
        edtMessage.setTypeface(Typeface.createFromAsset(MyApplication.getInstance().getApplicationContext().getAssets(), "B Roya Bold_0.ttf"));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewShare);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void setOnItemClickListener(RecyclerItemClickListener listener) {
        recyclerView.addOnItemTouchListener(listener);
    }

    public String getMessage() {

        return edtMessage.getText().toString();
    }

    public void setApplist() {
        // A new adapter is built over the current list on every call, so the list must already be
        // filled.
        adapter = new ShareSafeMessageListAdapter(applicationPackageInfoList);
        recyclerView.setAdapter(adapter);
    }
    public void setSafeMessage() {
        edtMessage.setText(""+getSafeMessageFromPreference());
    }
    public void setSafeMessageToPreference(String message) {
        PreferenceManager.getInstance().setSafeMessage(message);
    }

    /**
     * When nothing is stored yet, the default string resource is saved first, so the first read
     * seeds the preference and later reads return the stored text.
     */
    public String getSafeMessageFromPreference() {
        if (PreferenceManager.getInstance().getSafeMessage()
                .length() == 0)
            setSafeMessageToPreference(getString(R.string.iamsafe));
        return PreferenceManager.getInstance().getSafeMessage();
    }
}
