/*
 * Payment request values made of an order number, an amount kept as a string and a notify URL,
 * each null until set and not validated here.
 */
package game.payment.model;

public class PayParams {
	private String orderNo;
	private String amount;
	private String notifyUrl;
	
	public String getNotifyUrl() {
		return notifyUrl;
	}
	
	public String getAmount() {
		return amount;
	}
	
	public String getOrderNo() {
		return orderNo;
	}
	
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	
	public void setAmount(String amount) {
		this.amount = amount;
	}
	
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
