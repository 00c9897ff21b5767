/*
 * Describes one top-of-index entry by an index type code and an int resource value.
 */
package com.milelia.murdermystery.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocalIndexTopModel {

    @IntDef({RANK, ACTIVITY, DAILY_TASK, DAY_SIGN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IndexType{}

    /**
     * The values are not contiguous: no constant here takes 2 through 6, and IndexType lists only
     * these four.
     */
    public static final int RANK = 0;
    public static final int ACTIVITY = 1;
    public static final int DAILY_TASK = 7;
    public static final int DAY_SIGN = 8;


    public int indexType;

    public int sourceRes;

    public LocalIndexTopModel(int indexType, int sourceRes) {
        this.indexType = indexType;
        this.sourceRes = sourceRes;
    }
}
