package com.milelia.murdermystery.module.shop.model;

import java.util.Map;

/**
 * Result map of an Alipay payment: "resultStatus" ("9000" when paid) and "result", the
 * signed information to verify.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
