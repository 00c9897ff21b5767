/*
 * Binds GamePropertyModel.Data items to rows of layout_game_property_item through BaseAdapter,
 * which calls convert for each row with its holder, position and item.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.user.model.GamePropertyModel;

import java.util.List;

public class GamePropertyAdapter extends BaseAdapter<GamePropertyModel.Data> {
    public GamePropertyAdapter(Context context, List<GamePropertyModel.Data> items) {
        super(context, R.layout.layout_game_property_item, items);
    }

    @Override
    public void convert(BaseVh holder, int position, GamePropertyModel.Data item) {
        ImageLoader.loadImage(context,item.variableIcon,holder.getImageView(R.id.iv_icon));
        holder.setText(R.id.tv_name, item.variableName);
        // Appending "" turns the value into a String whatever its declared type, so setText gets
        // text.
        holder.setText(R.id.tv_value,item.variableValue+"");
    }
}
