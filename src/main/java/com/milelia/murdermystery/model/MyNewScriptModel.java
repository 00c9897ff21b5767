/*
 * Describes one script entry with its rating, type, purchase terms and played or creator flags.
 * evaluated starts true unless the parsed data sets it.
 */
package com.milelia.murdermystery.model;

public class MyNewScriptModel {
    public long scriptId;
    public String scriptName;
    public String cover;
    public int difficulty;
    public int hotScore;
    public String subjectName;
    public int roleNum;
    public float rate;
    public int scriptType;
    public boolean evaluated = true;

    public int getCondition;
    public float getConditionValue;
    public int validDay;
    public boolean scriptHave;   //是否可购买，true 表示能购买

    public int shareBuyType;  //分享购买类型 0-没有开启 1-正常状态

    /**
     * Only the value 1 counts as shareable. 0, 4 or any other value returns false.
     */
    public boolean shareType() {
        //1-正常状态 4-剧本分销类型标识
        return shareBuyType == 1;
    }

    public boolean playerCreator;
    public boolean played;
    public boolean newScript;
}
