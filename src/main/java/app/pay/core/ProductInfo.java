/*
 * Holds the order and role data a game fills in before paying, read back field by field. Every
 * string starts as "" and level as 0, so unset fields never read as null. Level is stored as a
 * private int and shown only as a float or as decimal text. Setters store values without parsing
 * or checking them.
 */
package app.pay.core;

public class ProductInfo {
    private int level = 0;
    private String serverName = "";
    private String serverId = "";
    private String roleId = "";
    private String orderNo = "";
    private String extraData = "";
    private String productName = "";
    private String notifyUrl = "";

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * Private, so outside code reads the level only through getLevelAsFloat or getLevelText.
     */
    private int getLevel() {
        return level;
    }

    /**
     * Widens the int to float, which is exact only up to 16777216; a level of 16777217 reads back
     * as 16777216.0.
     */
    public float getLevelAsFloat() {
        return getLevel();
    }

    /**
     * Returns the same text as getLevelText; a level of 42 gives "42".
     */
    public String getLevelLabel() {
        return getLevelText();
    }

    /**
     * Concatenating with "" yields plain decimal text, keeping the sign: a level of -3 gives "-3".
     */
    public String getLevelText() {
        return "" + getLevel();
    }

    public String getExtraData() {
        return extraData;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Formats only its argument and leaves the level field alone: formatLevel(7) returns "7"
     * whatever level holds.
     */
    public String formatLevel(int value) {
        return String.valueOf(value);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    // Order and payer details the game hands in with the order; the cashier reads them back.
    private String price = "";
    private String title = "";
    private String body = "";
    private String extend = "";
    private String playerName = "";
    private String currency = "";
    private String quantity = "";
    private String sku = "";
    private String productId = "";
    private String channelId = "";

    /**
     * Price stays the text it was given; nothing here parses it as a number, so "" remains a valid
     * value.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Quantity is text as well; a value such as "2" is not turned into a number here.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /** The order's title, as PayProcessor hands it to PayRequestProcess.setUserId. */
    public String getUserId() {
        return title;
    }

    /** The order's price, as PayProcessor hands it to PayRequestProcess.setPassword. */
    public String getPassword() {
        return price;
    }

    /** The order's body, as PayProcessor hands it to PayRequestProcess.setToken. */
    public String getToken() {
        return body;
    }

    /**
     * This per-order channel id is separate from the ChannelGameInfo singleton's; nothing here
     * copies one into the other.
     */
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
