/*
 * Carries one payment's outcome: order id, product name, the GameOrder details and an integer
 * status. The constants give positive values for success (1), pending (2) and unknown (3), and
 * negative values for failed (-1), cancelled (-2) and timeout (-3). status defaults to 0, which
 * matches none of them until setStatus is called.
 */
package app.pay.core;

import game.payment.model.GameOrder;

public class PayParams {
    private String orderId;
    private String productName;
    private GameOrder payDetails;
    private int status;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = -1;
    public static final int RESULT_CANCELLED = -2;
    public static final int RESULT_PENDING = 2;
    public static final int RESULT_TIMEOUT = -3;
    public static final int RESULT_UNKNOWN = 3;

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public GameOrder getPayDetails() {
        return payDetails;
    }

    public int getStatus() {
        return status;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPayDetails(GameOrder payDetails) {
        this.payDetails = payDetails;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
