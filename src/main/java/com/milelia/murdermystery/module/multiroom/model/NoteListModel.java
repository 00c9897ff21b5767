/*
 * Response wrapper for notes grouped into Data entries, each with a title, a flowId and a list of
 * Item notes. Item stores a color code from 1 to 4 and maps it three ways: to a drawable resource,
 * to a text color int and to a localized name. When a code is added, all three switches must be
 * updated together.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;

import java.util.List;

/**
 * 笔记
 */
public class NoteListModel extends BaseModel {

    /**
     * data
     */
    public List<Data> data;

    public static class Item {

        public int color;
        /**
         * Starts at -1 rather than 0 and keeps that value until something assigns an id.
         */
        public long id = -1;
        public long flowId;
        public String noteContent;
        public String tagContent;

        /**
         * Returns a drawable resource id, not a color. Codes outside 1 to 4 give -1, which is not
         * a usable resource id.
         */
        public int getColor() {
            switch (color) {
                case 1:
                    return R.drawable.shape_ffffe100_line;
                case 2:
                    return R.drawable.shape_ffa9c1ff_line;
                case 3:
                    return R.drawable.shape_ff44d7b6_line;
                case 4:
                    return R.drawable.shape_ffff9640_line;
                default:
                    return -1;
            }
        }

        /**
         * Returns a color int literal directly rather than a resource id, with opaque white as the
         * fallback for unknown codes.
         */
        public int getTextColor() {
            switch (color) {
                case 1:
                    return 0xFFFFE100;
                case 2:
                    return 0xFFA9C1FF;
                case 3:
                    return 0xFF44D7B6;
                case 4:
                    return 0xFFFF9640;
                default:
                    return 0xFFFFFFFF;
            }
        }

        /**
         * Looks up the localized name through StringUtils; unknown codes return an empty string.
         */
        public String getColorName() {
            switch (color) {
                case 1:
                    return StringUtils.getString(R.string.yellow_note);
                case 2:
                    return StringUtils.getString(R.string.blue_note);
                case 3:
                    return StringUtils.getString(R.string.green_note);
                case 4:
                    return StringUtils.getString(R.string.orange_note);
                default:
                    return "";
            }
        }
    }

    public static class Data {
        /**
         * title
         */
        public String title;
        /**
         * 笔记列表
         */
        public List<Item> notes;
        /**
         * flowId
         */
        public long flowId;
    }

}
