package com.calmevia.paysdk.utils;

import java.util.Map;

import app.pay.core.YkhwApiFactory;

/**
 * Reads the channel and game the host app declared at start-up (LoginSdk.init hands them to
 * YkhwApiFactory.putExtraParams). Values not declared read as null.
 */
public class ChannelInfoReader {
    private final Map<String, String> params = YkhwApiFactory.getInstance().getExtraParams();

    public String getChannelId() {
        return params.get("paysdk_promoteid");
    }

    public String getChannelName() {
        return params.get("paysdk_promotename");
    }

    public String getGameId() {
        return params.get("paysdk_gameid");
    }

    public String getGameName() {
        return params.get("paysdk_gamename");
    }

    public String getGameAppId() {
        return params.get("paysdk_gameappid");
    }
}
