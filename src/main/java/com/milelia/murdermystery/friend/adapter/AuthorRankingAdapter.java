/*
 * Binds a list of author ranking entries to RecyclerView rows. Each row shows a nickname, an
 * avatar, a two-digit rank, a score with an icon picked by the ranking type, an optional avatar
 * frame and an optional level label with an asynchronously loaded background. onCreateViewHolder
 * stores the Context that onBindViewHolder later uses for image loading and resources. Row taps go
 * to the listener registered through setOnAuthorClickListener, and updateData swaps in a whole new
 * list and rebinds every row.
 */
package com.milelia.murdermystery.friend.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.widgets.DrawableCenterTextView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.user.model.AuthorRankModel;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AuthorRankingAdapter extends RecyclerView.Adapter<AuthorRankingAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The adapter owns this list: the constructor and updateData copy the elements in, so later
     * edits to the caller's list show up only after updateData.
     */
    private List<AuthorRankModel.AuthorBean> mData = new ArrayList<>();
    /**
     * Pads the rank to at least two digits, so 3 becomes "03" and 12 stays "12".
     */
    private DecimalFormat mRankFormat = new DecimalFormat("00");
    /**
     * Fixed at construction and read on every bind to choose the score icon.
     */
    private int mRankType;
    /**
     * May stay null, in which case row taps do nothing.
     */
    private AuthorClickListener mListener;

    /**
     * data must be non-null because addAll is called on it directly.
     */
    public AuthorRankingAdapter(List<AuthorRankModel.AuthorBean> data, int rankType) {
        mData.addAll(data);
        this.mRankType = rankType;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        AuthorRankModel.AuthorBean authorBean = mData.get(position);
        // TextUtils.isEmpty also covers null, and setting "" clears a name left over from the
        // author a recycled holder showed before.
        if (!TextUtils.isEmpty(authorBean.userNick)) {
            viewHolder.nameText.setText(authorBean.userNick);
        } else {
            viewHolder.nameText.setText("");
        }
        ImageLoader.loadAvatar(mContext, authorBean.userAvatar, viewHolder.iconImage);
        // The rank is formatted through mRankFormat, so rank 7 is shown as "07".
        viewHolder.indexText.setText(mRankFormat.format(authorBean.rank));
        viewHolder.scoreText.setText(String.valueOf(authorBean.callNum));
        // Score icon depends on the ranking type
        int drawableId = R.drawable.ic_rank_gold;
        // Types 0, 1 and 4 each get their own drawable, and any other value, such as 2, keeps the
        // gold rank icon.
        if(mRankType == 0){
            drawableId = R.drawable.loveliness;
        }else if(mRankType == 1){
            drawableId = R.drawable.wealth;
        }
        else if(mRankType == 4){
            drawableId = R.drawable.ic_famous_master;
        }
        // Puts the icon on the left side only and clears the top, right and bottom drawables.
        viewHolder.scoreText.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        // The transparent drawable is the placeholder while the frame loads, and it also replaces
        // a frame left by a recycled row when this author has none.
        if(!TextUtils.isEmpty(authorBean.userAvatarFrame)){
            ImageLoader.loadImageWithPlaceholder(mContext, authorBean.userAvatarFrame, viewHolder.headFrameImage,R.drawable.tran);
        } else {
            viewHolder.headFrameImage.setImageResource(R.drawable.tran);
        }


        // The label appears only when a level name exists, but its text is the numeric userLv, not
        // the name.
        if(!TextUtils.isEmpty(authorBean.userLevelName)){

            viewHolder.levelText.setVisibility(View.VISIBLE);
            viewHolder.levelText.setText(authorBean.userLv+"");

            // Use the loaded level background as the level label's background
            viewHolder.levelText.setBackgroundResource(R.drawable.shape_user_level);
            // The tag records which background URL this row expects. onResourceReady compares
            // against it, so a bitmap that arrives after the holder was rebound to another author
            // is dropped.
            viewHolder.levelText.setTag(R.id.tv_level, authorBean.levelBg);
            GlideImageLoader.loadBitmap(mContext, authorBean.levelBg, R.drawable.shape_user_level,
                    R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // TextUtils.equals treats two nulls as equal, so a load whose URL
                            // matches the current tag, null included, is accepted.
                            if (!TextUtils.equals((String) viewHolder.levelText.getTag(R.id.tv_level), authorBean.levelBg)) {
                                return;
                            }
                            // Replaces the shape drawable set above once the bitmap is ready.
                            viewHolder.levelText.setBackground(new BitmapDrawable(mContext.getResources(), bitmap));

                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });

        }else{
            // Clearing the tag makes a still-pending load for an earlier author with a background
            // URL fail the check in onResourceReady.
            viewHolder.levelText.setVisibility(View.GONE);
            viewHolder.levelText.setTag(R.id.tv_level, null);
        }

        // mListener is read at tap time, so a listener set after binding still gets clicks. Each
        // bind replaces the previous click listener with one holding the current author.
        viewHolder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.onAuthorClick(authorBean);
                }
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Kept for onBindViewHolder, which needs it for image loading and resources.
        mContext = viewGroup.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_author_ranking_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Looks up every child view once when a row is inflated, so binding does not search the view
     * tree.
     */
    public class ViewHolder extends BaseViewHolder {
        public ImageView iconImage;
        public TextView nameText;
        public TextView indexText;
        public DrawableCenterTextView scoreText;
        public LinearLayout containerLayout;
        public ImageView headFrameImage;
        public TextView levelText;
        public ViewHolder(View itemView) {
            super(itemView);
            levelText = itemView.findViewById(R.id.tv_level);
            containerLayout = itemView.findViewById(R.id.ll_container);
            iconImage = itemView.findViewById(R.id.iv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            indexText = itemView.findViewById(R.id.tv_index);
            scoreText = itemView.findViewById(R.id.tv_score);
            headFrameImage = itemView.findViewById(R.id.iv_head_frame);
            scoreText = itemView.findViewById(R.id.tv_score);

        }
    }

    public void setOnAuthorClickListener(AuthorClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives the whole bean of the tapped row, not its position.
     */
    public interface AuthorClickListener {
        void onAuthorClick(AuthorRankModel.AuthorBean authorBean);
    }
    @Override
    public int getItemCount() {
        // An empty list and a missing list both report zero rows.
        if (mData == null || mData.size() == 0) {
            return 0;
        }
        return mData.size();
    }

    /**
     * data must be non-null. notifyDataSetChanged rebinds every visible row, since no finer change
     * is reported.
     */
    public void updateData(List<AuthorRankModel.AuthorBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

}
