package com.qk.plugin.customservice.view;

import android.app.Activity;

/**
 * The chat screen that a chat notification opens. The chat itself is served by the customer
 * service, which is not part of this app.
 */
public class ChatActivity extends Activity {
}
