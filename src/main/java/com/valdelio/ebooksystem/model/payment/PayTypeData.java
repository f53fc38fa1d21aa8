/*
 * Pairs a payment type string with an able flag; both are set in the constructor and can be
 * changed later through setters.
 */
package com.valdelio.ebooksystem.model.payment;

/**
 * File: PayTypeData
 */
public class PayTypeData {
    private String payType;
    private boolean able;

    public PayTypeData(String payType, boolean able) {
        this.payType = payType;
        this.able = able;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public boolean isAble() {
        return able;
    }

    public void setAble(boolean able) {
        this.able = able;
    }
}
