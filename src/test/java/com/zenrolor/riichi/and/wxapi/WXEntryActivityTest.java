/*
 * Simulates WeChat returning a response to the app's entry activities and checks that each one
 * hands it to the WeChat SDK and finishes. The log lines read back are those QGWXEntryActivity
 * writes under its tag.
 */
package com.zenrolor.riichi.and.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Builds the intent the way WeChat would: the response goes into a Bundle, MMessageActV2.send
     * starts the entry class with it, and the captured intent then creates the activity.
     */
    private static Activity deliver(Class<? extends Activity> entry, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // The SDK's handleIntent only accepts an intent whose wx_token_key extra holds this token,
        // so it is added here.
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        assertEquals(entry.getName(), intent.getComponent().getClassName());
        // Only create() runs, so handling the intent and finish() must both happen in onCreate.
        return Robolectric.buildActivity(entry, intent).create().get();
    }

    @Test
    public void entryActivitiesHandWeChatResponsesToTheSdkAndFinish() {
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(deliver(WXEntryActivity.class, share).isFinishing());
        PayResp pay = new PayResp();
        pay.errCode = BaseResp.ErrCode.ERR_OK;
        assertTrue(deliver(WXPayEntryActivity.class, pay).isFinishing());

        // Types 2 and 5 are the OpenSDK's send-message and pay commands, and -2 and 0 are
        // ERR_USER_CANCEL and ERR_OK; onResp logs before handleIntent returns.
        assertEquals(Arrays.asList("resp type 2 errCode -2", "handleIntent true", "resp type 5 errCode 0", "handleIntent true"),
                ShadowLog.getLogsForTag("QGWXEntryActivity").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
