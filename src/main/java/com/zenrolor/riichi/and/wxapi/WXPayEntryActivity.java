/*
 * Adds no members; it inherits everything from QGWXEntryActivity, like WXEntryActivity.
 */
package com.zenrolor.riichi.and.wxapi;

import com.fenrotec.activity.QGWXEntryActivity;

public class WXPayEntryActivity extends QGWXEntryActivity {

}
