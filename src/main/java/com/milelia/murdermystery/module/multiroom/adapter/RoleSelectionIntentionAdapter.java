/*
 * Lists the role options for a room, each with a raise-hand button. The adapter keeps its own list
 * of models, filled by the constructor and by updateData and patched by updateSingleData. Binding
 * maps roleType to a title, hint and icon, and shows whether the hand is raised. Tapping a lowered
 * hand sends a handsUp request with the role type and room id, and the response either marks the
 * model raised and switches the icon or shows the server's message.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomApi;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.HandsUpModel;
import com.milelia.murdermystery.module.multiroom.model.RoleSelectionIntentionModel;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RoleSelectionIntentionAdapter extends RecyclerView.Adapter<RoleSelectionIntentionAdapter.ViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder and used only to inflate rows.
     */
    private Context mContext;

    /**
     * The adapter's own list. The constructor and updateData copy entries into it, so later
     * changes to the caller's list are not shown until updateData is called.
     */
    private List<RoleSelectionIntentionModel> mData = new ArrayList<>();

    /**
     * Sent as roomId in every handsUp request.
     */
    private int roomId;

    public RoleSelectionIntentionAdapter(List<RoleSelectionIntentionModel> roleSelectionIntentionModels, int roomId) {
        this.mData.addAll(roleSelectionIntentionModels);
        this.roomId = roomId;
    }

    @Override
    public int getItemCount() {
        if (mData == null) return 0;
        return mData.size();
    }

    public void updateData(List<RoleSelectionIntentionModel> data) {
        // Replaces the whole contents and redraws every row.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void updateSingleData(int index, RoleSelectionIntentionModel roleSelectionIntentionModel) {
        // Out-of-range indexes are ignored, for example index -1 or an index equal to the size.
        if (index < 0 || index >= mData.size()) return;
        mData.set(index, roleSelectionIntentionModel);
        notifyItemChanged(index);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RoleSelectionIntentionModel roleSelectionIntentionModel = mData.get(position);
        // 0 selects the murderer texts and icon, 2 the good-man ones, and 1 the detective ones.
        // Any other value sets nothing, so a recycled holder keeps what it last showed.
        int roleType = roleSelectionIntentionModel.roleType;
        if (roleType == 0) {
            holder.tv_play_the_role.setText(R.string.play_the_murder);
            holder.tv_play_the_role_tip.setText(R.string.play_the_murder_tip);
            holder.iv_role_icon.setImageResource(R.drawable.ic_play_the_murder);
        } else if (roleType == 2) {
            holder.tv_play_the_role.setText(R.string.play_good_man);
            holder.tv_play_the_role_tip.setText(R.string.play_good_man_tip);
            holder.iv_role_icon.setImageResource(R.drawable.ic_play_good_man);
        } else if (roleType == 1) {
            holder.tv_play_the_role.setText(R.string.play_detective);
            holder.tv_play_the_role_tip.setText(R.string.play_detective_tip);
            holder.iv_role_icon.setImageResource(R.drawable.ic_play_detective);
        }

        // The icon is set on every bind in both branches, so a recycled holder always reflects
        // this model's flag.
        if(roleSelectionIntentionModel.isHandUp) {
            holder.iv_bool_hand_up.setImageResource(R.drawable.ic_already_hand_up);
        } else {
            holder.iv_bool_hand_up.setImageResource(R.drawable.ic_hand_up);
        }

        holder.iv_bool_hand_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is checked when the tap happens, so a hand already marked raised
                // ignores further taps.
                if(! roleSelectionIntentionModel.isHandUp) {
                    MultiRoomApi multiRoomApi = MultiRoomClient.getInstance().getMultiRoomApi();
                    JsonObject map = new JsonObject();
                    map.addProperty("roleType",roleSelectionIntentionModel.roleType);
                    map.addProperty("roomId",roomId);
                    // The request runs on the io scheduler and the response is handled on the main
                    // thread so it can touch views.
                    multiRoomApi.handsUp(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HandsUpModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(HandsUpModel handsUpModel) {
                            // On code 1000 the model is marked raised and the icon is switched if the
                            // holder still shows this row. Any other code shows the server message. Network
                            // errors are ignored, so the hand stays down and can be tapped again.
                            if(handsUpModel.code == 1000) {
                                 roleSelectionIntentionModel.isHandUp = true;
                                 int pos = holder.getAdapterPosition();
                                 // The checks require a valid position, within range, that still
                                 // holds this same model object. If the holder was rebound to
                                 // another row, only the model flag changes, and the next bind of
                                 // this row shows the raised icon.
                                 if (pos != RecyclerView.NO_POSITION && pos < mData.size() && mData.get(pos) == roleSelectionIntentionModel) {
                                     holder.iv_bool_hand_up.setImageResource(R.drawable.ic_already_hand_up);
                                 }
                            }else{
                                ToastUtil.showMessageToastWithDuration(handsUpModel.msg, 0);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                }
            }
        });
    }

    @Override
    public RoleSelectionIntentionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.role_selection_intention_adapter_item, parent, false);
        RoleSelectionIntentionAdapter.ViewHolder viewHolder = new RoleSelectionIntentionAdapter.ViewHolder(v);
        return viewHolder;
    }

    /**
     * Looks up the four views once per holder so that binds can reuse them.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView tv_play_the_role;
        TextView tv_play_the_role_tip;
        ImageView iv_bool_hand_up;
        ImageView iv_role_icon;
        public ViewHolder(View view) {
            super(view);
            tv_play_the_role = (TextView) view.findViewById(R.id.tv_play_the_role);
            tv_play_the_role_tip = (TextView) view.findViewById(R.id.tv_play_the_role_tip);
            iv_bool_hand_up = (ImageView) view.findViewById(R.id.iv_bool_hand_up);
            iv_role_icon = (ImageView) view.findViewById(R.id.iv_role_icon);
        }
    }
}
