/*
 * Emoji panel for the tab popup. createView builds a four-column grid of three local animated
 * emoji entries and wires the adapter's selection to the EmojiSelectListener given at
 * construction. On a selection it reports the current user's id, the entry's drawable resource,
 * its index and its description.
 */
package com.syritec.voice.widget.dialog.panels;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.api.ProviderRouter;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.EmojiAdapter;
import com.syritec.voice.model.LocalEmojiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：语聊房表情选择
 */
public class EmojiTab extends BasePanel {
    private RecyclerView recyclerView;
    private EmojiAdapter adapter;
    /**
     * Filled by createView and shared with the adapter, which reads this same list.
     */
    private List<LocalEmojiModel> emojis = new ArrayList<>();
    private EmojiSelectListener listener;

    public interface EmojiSelectListener {
        void onEmojiSelected(long fromId, @DrawableRes int resId, int index, String describe);
    }

    public EmojiTab(EmojiSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public String getTitle() {
        return StringUtils.getString(R.string.emotion);
    }

    @Override
    public int getCloseIconRes() {
        // A non-zero close icon makes TabPopup show its right title icon wired through
        // bindDismissClick, while getTitleIconRes returning 0 hides the back icon.
        return R.mipmap.ic_dialog_close;
    }

    @Override
    public View createView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.cell_voice_room_emoji, null);
        recyclerView = inflate.findViewById(R.id.rv_emoji);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every cell gets the same 20dp top gap, the first row included.
                outRect.top = DimensionUtils.dpToPxInt(20);
            }
        });
        // Insertion order fixes grid position: dice first, then mora, then random mic.
        emojis.add(new LocalEmojiModel(StringUtils.getString(R.string.dice), R.drawable.anim_dice, "ic_dice"));
        emojis.add(new LocalEmojiModel(StringUtils.getString(R.string.mora), R.drawable.anim_mora, "mora"));
        emojis.add(new LocalEmojiModel(StringUtils.getString(R.string.select_random_mic), R.drawable.anim_wheat, "wheat"));
        adapter = new EmojiAdapter(context, emojis);
        recyclerView.setAdapter(adapter);
        adapter.setListener((type, model, index) -> {
            // Nothing is reported when the listener, the model or the app provider is missing.
            if (null != listener && null != model) {
                AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
                if (null != appProvider) {
                    // The user id string must parse as a long; otherwise parseLong throws
                    // NumberFormatException inside the click callback.
                    listener.onEmojiSelected(Long.parseLong(appProvider.getUserId()),
                            model.resId, index, model.describe);
                }
            }
        });
        return inflate;
    }

    @Override
    public int getTitleIconRes() {
        return 0;
    }

    @Override
    public void restoreState() {
        if (null != emojis && !emojis.isEmpty()) {

        }
    }
}
