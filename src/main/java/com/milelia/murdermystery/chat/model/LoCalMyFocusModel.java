/*
 * One row of a locally assembled focus list: itemType says which kind of row it is, and
 * authorModel is set only through the two-argument constructor.
 */
package com.milelia.murdermystery.chat.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoCalMyFocusModel {
    public static final int TYPE_FOCUS_NO_AUTHOR = 0;
    public static final int TYPE_FOCUS_RECOMMMEND = 1;
    public static final int TYPE_FOCUS_AUTHOR_CHANGE = 2;
    public static final int TYPE_FOCUS_FIND_MORE_AUTHOR = 3;
    public static final int TYPE_FOCUS_ITEM = 5;

    /**
     * This source-retained IntDef lets lint flag a constructor argument outside the five
     * constants; it has no effect at run time. Note that the values skip 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_FOCUS_NO_AUTHOR, TYPE_FOCUS_RECOMMMEND, TYPE_FOCUS_AUTHOR_CHANGE,
            TYPE_FOCUS_FIND_MORE_AUTHOR, TYPE_FOCUS_ITEM})
    public @interface FocusItemType {
    }

    public int itemType;
    public AuthorModel authorModel;

    public LoCalMyFocusModel(@FocusItemType int type) {
        itemType = type;
    }

    public LoCalMyFocusModel(@FocusItemType int type, AuthorModel model) {
        itemType = type;
        authorModel = model;
    }
}
