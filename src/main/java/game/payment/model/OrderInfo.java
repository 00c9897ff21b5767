/*
 * Result of an order: the order id, a pay status string, a payment URL, a remark and a list of
 * OrderRecord entries. The records list is null until setRecords is called and is kept exactly as
 * passed.
 */
package game.payment.model;

import java.util.List;

public class OrderInfo {
	private String orderId;
	private List<OrderRecord> records;
	private String payStatus;
	private String payUrl;
	private String remark;
	
	public String getOrderId() {
		return orderId;
	}
	
	public List<OrderRecord> getRecords() {
		return records;
	}
	
	public String getPayStatus() {
		return payStatus;
	}
	
	public String getPayUrl() {
		return payUrl;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	public void setRecords(List<OrderRecord> records) {
		this.records = records;
	}
	
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	
	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	
}
