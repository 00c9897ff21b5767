/*
 * Extends BaseModel with one nested record that holds a single boolean, taskRedPoint.
 */
package com.milelia.murdermystery.friend.model;

import com.syritec.common.model.BaseModel;

/*
 * 任务红点API
 */
public class IndexTaskModel extends BaseModel {

    public Data data;

    public static class Data {
        public boolean taskRedPoint;
    }
}
