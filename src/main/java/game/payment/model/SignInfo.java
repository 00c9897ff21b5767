/*
 * Serializable bundle of signing values (appId, secret, sign, nonce) together with request details
 * (url, orderNo, payType, callbackUrl), each a plain string property. Nothing here computes or
 * checks the sign; it only carries what callers set, and all eight fields start null.
 */
package game.payment.model;

import java.io.Serializable;

public class SignInfo implements Serializable {
	private String appId;
	private String secret;
	private String sign;
	private String nonce;
	
	public String getNonce() {
		return nonce;
	}
	
	public String getSign() {
		return sign;
	}
	
	public String getAppId() {
		return appId;
	}
	
	public String getSecret() {
		return secret;
	}
	
	public void setNonce(String nonce) {
		this.nonce = nonce;
	}
	
	public void setSign(String sign) {
		this.sign = sign;
	}
	
	public void setAppId(String appId) {
		this.appId = appId;
	}
	
	public void setSecret(String secret) {
		this.secret = secret;
	}
	
	
    /**
     * These request fields are declared after the signing accessors but serialize together with
     * the signing fields.
     */
    private String url;
    private String orderNo;
    private String payType;
    private String callbackUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
