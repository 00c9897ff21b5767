/*
 * Holds a user profile, where data carries counts, balances, flags, tags, a token in meta, author
 * statistics and daily-task progress. Only TagsBean implements Parcelable, so tags can travel in a
 * Bundle or Intent, while the other nested beans are plain field holders.
 */
package com.milelia.murdermystery.module.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syritec.common.model.BaseModel;

import java.util.ArrayList;

/**
 * 用户model
 */
public class UserModel extends BaseModel {


    public DataBean data;

    public static class AuthorInfoBean {

        /**
         * These author counts are Strings, unlike the int counters in DataBean.
         */
        public String script_num;
        public String focus_num;
        public String all_script_num;
        public String hot_num;
    }

    public static class TagsBean implements Parcelable {

        /**
         * Android uses CREATOR to rebuild TagsBean objects and arrays from a Parcel, and without
         * this static field unparceling a TagsBean fails.
         */
        public static final Parcelable.Creator<TagsBean> CREATOR = new Parcelable.Creator<TagsBean>() {
            @Override
            public TagsBean createFromParcel(Parcel source) {
                return new TagsBean(source);
            }

            @Override
            public TagsBean[] newArray(int size) {
                return new TagsBean[size];
            }
        };

        public String id;
        public String tag_name;

        /**
         * Lets a TagsBean be built without a Parcel, with both fields left null.
         */
        public TagsBean() {
        }

        /**
         * Reads id then tag_name, the same order writeToParcel uses, so changing one order without
         * the other swaps the values.
         */
        protected TagsBean(Parcel in) {
            id = in.readString();
            tag_name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(tag_name);
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }
    }

    public static class MetaBean {

        public String access_token;
        public String token_type;
        public long expires_in;
    }

    public static class DataBean {
        public String id;
        public int achievement_count;
        public int have_script_num;
        public int like_num;
        public int score;
        /**
         * escape_num is a String while the nearby success_num and like_num are ints.
         */
        public String escape_num;
        public int success_num;
        public boolean is_sign;
        public String weixin_openid;
        public String signName;
        public int age;
        public int sex;
        public String birthday;
        public String phone;
        public String avatar;
        public String background;
        public int coin_left;
        public int diamond_android;
        public int script_num;
        public StatusInfoBean statusInfo;
        public String nickname;
        public boolean is_focus;
        public boolean is_blacklist;
        public String avatar_frame;
        public ArrayList<TagsBean> tags;
        public MetaBean meta;
        public AuthorInfoBean author_info;
        public DailyTaskInfoBean daily_task_info;
        public String introduction;
        public int unreadNum;
        public int friend_status;
        /**
         * These flags are ints, while DataBean's own flags such as is_sign are booleans.
         */
        public static class StatusInfoBean {

            public int can_add_friend;
            public int is_author;
            public int is_modify_nickname;
            public int is_guide;
            public int auto_publish_dynamic;
            public int show_game_record;
            public int has_test_authority;
        }

        public static class DailyTaskInfoBean {

            public boolean has_daily_task;
            public int task_count;
            public int finish_count;
        }
    }
}
