package app.sdk.core.bean;

/**
 * The app keys the SDK server hands out for one third-party login type (wx, qq, wb or bd).
 */
public class ThirdLoginConfig {
    public String loginType;
    public String wxAppId;
    public String qqAppId;
    public String wbAppKey;
    public String wbAppSecret;
    public String wbRedirectUrl;
    public String bdClientId;
}
