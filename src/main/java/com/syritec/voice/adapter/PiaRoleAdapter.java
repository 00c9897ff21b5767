/*
 * Shows the roles of a script as rows, each with its name, its avatar and a seat label built from
 * its list position.
 */
package com.syritec.voice.adapter;

import android.content.Context;

import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.voice.R;
import com.syritec.voice.model.PiaScriptInfoModel;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.util.List;

public class PiaRoleAdapter extends BaseAdapter<PiaScriptInfoModel.Role> {

    public PiaRoleAdapter(Context context, List<PiaScriptInfoModel.Role> data) {
        super(context, R.layout.item_pia_role, data);
    }

    @Override
    public void convert(BaseVh holder, int position, PiaScriptInfoModel.Role role) {
        holder.setText(R.id.tv_name, role.roleName);
        // Position 0 gives "1" followed by the wheat string, so the order of roles in the list
        // decides the seat number shown.
        holder.setText(R.id.tv_index, (position + 1) + context.getString(R.string.wheat));
        ImageLoader.loadImage(context, role.roleAvatar, holder.getImageView(R.id.iv_avatar));
    }

}
