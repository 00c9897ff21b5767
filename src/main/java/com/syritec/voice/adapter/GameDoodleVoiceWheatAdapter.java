/*
 * Binds the player seats of a draw-and-guess room on top of the base seat adapter. At most six
 * seats are shown. Each row shows either an empty-seat placeholder or the seated player's round
 * stage, scores, sex icon and nickname. A lock-seat flag set by the caller changes the avatar of
 * empty seats, and onBindViewHolder relies on onCreateViewHolder always building a
 * DoodleGamePlayerWheatVh when it casts the holder.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.model.WheatItemModel;
import com.syritec.voice.R;

import java.util.List;

/**
 * description 你画我猜坑位刷新
 */
public class GameDoodleVoiceWheatAdapter extends BaseVoiceWheatAdapter {
    public GameDoodleVoiceWheatAdapter(Context context, List<WheatItemModel> wheatItems) {
        super(context, wheatItems);
    }

    //锁麦模式
    private boolean lockSeatMode;

    /**
     * Only read when an empty seat with no pending link-mic user is bound. Neither setter rebinds,
     * so rows already on screen keep the old avatar until the adapter is refreshed.
     */
    public void enableLockSeatMode() {
        lockSeatMode = true;
    }

    public void disableLockSeatMode() {
        lockSeatMode = false;
    }

    @Override
    public int getItemCount() {
        if (wheatItems == null) return 0;
        // Caps the list at six rows; for example, nine seat items still give six rows, and three
        // items give three.
        return Math.min(wheatItems.size(), 6);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        WheatItemModel wheatItem = wheatItems.get(position);
        DoodleGamePlayerWheatVh gamePlayerWheatVh = (DoodleGamePlayerWheatVh) holder;
        // A null seat item leaves the row exactly as the base binding left it.
        if (wheatItem == null) return;

        //用户信息
        if (wheatItem.userId <= 0) {
            // When replyLianMaiUserId is positive the avatar is not touched here, so whatever
            // image the view already holds stays.
            if (wheatItem.replyLianMaiUserId <= 0) {
                gamePlayerWheatVh.avatar.setImageResource(lockSeatMode ? R.mipmap.ic_game_lock_seat
                        : R.mipmap.ic_wheat_default);
            }
            gamePlayerWheatVh.sexIcon.setVisibility(View.GONE);
            // Empty seats are labelled by seat number; for example, position 0 gives "1" followed
            // by the psition_mic string.
            gamePlayerWheatVh.nickText.setText((position + 1) + StringUtils.getString(R.string.psition_mic));

            // Stage and score views are hidden for empty seats so a recycled row does not keep the
            // previous player's values.
            gamePlayerWheatVh.stageText.setVisibility(View.GONE);
            gamePlayerWheatVh.totalScoreText.setVisibility(View.GONE);
            gamePlayerWheatVh.addScoreText.setVisibility(View.GONE);

        } else {
            //坑位阶段标记
            if (wheatItem.stage == 0) {
                gamePlayerWheatVh.stageText.setVisibility(View.GONE);
            } else {
                gamePlayerWheatVh.stageText.setVisibility(View.VISIBLE);
                if (wheatItem.stage == 1) {
                    gamePlayerWheatVh.stageText.setText(R.string.choosing_word_);
                } else if (wheatItem.stage == 2) {
                    gamePlayerWheatVh.stageText.setText(R.string.drawing_);
                }
            }

            //总分加分坑位标记
            gamePlayerWheatVh.totalScoreText.setVisibility(wheatItem.totalScore > 0 ? View.VISIBLE : View.GONE);
            gamePlayerWheatVh.totalScoreText.setText(String.valueOf(wheatItem.totalScore));
            // The round score shows whenever it is non-zero and gets a plus prefix, so 5 becomes
            // "+5". The total shows only when it is above zero.
            gamePlayerWheatVh.addScoreText.setVisibility(wheatItem.currentScore != 0 ? View.VISIBLE : View.GONE);
            gamePlayerWheatVh.addScoreText.setText("+" + wheatItem.currentScore);

            //性别
            gamePlayerWheatVh.sexIcon.setSelected(wheatItem.sex == 2);
            gamePlayerWheatVh.sexIcon.setVisibility(View.VISIBLE);

            //昵称
            gamePlayerWheatVh.nickText.setText(TextUtils.isEmpty(wheatItem.nick) ? "" : wheatItem.nick);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DoodleGamePlayerWheatVh(LayoutInflater
                .from(this.context)
                .inflate(R.layout.item_voice_doodle_player_wheat, parent, false));
    }

    public static class DoodleGamePlayerWheatVh extends VoiceWheatViewHolder {
        public ImageView sexIcon;
        public TextView nickText;
        public TextView addScoreText;
        public TextView totalScoreText;
        public TextView stageText;

        public DoodleGamePlayerWheatVh(@NonNull View itemView) {
            super(itemView);
            nickText = itemView.findViewById(R.id.tv_nick);
            sexIcon = itemView.findViewById(R.id.iv_sex);
            stageText = itemView.findViewById(R.id.tv_stage);
            totalScoreText = itemView.findViewById(R.id.tv_total);
            addScoreText = itemView.findViewById(R.id.tv_add_score);
        }
    }
}
