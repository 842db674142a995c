package com.fenrotec.entity;

/**
 * Stand-in for the channel SDK's order info.
 */
public class QGOrderInfo {
    private String orderSubject;
    private String productOrderId;
    private int count;

    public String getOrderSubject() {
        return orderSubject;
    }

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public String getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(String productOrderId) {
        this.productOrderId = productOrderId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
