/*
 * Serializable record of a purchase order: product, quantity, amount, game and server identifiers,
 * channel code, payer account, string timestamps, a paid flag and a list of OrderItem entries. The
 * constructor creates an empty item list, so getItems is non-null on a fresh order, while setItems
 * replaces the list with whatever the caller passes. OrderItem is a static nested Serializable
 * class, so the item entries serialize together with the order.
 */
package game.payment.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameOrder implements Serializable {
	/**
	 * Kept as an int while OrderItem prices are strings, so nothing here sums the items into this
	 * amount.
	 */
	private int amount;
	private String channelCode;
	private String createTime;
	private String gameId;
	private String gameName;
	private List<OrderItem> items;
	private String payAccount;
	private String payTime;
	private String productId;
	private String productName;
	private int quantity;
	private String remark;
	private String serverId;
	private String serverName;
	private boolean paid;
	
	public void setPayAccount(String payAccount) {
		this.payAccount = payAccount;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	
	public void setPaid(boolean paid) {
		this.paid = paid;
	}
	
	public GameOrder(){
		// Starts empty so callers can add to getItems() without a null check; a later setItems can
		// replace it, null included.
		this.items = new ArrayList();
	}
	
	public String getCreateTime() {
		return createTime;
	}
	
	public int getQuantity() {
		return quantity;
	}
	
	public int getAmount() {
		return amount;
	}
	
	public String getServerName() {
		return serverName;
	}
	
	public String getPayTime() {
		return payTime;
	}
	
	public String getChannelCode() {
		return channelCode;
	}
	
	public String getProductId() {
		return productId;
	}
	
	public String getGameId() {
		return gameId;
	}
	
	public String getGameName() {
		return gameName;
	}
	
	/**
	 * Returns the stored list itself, so additions change this order. The raw List type gives
	 * callers Object elements, which they must cast to OrderItem.
	 */
	public List getItems() {
		return items;
	}
	
	public String getProductName() {
		return productName;
	}
	
	public String getPayAccount() {
		return payAccount;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public String getServerId() {
		return serverId;
	}
	
	public boolean isPaid() {
		return paid;
	}
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	
	public void setAmount(int amount) {
		this.amount = amount;
	}
	
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
	
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	
	public void setItems(List items) {
		this.items = items;
	}
	
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	/**
	 * Line entry of an order whose itemPrice is a string, so any arithmetic on it needs parsing by
	 * the caller.
	 */
	public static class OrderItem implements Serializable {
		private String itemId;
		private String itemName;
		private String itemPrice;
		
		public String getItemName() {
			return itemName;
		}
		
		public String getItemPrice() {
			return itemPrice;
		}
		
		public String getItemId() {
			return itemId;
		}
		
		public void setItemName(String itemName) {
			this.itemName = itemName;
		}
		
		public void setItemPrice(String itemPrice) {
			this.itemPrice = itemPrice;
		}
		
		public void setItemId(String itemId) {
			this.itemId = itemId;
		}
	}
}
