/*
 * Holds the channel and game identifiers for the SDK in one lazily created singleton. The
 * constructor fills the fields from ChannelInfoReader, and each getter replaces a null or empty
 * field with the SdkConfig value and keeps it. init stores the context, starts a background ad-id
 * lookup, makes sure a stored UUID exists, and loads the pay key from UserAccountStore. Both
 * pay-key methods read appContext, so init must run before either is called.
 */
package app.model;

import android.content.Context;
import android.text.TextUtils;

import com.calmevia.paysdk.utils.AdIdProvider;
import com.calmevia.paysdk.utils.ChannelInfoReader;
import com.calmevia.paysdk.utils.StringUtils;
import com.calmevia.paysdk.utils.UserAccountStore;

import java.util.UUID;

public class ChannelGameInfo {
    private static final String TAG = "ChannelAndGameInfo";
    private String channelId = null;
    private String channelName = null;
    private String gameId = null;
    private String gameName = null;
    private String gameAppId = null;
    private String googlePayKey;
    private Context appContext;

    /**
     * Created by the first getInstance call and returned unchanged by every later call.
     */
    private static ChannelGameInfo instance = null;

    /**
     * Fields the reader leaves null or empty are not retried here; the getters fill them from
     * SdkConfig on first use.
     */
    private ChannelGameInfo() {
        ChannelInfoReader reader = new ChannelInfoReader();
        this.channelId = reader.getChannelId();
        this.channelName = reader.getChannelName();
        this.gameId = reader.getGameId();
        this.gameName = reader.getGameName();
        this.gameAppId = reader.getGameAppId();
    }

    public static ChannelGameInfo getInstance() {
        if(instance == null) {
            instance = new ChannelGameInfo();
        }

        return instance;
    }

    /**
     * If SdkConfig also returns null or empty, the field stays empty, so the next call asks
     * SdkConfig again.
     */
    public String getChannelId() {
        if(StringUtils.isEmptyOrNullString(channelId)) {
            channelId = SdkConfig.getInstance().getChannelId();
        }
        return channelId;
    }

    public String getChannelName() {
        if(StringUtils.isEmptyOrNullString(channelName)) {
            channelName = SdkConfig.getInstance().getChannelName();
        }
        return channelName;
    }

    /**
     * Reads the stored key on each call rather than the googlePayKey field, so a key saved through
     * setGooglePayKey is what comes back.
     */
    public String getGooglePayKey() {
        return UserAccountStore.getUserInfo("game_google_pay_key", appContext.getApplicationContext());
    }

    public String getGameId() {
        if(StringUtils.isEmptyOrNullString(gameId)) {
            gameId = SdkConfig.getInstance().getGameId();
        }
        return gameId;
    }

    public String getGameName() {
        if(StringUtils.isEmptyOrNullString(gameName)) {
            gameName = SdkConfig.getInstance().getGameName();
        }
        return gameName;
    }

    public String getGameAppId() {
        if(StringUtils.isEmptyOrNullString(gameAppId)) {
            gameAppId = SdkConfig.getInstance().getGameAppId();
        }
        return gameAppId;
    }

    /**
     * Checks the fields directly, without the SdkConfig fallback, so a value that only SdkConfig
     * supplies counts as missing until its getter has run once and cached it.
     */
    public boolean isReady() {
        return !StringUtils.isEmptyOrNullString(gameId) && !StringUtils.isEmptyOrNullString(gameName)
                && !TextUtils.isEmpty(gameAppId) && !TextUtils.isEmpty(channelId)
                && !TextUtils.isEmpty(channelName);
    }

    /**
     * appContext is set before anything else because setGooglePayKey and getGooglePayKey depend on
     * it.
     */
    public void init(Context context) {
        this.appContext = context;

        fetchAdId(context);

        ensureUuid(context);

        googlePayKey = UserAccountStore.getUserInfo("game_google_pay_key", context);
    }

    /**
     * A new random UUID is written only when none is stored, so once saved the same id is returned
     * on later calls.
     */
    public void ensureUuid(Context context) {
        String uuid = UserAccountStore.getUserInfo("MENGCHUANG_UUID", context);
        if(StringUtils.isEmptyOrNullString(uuid)) {
            UserAccountStore.saveUserInfo("MENGCHUANG_UUID", UUID.randomUUID().toString(), context);
        }
    }

    /**
     * The lookup runs on a new thread so the caller is not blocked; any Throwable is printed and
     * dropped, and the stored ad id is then left as it was.
     */
    public void fetchAdId(Context context) {

        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    String advertisingId = AdIdProvider.fetchAdId(context);
                    UserAccountStore.saveUserInfo("MENGCHUANG_ADID", advertisingId, context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameAppId(String gameAppId) {
        this.gameAppId = gameAppId;
    }

    /**
     * Updates the field and writes the key through to the store with appContext, so init must have
     * been called first.
     */
    public void setGooglePayKey(String key) {
        this.googlePayKey = key;
        UserAccountStore.saveUserInfo("game_google_pay_key", googlePayKey, appContext);
    }

    /**
     * Goes through the getters, so printing can trigger SdkConfig lookups and cache their results
     * in the fields.
     */
    @Override
    public String toString() {
        return "ChannelAndGameInfo{" +
                "channelId='" + getChannelId() + '\'' +
                ", channelName='" + getChannelName() + '\'' +
                ", gameId='" + getGameId() + '\'' +
                ", gameName='" + getGameName() + '\'' +
                ", gameAppId='" + getGameAppId() + '\'' +
                '}';
    }
}
