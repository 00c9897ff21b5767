/*
 * Gson target for a login reply, which adds the token, account, package and signing details and a
 * list of small accounts to BaseResponse's status fields. parseLogin fills loginType after parsing
 * and logs toString, which shows only the user id, account, token, login type and ageStatus.
 */
package com.telrilin.amazon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginDetails extends BaseResponse  implements Serializable {

    @SerializedName("token")
    public String token;
    /**
     * 游戏的用户id
     */
    @SerializedName("user_id")
    public String userId;

    /**
     * 用户账号
     */
    @SerializedName("account")
    public String account;



    /**
     * 密码
     */
    @SerializedName("password")
    public String password;

    /***
     * 是否是联运
     */
    @SerializedName("is_platform")
    public String isPlatform;

    /**
     * 是否开启小号
     */
    @SerializedName("is_open_small_account")
    public Object isOpenSmallAccount;

    /**
     * 推广链接地址
     */
    @SerializedName("url")
    public String url;

    /**
     * ios包名
     */
    @SerializedName("ios_packagename")
    public String iosPackageName;

    /**
     * android包名
     */
    @SerializedName("android_packagename")
    public String androidPackageName;

    /**
     * 服务器返回的时间戳
     */
    @SerializedName("timeStamp")
    public String timeStamp;

    /**
     * 服务器返回的 sign
     */
    @SerializedName("sign")
    public String sign;

    /**
     * 授权登陆类型
     */
    public String loginType;

    /**
     * Has no SerializedName, so Gson fills it only from a JSON key spelled ageStatus; otherwise it
     * stays 0.
     */
    public int ageStatus;


    public static class SmallAccount {

        @SerializedName("user_id")
        public String userId;


        @SerializedName("user_account")
        public String userAccount;


        @SerializedName("account")
        public String account;

        /***
         * 是否是联运
         */
        @SerializedName("is_platform")
        public String isPlatform;
    }
    /**
     * Stays null when the reply has no small_list key, because Gson does not create an empty list.
     */
    @SerializedName("small_list")
    public List<SmallAccount> smallList;


    @Override
    public String toString() {
        return "LoginDetails{" +
                "userId='" + userId + '\'' +
                ", account='" + account + '\'' +
                ", token='" + token + '\'' +
                ", loginType='" + loginType + '\'' +
                ", age_status=" + ageStatus +
                '}';
    }
}
