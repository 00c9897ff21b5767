package app.pay.core;

/**
 * Strings default to "" and level to 0, so getters return null only after a setter stores null.
 */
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

    private int getLevel() {
        return level;
    }

    /**
     * The int is widened to float, for example level 7 gives 7.0f.
     */
    public float getLevelAsFloat() {
        return getLevel();
    }

    public String getLevelLabel() {
        return getLevelText();
    }

    /**
     * Level 12 gives "12". getLevelLabel returns the same text.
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
     * Formats only its argument and ignores the stored level.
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
}
