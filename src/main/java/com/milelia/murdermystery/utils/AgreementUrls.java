/*
 * Holds the user-agreement and privacy-agreement page addresses, each built from ApiUrls.HOST_URL
 * plus a fixed path.
 */
package com.milelia.murdermystery.utils;

import com.syritec.common.utils.ApiUrls;

public interface AgreementUrls {
    /**
     * 用户协议地址
     */
    String USER_AGREEMENT_URL = ApiUrls.HOST_URL + "/jqh5/agreement/yqjbs_app_user_agreement.html";

    /**
     * 隐私协议地址
     */
    String PRIVACY_AGREEMENT_URL = ApiUrls.HOST_URL + "/jqh5/agreement/yqjbs_app_privacy_agreement.html";
}
