// Stand-in for the Alipay SDK's PayTask (not served): no Alipay here, so every payment answers unpaid (6001, cancelled) unless a test sets the next result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String UNPAID = "resultStatus={6001};result={};memo={cancelled}";
    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the result the next pay call returns (Alipay's "resultStatus={..};.." form). */
    public static void setNextResultForTest(String result) {
        nextResult = result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        String result = nextResult != null ? nextResult : UNPAID;
        nextResult = null;
        return result;
    }

    /** The same answer as pay, split into its resultStatus, result and memo fields. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        for (String part : pay(orderInfo, showLoading).split(";")) {
            int eq = part.indexOf("={");
            if (eq > 0 && part.endsWith("}")) {
                map.put(part.substring(0, eq), part.substring(eq + 2, part.length() - 1));
            }
        }
        return map;
    }
}
