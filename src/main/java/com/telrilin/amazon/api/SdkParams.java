/*
 * Carries the game and promotion settings that SdkRequester copies into request parameters.
 * putCommonParams sends the name, app id, promote id and promote account. Both put methods fall
 * back to gameId when the requester has no game id cached. Every field starts as null and is
 * filled only through its setter.
 */
package com.telrilin.amazon.api;

public class SdkParams {
    private String promoteId;
    private String promoteAccount;
    /**
     * A requester reads this only while its own cached id is empty. After that, changing the value
     * here does not change that requester's game_id.
     */
    private String gameId;
    private String gameAppId;
    private String gameName;
    private String signKey;
    private String ipUrl;

    public String getGameAppId() {
        return gameAppId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIpUrl() {
        return ipUrl;
    }

    public String getPromoteAccount() {
        return promoteAccount;
    }

    public String getPromoteId() {
        return promoteId;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setGameAppId(String gameAppId) {
        this.gameAppId = gameAppId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIpUrl(String ipUrl) {
        this.ipUrl = ipUrl;
    }

    public void setPromoteAccount(String promoteAccount) {
        this.promoteAccount = promoteAccount;
    }

    public void setPromoteId(String promoteId) {
        this.promoteId = promoteId;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    /**
     * Lists all seven fields in declaration order and prints null fields as null.
     */
    @Override
    public String toString() {
        return "SdkParams{" +
                "promoteId='" + promoteId + '\'' +
                ", promoteAccount='" + promoteAccount + '\'' +
                ", gameId='" + gameId + '\'' +
                ", gameAppId='" + gameAppId + '\'' +
                ", gameName='" + gameName + '\'' +
                ", signKey='" + signKey + '\'' +
                ", ipUrl='" + ipUrl + '\'' +
                '}';
    }
}
