package sdk.login.core;

import app.model.ChannelGameInfo;
import app.pay.core.ConfigFlags;
import app.pay.core.YkhwApiFactory;
import app.url.UrlConfig;

/**
 * The host app's start-up call into the SDK: the channel and game it runs for, the signing key
 * and the SDK server. The system property sdk.server, where set, names the server instead.
 */
public class LoginSdk {
    private static LoginSdk instance;

    public static LoginSdk getInstance() {
        if (instance == null) {
            instance = new LoginSdk();
        }
        return instance;
    }

    public void init(String promoteId, String promoteName, String gameId, String gameName,
                     String gameAppId, String signKey, String address) {
        YkhwApiFactory.getInstance().putExtraParams(promoteId, promoteName, gameId, gameName, gameAppId, signKey, address);
        ChannelGameInfo info = ChannelGameInfo.getInstance();
        info.setChannelId(promoteId);
        info.setChannelName(promoteName);
        info.setGameId(gameId);
        info.setGameName(gameName);
        info.setGameAppId(gameAppId);
        UrlConfig urls = UrlConfig.getInstance();
        urls.setBaseUrl(System.getProperty("sdk.server", address));
        urls.setExtraValue(signKey);
        urls.initUrls();
    }

    /** Whether the SDK must log in again instead of reusing the saved session. */
    public void setForceLogin(boolean forceLogin) {
        ConfigFlags.forceRelogin = forceLogin;
    }
}
