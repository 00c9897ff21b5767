/*
 * Stores a contact's mobile number, email, address and nickname as four independent strings; each
 * starts null and changes only through its own setter.
 */
package game.payment.model;

public class ContactInfo {
	private String mobile;
	private String email;
	private String address;
	private String nickname;

	public String getEmail() {
		return this.email;
	}

	public String getNickname() {
		return this.nickname;
	}

	public String getAddress() {
		return this.address;
	}

	public String getMobile() {
		return this.mobile;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
