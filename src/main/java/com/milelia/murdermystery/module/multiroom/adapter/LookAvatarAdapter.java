/*
 * Fills each cell of the game look-back avatar list by loading the player's avatar URL into
 * iv_avatar through ImageLoader.loadAvatar. The base adapter inflates the item layout and calls
 * convert for each bound position.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.model.NewLookBackModel;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.util.List;

public class LookAvatarAdapter extends BaseAdapter<NewLookBackModel.NewLookBackBean.GameUserBean> {
    public LookAvatarAdapter(Context context, List<NewLookBackModel.NewLookBackBean.GameUserBean> list) {
        super(context, R.layout.layout_game_look_avatar_item, list);
    }

    @Override
    public void convert(BaseVh baseVh, int i, NewLookBackModel.NewLookBackBean.GameUserBean gameUserBean) {
        ImageLoader.loadAvatar(context, gameUserBean.avatar, (ImageView) baseVh.getViews(R.id.iv_avatar));
    }
}
