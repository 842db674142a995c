/*
 * Adds no members; all behavior is inherited from QGWXEntryActivity.
 */
package com.zenrolor.riichi.and.wxapi;

import com.fenrotec.activity.QGWXEntryActivity;

public class WXEntryActivity extends QGWXEntryActivity {

}
