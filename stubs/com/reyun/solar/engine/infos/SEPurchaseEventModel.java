package com.reyun.solar.engine.infos;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for SolarEngine's purchase event (the SDK is not served): keeps the values it is given.
 */
public class SEPurchaseEventModel {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setCurrencyType(String currencyType) {
        values.put("currencyType", currencyType);
    }

    public void setOrderId(String orderId) {
        values.put("orderId", orderId);
    }

    public void setPayType(String payType) {
        values.put("payType", payType);
    }

    public void setProductId(String productId) {
        values.put("productId", productId);
    }

    public void setProductName(String productName) {
        values.put("productName", productName);
    }

    public void setProductNum(int productNum) {
        values.put("productNum", productNum);
    }

    public void setPayStatus(int payStatus) {
        values.put("payStatus", payStatus);
    }

    public void setFailReason(String failReason) {
        values.put("failReason", failReason);
    }

    public void setPayAmount(double payAmount) {
        values.put("payAmount", payAmount);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
