/*
 * Holds server endpoint strings in one lazily created instance. A caller sets the base URL, then
 * initUrls (or refreshUrls, which only calls it) derives each endpoint by appending a path and a
 * language suffix built from ValidationRules.lang. Getters just return the stored strings, so
 * after the base URL or lang changes, initUrls must run again. Before the first build, fields with
 * an initializer return that initial string and the rest return null. The three code-URL setters
 * override built values only until the next build.
 */
package app.url;

import app.config.ValidationRules;

public class UrlConfig {
    private static final String TAG = "YKHWConstant";
    /**
     * Created on the first getInstance call and reused afterwards; nothing here resets it.
     */
    private static UrlConfig instance;
    private String wxLoginUrl;
    private String userDiscountUrl;
    private String thirdPartyUrl;
    private String updateUserPlayUrl;
    private String logoUrl;
    private String codeGenUrl;
    private String codeGetUrl;
    private String codeLoginUrl;
    /**
     * Public and not touched by initUrls, so it keeps whatever a caller writes directly.
     */
    public String customUrl;
    /**
     * Written only by setExtraValue; initUrls leaves it alone.
     */
    private String extraValue;
    /**
     * Rebuilt at the start of each initUrls run; for example, lang 3 gives "/lang/3".
     */
    private String langSuffix;
    /**
     * Paths are appended with no separator, so this must end with '/' and must contain "sdk.php/"
     * for initUrls to finish.
     */
    private String baseUrl;
    private String idCardChangeUrl;
    private String jftPayUrl;
    private String heepayPayUrl;
    private String oauthParamUrl;
    private String oauthLoginUrl;
    private String oauthLoginCreateUrl;
    private String agreementUrl;
    private String returnAgeUrl;
    private String downTimeUrl;
    private String weixinWapPayUrl;
    private String orderNoRestartUrl;
    private String customerServiceQqUrl;
    private String sendSmsUrl;
    private String sendEmailUrl;
    private String giftListUrl;
    private String receiveGiftUrl;
    private String userInfoUrl;
    private String updateUserDataUrl;
    private String phoneUnbindUrl;
    private String verifySmsUrl;
    private String verifyEmailUrl;
    private String forgetPasswordUrl;
    /**
     * Fields from here down have an initializer, so their getters return that string before
     * initUrls runs; the fields above read null until then.
     */
    private String userLoginUrl = "";
    private String autoLoginUrl = "";
    private String registerUrl = "";
    private String phoneRegisterUrl = "";
    private String emailRegisterUrl = "";
    private String reservedUrl = "";
    private String alipayPayUrl = "";
    private String platformCoinPayUrl = "";
    private String payValidationUrl = "";
    private String gamePayNotifyUrl = "";
    private String spareUrl = "";
    private String depositRecordUrl = "";
    private String problemUrl = "";
    private String questionUrl = "";
    private String userPlatformCoinUrl = "";
    private String otherPayUrl = "";
    private String wxPayUrl = "";
    private String spendRecordUrl = "";
    private String bindSpendRecordUrl = "";
    private String payServerUrl = "";
    private String putAppidUrl = "";
    private String codeUrl = "";
    private String savePlayInfoUrl = "";
    private String suspendUrl = "";
    private String addSmallUrl = "";
    private String enterGameInfoUrl = "";
    private String forceUpdateUrl = "";
    private String alipayWapPayUrl = "";
    private String bindThirdListUrl = "";
    private String postMessageUrl = "";
    private String unbindThirdLoginUrl = "";
    private String googlePayUrl = "";
    private String googlePayCallbackUrl = "";

    /**
     * Private, so instances come only from getInstance.
     */
    private UrlConfig() {}

