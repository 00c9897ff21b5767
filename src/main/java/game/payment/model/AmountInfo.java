/*
 * Carries a minimum and a maximum amount as floats, both 0 until set; the setters accept any
 * values and nothing keeps the minimum below the maximum.
 */
package game.payment.model;

public class AmountInfo {
	private float minAmount;
	private float maxAmount;
	
	public float getMinAmount() {
		return minAmount;
	}
	
	public float getMaxAmount() {
		return maxAmount;
	}
	
	public void setMinAmount(float minAmount) {
		this.minAmount = minAmount;
	}
	
	public void setMaxAmount(float maxAmount) {
		this.maxAmount = maxAmount;
	}
}
