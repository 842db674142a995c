package com.fenrotec.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Stand-in for the channel SDK's WeChat entry: hands the intent WeChat started it with to the
 * WeChat SDK, logs the request or response it gets, and finishes.
 */
public class QGWXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "QGWXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean handled = WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this);
        Log.i(TAG, "handleIntent " + handled);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        Log.i(TAG, "req type " + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "resp type " + resp.getType() + " errCode " + resp.errCode);
    }
}
