/*
 * Shows one full-size page per role. For each role it displays a background image, a rounded
 * avatar as fallback, or neither, and labels the header with the name of the role group that
 * NewRoleGroupPresenter finds for the role. The constructor and updateData copy the given list
 * into mList, so later changes to the caller's list appear only after updateData. mContext is
 * taken from the parent in onCreateViewHolder, which RecyclerView always runs before binding a
 * holder it has created.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class IntroduceAdapter extends RecyclerView.Adapter<IntroduceAdapter.ViewHolder> {
    private final List<NewRoleGroupModel> mList = new ArrayList<>();
    private Context mContext;
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * When true, binding shows the fallback images even for roles that have a live2dUrl.
     */
    private boolean isLowEnergy = false;

    public IntroduceAdapter(List<NewRoleGroupModel> list) {
        mList.clear();
        mList.addAll(list);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Doesn't refresh the list by itself; the new mode applies from the next bind.
     */
    public void setIsLowEnergy(boolean isLowEnergy) {
        this.isLowEnergy = isLowEnergy;
    }

    public void updateData(List<NewRoleGroupModel> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void updateWidthHeight(int width, int height) {
        mWidth = width;
        mHeight = height;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewRoleGroupModel model = mList.get(position);
        // A 22dp corner radius, converted to pixels with the view's context.
        int corners = CommonUtil.dpToPxWithContext(mContext, 22);

        // With no live2dUrl, or in low-energy mode, a role with a roleBgUrl shows that image in
        // the half view; a role without one shows its avatar, rounded, in the header view.
        // Otherwise both views are hidden. INVISIBLE keeps their space in the layout.
        if (TextUtils.isEmpty(model.live2dUrl) || isLowEnergy) {
            //只显示背景的时候
            if (TextUtils.isEmpty(model.roleBgUrl)) {
                holder.mIvRoleHeader.setVisibility(View.VISIBLE);
                holder.mIvRoleHalf.setVisibility(View.INVISIBLE);
                ImageLoader.loadRoundedImageWithPlaceholder(mContext, model.role_avatar, holder.mIvRoleHeader, corners,
                        R.drawable.ic_rect_img_small_default);
            } else {
                holder.mIvRoleHeader.setVisibility(View.INVISIBLE);
                holder.mIvRoleHalf.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithPlaceholder(mContext, model.roleBgUrl, holder.mIvRoleHalf,
                        R.drawable.ic_rect_img_small_default);
            }
        } else {
            holder.mIvRoleHeader.setVisibility(View.INVISIBLE);
            holder.mIvRoleHalf.setVisibility(View.INVISIBLE);
        }
        // The role group is looked up by roleid. If none is found, an empty avatar and the unknown
        // label are shown; if one is found, its name is followed by the user tip, both at 12sp and
        // in different colours.
        NewRoleGroupModel roleGroupModel = NewRoleGroupPresenter.getInstance().getRoleGroupModel(model.roleid);
        if (roleGroupModel == null) {
            ImageLoader.loadAvatar(mContext, "", holder.mIvHeader);
            holder.mTvUsername.setText(R.string.unknow);
        } else {
            ImageLoader.loadAvatar(mContext, roleGroupModel.headurl, holder.mIvHeader);
            String userTip = mContext.getString(R.string.game_role_user_tip);
            SpanUtils.with(holder.mTvUsername)
                    .append(roleGroupModel.name).setForegroundColor(0xFFFFD944).setFontSize(12, true)
                    .append(userTip).setForegroundColor(0xFFFFFFFF).setFontSize(12, true)
                    .create();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_introduce_new, parent, false);
        // Both dimensions are forced to MATCH_PARENT, so each item fills the whole RecyclerView.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(view);
    }

    /**
     * Finds the four views once, when the holder is created, so binding doesn't search for them
     * again.
     */
    public static class ViewHolder extends BaseViewHolder {

        private final ImageView mIvRoleHalf;
        private final ImageView mIvRoleHeader;
        private final ImageView mIvHeader;
        private final TextView mTvUsername;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvRoleHalf = itemView.findViewById(R.id.iv_role_half);
            mIvRoleHeader = itemView.findViewById(R.id.iv_role_header);
            mIvHeader = itemView.findViewById(R.id.iv_header);
            mTvUsername = itemView.findViewById(R.id.tv_username);
        }


    }
}
