/*
 * Drives a keyword search page. Position 0 is a header holding the unlock count, notice text, an
 * optional picture and a search box. Each later position shows one found clue, so the list index
 * is the adapter position minus one. A search tap hands the trimmed keyword to the callback, and
 * the caller feeds results back through addKeyResult, which puts the newest clue first. Clue rows
 * expand and collapse with a rotating arrow, and the state is stored on the model so it survives
 * rebinding. When the local user is the DM, the search box is hidden and unlock counts replace the
 * tag.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.model.KeyWordPageModel.KeyWordPageBean;
import com.milelia.murdermystery.module.multiroom.model.SearchAreaClueModel;
import com.milelia.murdermystery.module.multiroom.model.SearchAreaClueModel.ClueDetailModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.DmScriptChecker;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.List;

public class FindKeyWordResultAdapter extends RecyclerView.Adapter {
    private List<ClueDetailModel> list;
    private Context context;
    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;
    private FindKeyCallback findKeyCallback;
    private KeyWordPageBean headerData;
    /**
     * Both animators are shared by all rows: while either runs, arrow taps on every row are
     * ignored.
     */
    private ObjectAnimator expandAnim;
    private ObjectAnimator closeAnim;

    public FindKeyWordResultAdapter(List<ClueDetailModel> list) {
        this.list = list;
    }

    /**
     * @param key 搜索到的结果
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addKeyResult(int unLockNum, SearchAreaClueModel.ClueDetailModel key) {
        // Requires setHeaderData to have run first, since headerData is written here without a
        // null check.
        headerData.unLockNum = unLockNum;
        list.add(0, key);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows the search header.
        return list.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            HeaderVH vh = (HeaderVH) holder;
            // Until setHeaderData supplies data, the header stays unbound, including its search
            // button listener.
            if (headerData == null) return;
            vh.tv_lock_key.setText(StringUtils.getString(R.string.unlock_key_num, headerData.unLockNum));
            vh.tv_key_word_des.setText(headerData.keyWordNotice);
            if (TextUtils.isEmpty(headerData.keyWordUrl)) {
                vh.iv_pic.setVisibility(View.GONE);
            } else {
                vh.iv_pic.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, headerData.keyWordUrl, vh.iv_pic);
            }
            // The keyword is trimmed, so input like "  " shows the prompt toast instead of
            // searching.
            vh.iv_find.setOnClickListener(v -> {
                String keyWord = vh.et_key.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.showToast(R.string.input_game_key_word);
                    return;
                }
                SoftInputUtils.hideSoftInput(context, vh.et_key);
                if (findKeyCallback != null) {
                    // The box is cleared only when a callback is set; without one, the text stays.
                    vh.et_key.setText("");
                    findKeyCallback.search(keyWord);
                }
            });
            if (DmScriptChecker.isLocalUserDm()) {
                vh.et_key.setVisibility(View.GONE);
                vh.iv_find.setVisibility(View.GONE);
            } else {
                vh.et_key.setVisibility(View.VISIBLE);
                vh.iv_find.setVisibility(View.VISIBLE);
            }
        } else {
            // Minus one skips the header: adapter position 3 shows list.get(2).
            int p = holder.getAdapterPosition() - 1;
            ClueDetailModel model = list.get(p);

            ItemVH vh = (ItemVH) holder;

            // Restores the arrow angle and expanded state from the model, because rows are
            // recycled.
            vh.ivArrow.setRotation(model.expand ? 180 : 0);
            vh.expandGroup.setVisibility(model.expand ? View.VISIBLE : View.GONE);
            // The picture shows only for clues with resultType 0 that are expanded.
            vh.ivPic.setVisibility(model.resultType == 0 && model.expand ? View.VISIBLE : View.GONE);

            vh.ivArrow.setOnClickListener(v -> {
                if (closeAnim != null && closeAnim.isRunning()) {
                    return;
                }
                if (expandAnim != null && expandAnim.isRunning()) {
                    return;
                }

                // Reads the state from the view rather than the model. For the DM the group is
                // forced visible below, so the first tap collapses it. Each branch turns the arrow
                // 180 degrees from its current angle over 300 ms.
                if (vh.expandGroup.getVisibility() == View.VISIBLE) {
                    //关闭
                    closeAnim = ObjectAnimator.ofFloat(vh.ivArrow, View.ROTATION, vh.ivArrow.getRotation(), vh.ivArrow.getRotation() - 180f);
                    closeAnim.setDuration(300);
                    closeAnim.start();
                    vh.expandGroup.setVisibility(View.GONE);
                    vh.ivPic.setVisibility(View.GONE);
                    model.expand = false;
                } else {
                    //放大
                    expandAnim = ObjectAnimator.ofFloat(vh.ivArrow, View.ROTATION, vh.ivArrow.getRotation(), vh.ivArrow.getRotation() + 180f);
                    expandAnim.setDuration(300);
                    expandAnim.start();
                    vh.expandGroup.setVisibility(View.VISIBLE);
                    vh.ivPic.setVisibility(model.resultType == 0 ? View.VISIBLE : View.GONE);
                    model.expand = true;
                }
            });

            vh.tvTitle.setText(StringUtils.getString(R.string.keyword) + ":" + model.keyWord);
            vh.tvDes.setText(model.clueContent);
            // Only resultType 0 loads a picture; for other types ivPic is hidden and keeps
            // whatever it held.
            if (model.resultType == 0) {
                ImageLoader.loadRoundedImage(context, model.clueImage, vh.ivPic, CommonUtil.dpToPx(8.0F));
            }
            if (DmScriptChecker.isLocalUserDm()) {
                // For the DM the detail group is shown whatever model.expand says, and the unlock
                // count replaces the tag.
                vh.expandGroup.setVisibility(View.VISIBLE);
                vh.tvUnlockNum.setVisibility(View.VISIBLE);
                // String.format fills the resource's placeholder with unlockRoles.
                vh.tvUnlockNum.setText(String.format(context.getString(R.string.format_x_number_unlocked), model.unlockRoles));
                vh.iv_tag.setVisibility(View.GONE);

            } else {
                vh.tvUnlockNum.setVisibility(View.GONE);
                vh.iv_tag.setVisibility(View.VISIBLE);
            }


            vh.itemView.setOnClickListener(v -> {
                // The tap is dropped when isFastClick returns true.
                if (CommonUtil.isFastClick()) return;
                if (findKeyCallback != null) {
                    findKeyCallback.itemClick(model);
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context comes from the parent here, and binding relies on it; RecyclerView always
        // creates a holder before binding it.
        this.context = parent.getContext();
        if (viewType == TYPE_HEADER) {
            return new HeaderVH(LayoutInflater.from(context).inflate(R.layout.layout_find_key_word_header_item, parent, false));
        }
        return new ItemVH(LayoutInflater.from(context).inflate(R.layout.layout_find_key_word_result_item, parent, false));
    }


    public void setFindKeyCallback(FindKeyCallback findKeyCallback) {
        this.findKeyCallback = findKeyCallback;
    }

    public void setHeaderData(KeyWordPageBean data) {
        this.headerData = data;
        // Only the header row is refreshed.
        notifyItemChanged(0);
    }

    public void updateNum(int num) {
        if (headerData != null) {
            // Clamped at zero: with 2 left and num 5, the header shows 0.
            headerData.unLockNum = Math.max(0, headerData.unLockNum - num);
            notifyItemChanged(0);
        }
    }


    private static class HeaderVH extends RecyclerView.ViewHolder {
        private TextView tv_key_word_des;
        private ImageView iv_pic;
        private TextView tv_lock_key;
        private EditText et_key;
        private ImageView iv_find;

        public HeaderVH(@NonNull View itemView) {
            super(itemView);
            tv_key_word_des = itemView.findViewById(R.id.tv_key_word_des);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_lock_key = itemView.findViewById(R.id.tv_lock_key);
            et_key = itemView.findViewById(R.id.et_key_word);
            iv_find = itemView.findViewById(R.id.iv_find);
        }
    }

    private static class ItemVH extends RecyclerView.ViewHolder {
        private ImageView ivArrow;
        private Group expandGroup;
        private ImageView ivPic;
        private TextView tvTitle;
        private TextView tvDes;
        private TextView tvUnlockNum;

        private ImageView iv_tag;


        public ItemVH(@NonNull View itemView) {
            super(itemView);
            expandGroup = itemView.findViewById(R.id.expand_group);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDes = itemView.findViewById(R.id.tv_des);
            tvUnlockNum = itemView.findViewById(R.id.tvUnlockNum);
            iv_tag = itemView.findViewById(R.id.iv_tag);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a clue row.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * search gets the trimmed, non-empty keyword, and itemClick gets the clue model of the tapped
     * row.
     */
    public interface FindKeyCallback {
        void search(String key);

        void itemClick(SearchAreaClueModel.ClueDetailModel data);
    }
}
