/*
 * Holds a username, password and token as three separate strings; setting one never changes the
 * others, and each is null until set.
 */
package game.payment.model;

public class LoginInfo {
	private String username;
	private String password;
	private String token;
	
	public String getToken() {
		return token;
	}
	
	public String getUsername() {
		return username;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
}
