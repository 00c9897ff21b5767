/*
 * Payment call result with a code, message, success flag and data string. The fields are public,
 * so direct writes bypass the setters; code defaults to 0 and success to false.
 */
package game.payment.model;

public class PayResult2 {
	public int code;
	public String message;
	public boolean success;
	public String data;
	
	public String getData() {
		return data;
	}
	
	public int getCode() {
		return code;
	}
	
	public String getMessage() {
		return message;
	}
	
	public boolean isSuccess() {
		return success;
	}
	
	public void setData(String data) {
		this.data = data;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	
}
