package game.payment.model;

/**
 * The amounts of the order being paid: the product's price and what is charged after discount.
 */
public class PayOrder {
    private String orderAmount;
    private String payAmount;

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }
}
