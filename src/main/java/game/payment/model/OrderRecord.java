package game.payment.model;

/**
 * One entry of an order's records list ({@link OrderInfo#getRecords()}): a top-up or purchase with
 * its order number, what was bought, the amount, the pay way, the time and whether it was paid.
 */
public class OrderRecord {
    private String orderNo;
    private String productName;
    private String amount;
    private String payType;
    private String payTime;
    private String payStatus;

    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getPayType() { return payType; }
    public void setPayType(String payType) { this.payType = payType; }
    public String getPayTime() { return payTime; }
    public void setPayTime(String payTime) { this.payTime = payTime; }
    public String getPayStatus() { return payStatus; }
    public void setPayStatus(String payStatus) { this.payStatus = payStatus; }
}
