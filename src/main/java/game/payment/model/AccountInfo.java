/*
 * Holds an account's user name, real name and token as three independent strings, each null until
 * its own setter is called.
 */
package game.payment.model;

public class AccountInfo {
	private String userName;
	private String realName;
	private String token;
	
	public String getRealName() {
		return realName;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public String getToken() {
		return token;
	}
	
	public void setRealName(String realName) {
		this.realName = realName;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
}
