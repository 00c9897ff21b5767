/*
 * Shows script covers and names in a horizontal row; a tap opens one of two script pages, chosen
 * by the two flags given to the constructor.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.model.MyNewScriptModel;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptInfoActivity;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptResultDetailActivity;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.List;

public class HomeScriptAdapter extends BaseAdapter<MyNewScriptModel> {

    /**
     * Whether the viewed profile belongs to the logged-in user.
     */
    private boolean self = false;
    /**
     * Filled from the isPro argument; HomeFileAdapter passes false only for the played-scripts
     * section.
     */
    private boolean selfPro = false;

    public HomeScriptAdapter(Context context, List<MyNewScriptModel> list, boolean self, boolean isPro) {
        super(context, R.layout.layout_home_scirpt_item, list);
        this.self = self;
        this.selfPro = isPro;
    }

    @Override
    public void convert(BaseVh holder, int position, MyNewScriptModel data) {
        //设置封面
        ImageLoader.loadRoundImage(context, data.cover, (ImageView) holder.getViews(R.id.iv_cover), CommonUtil.dpToPx(4.0F));
        holder.setText(R.id.tv_name, data.scriptName);
        holder.itemView.setOnClickListener(v -> {
            // Only the owner with selfPro false goes to the result detail page, with the id in the
            // "script_id" extra; every other combination opens the script info page. For example,
            // a visitor always reaches the info page whatever selfPro is.
            if(self) {
                if (selfPro) {
                    NewScriptInfoActivity.launch(context, data.scriptId);
                }else{
                    Intent intent = new Intent(context, NewScriptResultDetailActivity.class);
                    intent.putExtra("script_id", data.scriptId);
                    context.startActivity(intent);
                }
            }else{
                NewScriptInfoActivity.launch(context, data.scriptId);
            }
        });
    }
}
