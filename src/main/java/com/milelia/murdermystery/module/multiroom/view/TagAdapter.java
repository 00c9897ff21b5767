package com.milelia.murdermystery.module.multiroom.view;

import android.content.Context;
import android.widget.ImageView;

import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.util.List;

/**
 * The title icons of a user card: each item is the address of one tag icon.
 */
public class TagAdapter extends BaseAdapter<String> {

    public TagAdapter(Context context, List<String> titleList) {
        super(context, R.layout.item_user_tag, titleList);
    }

    @Override
    public void convert(BaseVh holder, int position, String item) {
        super.convert(holder, position, item);
        ImageView ivTag = holder.getImageView(R.id.ivUserTag);
        ImageLoader.loadTagIcon(context, item, ivTag);
    }
}
