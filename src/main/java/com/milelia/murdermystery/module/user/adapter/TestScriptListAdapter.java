/*
 * Renders ScriptModel entries as RecyclerView cards with a cover, name, score or new badge,
 * subject, background text, player count and a difficulty tag. The adapter holds its own copy of
 * the items, filled in the constructor and replaced by updateData, which triggers a full rebind.
 * Taps on a card's inner layout are debounced by CommonUtil.isFastClick and passed to an optional
 * ScriptClickListener with the position, id, name and the model itself.
 */
package com.milelia.murdermystery.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.script.model.ScriptModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class TestScriptListAdapter extends RecyclerView.Adapter<TestScriptListAdapter.ScriptHolder> {

    /**
     * Owned copy; the constructor and updateData copy entries in, so the caller's list can change
     * without affecting the adapter until updateData is called.
     */
    private List<ScriptModel> scripts = new ArrayList<>();
    private ScriptClickListener listener;
    /**
     * Set from the parent in onCreateViewHolder; binding uses it for strings, dp conversion and
     * image loading.
     */
    private Context context;

    public TestScriptListAdapter(List<ScriptModel> scripts) {
        this.scripts.addAll(scripts);
    }

    @Override
    public void onBindViewHolder(ScriptHolder holder, final int position) {

        // A fresh listener is installed on each bind and captures this bind's position, which is
        // then used to look up the model at tap time.
        holder.positionLayout.setOnClickListener(v -> {
            // Rapid repeat taps are dropped before the listener is consulted.
            if (CommonUtil.isFastClick()) {
                return;
            }
            if (listener != null) {
                ScriptModel scriptModel = scripts.get(position);
                if (scriptModel != null) {
                    int scriptId = scriptModel.id;
                    String name = scriptModel.name;
                    listener.onScriptClick(position, scriptId, name, scriptModel);
                }
            }
        });

        holder.nameView.setText(scripts.get(position).name);
        // When is_new is 1, the new label replaces the score.
        if (scripts.get(position).is_new == 1) {
            holder.scoreView.setText(R.string.put_new);
        } else {
            holder.scoreView.setText(scripts.get(position).rate);
        }

        // subject is optional, and subjectView is cleared when none is present.
        if (scripts.get(position).subject != null) {
            String subject = scripts.get(position).subject.name;
            holder.subjectView.setText(subject);
        } else {
            holder.subjectView.setText("");
        }

        // This list always hides the played-time view and shows the background text in detailView.
        holder.playedTimeView.setVisibility(View.GONE);
        holder.detailView.setVisibility(View.VISIBLE);
        holder.detailView.setText(scripts.get(position).background);

        // The cover URL gets an image-processing query asking the host for a resize to 300 pixels
        // wide. The call also passes 5 dp converted to pixels and a default drawable.
        ImageLoader.loadUrl(context, scripts.get(position).cover + "?x-oss-process=image/resize,w_300", holder.coverView, CommonUtil.dpToPxWithContext(context, 5.0F), R.drawable.ic_img_default);
        // role_num is joined with the person string, so 6 becomes "6" followed by that text.
        holder.roleNumView.setText(scripts.get(position).role_num + context.getString(R.string.person));

        holder.difficultyView.setText(CommonUtil.getLevelName(context, scripts.get(position).difficulty));

        // Difficulty values 1 to 4 each pick a tag background, and CommonUtil.getLevelName
        // supplies the label set above.
        if (scripts.get(position).difficulty == 1) {
            holder.difficultyView.setBackgroundResource(R.drawable.ic_script_tag_simple_bg);
        } else if (scripts.get(position).difficulty == 2) {
            holder.difficultyView.setBackgroundResource(R.drawable.ic_script_tag_middle_bg);
        } else if (scripts.get(position).difficulty == 3) {
            holder.difficultyView.setBackgroundResource(R.drawable.ic_script_tag_high_bg);
        } else if (scripts.get(position).difficulty == 4) {
            holder.difficultyView.setBackgroundResource(R.drawable.ic_script_tag_diffcult_bg);
        }

    }

    @Override
    public ScriptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_test_script_item, parent, false);
        return new ScriptHolder(view);
    }

    public void setOnScriptClickListener(ScriptClickListener listener) {
        this.listener = listener;
    }

    public class ScriptHolder extends BaseViewHolder {
        private LinearLayout positionLayout;
        public TextView nameView;
        private TextView scoreView;
        private TextView subjectView;
        private TextView playedTimeView;
        private TextView detailView;
        private ImageView coverView;
        private TextView roleNumView;
        private TextView difficultyView;

        public ScriptHolder(View itemView) {
            super(itemView);
            positionLayout = itemView.findViewById(R.id.script_position_item_ll);
            nameView = itemView.findViewById(R.id.item_script_position_name_tv);
            scoreView = itemView.findViewById(R.id.item_script_position_score_tv);
            subjectView = itemView.findViewById(R.id.tv_script_subject);
            detailView = itemView.findViewById(R.id.item_game_center_room_details_tv);
            coverView = itemView.findViewById(R.id.item_game_center_house_image);
            playedTimeView = itemView.findViewById(R.id.tv_played_time);
            roleNumView = itemView.findViewById(R.id.tv_script_role_num);
            difficultyView = itemView.findViewById(R.id.tv_script_diffculty);
        }
    }

    @Override
    public int getItemCount() {
        if (scripts == null) {
            return 0;
        }
        return scripts.size();
    }

    /**
     * Clears and refills the owned list, then notifies a full data change.
     */
    public void updateData(List<ScriptModel> scriptModels) {
        scripts.clear();
        scripts.addAll(scriptModels);
        this.notifyDataSetChanged();
    }

    public interface ScriptClickListener {
        void onScriptClick(int position, int scriptId, String name, ScriptModel script);
    }
}