    /**
     * A new instance has no base URL, so setBaseUrl and then initUrls must run before any endpoint
     * getter returns a built address.
     */
    public static UrlConfig getInstance() {
        if (instance == null) {
            instance = new UrlConfig();
        }
        return instance;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public String getSpareUrl() {
        return spareUrl;
    }

    public String getGamePayNotifyUrl() {
        return gamePayNotifyUrl;
    }

    public String getDownTimeUrl() {
        return downTimeUrl;
    }

    public String getReceiveGiftUrl() {
        return receiveGiftUrl;
    }

    public String getGooglePayUrl() {
        return googlePayUrl;
    }

    public String getPayValidationUrl() {
        return payValidationUrl;
    }

    public String getAutoLoginUrl() {
        return autoLoginUrl;
    }

    public String getUserLoginUrl() {
        return userLoginUrl;
    }

    public String getPhoneRegisterUrl() {
        return phoneRegisterUrl;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public String getPlatformCoinPayUrl() {
        return platformCoinPayUrl;
    }

    public String getPutAppidUrl() {
        return putAppidUrl;
    }

    public String getUserPlatformCoinUrl() {
        return userPlatformCoinUrl;
    }

    public String getPayServerUrl() {
        return payServerUrl;
    }

    public String getEnterGameInfoUrl() {
        return enterGameInfoUrl;
    }

    public String getOauthLoginCreateUrl() {
        return oauthLoginCreateUrl;
    }

    public String getThirdPartyUrl() {
        return thirdPartyUrl;
    }

    public String getOauthParamUrl() {
        return oauthParamUrl;
    }

    public String getOauthLoginUrl() {
        return oauthLoginUrl;
    }

    public String getUpdateUserDataUrl() {
        return updateUserDataUrl;
    }

    public String getSavePlayInfoUrl() {
        return savePlayInfoUrl;
    }

    /**
     * This URL and the logo URL carry no language suffix and point outside the sdk.php/ path.
     */
    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getUserDiscountUrl() {
        return userDiscountUrl;
    }

    public String getPostMessageUrl() {
        return postMessageUrl;
    }

    public String getDepositRecordUrl() {
        return depositRecordUrl;
    }

    public String getUserInfoUrl() {
        return userInfoUrl;
    }

    public String getAddSmallUrl() {
        return addSmallUrl;
    }

    public String getPhoneUnbindUrl() {
        return phoneUnbindUrl;
    }

    public String getReturnAgeUrl() {
        return returnAgeUrl;
    }

    public String getUnbindThirdLoginUrl() {
        return unbindThirdLoginUrl;
    }

    public String getBindThirdListUrl() {
        return bindThirdListUrl;
    }

    /**
     * Null until initUrls first runs, because wxLoginUrl has no initializer.
     */
    public String getWxLoginUrl() {
        return wxLoginUrl;
    }

    public String getIdCardChangeUrl() {
        return idCardChangeUrl;
    }

    public String getSendEmailUrl() {
        return sendEmailUrl;
    }

    public String getUpdateUserPlayUrl() {
        return updateUserPlayUrl;
    }

    public String getSendSmsUrl() {
        return sendSmsUrl;
    }

    public String getForceUpdateUrl() {
        return forceUpdateUrl;
    }

    public String getOtherPayUrl() {
        return otherPayUrl;
    }

    public String getVerifyEmailUrl() {
        return verifyEmailUrl;
    }

    public String getWeixinWapPayUrl() {
        return weixinWapPayUrl;
    }

    public String getVerifySmsUrl() {
        return verifySmsUrl;
    }

    public String getOrderNoRestartUrl() {
        return orderNoRestartUrl;
    }

    /**
     * Returns whichever was written last: the built value or the string passed to setCodeGenUrl.
     */
    public String getCodeGenUrl() {
        return codeGenUrl;
    }

    public String getWxPayUrl() {
        return wxPayUrl;
    }

    public String getCodeGetUrl() {
        return codeGetUrl;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public String getCodeLoginUrl() {
        return codeLoginUrl;
    }

    public String getAlipayPayUrl() {
        return alipayPayUrl;
    }

    public String getProblemUrl() {
        return problemUrl;
    }

    public String getAlipayWapPayUrl() {
        return alipayWapPayUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getEmailRegisterUrl() {
        return emailRegisterUrl;
    }

    public String getForgetPasswordUrl() {
        return forgetPasswordUrl;
    }

    // Builds every endpoint from the base URL and the language suffix.
    public void initUrls() {
        // The suffix is recomputed first because each assignment below appends it. For example,
        // base "X/sdk.php/" with lang 2 gives userLoginUrl "X/sdk.php/User/user_login/lang/2".
        langSuffix = "/lang/" + String.valueOf(ValidationRules.lang);
        // If baseUrl is null, string concatenation produces text starting with "null" instead of
        // failing here; the indexOf call on the agreement line is where a null base first throws.
        userLoginUrl = baseUrl + "User/user_login" + langSuffix;
        autoLoginUrl = baseUrl + "User/auto_login" + langSuffix;
        registerUrl = baseUrl + "User/user_register" + langSuffix;
        phoneRegisterUrl = baseUrl + "User/user_phone_register" + langSuffix;
        emailRegisterUrl = baseUrl + "User/user_email_register" + langSuffix;
        alipayPayUrl = baseUrl + "Pay/alipay_pay" + langSuffix;
        platformCoinPayUrl = baseUrl + "Pay/platform_coin_pay" + langSuffix;
        userPlatformCoinUrl = baseUrl + "User/user_platform_coin" + langSuffix;
        giftListUrl = baseUrl + "GameGift/gift_list" + langSuffix;
        receiveGiftUrl = baseUrl + "GameGift/receive_gift" + langSuffix;
        userInfoUrl = baseUrl + "User/user_info" + langSuffix;
        sendSmsUrl = baseUrl + "user/send_sms" + langSuffix;
        sendEmailUrl = baseUrl + "user/send_email" + langSuffix;
        updateUserDataUrl = baseUrl + "User/user_update_data" + langSuffix;
        verifySmsUrl = baseUrl + "User/verify_sms" + langSuffix;
        this.verifyEmailUrl = baseUrl + "User/verify_email" + langSuffix;
        forgetPasswordUrl = baseUrl + "User/forget_password" + langSuffix;
        heepayPayUrl = baseUrl + "pay/heepay_pay" + langSuffix;
        jftPayUrl = baseUrl + "pay/jft_pay" + langSuffix;
        depositRecordUrl = baseUrl + "User/user_deposit_record" + langSuffix;
        phoneUnbindUrl = baseUrl + "User/user_phone_unbind" + langSuffix;
        otherPayUrl = baseUrl + "Pay/outher_pay" + langSuffix;
        wxPayUrl = baseUrl + "pay/wx_pay" + langSuffix;
        payValidationUrl = baseUrl + "Pay/pay_validation" + langSuffix;
        gamePayNotifyUrl = baseUrl + "GameNotify/game_pay_notify" + langSuffix;
        spendRecordUrl = baseUrl + "Spend/spend_recond_list" + langSuffix;
        bindSpendRecordUrl = baseUrl + "Spend/bind_spend_recond_list" + langSuffix;
        problemUrl = baseUrl + "user/get_problem" + langSuffix;
        questionUrl = baseUrl + "user/get_question" + langSuffix;
        payServerUrl = baseUrl + "user/get_pay_server" + langSuffix;
        codeUrl = baseUrl + "user/get_code" + langSuffix;
        wxLoginUrl = baseUrl + "user/wx_login" + langSuffix;
        putAppidUrl = baseUrl + "user/put_appid" + langSuffix;
        oauthParamUrl = baseUrl + "user/oauth_param" + langSuffix;
        oauthLoginUrl = baseUrl + "user/oauth_login" + langSuffix;
        oauthLoginCreateUrl = baseUrl + "user/oauth_login_create" + langSuffix;
        userDiscountUrl = baseUrl + "user/get_user_discount" + langSuffix;
        thirdPartyUrl = baseUrl + "User/thirdparty" + langSuffix;
        // Cuts the base at the first "sdk.php/" and appends a media.php page, so "X/sdk.php/"
        // becomes "X/media.php?s=/Article/agreement.html". If the marker is missing, indexOf
        // returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException. In that case
        // updateUserPlayUrl and every later field keep their previous values.
        String agreementBase = baseUrl;
        agreementUrl = agreementBase.substring(0, agreementBase.indexOf("sdk.php/")) + "media.php?s=/Article/agreement.html";
        updateUserPlayUrl = baseUrl + "user/update_user_play" + langSuffix;
        String logoBase = baseUrl;
        // Same cut as the agreement URL, giving "X/Public/Sdk/logo.png" with no lang suffix.
        logoUrl = logoBase.substring(0, logoBase.indexOf("sdk.php/")) + "Public/Sdk/logo.png";
        idCardChangeUrl = baseUrl + "user/idcard_change" + langSuffix;
        returnAgeUrl = baseUrl + "user/return_age" + langSuffix;
        downTimeUrl = baseUrl + "user/get_down_time" + langSuffix;
        weixinWapPayUrl = baseUrl + "WapPay/weixin_pay" + langSuffix;
        savePlayInfoUrl = baseUrl + "User/save_user_play_info" + langSuffix;
        orderNoRestartUrl = baseUrl + "WapPay/get_orderno_restart" + langSuffix;
        customerServiceQqUrl = baseUrl + "Game/get_game_ccustom_service_qq" + langSuffix;
        suspendUrl = baseUrl + "game/get_suspend" + langSuffix;
        addSmallUrl = baseUrl + "user/add_small" + langSuffix;
        enterGameInfoUrl = baseUrl + "user/get_enter_game_info" + langSuffix;
        forceUpdateUrl = baseUrl + "user/force_update" + langSuffix;
        alipayWapPayUrl = baseUrl + "WapPay/alipay_pay" + langSuffix;
        bindThirdListUrl = baseUrl + "user/bind_third_list" + langSuffix;
        postMessageUrl = baseUrl + "user/post_message" + langSuffix;
        unbindThirdLoginUrl = baseUrl + "user/unbind_third_login" + langSuffix;
        googlePayUrl = baseUrl + "pay/google_pay" + langSuffix;
        // String.replace removes every "sdk.php/" rather than cutting at the first, then a
        // callback.php path is appended. For example, "X/sdk.php/" with lang 2 gives
        // "X/callback.php/Notify2/google_pay_callback/lang/2".
        googlePayCallbackUrl = baseUrl.replace("sdk.php/", "") + "callback.php/Notify2/google_pay_callback" + langSuffix;
        // These three are built last. A custom code-gen, code-get or code-login endpoint must
        // therefore be set through its setter after initUrls or refreshUrls, not before.
        codeGenUrl = baseUrl + "user/code_gen" + langSuffix;
        codeGetUrl = baseUrl + "user/code_get" + langSuffix;
        codeLoginUrl = baseUrl + "user/code_login" + langSuffix;
    }

    public String getGiftListUrl() {
        return giftListUrl;
    }

    /**
     * Re-runs the full build with the current baseUrl and ValidationRules.lang; call it after
     * changing either.
     */
    public void refreshUrls() {
        initUrls();
    }

    public String getSpendRecordUrl() {
        return spendRecordUrl;
    }

    /**
     * Stores the string as given, with no base URL or lang suffix added.
     */
    public void setCodeGenUrl(String s) {
        codeGenUrl = s;
    }

    public String getCustomerServiceQqUrl() {
        return customerServiceQqUrl;
    }

    public void setCodeGetUrl(String s) {
        codeGetUrl = s;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeLoginUrl(String s) {
        codeLoginUrl = s;
    }

    public String getReservedUrl() {
        return reservedUrl;
    }

    /**
     * Only stores the value. Getters keep returning URLs built from the previous base until
     * initUrls or refreshUrls runs.
     */
    public void setBaseUrl(String s) {
        baseUrl = s;
    }

    public String getGooglePayCallbackUrl() {
        return googlePayCallbackUrl;
    }

    public void setExtraValue(String s) {
        extraValue = s;
    }

    /**
     * Null before the first build, like the jft URL, since neither field has an initializer.
     */
    public String getHeepayPayUrl() {
        return heepayPayUrl;
    }

    public String getSuspendUrl() {
        return suspendUrl;
    }

    /**
     * Returns the raw value from setBaseUrl, with no path or language suffix.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    public String getJftPayUrl() {
        return jftPayUrl;
    }
}
