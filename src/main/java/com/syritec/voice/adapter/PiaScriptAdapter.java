/*
 * Binds the list of scripts a user can pick from. Each row shows role count, name, provider and an
 * intro that folds to three lines, with an arrow to expand it. The choose button hands the script
 * to the listener. The script whose id equals currentScriptId is drawn as already chosen. The
 * expand flag lives on each script model, so it survives view recycling.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.voice.R;
import com.syritec.voice.model.PiaScriptListModel;

import java.util.List;

/**
 * 剧本列表
 */
public class PiaScriptAdapter extends BaseAdapter<PiaScriptListModel.PiaScript> {
    /**
     * Defaults to 0. setCurrentScriptId does not rebind, so the caller must refresh the list for
     * the new marking to show.
     */
    private long currentScriptId;

    public PiaScriptAdapter(Context context, List<PiaScriptListModel.PiaScript> data,
                            OnScriptChooseListener onScriptChooseListener) {
        super(context, R.layout.item_pia_script, data);
        this.listener = onScriptChooseListener;
    }

    OnScriptChooseListener listener;

    @Override
    public void convert(BaseVh holder, int position, PiaScriptListModel.PiaScript piaScript) {
        holder.setText(R.id.tv_num, String.valueOf(piaScript.roleNum));
        holder.setText(R.id.tv_script_name, piaScript.scriptName);
        ImageView arrowView = holder.getImageView(R.id.iv_arrow);
        // The intro goes into both the short and the full text view. Which one is visible is
        // decided in the delayed step below.
        holder.setText(R.id.tv_content, piaScript.scriptIntro);
        holder.setText(R.id.tv_content_more, piaScript.scriptIntro);
        // The provider line is filled only when both userId and nick are non-empty. Otherwise it
        // is cleared so a recycled row shows nothing.
        if (!TextUtils.isEmpty(piaScript.userId) && !TextUtils.isEmpty(piaScript.nick)) {
            holder.setText(R.id.tv_user_name, StringUtils.getString(R.string.format_provide_by, piaScript.nick));
        } else {
            holder.setText(R.id.tv_user_name, "");
        }
        if (piaScript.scriptId == currentScriptId) {
            holder.setText(R.id.tv_choose, context.getString(R.string.str_is_choose));
            holder.getTextView(R.id.tv_choose).setTextColor(ContextCompat.getColor(context, R.color.color_969BA1));
        } else {
            holder.setText(R.id.tv_choose, context.getString(R.string.str_choose));
            holder.getTextView(R.id.tv_choose).setTextColor(0xFFFBE2B4);
        }
        // The tag records which row this holder was bound to, so the delayed check can tell if the
        // holder has since been rebound to another row and skip stale work.
        arrowView.setTag(holder.getAdapterPosition());
        // Line count is only known after layout, so the arrow and the folded state are set 100 ms
        // later.
        arrowView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int positionByTag = (int) arrowView.getTag();
                if (positionByTag == holder.getAdapterPosition()) {
                    // For intros of three lines or fewer the arrow becomes INVISIBLE rather than
                    // GONE, which keeps the row layout unchanged.
                    arrowView.setVisibility(holder.getTextView(R.id.tv_content_more).getLineCount() > 3 ? View.VISIBLE : View.INVISIBLE);
                    if (piaScript.expand) {
                        arrowView.setImageResource(R.mipmap.ic_arrow_up);
                        holder.getViews(R.id.tv_content).setVisibility(View.GONE);
                        holder.getViews(R.id.tv_content_more).setVisibility(View.VISIBLE);
                    } else {
                        arrowView.setImageResource(R.mipmap.ic_arrow_down);
                        holder.getViews(R.id.tv_content).setVisibility(View.VISIBLE);
                        holder.getViews(R.id.tv_content_more).setVisibility(View.GONE);
                    }
                }
            }
        }, 100);
        // Flips the model's flag and rebinds this row, which reruns the delayed step with the new
        // state.
        arrowView.setOnClickListener(v -> {
            piaScript.expand = !piaScript.expand;
            notifyItemChanged(position);
        });

        // A tap does nothing when no listener was given.
        holder.getViews(R.id.tv_choose).setOnClickListener(v -> {
            if (listener != null) {
                listener.onScriptChoose(piaScript);
            }
        });
    }

    public interface OnScriptChooseListener {
        void onScriptChoose(PiaScriptListModel.PiaScript piaScript);
    }

    public void setCurrentScriptId(long currentScriptId) {
        this.currentScriptId = currentScriptId;
    }
}
