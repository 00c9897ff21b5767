/*
 * One script comment with its author. is_top and is_like are parsed through GsonFactory's
 * IntegerAdapter and BooleanAdapter rather than Gson's default conversion.
 */
package com.milelia.murdermystery.module.script.model;

import com.google.gson.annotations.JsonAdapter;
import com.milelia.murdermystery.api.GsonFactory;

public class ScriptCommentBean {

    public int id;
    public int user_id;
    public int script_id;
    public int score;
    public String content;
    public String created_at;
    public int like_number;
    public int reply_number;
    @JsonAdapter(GsonFactory.IntegerAdapter.class)
    public int is_top;
    public UserBean user;

    public static class UserBean {

        public int id;
        public String nickname;
        @JsonAdapter(GsonFactory.BooleanAdapter.class)
        public boolean is_like;
        /**
         * is_author stays a plain int, unlike is_like, which goes through the boolean adapter.
         */
        public int is_author;
        public String avatar;

    }

}
