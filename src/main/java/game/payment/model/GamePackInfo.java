/*
 * Describes one gift pack for a game, with identifiers, name, description, image URL, code,
 * status, type and validity strings as plain properties. packImageUrl, packName and effectiveDates
 * start as empty strings while the other fields start null, so display code can read those three
 * without null checks. Every property is independent and unchecked.
 */
package game.payment.model;

public class GamePackInfo {
	private String id;
	private String gameId;
	private String gameName;
	/**
	 * A separate field from id; only setUseId and getUseId touch it.
	 */
	private String useId;
	private String createTime;
	private String giftId;
	private String packImageUrl = "";
	private String packName = "";
	/**
	 * effectiveDates and expireTime are both free-form strings; nothing here parses them or keeps
	 * them consistent with each other.
	 */
	private String effectiveDates = "";
	private String packDesc;
	private String packCode;
	private String packStatus;
	private String packType;
	private String expireTime;
	
	public void setPackType(String packType) {
		this.packType = packType;
	}
	
	public void setUseId(String useId) {
		this.useId = useId;
	}
	
	public String getCreateTime() {
		return createTime;
	}
	
	public String getEffectiveDates() {
		return effectiveDates;
	}
	
	public String getExpireTime() {
		return expireTime;
	}
	
	public String getGameId() {
		return gameId;
	}
	
	public String getGameName() {
		return gameName;
	}
	
	public String getGiftId() {
		return giftId;
	}
	
	public String getId() {
		return id;
	}
	
	public String getPackCode() {
		return packCode;
	}
	
	public String getPackDesc() {
		return packDesc;
	}
	
	public String getPackImageUrl() {
		return packImageUrl;
	}
	
	public String getPackName() {
		return packName;
	}
	
	public String getPackStatus() {
		return packStatus;
	}
	
	public String getPackType() {
		return packType;
	}
	
	public String getUseId() {
		return useId;
	}
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public void setEffectiveDates(String effectiveDates) {
		this.effectiveDates = effectiveDates;
	}
	
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
	
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	
	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setPackCode(String packCode) {
		this.packCode = packCode;
	}
	
	public void setPackDesc(String packDesc) {
		this.packDesc = packDesc;
	}
	
	public void setPackImageUrl(String packImageUrl) {
		this.packImageUrl = packImageUrl;
	}
	
	public void setPackName(String packName) {
		this.packName = packName;
	}
	
	public void setPackStatus(String packStatus) {
		this.packStatus = packStatus;
	}
	
	/**
	 * Prints id through packStatus in declaration order as name=value pairs inside "GamePackInfo
	 * [...]".
	 */
	public String toString(){
		return "GamePackInfo [id=" + this.id + ", gameId=" + this.gameId + ", gameName=" + this.gameName + ", useId=" + this.useId + ", createTime=" + this.createTime + ", giftId=" + this.giftId + ", packImageUrl=" + this.packImageUrl + 
				  ", packName=" + this.packName + ", effectiveDates=" + this.effectiveDates + ", packDesc=" + this.packDesc + ", packCode=" + this.packCode + ", packStatus=" + this.packStatus + "]";
	}
}
