/*
 * Shows a RecyclerView list of clues in which the user can tick at most three entries. Each item
 * bean holds its own isSelected flag. The adapter keeps a running select_count and an
 * isAllSelected flag that turns on once three are picked, and binding reads that flag to grey out
 * and lock the unselected rows. A click updates the bean, the counter and the check icon directly
 * and reports the new count through ChatClueInterface. clearSelect and updateData both zero the
 * counter and lift the limit.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.ClueListModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.Iterator;
import java.util.List;

public class NewChatClueListAdapter extends RecyclerView.Adapter<NewChatClueListAdapter.ViewHolder> {
    /**
     * Backing list, replaced as a whole by updateData; item beans are changed in place when
     * toggled.
     */
    private List<ClueListModel.ClueListBean.ClueListItemBean> mData;
    /**
     * Taken from the parent in onCreateViewHolder, so it is set before any bind uses it to load
     * images.
     */
    private Context mContext;
    /**
     * True once select_count reaches three; while it is true, unselected rows are greyed out and
     * cannot be picked.
     */
    private boolean isAllSelected = false;
    /**
     * Running count changed by each click; getSelectCount recounts from the beans instead of
     * reading this.
     */
    private int select_count = 0;

    public NewChatClueListAdapter(List<ClueListModel.ClueListBean.ClueListItemBean> mData) {
        this.mData = mData;
    }

    /**
     * Clears the flag on each bean and both counters, then rebinds all rows so check icons and
     * grey overlays reset.
     */
    public void clearSelect() {
        select_count = 0;
        isAllSelected = false;
        for (ClueListModel.ClueListBean.ClueListItemBean s : mData) {
            s.isSelected = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Scans the whole list for beans flagged isSelected, so it also counts flags set outside the
     * adapter; mData must not be null here.
     */
    public int getSelectCount() {
        int count = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelected) {
                count++;
            }
        }
        return count;
    }

    private ChatClueInterface itemClickListener;

    public void setClickCallBack(ChatClueInterface listener) {
        itemClickListener = listener;
    }

    /**
     * Receives the running count after each toggle, e.g. 2 after a second clue is picked.
     */
    public interface ChatClueInterface {
        public void setClueNum(int count);
    }

    /**
     * Swaps in the new list, restarts the count at zero, lifts the limit and rebinds every row.
     */
    public void updateData(List<ClueListModel.ClueListBean.ClueListItemBean> newData) {
        isAllSelected = false;
        select_count=0;
        mData = newData;
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView item_tv_clue_desc;
        public ImageView item_iv_clue_icon;
        public ImageView iv_check;
        public LinearLayout ll_container;
        public ImageView iv_grey_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            item_tv_clue_desc = itemView.findViewById(R.id.item_tv_clue_desc);
            item_iv_clue_icon = itemView.findViewById(R.id.item_iv_clue_icon);
            iv_check = itemView.findViewById(R.id.iv_check);
            ll_container = itemView.findViewById(R.id.ll_container);
            iv_grey_bg = itemView.findViewById(R.id.iv_grey_bg);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClueListModel.ClueListBean.ClueListItemBean model = mData.get(position);
        // A null or empty image URL falls back to the default drawable, so a recycled row does not
        // keep an old picture.
        if (!TextUtils.isEmpty(model.clueImage)) {
            ImageLoader.loadRoundedImageWithPlaceholder(mContext, model.clueImage, holder.item_iv_clue_icon,
                    CommonUtil.dpToPxWithContext(mContext, 5), R.drawable.ic_rect_img_default);
        } else {
            holder.item_iv_clue_icon.setImageResource(R.drawable.ic_rect_img_default);
        }
        holder.item_tv_clue_desc.setText(model.clueName);
        // At the limit, selected rows keep the ticked icon while unselected rows hide the check
        // and show the grey overlay.
        if (isAllSelected) {
            if (model.isSelected) {
                holder.iv_grey_bg.setVisibility(View.GONE);
                holder.iv_check.setVisibility(View.VISIBLE);
                holder.iv_check.setBackgroundResource(R.drawable.ic_check_sel);
            } else {
                holder.iv_grey_bg.setVisibility(View.VISIBLE);
                holder.iv_check.setVisibility(View.GONE);
            }

        } else {
            // Below the limit each row shows a check icon, ticked or empty, and the overlay is
            // hidden.
            if (model.isSelected) {
                holder.iv_check.setVisibility(View.VISIBLE);
                holder.iv_check.setBackgroundResource(R.drawable.ic_check_sel);
            } else {
                holder.iv_check.setVisibility(View.VISIBLE);
                holder.iv_check.setBackgroundResource(R.drawable.ic_check_def);
            }
            holder.iv_grey_bg.setVisibility(View.GONE);
        }
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so this guards against the list having shrunk
                // since then.
                if (position >= mData.size()) {
                    return;
                }
                ClueListModel.ClueListBean.ClueListItemBean model = mData.get(position);
                if (!model.isSelected) {
                    // A fourth pick is refused with a toast: with three selected, tapping an
                    // unselected row changes nothing.
                    if (isAllSelected) {
                        ToastUtil.showToastWithDuration(R.string.atmost_select_three_clue, Toast.LENGTH_SHORT);
                        return;
                    }
                    holder.iv_check.setBackgroundResource(R.drawable.ic_check_sel);
                    model.isSelected = true;
                    select_count++;
                    if (itemClickListener != null) {
                        itemClickListener.setClueNum(select_count);
                    }
                    // Reaching three only sets the flag; the other rows turn grey at their next
                    // rebind.
                    if (select_count >= 3) {
                        isAllSelected = true;
                    }
                } else {
                    holder.iv_check.setBackgroundResource(R.drawable.ic_check_def);
                    model.isSelected = false;
                    select_count--;
                    if (itemClickListener != null) {
                        itemClickListener.setClueNum(select_count);
                    }
                    // Going from three down to two lifts the limit and rebinds all rows so the
                    // grey overlays disappear.
                    if (select_count < 3 && isAllSelected) {
                        isAllSelected = false;
                        notifyDataSetChanged();
                    }
                }

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.chat_clue_list_item_new, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


}
