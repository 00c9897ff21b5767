/*
 * Describes one script together with its game records as nested public-field beans. `data` carries
 * a ScriptBean with its subject and author, plus a list of GameRecordBean entries. Each entry ties
 * a room, score and outcome to the playing UserBean and the RoleBean that was played. The classes
 * hold no logic and share no state, and any reference field left unset stays null.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.friend.model.RankUserModel;

import java.util.List;

public class ScriptRecordModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public ScriptBean script;
        /**
         * One entry per game record, each with its own script_id plus a nested user and role, so
         * an entry can be read apart from `script`.
         */
        public List<GameRecordBean> game_record;

        public static class ScriptBean {

            public String age_name;
            public String name;
            public String cover;
            /**
             * Timestamps here, such as updated_at and created_at, are raw Strings with no parsing
             * in this model.
             */
            public String updated_at;
            public int id;
            public int age;
            public int subject_id;
            public int difficulty;
            public int role_num;
            public String background;
            /**
             * rate is a String, so any numeric use needs parsing first.
             */
            public String rate;
            public String npc_chat_1;
            public String npc_chat_2;
            /**
             * Flags such as is_recomment, is_show and is_new are ints, not booleans, so callers
             * compare numbers rather than test truth.
             */
            public int is_recomment;
            public int is_show;
            public String truth;
            public String created_at;
            public int init_ap_1;
            public int is_new;
            public int init_ap_2;
            public SubjectBean subject;
            public AuthorInfoBean author_info;
            public int expected_time;

            public static class SubjectBean {

                public int id;
                public String name;
            }

            public static class AuthorInfoBean {

                public String sex;
                public String nickname;
                /**
                 * user_id is a String here while UserBean.id is an int, so matching an author to a
                 * player needs a conversion.
                 */
                public String user_id;
                public String avatar;
            }
        }

        public static class GameRecordBean {

            public int status;
            public String script_evaluation;
            public int role_id;
            public int room_id;
            public int script_score;
            /**
             * is_murderer and is_success are int flags, and RoleBean repeats is_murderer for the
             * role itself.
             */
            public int is_murderer;
            public int id;
            public int is_success;
            public int score;
            public int script_id;
            public String created_at;
            public String updated_at;
            /**
             * The player identity is a String here, while `user` holds the full profile with an
             * int id.
             */
            public String user_id;
            public UserBean user;
            public RoleBean role;

            public static class UserBean {

                public String birthday;
                public String nickname;
                public int is_simulation;
                public String device_id;
                public int id;
                public int success_num;
                public int sex;
                public String phone;
                public String province;
                public String avatar;
                public String app_version;
                public int score;
                public RankUserModel.StatusInfoBean statusInfo;
                public String app_system;
                public String created_at;
                public int lv;
                public int escape_num;
                public String city;
                public String phone_model;
                public String updated_at;
                public int like_num;
                public int like_count;
                public int script_num;
                public String introduction;
                public String client_id;
                /**
                 * is_mvp is the only boolean in UserBean, while the other flags, such as
                 * is_simulation, are ints.
                 */
                public boolean is_mvp;

                public static class StatusInfoBean {

                    public int is_author;
                }
            }

            public static class RoleBean {

                public int is_murderer;
                public int script_id;
                public String avatar;
                public String updated_at;
                public String created_at;
                public int is_npc;
                public String name;
                public String intro;
                public String info;
                public String info_url;
                public int id;
                public String mission;
                public String relation;
            }
        }
    }
}
