/*
 * Binds a list of tag strings into layout_script_tag rows, showing each tag as text and adding a
 * time icon to tags that end in "min".
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.widget.TextView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;

import java.util.List;

public class ScriptTagAdapter extends BaseAdapter<String> {

    public ScriptTagAdapter(Context context, List<String> items) {
        super(context, R.layout.layout_script_tag, items);
    }

    @Override
    public void convert(BaseVh holder, int position, String item) {
        TextView tv_tag = holder.getTextView(R.id.tv_tag);
        tv_tag.setText(item);
        // The match is case-sensitive, so "90min" gets the icon at its left but "90MIN" does not;
        // the else branch removes any icon left by an earlier bind of the same view.
        if(item.endsWith("min")){
            tv_tag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_new_script_time,0,0,0);
        }else{
            tv_tag.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
    }
}
