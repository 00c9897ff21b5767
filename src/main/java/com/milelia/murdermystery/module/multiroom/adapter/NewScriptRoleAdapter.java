/*
 * Binds script roles into rows of layout_new_script_role through the shared BaseAdapter. Each row
 * gets the role name and intro, and ImageLoader loads the role avatar with 4dp rounded corners.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.List;

public class NewScriptRoleAdapter extends BaseAdapter<NewScriptDetailModel.DataBean.ScriptRolesBean> {
    public NewScriptRoleAdapter(Context context, List<NewScriptDetailModel.DataBean.ScriptRolesBean> mDatas) {
        super(context, R.layout.layout_new_script_role, mDatas);
    }

    @Override
    public void convert(BaseVh baseVh, int position, NewScriptDetailModel.DataBean.ScriptRolesBean entity) {
        baseVh.setText(R.id.tv_name, entity.roleName);
        baseVh.setText(R.id.tv_des, entity.roleIntro);
        ImageView iv_avatar = (ImageView) baseVh.getViews(R.id.iv_avatar);
        // context is the field inherited from BaseAdapter, not a parameter of convert; the corner
        // radius is 4dp converted to pixels.
        ImageLoader.loadRoundedImage(context, entity.roleAvatar, iv_avatar, CommonUtil.dpToPx(4.0F));
    }
}
