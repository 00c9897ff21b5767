/*
 * Binds a row of daily sign-in reward cells, one per day, with the day number taken from each
 * item's position. onCreateViewHolder stores the parent's context and installs a click handler
 * that reads the position tag set by onBindViewHolder. Each bind picks the background, label color
 * and claimed overlay from signStatus. A claimable cell starts a sweep animation, which is kept in
 * a shared field so release can cancel it.
 */
package com.milelia.murdermystery.module.user.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.user.model.QuerySignInfoModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DialySignInFirstLineAdapter extends RecyclerView.Adapter<DialySignInFirstLineAdapter.ViewHolder> {
    /**
     * Owned copy of the entries: the constructor and updateData add the caller's entries here, so
     * later edits to the caller's list are not seen until updateData runs again.
     */
    private List<QuerySignInfoModel.DataBean.SignInfoBean> dataList = new ArrayList<>();
    /**
     * Set in onCreateViewHolder and read by onBindViewHolder for resources and image loading, so
     * it is null until the first holder is created.
     */
    private Context context;
    private OnItemClickListener clickCallback;

    /**
     * Holds only the most recently started animator, because each claimable bind replaces it;
     * release cancels just that one.
     */
    ValueAnimator animator;

    public DialySignInFirstLineAdapter(List<QuerySignInfoModel.DataBean.SignInfoBean> mDataList) {
        this.dataList.addAll(mDataList);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // This position tag is what the click handler installed in onCreateViewHolder reads back.
        holder.itemView.setTag(position);
        QuerySignInfoModel.DataBean.SignInfoBean signInfoBean = dataList.get(position);
        if (signInfoBean == null) {
            return;
        }

        // The lookup and formatting are wrapped so that a failure only prints a stack trace and
        // the rest of the bind still runs.
        try {
            Resources resources = context.getResources();
            // Day icons follow position plus one: position 0 looks up mipmap sign_day_1 and
            // position 6 looks up sign_day_7. getIdentifier returns 0 when no such resource
            // exists.
            int id = resources.getIdentifier("sign_day_" + (position + 1), "mipmap", context.getPackageName());
            holder.dayImage.setImageResource(id);
            holder.dayText.setText(StringUtils.getString(R.string.format_the_day_sign, position + 1));

        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageLoader.loadImage(context, signInfoBean.rewards.rewardIcon,holder.giftPic);

        // Statuses 0 and 3 share one look. For a status not handled here, the recycled holder
        // keeps the look it last had.
        switch (signInfoBean.signStatus) {
            case 0:
            case 3:
                holder.root.setSelected(false);
                loadSignImage(holder.giftImage, R.drawable.bg_sign_other_day);
                holder.giftDesc.setBackgroundColor(Color.parseColor("#5864BD"));
                holder.signedView.setVisibility(View.GONE);
                holder.animView.setVisibility(View.GONE);

                break;
            case 1://可领取
                holder.root.setSelected(true);
                loadSignImage(holder.giftImage, R.drawable.bg_sign_today);
                holder.giftDesc.setBackgroundColor(Color.parseColor("#EFB925"));
                holder.signedView.setVisibility(View.GONE);
                // Posted so the body runs after layout, when getWidth is measured; before layout
                // the width would be 0 and the sweep would not move.
                holder.animView.post(() -> {


                    holder.animView.setVisibility(View.VISIBLE);
                    // Sweeps from one width to the left to one width to the right: a 120 px view
                    // moves from -120 to 120 over 700 ms.
                    animator = ValueAnimator.ofFloat(-holder.animView.getWidth(), holder.animView.getWidth());
                    animator.setDuration(700);
                    animator.addUpdateListener(animation -> holder.animView.setTranslationX((Float) animation.getAnimatedValue()));
                    animator.addListener(new SignAnimatorListener(DialySignInFirstLineAdapter.this, holder));
                    animator.start();
                });

                break;
            case 2: //已领取
                holder.root.setSelected(false);
                loadSignImage(holder.giftImage, R.drawable.bg_sign_other_day);
                holder.giftDesc.setBackgroundColor(Color.parseColor("#5864BD"));
                holder.signedView.setVisibility(View.VISIBLE);
                holder.animView.setVisibility(View.GONE);
                break;
        }
        // The label is written only when it is non-empty. Otherwise the cell's label is cleared.
        if (!TextUtils.isEmpty(dataList.get(position).rewards.showLabel)) {
            holder.giftDesc.setText(dataList.get(position).rewards.showLabel);
        } else {
            holder.giftDesc.setText("");
        }

    }

    /**
     * Both the memory and disk caches are skipped, so every call loads the drawable anew instead
     * of reusing a cached result.
     */
    private void loadSignImage(ImageView image, int resourceId) {
        Glide.with(image).load(resourceId).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(image);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_dialy_sing_in_first_line_item, parent, false);
        view.setOnClickListener(v -> {
            try {
                // A missing tag or a position outside the current list throws here and is only
                // printed, so the click is dropped.
                int position = (int) v.getTag();
                QuerySignInfoModel.DataBean.SignInfoBean signInfoBean = dataList.get(position);
                if (clickCallback != null) {
                    clickCallback.onItemClick(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        return new ViewHolder(view);
    }


    public class ViewHolder extends BaseViewHolder {
        ImageView dayImage;
        View root;
        ImageView giftImage;
        ImageView giftPic;
        TextView giftDesc;
        View signedView;
        TextView dayText;

        View animView;

        public ViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.ll_root);
            dayImage = (ImageView) view.findViewById(R.id.iv_day);
            giftImage = view.findViewById(R.id.iv_gift);
            giftPic = view.findViewById(R.id.ivGiftPic);
            giftDesc = view.findViewById(R.id.tv_gift_desc);
            signedView = view.findViewById(R.id.view_sign_geted);
            dayText = view.findViewById(R.id.tvSignDay);
            animView = view.findViewById(R.id.viewAnim);

        }
    }


    /**
     * Cancels only the last started sweep, so that animator stops moving its view.
     */
    public void release(){
        if(animator!=null){
            animator.cancel();
        }
    }
    public void setClickCallBack(OnItemClickListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Replaces all entries and rebinds every row; the given list must be non-null, since addAll
     * throws on null.
     */
    public void updateData(List<QuerySignInfoModel.DataBean.SignInfoBean> mDatas) {
        this.dataList.clear();
        this.dataList.addAll(mDatas);
        notifyDataSetChanged();
    }
}
