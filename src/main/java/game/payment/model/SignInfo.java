package game.payment.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so adding or renaming
 * a field breaks reading older serialized copies.
 */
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
	
	
}
