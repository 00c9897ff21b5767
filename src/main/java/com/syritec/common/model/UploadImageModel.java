package com.syritec.common.model;

/**
 * 图片上传
 */
public class UploadImageModel {

    /**
     * Every field here is a String, including userId and the timestamps.
     */
    public String id;// id
    public String path;//上传返回的文件图片
    public String type;// 图片类型
    public String userId;// 图片所属的用户账号id
    public String createdAt;// 创建时间
    public String updatedAt;// 修改时间
}
