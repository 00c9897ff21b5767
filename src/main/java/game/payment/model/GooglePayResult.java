package game.payment.model;

/**
 * The server's answer to a Google Play order: the app's billing key and the order number.
 */
public class GooglePayResult {
    private String publicKey;
    private String outTradeNo;

    public String getPublicKey() {
        return publicKey;
    }

    public void setGooglePublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
