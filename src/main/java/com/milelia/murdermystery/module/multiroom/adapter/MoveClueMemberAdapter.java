/*
 * Shows a single-choice list of role members, with a check mark on the selected row; getSelectData
 * returns the member that is chosen.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.util.List;

public class MoveClueMemberAdapter extends BaseAdapter<NewRoleGroupModel> {
    /**
     * Starts at 0, so the first member is checked at first; getSelectData throws if the list is
     * empty.
     */
    private int select;

    public MoveClueMemberAdapter(Context context, List<NewRoleGroupModel> list) {
        super(context, R.layout.layout_move_clue_member_item, list);
    }

    public NewRoleGroupModel getSelectData() {
        return items.get(select);
    }

    @Override
    public void convert(BaseVh baseVh, final int i, NewRoleGroupModel newRoleGroupModel) {
        ImageLoader.loadAvatar(context, newRoleGroupModel.role_avatar, (ImageView) baseVh.getViews(R.id.iv_avatar));
        baseVh.setText(R.id.tv_name, newRoleGroupModel.role_name);
        baseVh.itemView.setOnClickListener(v -> {
            if (select == i)
                return;

            // Only the old and new rows are rebound. The index i is the one captured when this row
            // was bound, so it can be out of date if the list changes without a rebind.
            notifyItemChanged(select);
            select = i;
            notifyItemChanged(select);
        });

        baseVh.getViews(R.id.iv_check).setVisibility(select == i ?
                View.VISIBLE : View.GONE);

    }
}
