/*
 * Shared constants for game modes: each game type holds a short tag, a localized display name and
 * a code, plus a default limit and two game-type values.
 */
package com.syritec.common.constants;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommonConstants {
    public static final String APP_ID = "YOUR_APP_ID";

    public static final int DEFAULT_LIMIT = 99;

    public interface SoupGame{
        public static final String TAG = "sp";
        /**
         * Resolved from string resources once, when the interface is first loaded, so it keeps the
         * language in effect at that time.
         */
        public static final String NAME = StringUtils.getString(R.string.str_soup_game);
        /**
         * All three games use code 99, so only TAG tells them apart.
         */
        public static final int CODE = 99;
    }

    public interface PiaGame{
        public static final String TAG = "pia";
        public static final String NAME = StringUtils.getString(R.string.str_pia_game);
        public static final int CODE = 99;
    }

    public interface DrawGame{
        public static final String TAG = "draw";
        public static final String NAME = StringUtils.getString(R.string.str_draw_game);
        public static final int CODE = 99;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GameType { }

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_TEAM = 1;
}
