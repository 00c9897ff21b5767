/*
 * Mutable holder for an account's uid, session id, nickname, avatar URL and token. Every field
 * starts as an empty string, so a reader that no setter has touched gets "" rather than null;
 * setters store whatever they are given, null included.
 */
package app.pay.core;

public class AccountInfo {
    private String uid = "";
    private String sessionId = "";
    private String nickname = "";
    private String avatarUrl = "";
    private String token = "";

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
