/*
 * Mutable player profile holding account, login and session credentials, nickname, balances,
 * contact, verification and bookkeeping fields. Several alias setters write fields that other
 * setters also write, so the last call wins: setAccountName with setAccount, setToken with
 * setPassword, setSavedToken with setSessionKey, setCertificateResult with setRealName,
 * setNickname with setNikeName, and setSavedUserId and setSessionUserId with setUserId. reset
 * returns only part of the state to its initial values.
 */
package game.payment.model;

public class ChannelGameInfo {
    /**
     * account, nikeName, gameName, phoneNumber, userId, remark and extra start as empty strings,
     * the same values reset restores. The other string fields start null.
     */
    private String account = "";
    
    private String password;
    private String nikeName = "";
    private float platformMoney = 0.0F;
    private float bindPtbMoney;
    private String gameName = "";
    private String phoneNumber = "";
    private String userId = "";
    private String recordId;
    /**
     * Holds -1 before any setRegisterType call and again after reset.
     */
    private int registerType = -1;
    private String idCard;
    private String remark = "";
    private String extra = "";
    private String avatarUrl;
    private String realName;
    private String sessionKey;
    private String email;
    
    public void setPassword(String password) {
      this.password = password;
    }
    
    public void setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
    }
    
    public void setPlatformMoney(float platformMoney) {
      this.platformMoney = platformMoney;
    }
    
    public void setIdCard(String idCard) {
      this.idCard = idCard;
    }
    
    public void setExtra(String extra) {
      this.extra = extra;
    }
    
    public void setRemark(String remark) {
      this.remark = remark;
    }
    
    public void setUserId(String userId) {
      this.userId = userId;
    }
    
    public void setRegisterType(int registerType) {
      this.registerType = registerType;
    }
    
    public void setEmail(String email) {
      this.email = email;
    }
    
    public String getAccount() {
      return this.account;
    }
    
    public String getRealName() {
      return this.realName;
    }
    
    public float getBindPtbMoney() {
      return this.bindPtbMoney;
    }
    
    public String getGameName() {
      return this.gameName;
    }
    
    public String getRecordId() {
      return this.recordId;
    }
    
    public String getAvatarUrl() {
      return this.avatarUrl;
    }
    
    public String getSessionKey() {
      return this.sessionKey;
    }
    
    public String getNikeName() {
      return this.nikeName;
    }
    
    public String getPassword() {
      return this.password;
    }
    
    public String getPhoneNumber() {
      return this.phoneNumber;
    }
    
    public float getPlatformMoney() {
      return this.platformMoney;
    }
    
    public String getIdCard() {
      return this.idCard;
    }
    
    public String getExtra() {
      return this.extra;
    }
    
    public String getRemark() {
      return this.remark;
    }
    
    public String getUserId() {
      return this.userId;
    }
    
    public int getRegisterType() {
      return this.registerType;
    }
    
    public String getEmail() {
      return this.email;
    }
    
    public void setAccount(String account) {
      this.account = account;
    }
    
    public void setRealName(String realName) {
      this.realName = realName;
    }
    
    public void setBindPtbMoney(float bindPtbMoney) {
      this.bindPtbMoney = bindPtbMoney;
    }
    
    /**
     * Labels recordId as id, registerType as userRegisteType and email as eMail, so anyone
     * searching this output must use those labels.
     */
    public String toString() {
      return "ChannelAndGameinfo{account='" + this.account + '\'' + ", password='" + this.password + '\'' + ", nikeName='" + this.nikeName + '\'' + ", platformMoney=" + this.platformMoney + ", bindPtbMoney=" + this.bindPtbMoney + ", gameName='" + this.gameName + '\'' + ", phoneNumber='" + this.phoneNumber + '\'' + ", userId='" + this.userId + '\'' + ", id='" + this.recordId + '\'' + ", userRegisteType=" + this.registerType + ", eMail=" + this.email + '}';
    }
    
    /**
     * Leaves password, bindPtbMoney, recordId, idCard, avatarUrl, realName, sessionKey and email
     * as they were, so a caller switching accounts must clear those through their own setters.
     */
    public void reset() {
      this.account = "";
      this.nikeName = "";
      this.platformMoney = 0.0F;
      this.gameName = "";
      this.phoneNumber = "";
      this.userId = "";
      this.registerType = -1;
      this.remark = "";
      this.extra = "";
    }
    
    public void setGameName(String gameName) {
      this.gameName = gameName;
    }
    
    public void setRecordId(String recordId) {
      this.recordId = recordId;
    }
    
    public void setAvatarUrl(String avatarUrl) {
      this.avatarUrl = avatarUrl;
    }
    
    public void setSessionKey(String sessionKey) {
      this.sessionKey = sessionKey;
    }
    
    public void setNikeName(String nikeName) {
      this.nikeName = nikeName;
    }
  
    /** The login's account name, read back through getAccount. */
    public void setAccountName(String accountName) {
      this.account = accountName;
    }

    /** The login token kept for the account, read back through getPassword. */
    public void setToken(String token) {
      this.password = token;
    }

    /**
     * Writes the same userId field as setUserId and setSessionUserId; getUserId returns whichever
     * of the three ran last.
     */
    public void setSavedUserId(String userId) {
      this.userId = userId;
    }

    public void setSessionUserId(String userId) {
      this.userId = userId;
    }

    public void setNickname(String nickname) {
      this.nikeName = nickname;
    }

    /**
     * Reads the same nikeName field as getNikeName.
     */
    public String getNickname() {
      return this.nikeName;
    }

    /** The server's session token, read back through getSessionKey. */
    public void setSavedToken(String token) {
      this.sessionKey = token;
    }

    /** The real-name verification status code, read back through getRealName. */
    public void setCertificateResult(String result) {
      this.realName = result;
    }
}
