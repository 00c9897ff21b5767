/*
 * Binds each achievement in the list to one row of the home achievement layout by loading its
 * achieveUrl image into the iv_icon view through ImageLoader. The base adapter supplies the
 * context and the list, and calls convert for each row it binds.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.model.HomeFileNetModel;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.util.List;

public class HomeSuccessAdapter extends BaseAdapter<HomeFileNetModel.Achievement> {
    public HomeSuccessAdapter(Context context, List<HomeFileNetModel.Achievement> list) {
        super(context, R.layout.layout_home_success, list);
    }

    @Override
    public void convert(BaseVh baseVh, int i, HomeFileNetModel.Achievement achievement) {
        ImageLoader.loadImage(context, achievement.achieveUrl, (ImageView) baseVh.getViews(R.id.iv_icon));
    }
}
