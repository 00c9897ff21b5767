/*
 * Wraps the version bean as the data field of a BaseModel response; it stays null until populated.
 */
package com.milelia.murdermystery.model;

import com.syritec.common.model.BaseModel;

import java.io.Serializable;

/**
 * 用于版本更新
 */
public class LatestVersionModel extends BaseModel implements Serializable {
    public LatestVersionBean data = null;
}
