/*
 * Immutable holder for the fields of one payment request, set once in the constructor and read
 * through getters.
 */
package cn.cydevex.web;

public class PayInput {
    /**
     * 支付方式
     */
    private int payMethod;
    /**
     * 分期
     */
    private String hbFqNum;
    /**
     * 订单金额
     */
    private int amount;
    /**
     * 支付渠道
     */
    private int channel;
    /**
     * 支付类型
     */
    private int payType;
    /**
     * 支付内容
     */
    private String payContext;
    /**
     * 销售订单id
     */
    private String saleOrderId;

    /**
     * Argument order differs from field order, and there are four ints and three Strings, so
     * swapped arguments still compile. Callers must pass method, channel, type, amount, content,
     * order id, then hbFqNum.
     */
    public PayInput(int payMethod, int channel, int payType, int amount, String payContext,String saleOrderId,String hbFqNum){
        this.payMethod = payMethod;
        this.channel = channel;
        this.payType = payType;
        this.amount = amount;
        this.payContext = payContext;
        this.saleOrderId = saleOrderId;
        this.hbFqNum = hbFqNum;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public int getChannel() {
        return channel;
    }

    public int getPayType() {
        return payType;
    }

    public int getAmount() {
        return amount;
    }

    public String getPayContext() {
        return payContext;
    }

    public String getSaleOrderId() {
        return saleOrderId;
    }

    public String getHbFqNum() {
        return hbFqNum;
    }
}
