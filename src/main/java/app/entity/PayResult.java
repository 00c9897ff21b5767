/*
 * The constructor splits the string on ";" and keeps each part shaped as key, then "={", then
 * value, then "}". Only the three known keys are kept; other keys and malformed parts are skipped.
 * Fields that never appear stay null.
 */
package app.entity;

import android.text.TextUtils;

/**
 * Alipay's result string, "resultStatus={9000};result={...};memo={...}", taken apart.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String raw) {
        // A null or empty string leaves all three fields null.
        if (TextUtils.isEmpty(raw)) {
            return;
        }
        for (String part : raw.split(";")) {
            int open = part.indexOf("={");
            if (open < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, open);
            // open + 2 skips "={" and length - 1 drops the closing "}". For example, "memo={ok}"
            // has open 4, so the key is substring(0,4) "memo" and the value is substring(6,8)
            // "ok".
            String value = part.substring(open + 2, part.length() - 1);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
