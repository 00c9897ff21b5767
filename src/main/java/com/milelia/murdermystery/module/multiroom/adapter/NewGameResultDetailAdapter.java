/*
 * Fills the end-of-game results list with one row per player: avatar, role name, score, outcome,
 * experience gains, like count and a friend action. The adapter holds the caller's list by
 * reference. updateLikeUiItemData edits those beans in place before asking for a redraw, so the
 * caller's data sees the new like state as well. Taps on the avatar, the like area and the
 * add-friend area go out through ResultClickListener. The adapter never changes friendStatus
 * itself, so the friend area changes only after the bean is updated and the row is rebound. inGame
 * decides whether the like area is visible, and a running new-user guide for scriptId hides the
 * friend area.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.model.OtherUserScoreBean;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.defaults.GoodView;

import java.util.List;

/**
 * 游戏结束后，游戏结算页的适配器
 */
public class NewGameResultDetailAdapter extends RecyclerView.Adapter<NewGameResultDetailAdapter.ViewHolder> {

    private Context mContext;
    private List<OtherUserScoreBean> mData;
    private ResultClickListener clickListener;

    private GoodView mGoodView;
    /**
     * Set through setShowExp and read only at bind time, so a change shows after the next notify.
     */
    private boolean showExp = true;// 是否显示经验

    /**
     * When false the like area is INVISIBLE rather than GONE, so it keeps its space and the row
     * layout does not shift.
     */
    private boolean inGame;
    /**
     * Used only to ask NewGuideUtils whether the guide is running for this script.
     */
    private int scriptId;

    public interface ResultClickListener {
        /**
         * The default implementation delegates to ResultClickListenerDefaults and passes this
         * listener, so implementers only have to provide addFriend and onLikeClick.
         */
        default void onClickHeader(long userId) {// 点击头像，查看是谁的
            ResultClickListenerDefaults.onClickHeader(this, userId);
        }

        void addFriend(long userId, int position);// 加好友

        void onLikeClick(long userId);// 送出了点赞
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_score;
        public TextView tv_exp;
        public TextView tv_teach;
        public ImageView iv_mvp;
        public TextView tv_name;
        public TextView tv_vote_desc;
        public TextView tv_add_friend;
        public TextView tv_zan_num;// 赞人数
        public ImageView iv_head;// 头像
        public ImageView iv_add_friend;
        public ImageView iv_zan_status;
        public RelativeLayout rl_add_layout;
        public LinearLayout ll_zan_layout;
        public TextView tv_result;
        public TextView tv_exp_inc;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_exp = itemView.findViewById(R.id.tv_exp);
            tv_teach = itemView.findViewById(R.id.tv_teach);
            iv_mvp = itemView.findViewById(R.id.iv_mvp);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_vote_desc = itemView.findViewById(R.id.tv_vote_desc);
            tv_add_friend = itemView.findViewById(R.id.tv_add_friend);
            tv_zan_num = itemView.findViewById(R.id.tv_zan_num);

