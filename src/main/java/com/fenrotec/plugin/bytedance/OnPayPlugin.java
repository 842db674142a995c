/*
 * Reports a completed channel payment to each SDK whose metadata key is not "0": Bytedance
 * checkout and purchase events, a GDT PURCHASE action, a Kwai pay and a SolarEngine purchase. The
 * amount string is parsed again for each SDK. One try block covers all of it, so a failure stops
 * the later reports while the earlier ones stand.
 */
package com.fenrotec.plugin.bytedance;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.bytedance.applog.game.GameReportHelper;
import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.GDTAction;
import com.fenrotec.QGConfig;
import com.fenrotec.entity.QGOrderInfo;
import com.fenrotec.plugin.IPlugin;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;

import org.json.JSONObject;

public class OnPayPlugin implements IPlugin {
    public Activity mActivity = null;
    Handler handelHandler;

    @Override
    public void callPlugin(Object... objects) {
        Log.d(Manager.TAG, "call tt OnPayPlugin");
        try {
            mActivity = (Activity) objects[0];
            // The order info at index 2 may be null; the order id and the amount string follow at
            // indexes 3 and 4.
            QGOrderInfo qgOrderInfo = (QGOrderInfo) objects[2];
            String quickOrderId = (String) objects[3];
            String amount = (String) objects[4];

            if (!QGConfig.getMetaData(mActivity, Manager.key_tt_appid).equals(Manager.value_0) && !PluginUtiles.isLimit()) {

                GameReportHelper.onEventCheckOut("", "", "", 0, true, "", "", true, 0);
                Log.d(Manager.TAG, "post pay  result");
                if (qgOrderInfo != null) {
                    // An amount of "6.99" is parsed to 6.99 and truncated by intValue to 6. A
                    // non-numeric string throws NumberFormatException here, after the checkout
                    // event has already been sent.
                    GameReportHelper.onEventPurchase(quickOrderId, qgOrderInfo.getOrderSubject(), qgOrderInfo.getProductOrderId(), qgOrderInfo.getCount(), "channel_pay", "¥", true, Double.valueOf(amount).intValue());
                } else {
                    // Without order info, the order id fills the name, type and id fields, and the
                    // count is 1.
                    GameReportHelper.onEventPurchase(quickOrderId, quickOrderId, quickOrderId, 1, "channel_pay", "¥", true, Double.valueOf(amount).intValue());
                }
            }
            if(!QGConfig.getMetaData(mActivity,Manager.key_gdt_userActionSetId).equals(Manager.value_0)){
                JSONObject jsonObject = new JSONObject();
                // GDT gets the truncated amount times 100, so "6.99" becomes 600.
                jsonObject.put("value",Double.valueOf(amount).intValue()*100);
                jsonObject.put("name",quickOrderId);
                GDTAction.logAction("PURCHASE",jsonObject);
            }
            if(!QGConfig.getMetaData(mActivity,Manager.key_ks_appId).equals(Manager.value_0)){
                TurboAgent.onPay(Double.valueOf(amount).intValue());
            }
            if(!QGConfig.getMetaData(mActivity,Manager.key_QGSOLAR).equals(Manager.value_0)){
                 SEPurchaseEventModel purchaseEventModel = new SEPurchaseEventModel();
                purchaseEventModel.setCurrencyType("CNY");
                purchaseEventModel.setOrderId(quickOrderId);
                purchaseEventModel.setPayType("channel_quickgame");
                purchaseEventModel.setProductId("1");
                purchaseEventModel.setProductName("1");
                purchaseEventModel.setProductNum(1);
                purchaseEventModel.setPayStatus(1);
                purchaseEventModel.setFailReason("");
                // SolarEngine alone gets the untruncated amount, 6.99 for "6.99"; its product
                // fields are fixed values.
                purchaseEventModel.setPayAmount(Double.valueOf(amount));
                SolarEngineManager.getInstance().trackPurchase(purchaseEventModel);
            }
        } catch (Exception e) {
            Log.d(Manager.TAG, "post pay  result ex");
            e.printStackTrace();
        }
    }
}
