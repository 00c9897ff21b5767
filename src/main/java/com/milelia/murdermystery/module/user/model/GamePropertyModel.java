/*
 * Response holding a list of variables, each with a long id, a key, a display name, an int value
 * and an icon.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

/**
 * @Description: 场景属性资源
 */
public class GamePropertyModel extends BaseModel {

    public List<Data> data;

    public static class Data {
        public long variableId;

        public String variable;

        public String variableName;

        public int variableValue;

        public String variableIcon;


    }
    
}
