/*
 * Gson-mapped payload of a version-update response. Each field has a snake_case Java name but
 * binds to the camelCase JSON key in its @SerializedName. Boxed types let keys absent from the
 * JSON stay null.
 */
package com.milelia.murdermystery.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 版本更新返回解析 bean
 */
public class LatestVersionBean implements Serializable {

    @SerializedName("internalSetup")
    public Integer internal_setup;

    //是否必须更新 1：是
    @SerializedName("mustUpdate")
    public Integer must_update;

    //更新版本
    @SerializedName("appVersion")
    public String app_version;

    //应用包文件大小
    @SerializedName("fileSize")
    public Long file_size;

    //更新日志
    @SerializedName("updateLog")
    public String update_log;

    @SerializedName("playAgain")
    public Integer play_again;

    //下载地址
    @SerializedName("downloadUrl")
    public String download_url;
}
