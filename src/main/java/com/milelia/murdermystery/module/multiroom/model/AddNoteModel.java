/*
 * Response for adding a note. The note item turns its numeric color code, 1 to 4, into both a
 * bordered drawable and a localized color name.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;

public class AddNoteModel extends BaseModel {

    public Item data;

    public static class Item{
        public long flowId;
        public String noteContent;
        public int color;//1 黄 2 蓝 3 绿 4 橙
        public String tagContent;
        public long id;

        /**
         * 其他值无颜色，返回 -1
         */
        public int getColor() {
            // Returns a drawable resource id, not a color value. For example, color 2 gives
            // shape_ffa9c1ff_line, while 0 or 5 give -1, which callers must check before using it
            // as a resource.
            int ret;
            switch (color) {
                case 1:
                    ret = R.drawable.shape_ffffe100_line;
                    break;
                case 2:
                    ret = R.drawable.shape_ffa9c1ff_line;
                    break;
                case 3:
                    ret = R.drawable.shape_ff44d7b6_line;
                    break;
                case 4:
                    ret = R.drawable.shape_ffff9640_line;
                    break;
                default:
                    ret = -1;
            }
            return ret;
        }

        /**
         * Uses the same 1 to 4 mapping as getColor but reads string resources. Any other code
         * returns null.
         */
        public String getColorName() {
            String name;
            switch (color) {
                case 1:
                    name = StringUtils.getString(R.string.yellow_note);
                    break;
                case 2:
                    name = StringUtils.getString(R.string.blue_note);
                    break;
                case 3:
                    name = StringUtils.getString(R.string.green_note);
                    break;
                case 4:
                    name = StringUtils.getString(R.string.orange_note);
                    break;
                default:
                    name = null;
            }
            return name;
        }

    }
}
