package com.calmevia.paysdk.googlepay;

/**
 * Represents the result of an in-app billing operation.
 * A result is composed of a response code 表示IAB操作的响应代码(int) and optional message (String).
 * You can easily check whether a result was successful or not by calling {@link #isSuccess}.
 * 支付回调结果
 */

public class IabResult {
    int response;
    String message;

    public IabResult(int response, String message) {
        this.response = response;
        // A null or blank message is replaced by the response description alone; otherwise the
        // description is appended, as in "timeout (response: <description>)".
        if (message == null || message.trim().length() == 0) {
            this.message = BillingHelper.getResponseDesc(response);
        } else {
            this.message = message + " (response: " + BillingHelper.getResponseDesc(response) + ")";
        }
    }

    public String getMessage() {
        return message;
    }

    public int getResponse() {
        return response;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public boolean isSuccess() {
        // Only response 0 counts as success; every other code, negative ones included, is a
        // failure.
        return response == 0;
    }

    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }
}
