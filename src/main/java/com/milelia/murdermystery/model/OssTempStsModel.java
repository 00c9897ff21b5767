/*
 * Holds a temporary access key pair, a security token, an expiration and a status code.
 */
package com.milelia.murdermystery.model;

public class OssTempStsModel {

    public String expiration;
    public int statusCode;
    public String accessKeySecret;
    public String securityToken;
    public String accessKeyId;
}
