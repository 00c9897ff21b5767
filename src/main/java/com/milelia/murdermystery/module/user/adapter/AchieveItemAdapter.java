/*
 * Binds achievement icons through the project BaseAdapter and sizes each item to a third of the
 * screen width minus 68dp. convert loads the coloured icon URL when gotAchieve is true and the
 * black variant otherwise, then fills in the name and description text.
 */
package com.milelia.murdermystery.module.user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.syritec.common.utils.DeviceInfo;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.user.model.AchievementModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.List;

public class AchieveItemAdapter extends BaseAdapter<AchievementModel.DataBeanX.AchieveIcon> {
    public AchieveItemAdapter(Context context, List<AchievementModel.DataBeanX.AchieveIcon> data) {
        super(context, R.layout.layout_achieve_icon_item, data);
        Context mContext = context;
        int screenWidth = DeviceInfo.getScreenWidth(mContext);
        // Example: a 1080px-wide screen at 3x density gives (1080 - 204) / 3 = 292px per item.
        // Integer division drops any remainder.
        setWidth((screenWidth - CommonUtil.dpToPx(68.0F)) / 3);
    }

    @Override
    public void convert(BaseVh holder, int position, AchievementModel.DataBeanX.AchieveIcon data) {
        ImageLoader.loadImage(context, data.gotAchieve ? data.achieveUrl : data.achieveBlack,
                (ImageView) holder.getViews(R.id.iv_icon));
        holder.setText(R.id.tv_des, data.achieveContent);
        holder.setText(R.id.tv_name, data.achieveName);
    }
}
