/*
 * Describes one role group in a room: group identity, assigned role and user, tasks, detail pages,
 * a Live2D asset URL, and voice and ready state. getLive2dName derives the asset name from
 * live2dUrl.
 */
package com.milelia.murdermystery.module.multiroom.model;

import android.text.TextUtils;

import com.milelia.murdermystery.module.room.model.TaskModel;

import java.io.File;
import java.util.List;

/**
 * 组对象
 */

public class NewRoleGroupModel {

    public String name; // 组名称
    public String group_id; // 组 id
    public String headurl; // 发消息对象的头像地址
    public List<TaskModel> task; // 任务列表
    public String intro; // 任务简介
    public String info_url; // 人物详情页地址
    public String scene_info; // 场景详情
    public String role_name; // 角色名称
    public long roleid; // 角色ID
    public String role_avatar; // 角色头像
    public String userid; // 用户ID
    public String live2dUrl; // live2d文件路径
    public String roleBgUrl;
    public int status; // 0，游客，1：正式组
    public boolean ready;
    public boolean isOwner = false;
    public int blackUser;  //0:未屏蔽,1:已屏蔽
    public int micStatus = 1; //1:麦克风开启，2：麦克风禁用（是房主或者是dm只能用户状态，1普通用户，3片场上麦用户）
    public boolean sounding = true;
    public boolean voiceTurn = true;  //默认允许上麦
    public boolean is_played; //邀请列表角色有无用
    public int victory_score;

    /**
     * Takes the text after the last File.separatorChar and strips every ".zip". On Android, where
     * the separator is '/', a/b/hero.zip gives hero. With no separator, lastIndexOf returns -1,
     * start becomes 0 and the whole string is kept. A null or empty URL yields "".
     */
    public String getLive2dName() {
        if (TextUtils.isEmpty(live2dUrl)) {
            return "";
        }
        int start = live2dUrl.lastIndexOf(File.separatorChar) + 1;
        String name = live2dUrl.substring(start);
        return name.replace(".zip", "");
    }
}
