/*
 * Holds an upload target url and an expire value.
 */
package com.syritec.voice.model;

public class UploadUrlInfoModel {
    public String url;//上传文件地址 file形式上传图片地址
    public long expire;
}
