/*
 * Holds the code and msg fields that response models such as PersonalDressModel inherit.
 */
package com.syritec.common.model;

/**
 * desc   : 数据基类
 */
public class BaseModel {
    public int code;
    public String msg;
}
