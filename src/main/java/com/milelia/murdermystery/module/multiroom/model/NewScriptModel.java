/*
 * Holds one script entry's fields as public data and turns its numeric audit status and text
 * rating into display values. The two status methods switch on checkStatus against the STATUS_
 * constants, and getRateStart builds on getFloatRate, so every rate-derived value goes through one
 * parse.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.R;

public class NewScriptModel {
    /**
     * Returns a color resource id. STATUS_NOT_AUDIT has no case here, so it falls to white along
     * with any unknown status.
     */
    public int getCheckStatusColor() {
        switch (checkStatus) {
            case STATUS_WAIT_AUDIT:
                return R.color.color_f79a00;
            case STATUS_AUDIT_SUCCESS:
                return R.color.color_44d7b6;
            case STATUS_AUDIT_FAIL:
                return R.color.color_F0535D;
            default:
                return R.color.white;
        }
    }

    /**
     * Returns an empty string rather than null for any status outside -1 to 2.
     */
    public String getCheckStatusString() {
        switch (checkStatus) {
            case STATUS_NOT_AUDIT:
                return StringUtils.getString(R.string.script_not_audit);
            case STATUS_WAIT_AUDIT:
                return StringUtils.getString(R.string.script_auditing);
            case STATUS_AUDIT_SUCCESS:
                return StringUtils.getString(R.string.script_audit_success);
            case STATUS_AUDIT_FAIL:
                return StringUtils.getString(R.string.script_audit_fail);
            default:
                return "";
        }
    }

    public long scriptId;
    public String scriptName;
    public int roomId;
    public int difficulty;
    public String subjectName;

    public int gameType;
    public int roleNum;
    public String rate;

    /**
     * True for every status except STATUS_AUDIT_SUCCESS, including -1 and unknown values.
     */
    public boolean isTestScript() {
        return checkStatus != 1;
    }

    public String background;
    /**
     * 创建时间
     */
    public String createdAt;

    /**
     * 当前审核状态
     */

    public static final int STATUS_NOT_AUDIT = -1;
    public static final int STATUS_WAIT_AUDIT = 0;
    public static final int STATUS_AUDIT_SUCCESS = 1;
    public static final int STATUS_AUDIT_FAIL = 2;
    /**
     * Compared against the STATUS_ constants above; values outside -1 to 2 take each switch's
     * default branch.
     */
    public int checkStatus;

    public boolean evaluated;

    public boolean scriptHave = true;

    public boolean showLabel;

    public String getConditionValue;
    public String groupName;
    /**
     * 0：福利剧本 1：解锁、购买、卡片的剧本 2：空闲状态下预告剧透的剧本
     */
    public int getCondition;

    /**
     * 登录之后，领取到的剧本的到期时间
     */
    public String claimTime;

    /**
     * 用户自己上传的剧本
     */
    public boolean newScript;

    /**
     * A null or non-numeric rate makes parseFloat throw; the catch only logs it, and the method
     * returns 0.
     */
    public float getFloatRate() {
        try {
            return Float.parseFloat(rate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0f;
    }



    /**
     * Halves the parsed rate, so "8.6" yields 4.3 and an unparsable rate yields 0.
     */
    public float getRateStart() {
        return getFloatRate() / 2;
    }

    public String title;

    public int scriptType;

    public String scoreNum;
    public boolean playerCreator;

    public String hotScore;

    public String cover;

    public int validDay;
}
