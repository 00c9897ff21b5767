/*
 * Shows each ScriptStyleBean's tagName as a row of layout_home_author_tags_item, with BaseAdapter
 * handling inflation and calling convert for each row.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;

import com.syritec.common.model.ScriptStyleBean;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;

import java.util.List;

public class HomeAuthorViewTagAdapter extends BaseAdapter<ScriptStyleBean> {
    public HomeAuthorViewTagAdapter(Context context, List<ScriptStyleBean> items) {
        super(context, R.layout.layout_home_author_tags_item, items);
    }

    @Override
    public void convert(BaseVh holder, int position, ScriptStyleBean item) {
        // Only the tag name is bound, and the position argument is unused.
        holder.setText(R.id.tv_name, item.tagName);
    }
}
