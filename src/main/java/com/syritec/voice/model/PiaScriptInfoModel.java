/*
 * Holds one script with its roles and an ordered list of dialogue lines. Each Content line names
 * its role and a wheatIndex.
 */
package com.syritec.voice.model;

import android.text.TextUtils;

import java.util.List;

public class PiaScriptInfoModel {
    public long scriptId;//  话本id
    public String scriptName;//  话本名字
    public String scriptBgm;//  bgm url
    public int roleNum;//  角色数量
    public long categoryId;//  分类id
    public String categoryName;//  分类名字
    public String scriptIntro;//  话本简介
    public List<Role> roles;//  角色列表
    public List<Content> contents;//  对话列表

    public static class Role {
        public long roleId;// 角色id,
        public String roleName;// 角色名字,
        public String roleAvatar;// 角色头像
    }

    public static class Content {
        public int contentId;//对应关系ID
        public long roleId;//角色id
        public String roleName;//角色名字
        public String content;//文字
        public int wheatIndex;//所在麦位号

        /**
         * Uses the text length in characters as the line's time, so "hello" gives 5, and empty or
         * null content gives 0. No unit conversion is applied.
         */
        public long getTime() {
            if (TextUtils.isEmpty(content)) {
                return 0;
            }
            return content.length();
        }
    }
}
