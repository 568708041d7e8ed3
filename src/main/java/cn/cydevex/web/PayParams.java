/*
 * Holds the fields of one payment request; every value is set once in the constructor and only
 * read back through getters.
 */
package cn.cydevex.web;

public class PayParams {
    private int payMethod;
    private int payType;
    private int channel;
    private int amount;
    private String saleOrderId;
    private String payContext;
    private String hbFqNum;

    /**
     * Argument order differs from field order: channel comes before payType, so swapping those two
     * int arguments still compiles but stores each value in the other field.
     */
    public PayParams(int payMethod, int channel, int payType, int amount, String payContext, String saleOrderId, String hbFqNum) {
        this.payMethod = payMethod;
        this.channel = channel;
        this.payType = payType;
        this.amount = amount;
        this.payContext = payContext;
        this.saleOrderId = saleOrderId;
        this.hbFqNum = hbFqNum;
    }

    public int getAmount() {
        return amount;
    }

    public int getChannel() {
        return channel;
    }

    public String getHbFqNum() {
        return hbFqNum;
    }

    public String getPayContext() {
        return payContext;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public int getPayType() {
        return payType;
    }

    public String getSaleOrderId() {
        return saleOrderId;
    }
}
