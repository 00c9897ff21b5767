/*
 * Binds a list of MyPackageModel entries into RecyclerView rows, each showing an image, a name, a
 * description line and an in-use marker. The description depends on the display mode given to the
 * constructor: mode 0 shows a count-style label, and any other mode shows a validity label. Row
 * taps go through ClickThrottler to an optional ItemListener set with setOnItemClickListener,
 * which receives the model and its position.
 */
package com.milelia.murdermystery.module.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.general.callback.ItemListener;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.shop.model.MyPackageModel;

import java.util.List;

public class MyPackageAdapter  extends RecyclerView.Adapter<MyPackageAdapter.RankViewHolder> {
    /**
     * Replaced by the parent's context in onCreateViewHolder, so the constructor's value only
     * matters before the first row is created.
     */
    private Context context;
    private List<MyPackageModel> packages;
    private ItemListener<MyPackageModel> itemClickListener;
    /**
     * Chooses the description format in onBindViewHolder: 0 gives the count style, 6 picks the
     * property wording for permanent items, and other values give the general validity style.
     */
    private int displayMode;

    public MyPackageAdapter(Context context,int mode,List<MyPackageModel> packages) {
        this.packages = packages;
        this.displayMode = mode;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder rankViewHolder, int position) {
        // A null entry skips all binding for the row.
        MyPackageModel model = packages.get(position);
        if (model != null) {
            String url = model.url;
            // Without a URL the default placeholder is set directly instead of starting an image
            // load.
            if (!TextUtils.isEmpty(url)) {
                GlideImageLoader.loadUrl(context, rankViewHolder.headIcon, url, R.drawable.ic_rect_img_small_default, R.drawable.tran);
            } else {
                rankViewHolder.headIcon.setImageResource(R.drawable.ic_rect_img_small_default);
            }
            rankViewHolder.nameView.setText(model.name);
            // Mode 0 reads validTime as a quantity, so 3 becomes "x3".
            if (displayMode == 0) {
                rankViewHolder.descView.setText("x" + model.validTime);
                rankViewHolder.descView.setTextColor(ContextCompat.getColor(context, R.color.color_FBE2B4));
            } else {
                rankViewHolder.descView.setTextColor(0xFF7A9DF7);
                // Zero or negative validTime means no expiry and is shown with a permanent label;
                // otherwise the number is prefixed to the expiry text, so 7 gives "7" followed by
                // the time_expire string.
                if (model.validTime <= 0) {
                    int stringId = R.string.forever_get;
                    if (displayMode == 6) {
                        stringId = R.string.property_forever_get;
                    }
                    rankViewHolder.descView.setText(context.getString(stringId));
                } else {
                    rankViewHolder.descView.setText(model.validTime + context.getString(R.string.time_expire));
                }

            }
            rankViewHolder.usingIcon.setVisibility(model.wear? View.VISIBLE:View.GONE);
            // The listener field is read at tap time, so a listener set after binding still
            // receives taps; the callback gets the position captured at this bind.
            ClickThrottler.setClickListener(rankViewHolder.itemView,view -> {
                if (itemClickListener != null) {
                    itemClickListener.onBind(model, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_my_package, parent, false);
        RankViewHolder rankViewHolder = new RankViewHolder(view);
        return rankViewHolder;
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {
        public ImageView headIcon;
        public TextView nameView;
        public TextView descView;
        public ImageView usingIcon;
        public ImageView costIcon;

        public RankViewHolder(View itemView) {
            super(itemView);
            headIcon = itemView.findViewById(R.id.iv_head);
            nameView = itemView.findViewById(R.id.tv_name);
            descView = itemView.findViewById(R.id.tv_desc);
            usingIcon = itemView.findViewById(R.id.iv_using);
            costIcon = itemView.findViewById(R.id.iv_cost_icon);
        }
    }

    public void setOnItemClickListener(ItemListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (packages == null || packages.size() == 0) {
            return 0;
        }
        return packages.size();
    }
}
