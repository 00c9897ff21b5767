/*
 * Shows a list of GameMatchRoomModel entries as RecyclerView rows inflated from item_game_match.
 * The list given to the constructor is kept as is and read directly by getItemCount and
 * onBindViewHolder, and a null list gives zero rows. onCreateViewHolder inflates a row,
 * RoomViewHolder looks up its views once, and onBindViewHolder fills in the cover, name, role
 * count, difficulty, member ratio, subject, rating and tag icon. A tap on the join button passes
 * the row's model and current position to the ItemListener set through setOnItemClickCallback,
 * when one is set.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.general.callback.ItemListener;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.model.GameMatchRoomModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SpannableTextUtils;

import java.util.List;

public class GameMatchRoomAdapter extends RecyclerView.Adapter<GameMatchRoomAdapter.RoomViewHolder> {

    private Context context;
    private List<GameMatchRoomModel> mList;
    /**
     * May stay null, in which case join taps are ignored.
     */
    private ItemListener<GameMatchRoomModel> itemClickCallback;

    public GameMatchRoomAdapter(Context context, List<GameMatchRoomModel> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0: mList.size();
    }

    public void setOnItemClickCallback(ItemListener<GameMatchRoomModel> callback) {
        this.itemClickCallback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        // A null entry leaves the recycled row showing whatever it was last bound to.
        GameMatchRoomModel data = this.mList.get(position);
        if (data != null) {
            // The cover URL gets a resize query asking for width 300, and the image is drawn with
            // corners rounded by 5dp converted to pixels.
            ImageLoader.loadRoundImage(context, data.scriptCover + "?x-oss-process=image/resize,w_300", holder.ivCover, CommonUtil.dpToPx(5f));
            holder.tvScriptName.setText(data.scriptName);
            // The role count is followed by the R.string.person text, so 6 roles shows as "6" plus
            // that suffix.
            holder.tvRoleNum.setText(data.roleNum + context.getString(R.string.person));
            holder.tvDiffculty.setText(CommonUtil.getLevelName(context, data.difficulty));
            // Shows current members over total roles, for example 3 members in a 6-role script
            // gives "3/6".
            holder.tvMember.setText(data.memberNum + "/" + data.roleNum);
            // The subject is written when it is non-empty, otherwise the text is cleared.
            if (!TextUtils.isEmpty(data.subjectName)) {
                holder.tvSubject.setText(data.subjectName);
            } else {
                holder.tvSubject.setText("");
            }
            // The rate is turned into a string and decorated by
            // SpannableTextUtils.buildRateSuffixText before display.
            SpannableStringBuilder spannableStringBuilder = SpannableTextUtils.buildRateSuffixText(data.rate.toString());
            holder.tvScore.setText(spannableStringBuilder);

            // Conditions 0, 1 and 3 all show the free tag. Conditions 2 and 4 show their own tag
            // until the script is owned, and then the already-bought icon.
            int getCondition = data.getCondition;
            if (getCondition == 0 || getCondition == 1 || getCondition == 3) {
                holder.ivTag.setImageResource(R.drawable.ic_free_tag);
            } else if (getCondition == 2) {
                int resId = !data.scriptHave ? R.drawable.ic_m_tag : R.drawable.ic_already_buy;
                holder.ivTag.setImageResource(resId);
            } else if (getCondition == 4) {
                int resId = !data.scriptHave ? R.drawable.ic_zuan_tag : R.drawable.ic_already_buy;
                holder.ivTag.setImageResource(resId);
            }
            // The listener is replaced on every bind, so a recycled row always reports the data it
            // currently shows.
            holder.tvJoin.setOnClickListener(v -> {
                if (!CommonUtil.isFastClick() && itemClickCallback != null) {
                    // The position is read at click time rather than bind time, so it reflects any
                    // changes made to the list since binding.
                    itemClickCallback.onBind(data, holder.getAdapterPosition());
                }
            });
        }
    }

    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_game_match, parent, false);
        return new RoomViewHolder(view);
    }

    static class RoomViewHolder extends RecyclerView.ViewHolder {

        ImageView ivCover;
        ImageView ivTag;
        TextView tvScriptName;
        TextView tvScore;
        TextView tvRoleNum;
        TextView tvSubject;
        TextView tvDiffculty;
        TextView tvMember;
        TextView tvJoin;

        public RoomViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_script_cover);
            tvScriptName = itemView.findViewById(R.id.tv_script_name);
            ivTag = itemView.findViewById(R.id.iv_tag);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvRoleNum = itemView.findViewById(R.id.tv_script_role_num);
            tvSubject = itemView.findViewById(R.id.tv_script_subject);
            tvDiffculty = itemView.findViewById(R.id.tv_script_diffculty);
            tvMember = itemView.findViewById(R.id.tv_room_member);
            tvJoin = itemView.findViewById(R.id.tv_join);
        }
    }
}
