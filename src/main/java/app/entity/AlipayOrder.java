package app.entity;

/**
 * The signed order string the server made for Alipay, or the server's message when it made none.
 */
public class AlipayOrder {
    private String orderInfo;
    private String message;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
