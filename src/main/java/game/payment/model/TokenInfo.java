/*
 * Holds an access token, a refresh token and an open id as independent strings; all start null,
 * and setting one leaves the others unchanged.
 */
package game.payment.model;

public class TokenInfo {
	private String accessToken;
	private String refreshToken;
	private String openId;

	public String getOpenId() {
		return this.openId;
	}

	public String getRefreshToken() {
		return this.refreshToken;
	}

	public String getAccessToken() {
		return this.accessToken;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
