/*
 * Groups public string constants holding the application and media identifiers that other code
 * passes to outside services; each one is a fixed compile-time value.
 */
package com.syritec.common.utils;

public class AppIds {

  /**微信*/
  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
  /**腾讯*/
  public static final String TENCENT_APP_ID = "YOUR_WECHAT_APP_ID";
  /**上报*/
  public static final String REPORT_APP_ID = "YOUR_REPORT_APP_ID";
  /**华为游戏联盟*/
  public static final String HUAWEI_MEDIA_ID = "YOUR_HUAWEI_MEDIA_ID";
  /**Oppo游戏联盟*/
  public static final String OPPO_MEDIA_ID = "YOUR_OPPO_MEDIA_ID";

}
