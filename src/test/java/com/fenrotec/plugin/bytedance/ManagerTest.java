/*
 * Robolectric tests of the plugin set that Manager registers. Each test fires one PluginNode
 * through PluginManager with the arguments the plugins cast, then compares the log lines that the
 * SDK classes write under their own tags. Meta-data is read on every call, so a test can change it
 * in the middle. The limit flag changes only when BEFORE_INIT runs again.
 */
package com.fenrotec.plugin.bytedance;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.fenrotec.entity.QGOrderInfo;
import com.fenrotec.plugin.PluginManager;
import com.fenrotec.plugin.PluginNode;
import com.fenrotec.plugin.PluginStatus;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

    /**
     * Only log lines whose tag is one of these names are collected, so the plugins' own debug
     * lines are left out.
     */
    private static final List<String> SDKS = asList("AppLog", "GameReportHelper", "GDTAction", "TurboAgent", "SolarEngine");
    private final PluginManager plugins = new PluginManager();
    private final PluginStatus status = new PluginStatus();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        // Registers the plugins into this test's own PluginManager, so callPlugins reaches exactly
        // what Manager adds.
        new Manager().registerPlugins(plugins);
    }

    /**
     * Writes into the activity's package meta-data, which the plugins read on their next call.
     */
    private void metaData(String key, String value) {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData.putString(key, value);
    }

    private List<String> run(PluginNode node, Object... args) {
        // Clearing first leaves only this call's lines; each one is turned into "tag message".
        ShadowLog.clear();
        plugins.callPlugins(node, args);
        return ShadowLog.getLogs().stream().filter(log -> SDKS.contains(log.tag))
                .map(log -> log.tag + " " + log.msg).collect(Collectors.toList());
    }

    @Test
    public void initRoleAndSessionsAreReported() {
        // BEFORE_INIT starts the four SDKs in the order AfterInitPlugin uses, each with its
        // meta-data id.
        assertEquals(asList("AppLog init appId=YOUR_TT_APP_ID channel=quickgame", "GDTAction init YOUR_GDT_USER_ACTION_SET_ID",
                "TurboAgent init YOUR_KS_APP_ID", "SolarEngine init YOUR_SOLAR_APP_KEY"), run(PluginNode.BEFORE_INIT, activity));
        // The default meta-data leaves the limit off.
        assertFalse(PluginUtiles.isLimit());
        // The role id is the third argument; GameReportHelper gets it bare, while GDTAction and
        // SolarEngine get it wrapped as {"role_id":"r1"}.
        assertEquals(asList("GameReportHelper create_gamerole r1", "GDTAction CREATE_ROLE {\"role_id\":\"r1\"}",
                "SolarEngine track set_game_role null {\"role_id\":\"r1\"}"), run(PluginNode.SET_GAME_ROLE, activity, status, "r1"));
        // Only AppLog and TurboAgent track pause and resume.
        assertEquals(asList("AppLog onPause Activity", "TurboAgent pagePause Activity"), run(PluginNode.ON_PAUSE, activity));
        assertEquals(asList("AppLog onResume Activity", "TurboAgent pageResume Activity"), run(PluginNode.ON_RESUME, activity));
    }

    @Test
    public void loginIsReportedUnlessHeldBackOrSwitchedOff() {
        // Run first so that the limit flag is read from the current meta-data.
        run(PluginNode.BEFORE_INIT, activity);
        assertEquals(asList("GameReportHelper login u1 true", "AppLog setUserUniqueID u1", "GDTAction ACTION_LOGIN_SUCCESS {\"uid\":\"u1\"}",
                "GDTAction setUserUniqueId u1", "SolarEngine login u1"), run(PluginNode.AFTER_LOGIN, activity, status, "u1"));
        // With QG_LIMIT set to "1", re-running BEFORE_INIT turns the limit on, and only
        // SolarEngine, which ignores the limit, still reports the login.
        metaData("QG_LIMIT", "1");
        run(PluginNode.BEFORE_INIT, activity);
        assertTrue(PluginUtiles.isLimit());
        assertEquals(asList("SolarEngine login u1"), run(PluginNode.AFTER_LOGIN, activity, status, "u1"));
        // QG_SOLAR at "0" turns SolarEngine off as well, without re-running BEFORE_INIT, because
        // the key is checked on every call; nothing is logged.
        metaData("QG_SOLAR", "0");
        assertEquals(asList(), run(PluginNode.AFTER_LOGIN, activity, status, "u1"));
    }

    @Test
    public void registrationIsReported() {
        // Registration is reported without BEFORE_INIT, with channel "quickgame" and the uid in
        // the JSON bodies.
        assertEquals(asList("GameReportHelper register quickgame true", "GDTAction REGISTER {\"uid\":\"u1\"}", "TurboAgent register",
                "SolarEngine trackAppRegister channel_quickgame success {\"uid\":\"u1\"}"), run(PluginNode.REGIST_SUCCESS, activity, status, "u1"));
    }

    @Test
    public void paymentIsReportedWithOrWithoutOrderInfo() {
        // Run first so that the limit is off for the payment reports.
        run(PluginNode.BEFORE_INIT, activity);
        QGOrderInfo order = new QGOrderInfo();
        order.setOrderSubject("Gems");
        order.setProductOrderId("p9");
        order.setCount(2);
        // The check_out line comes first on every call, including the one where the amount cannot
        // be used.
        String checkOut = "GameReportHelper check_out |||0|true|||true|0";
        // The amount "6.99" shows as whole units in three reports: purchase 6, GDTAction 600 (6
        // times 100) and TurboAgent 6.0. Only SolarEngine gets 6.99 unchanged. The order supplies
        // the subject "Gems", the product id "p9" and the count 2.
        assertEquals(asList(checkOut, "GameReportHelper purchase q1|Gems|p9|2|channel_pay|¥|true|6", "GDTAction PURCHASE {\"value\":600,\"name\":\"q1\"}",
                "TurboAgent pay 6.0", "SolarEngine trackPurchase {currencyType=CNY, orderId=q1, payType=channel_quickgame, productId=1, productName=1, "
                        + "productNum=1, payStatus=1, failReason=, payAmount=6.99}"), run(PluginNode.BEFOER_CHANNEL_PAY, activity, null, order, "q1", "6.99"));
        // With no order info, the purchase line uses the order id "q1" for both subject and
        // product id, and a count of 1.
        assertEquals("GameReportHelper purchase q1|q1|q1|1|channel_pay|¥|true|6", run(PluginNode.BEFOER_CHANNEL_PAY, activity, null, null, "q1", "6.99").get(1));
        // An amount that is not a number leaves only the check_out line.
        assertEquals(asList(checkOut), run(PluginNode.BEFOER_CHANNEL_PAY, activity, null, null, "q1", "free"));
    }

    @Test
    public void customEventsAreReported() throws Exception {
        JSONObject params = new JSONObject().put("level", 3);
        // The event name and parameters reach all four SDKs unchanged.
        assertEquals(asList("AppLog onEventV3 win {\"level\":3}", "GDTAction win {\"level\":3}", "TurboAgent event win {\"level\":3}",
                "SolarEngine track win null {\"level\":3}"), run(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, "win", params));
    }
}
