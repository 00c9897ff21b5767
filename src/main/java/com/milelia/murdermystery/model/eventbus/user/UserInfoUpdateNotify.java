/*
 * Describes one change to a user's profile. The two-argument constructor takes a single message
 * string and a type code and stores the string in whichever field the code selects, leaving the
 * other string fields null. The no-argument constructor leaves every field unset for callers that
 * fill it through setters. Reading infoType therefore tells which one string field the
 * two-argument constructor filled.
 */
package com.milelia.murdermystery.model.eventbus.user;

/**
 * 修改个人资料的通知
 */
public class UserInfoUpdateNotify {
    private String img_url;
    private String nickname;
    private String content;
    /**
     * Neither constructor sets the two attention flags, so they stay false until a setter runs.
     */
    private boolean isAttention;
    private boolean isFansAttention;
    private String sex;
    private String birthday;

    public UserInfoUpdateNotify() {
    }

    private int infoType;// 0 = 用户头像 1 = 用户昵称 2 = 个人简介 3 = 用户性别 4 = 用户生日

    public String getBirthday() {
        return birthday;
    }

    public String getContent() {
        return content;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getInfoType() {
        return infoType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public boolean isFansAttention() {
        return isFansAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFansAttention(boolean fansAttention) {
        isFansAttention = fansAttention;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        return "UserInfoUpdateNotify{" +
                "img_url='" + img_url + '\'' +
                ", nickname='" + nickname + '\'' +
                ", content='" + content + '\'' +
                ", isAttention=" + isAttention +
                ", isFansAttention=" + isFansAttention +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", infoType=" + infoType +
                '}';
    }

    /**
     * For example, a message of "abc" with code 1 sets nickname to "abc", leaves img_url, content,
     * sex and birthday null, and sets infoType to 1.
     */
    public UserInfoUpdateNotify(String msg, int infoType) {
        switch (infoType){
            case 0:
                this.img_url = msg;
                break;
            case 1:
                this.nickname = msg;
                break;
            case 2:
                this.content = msg;
                break;
            case 3:
                this.sex = msg;
                break;
            case 4:
                this.birthday = msg;
                break;
            // An unknown code such as 7 stores the message in no field at all.
            default:
                break;
        }
        // Assigned after the switch for every code, including unknown ones, so a code of 7 is
        // still recorded even though no string field was filled.
        this.infoType = infoType;
    }
}
