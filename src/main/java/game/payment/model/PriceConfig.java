/*
 * Holds a price, 10.0 until set, and a retry count starting at 0.
 */
package game.payment.model;

public class PriceConfig {
	private float price = 10.0F;
	private int retryCount = 0;
	
	public float getPrice() {
		return price;
	}
	
	public int getRetryCount() {
		return retryCount;
	}
	
	/**
	 * Parses the text as a float, so "12.5" gives 12.5F; malformed text throws
	 * NumberFormatException before the assignment, leaving the old price.
	 */
	public void setPrice(String s) {
		this.price = Float.parseFloat(s);
	}
	
	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}
}