            iv_head = itemView.findViewById(R.id.iv_head);
            iv_add_friend = itemView.findViewById(R.id.iv_add_friend);
            iv_zan_status = itemView.findViewById(R.id.iv_zan_status);
            rl_add_layout = itemView.findViewById(R.id.rl_add_layout);
            ll_zan_layout = itemView.findViewById(R.id.ll_zan_layout);
            tv_result = itemView.findViewById(R.id.tv_result);
            tv_exp_inc = itemView.findViewById(R.id.tv_exp_inc);
        }
    }

    public NewGameResultDetailAdapter(List<OtherUserScoreBean> data, int scriptId, boolean inGame) {
        mData = data;
        this.inGame = inGame;
        this.scriptId = scriptId;

    }

    @Override
    public NewGameResultDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        mContext = viewGroup.getContext();
        // A fresh GoodView is made for each holder created and the field keeps the last one;
        // updateLikeUiItemData uses whichever is current to play the +1 or -1 effect.
        mGoodView = new GoodView(mContext);
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.game_result_detail_item_new,
                viewGroup, false);
        NewGameResultDetailAdapter.ViewHolder holder = new NewGameResultDetailAdapter.ViewHolder(convertView);
        return holder;
    }


    @Override
    public void onBindViewHolder(NewGameResultDetailAdapter.ViewHolder viewHolder,
                                 final int position) {
        final OtherUserScoreBean databean = mData.get(position);
        // A null row is skipped entirely, which leaves the recycled holder showing its previous
        // content.
        if (null == databean) {
            return;
        }

        ImageLoader.loadImage(mContext, databean.avatar, viewHolder.iv_head);
        String roleNameText = databean.roleName;
        // Role names longer than three characters are cut and given an ellipsis, e.g. "ABCDE"
        // becomes "ABC...".
        if (roleNameText.length() > 3) {
            roleNameText = roleNameText.substring(0, 3) + "...";
        }
        viewHolder.tv_name.setText(roleNameText);
        // Experience is shown only when showExp is on and the value is non-negative; a negative
        // value hides the view.
        if (showExp && databean.experience >= 0) {
            viewHolder.tv_exp.setText(String.valueOf(databean.experience));
            viewHolder.tv_exp.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_exp.setVisibility(View.GONE);
        }
        // Each bonus view is hidden when its string is empty, but the text is still set, so a
        // hidden view may hold just "+".
        viewHolder.tv_teach.setVisibility(TextUtils.isEmpty(databean.masterExpInc) ? View.GONE : View.VISIBLE);
        viewHolder.tv_teach.setText("+" + databean.masterExpInc);

        viewHolder.tv_exp_inc.setVisibility(TextUtils.isEmpty(databean.propExpInc) ? View.GONE : View.VISIBLE);
        viewHolder.tv_exp_inc.setText("+" + databean.propExpInc);

        // Both areas are forced visible here and adjusted later: the like area by inGame, the
        // friend area by updateFriendStatus.
        viewHolder.rl_add_layout.setVisibility(View.VISIBLE);
        viewHolder.ll_zan_layout.setVisibility(View.VISIBLE);

        viewHolder.tv_score.setText(databean.score);

        // completed 0 and 1 select failure and success with their colours. Any other value is
        // shown as quitting and clears the vote text, which the content check below then
        // overwrites or hides.
        if (databean.completed == 0) {
            viewHolder.tv_result.setText(mContext.getString(R.string.fail));
            viewHolder.tv_result.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (databean.completed == 1) {
            viewHolder.tv_result.setText(mContext.getString(R.string.success));
            viewHolder.tv_result.setTextColor(mContext.getResources().getColor(R.color.color_FFE7B6));
        } else {
            viewHolder.tv_result.setText(mContext.getString(R.string.quit_game));
            viewHolder.tv_result.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tv_vote_desc.setText("");
        }
        if (!TextUtils.isEmpty(databean.content)) {
            viewHolder.tv_vote_desc.setVisibility(View.VISIBLE);
            viewHolder.tv_vote_desc.setText(databean.content);
        } else
            viewHolder.tv_vote_desc.setVisibility(View.GONE);

        // A zero count shows the like label instead of "0".
        if (databean.likeNum == 0) {
            viewHolder.tv_zan_num.setText(mContext.getString(R.string.like));
        } else {
            viewHolder.tv_zan_num.setText(String.valueOf(databean.likeNum));
        }

        // liked selects the highlighted colour and icon, so the row reflects the state that
        // updateLikeUiItemData writes into the bean.
        if (databean.liked) {
            viewHolder.tv_zan_num.setTextColor(mContext.getResources().getColor(R.color.color_FFE7B6));
            viewHolder.iv_zan_status.setImageResource(R.drawable.ic_my_zan_new);
        } else {
            viewHolder.tv_zan_num.setTextColor(mContext.getResources().getColor(R.color.game_name_color_new));
            viewHolder.iv_zan_status.setImageResource(R.drawable.ic_zan_enable_new);
        }

        viewHolder.iv_mvp.setVisibility(databean.mvp ? View.VISIBLE : View.GONE);

        updateFriendStatus(viewHolder, databean, position);

        if (inGame) {
            viewHolder.ll_zan_layout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_zan_layout.setVisibility(View.INVISIBLE);
        }

        // Both listeners read the databean captured at bind time, so each tap reports the userId
        // of the row as it was last bound.
        viewHolder.ll_zan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onLikeClick(databean.userId);
                }
            }
        });
        viewHolder.iv_head.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClickHeader(databean.userId);
            }
        });

    }

    /**
     * Hides the friend area while the local new-user guide runs for scriptId; otherwise it shows
     * the area and fills it from friendStatus.
     */
    private void updateFriendStatus(ViewHolder viewHolder, OtherUserScoreBean databean, int position) {
        if (NewGuideUtils.isLocalGuideStart(mContext, scriptId)) {
            viewHolder.rl_add_layout.setVisibility(View.GONE);// 如果新手引导，就不予展示
            return;
        } else {
            viewHolder.rl_add_layout.setVisibility(View.VISIBLE);
        }
        // Clears any listener left from an earlier binding, so only the -1 case below becomes
        // clickable.
        viewHolder.rl_add_layout.setOnClickListener(null);
        // friendStatus 1 and 0 show grey text only, 1 as already added and 0 as applying. Values
        // other than these and -1 leave the views as they were.
        if (databean.friendStatus == 1 || databean.friendStatus == 0) {
            viewHolder.iv_add_friend.setVisibility(View.GONE);
            viewHolder.tv_add_friend.setVisibility(View.VISIBLE);
            viewHolder.tv_add_friend.setTextColor(mContext.getResources().getColor(R.color.color_969BA1));

            if (databean.friendStatus == 1) {
                viewHolder.tv_add_friend.setText(mContext.getString(R.string.already_add));
            } else {
                viewHolder.tv_add_friend.setText(mContext.getString(R.string.applying));
            }
        } else if (databean.friendStatus == -1) {
            viewHolder.iv_add_friend.setVisibility(View.VISIBLE);
            viewHolder.tv_add_friend.setVisibility(View.VISIBLE);
            viewHolder.iv_add_friend.setImageResource(R.drawable.ic_add_friend_enable_new);
            viewHolder.tv_add_friend.setText(mContext.getString(R.string.friend));
            viewHolder.tv_add_friend.setTextColor(mContext.getResources().getColor(R.color.color_FFE7B6));
            viewHolder.rl_add_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rechecks friendStatus at tap time, because the bean may have changed after
                    // binding; if it is no longer -1, a short toast is shown instead of calling
                    // addFriend.
                    if (databean.friendStatus == -1) {
                        if (clickListener != null) {
                            clickListener.addFriend(databean.userId, position);
                        }
                    } else {
                        ToastUtil.showToastWithDuration(R.string.already_apply, Toast.LENGTH_SHORT);
                    }
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setResultClickListener(ResultClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setShowExp(boolean isShow) {
        this.showExp = isShow;
    }

    /**
     * Swaps in the new list reference and redraws every row.
     */
    public void updateData(List<OtherUserScoreBean> newData) {
        mData = newData;
        this.notifyDataSetChanged();
    }

    /**
     * Acts only when the row at addLikePos has a visible holder; otherwise neither the bean nor
     * the UI changes. A likeStatus of 1 adds a like, and any other value removes one.
     */
    public void updateLikeUiItemData(RecyclerView recyclerView, int addLikePos, int likeStatus) {
        ViewHolder holderNew = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(addLikePos);
        if (holderNew != null) {
            if (likeStatus == 1) {
                mGoodView.setText("+1");
                mGoodView.show(holderNew.iv_zan_status);
                mData.get(addLikePos).liked = true;
                mData.get(addLikePos).likeNum++;
            } else {
                mGoodView.setText("-1");
                mGoodView.show(holderNew.iv_zan_status);
                mData.get(addLikePos).liked = false;
                // The count never drops below zero, e.g. a count of 0 stays 0 on an unlike.
                if (mData.get(addLikePos).likeNum >= 1)
                    mData.get(addLikePos).likeNum--;
            }
            // Rebinding the row through onBindViewHolder makes the new count, colour and icon
            // visible.
            notifyItemChanged(addLikePos);
        }
    }
}
