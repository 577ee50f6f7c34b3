package com.zopim.android.sdk.prechat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the Zopim chat screen: there is no chat service, so it only says so. */
public class ZopimChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Shows a fixed notice instead of Zopim's chat screen.
        text.setText("Chat is not available in this build.");
        setContentView(text);
    }
}
