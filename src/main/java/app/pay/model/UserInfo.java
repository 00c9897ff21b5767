/*
 * Plain holder for a user id, token and logged-in flag. Fields start as null, null and false, and
 * the setters store values as given, without checks.
 */
package app.pay.model;

public class UserInfo {

    private String userId;
    private String token;
    private boolean loggedIn;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
