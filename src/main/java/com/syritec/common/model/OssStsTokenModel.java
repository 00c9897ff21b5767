/*
 * Data holder for temporary OSS credentials together with the bucket, URL and endpoint they are
 * used with.
 */
package com.syritec.common.model;

/**
 * 阿里云oss用户鉴权
 */
public class OssStsTokenModel {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String expiration;
    public String bucketName;
    public String ossUrl;
    public String endPoint;
}
