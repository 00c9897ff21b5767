/*
 * Lists talk desks as rows. The row whose desk_id equals the presenter's room_id is labelled as
 * the hall, and every other row as a private room numbered by its position. Tapping a row that is
 * not the current desk notifies DeskItemListener, moves the highlight to that row and rebinds all
 * rows. cur_desk_id, set only by updateData, gates this: while it is empty, no tap reaches the
 * listener.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.NewDeskTalkModel;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomPlayDataPresenter;

import java.util.List;

public class NewDeskTalkRecycleAdapter extends RecyclerView.Adapter<NewDeskTalkRecycleAdapter.DeskViewHolder> {
    /**
     * Holds the caller's list by reference, not a copy, so the caller's edits show on the next
     * rebind.
     */
    private List<NewDeskTalkModel> mDatas;
    private Context mContext;
    private String cur_desk_id = "";
    /**
     * Index of the highlighted row. It starts at 0, and updateData does not reset it.
     */
    private int mCurrentSelectIndex = 0;
    private NewRoomPlayDataPresenter roomPlayDataPresenter;
    private DeskItemListener mListener;

    public NewDeskTalkRecycleAdapter(Context context, List<NewDeskTalkModel> data) {
        mDatas = data;
        mContext = context;
        // The presenter singleton is fetched once, and its room_id is read again on each bind.
        roomPlayDataPresenter = NewRoomPlayDataPresenter.getInstance();
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    public void setListener(DeskItemListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public DeskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.desk_talk_room_item_new, parent, false);
        return new DeskViewHolder(v);
    }

    public void updateData(List<NewDeskTalkModel> data, String desk_id) {
        mDatas = data;
        cur_desk_id = desk_id;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DeskViewHolder holder, int position) {
        NewDeskTalkModel model = mDatas.get(position);
        holder.tvRoomName.setSelected(mCurrentSelectIndex == position);
        // desk_id must be non-null. The room id is turned into a string so the two can be
        // compared.
        if (model.desk_id.equals(String.valueOf(roomPlayDataPresenter.room_id))) {
            holder.tvRoomName.setText(R.string.in_script_talk_hall);
        } else {
            // The row's position is the format argument, so the row at position 2 is labelled with
            // 2.
            holder.tvRoomName.setText(StringUtils.getString(R.string.in_script_talk_privite_room, position));
            // While there is no current desk, non-hall rows stop here after setting the divider,
            // so this bind sets no click listener.
            if (TextUtils.isEmpty(cur_desk_id)) {
                // The divider is hidden only under the last row.
                holder.div.setVisibility(position == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
                return;
            }

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when there is no listener, no current desk, or the tapped desk
                // is already current. Otherwise the listener runs first, then the index moves and
                // every row is rebound, which clears the old highlight.
                if (mListener == null || TextUtils.isEmpty(cur_desk_id) || cur_desk_id.equals(model.desk_id)) {
                    return;
                }
                mListener.itemClick(model.desk_id, position);
                mCurrentSelectIndex = position;
                notifyDataSetChanged();
            }
        });

        // Same divider rule as the early return above: the last row has no divider.
        if(position == mDatas.size() - 1) {
            holder.div.setVisibility(View.GONE);
        } else {
            holder.div.setVisibility(View.VISIBLE);
        }
    }


    public static class DeskViewHolder extends BaseViewHolder {
        public TextView tvRoomName;
        public View div;

        public DeskViewHolder(View itemView) {
            super(itemView);
            tvRoomName = itemView.findViewById(R.id.tv_room_name);
            div = itemView.findViewById(R.id.div);
        }
    }


    public interface DeskItemListener {
        public void itemClick(String desk_id, int position);
    }
}
