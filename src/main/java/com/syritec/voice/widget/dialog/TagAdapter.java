/*
 * Hands the list of title image URLs to BaseAdapter and, for each item it binds, loads that item's
 * URL into the ivUserTag image view through GlideImageLoader.
 */
package com.syritec.voice.widget.dialog;

import android.content.Context;

import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.voice.R;

import java.util.List;

/**
 * The title badges of a user card, one image URL each.
 */
class TagAdapter extends BaseAdapter<String> {

    TagAdapter(Context context, int layoutId, List<String> titles) {
        super(context, layoutId, titles);
    }

    @Override
    public void convert(BaseVh holder, int position, String titleUrl) {
        // The two zeros are passed to GlideImageLoader as they stand; what they select is decided
        // there.
        GlideImageLoader.loadUrl(context, holder.getImageView(R.id.ivUserTag), titleUrl, 0, 0);
    }
}
