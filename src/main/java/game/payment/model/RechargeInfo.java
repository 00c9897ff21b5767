/*
 * Describes one recharge: account, game, server, product, channel, price, count, role level and
 * pay status. count, roleLevel and payStatus are ints defaulting to 0, while price stays a string,
 * so any arithmetic on price needs parsing by the caller. All properties are independent and
 * unchecked.
 */
package game.payment.model;

public class RechargeInfo {
	private int count;
	private String gameId;
	private String channelCode;
	private String price;
	private String description;
	/**
	 * An int here, while OrderInfo and GameRecordEntity keep pay status as strings, so values
	 * moved between them need converting.
	 */
	private int payStatus;
	private String accountId;
	private String gameName;
	private String productId;
	private String productName;
	private String serverId;
	private String serverName;
	private int roleLevel;
	
	public int getCount() {
		return count;
	}
	
	public String getGameId() {
		return gameId;
	}
	
	public String getChannelCode() {
		return channelCode;
	}
	
	public String getPrice() {
		return price;
	}
	
	public String getDescription() {
		return description;
	}
	
	public int getPayStatus() {
		return payStatus;
	}
	
	public String getAccountId() {
		return accountId;
	}
	
	public String getGameName() {
		return gameName;
	}
	
	public String getProductId() {
		return productId;
	}
	
	public String getProductName() {
		return productName;
	}
	
	public String getServerId() {
		return serverId;
	}
	
	public String getServerName() {
		return serverName;
	}
	
	public int getRoleLevel() {
		return roleLevel;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}
	
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	
	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}
	
}
