package app.pay.core;

/**
 * Outcome of an SDK login handed to the pay observer: code 1 with the user's id, name and tokens,
 * or -1 for a failure.
 */
public class LoginResult {
    private int code;
    private String userId;
    private String userName;
    private String token;
    private String sessionToken;

    public int getResultCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
