/*
 * Models a clue: its type, owner, role, stage and password, plus a nested deep clue. It also keeps
 * local state for selection and trade direction. Sorting a list of clues through Comparable puts
 * higher task_props first.
 */
package com.milelia.murdermystery.module.multiroom.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 线索
 */
public class NewModeClueModel implements Comparable<NewModeClueModel> {

    public int id;
    public String content;
    public String image;
    public int type; // 1 隐藏线索 2普通线索 3需要密码, 4深度线索, 5交易线索, 6线索残片
    public String props_target;
    public int level;
    public String name;
    public int role_id;
    public int script_id;
    /**
     * The JSON key public is a Java keyword, so Gson's SerializedName maps it onto publicX.
     */
    @SerializedName(value = "public")
    public int publicX;
    public int stage_id;
    public int task_props;
    public int is_my = 0;  //是否是我的线索 默认否
    public int is_public = 0; //当前线索是否是交易线索  默认否
    public int is_look = 0; //是否查看过该线索，默认否
    public int is_explore = 0; //是否探索过该线索，默认否
    public boolean isSelected = false; //选中状态
    public String clue_owner;
    public String content_self;
    public List<ContentTwoRoleBean> content_two_role;
    public String password;
    public String password_notice;
    public String related_name;
    public int related_id;
    public NewModeClueModel deep_clue;
    public int tranSendingType = 0; //交易传送默认为0 0:不在交易中 1:购买线索 2:出售线索

    public static class ContentTwoRoleBean {

        /**
         * id : 1
         * text : 第二6角色
         */

        public int id;
        public String text;
    }


    @Override
    public int compareTo(@NonNull NewModeClueModel newModeClueModel) {
        return Integer.compare(newModeClueModel.task_props, task_props);
    }
}
