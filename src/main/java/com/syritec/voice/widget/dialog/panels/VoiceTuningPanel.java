/*
 * Builds the voice tuning panel: an in-ear monitor switch, a recording volume bar that can be
 * reset to 100, and three tabs (original, effect, beautifier) that swap the preset list shown in
 * one horizontal RecyclerView. Tab clicks refill the shared currentItems list from effectItems or
 * beautifyItems. Picking an item applies its preset through RtcVoiceManager and moves the
 * indicator to the tab that matches selectedMode. restoreState reads the manager's mode and
 * presets and replays tab clicks to show them, so it needs the views that createView finds.
 */
package com.syritec.voice.widget.dialog.panels;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.general.callback.ItemListener;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.VoiceTuningAdapter;
import com.syritec.voice.model.LocalTuningItemModel;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.widget.seekbar.DiscreteSeekBar;

import java.util.ArrayList;
import java.util.List;

public class VoiceTuningPanel extends BasePanel {

    /**
     * 0 for original, 1 for effect, 2 for beautifier; it decides which tab alignIndicator docks to
     * and is passed to the adapter with each selection.
     */
    private int selectedMode;

    View originalTab;
    View effectTab;
    View beautifyTab;

    private DiscreteSeekBar volumeSeekBar;
    private RecyclerView tuningList;

    /**
     * The list the adapter displays; tabs clear and refill it in place, so the adapter's reference
     * stays valid.
     */
    private final List<LocalTuningItemModel> currentItems = new ArrayList<>();
    private VoiceTuningAdapter tuningAdapter;
    private Switch voiceSwitch;
    private TextView resetText;

    /**
     * Preset catalogs filled by createView, which getView calls only once per panel.
     */
    private final List<LocalTuningItemModel> effectItems = new ArrayList<>();
    private final List<LocalTuningItemModel> beautifyItems = new ArrayList<>();

    @Override
    public int getTitleIconRes() {
        return 0;
    }

    @Override
    public int getCloseIconRes() {
        return R.mipmap.ic_dialog_close;
    }

    @Override
    public String getTitle() {
        return StringUtils.getString(R.string.switch_voice);
    }

    @Override
    public View createView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.cell_voice_room_tuning, null);

        voiceSwitch = contentView.findViewById(R.id.switch_erfan);
        // In-ear monitoring follows each change of the switch immediately.
        voiceSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> RtcVoiceManager.getInstance().enableInEarMonitor(isChecked));
        resetText = contentView.findViewById(R.id.tv_voice_reset);
        // Reset puts the bar back to 100, the same starting value set below.
        resetText.setOnClickListener(view -> volumeSeekBar.setProgress(100));

        View bgSelectionIcon = contentView.findViewById(R.id.iv_type_sound_selected);
        originalTab = contentView.findViewById(R.id.tv_original_sound);
        effectTab = contentView.findViewById(R.id.tv_tuning_effect);
        beautifyTab = contentView.findViewById(R.id.tv_tuning_beautify);

        volumeSeekBar = contentView.findViewById(R.id.sb_voice);
        volumeSeekBar.setProgress(100);
        volumeSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // The fromUser flag is ignored, so every change this listener receives is applied
                // to the recording volume.
                RtcVoiceManager.getInstance().setRecordingVolume(value);
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
        });

        tuningList = contentView.findViewById(R.id.rv_tuning);
        tuningList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        tuningList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Spacing is 22dp before the first item, 14dp between items and 22dp after the
                // last. The last index is read from currentItems, so it follows the active tab.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.left = DimensionUtils.dpToPxInt(22);
                } else {
                    outRect.left = DimensionUtils.dpToPxInt(14);
                }
                if (pos == currentItems.size() - 1) {
                    outRect.right = DimensionUtils.dpToPxInt(22);
                }
            }
        });

        // Each tab's items are built once here, and their order gives the positions that
        // restoreState passes to setSelection.
        effectItems.add(new LocalTuningItemModel(R.mipmap.ic_voice_ktv, 1, 33620224));
        effectItems.add(new LocalTuningItemModel(R.mipmap.ic_voice_vocal_concert, 1, 33620480));
        effectItems.add(new LocalTuningItemModel(R.mipmap.ic_voice_rock, 1, 33751296));
        effectItems.add(new LocalTuningItemModel(R.mipmap.ic_voice_recording_studio, 1, 33620736));
        effectItems.add(new LocalTuningItemModel(R.mipmap.ic_voice_popular, 1, 33751552));
        effectItems.add(new LocalTuningItemModel(R.mipmap.ic_voice_stereo, 1, 33621248));

        beautifyItems.add(new LocalTuningItemModel(R.mipmap.ic_voice_sound_vigorous, 2, android.R.style.TextAppearance_Holo_Medium_Inverse));
        beautifyItems.add(new LocalTuningItemModel(R.mipmap.ic_voice_sound_low, 2, android.R.style.TextAppearance_Material_Notification_Info));
        beautifyItems.add(new LocalTuningItemModel(R.mipmap.ic_voice_sound_round, 2, 16974592));
        beautifyItems.add(new LocalTuningItemModel(R.mipmap.ic_voice_sound_full, 2, 16975104));
        beautifyItems.add(new LocalTuningItemModel(R.mipmap.ic_voice_sound_clear, 2, 16975360));
        beautifyItems.add(new LocalTuningItemModel(R.mipmap.ic_voice_sound_high, 2, 16975616));

        tuningList.setAdapter(tuningAdapter = new VoiceTuningAdapter(context, this.currentItems));
        // Item clicks go through onItemSelected together with the shared indicator view.
        tuningAdapter.setOnItemClickCallback(new ItemListener<LocalTuningItemModel>() {
            @Override
            public void onBind(LocalTuningItemModel data, int index) {
                onItemSelected(bgSelectionIcon, data, index);
            }
        });
        originalTab.setOnClickListener((view) -> {
            // Only the original tab sets the mode itself; it empties the list and resets any
            // effect in the voice manager.
            selectedMode = 0;
            originalTab.setSelected(true);
            effectTab.setSelected(false);
            beautifyTab.setSelected(false);
            currentItems.clear();
            tuningAdapter.notifyDataSetChanged();
            alignIndicator(bgSelectionIcon);
            RtcVoiceManager.getInstance().resetAudioEffect();
        });
        // The effect and beautifier tabs only swap the list and realign the indicator using the
        // current selectedMode. The mode changes once an item is picked in onItemSelected.
        effectTab.setOnClickListener((view) -> {
            originalTab.setSelected(false);
            effectTab.setSelected(true);
            beautifyTab.setSelected(false);
            currentItems.clear();
            currentItems.addAll(effectItems);
            tuningAdapter.notifyDataSetChanged();
            alignIndicator(bgSelectionIcon);
        });
        beautifyTab.setOnClickListener((view) -> {
            originalTab.setSelected(false);
            effectTab.setSelected(false);
            beautifyTab.setSelected(true);
            currentItems.clear();
            currentItems.addAll(beautifyItems);
            tuningAdapter.notifyDataSetChanged();
            alignIndicator(bgSelectionIcon);
        });
        return contentView;
    }

    private int progressToValue(double progress) {
        return (int) (((progress - 0.5) / 1.5d) * 100.0d);
    }

    // Docks the selection indicator to the tab of the current mode.
    private void alignIndicator(View bgSelectionIcon) {
        // Example: mode 2 docks the indicator's end and top to the beautifier tab; any value other
        // than 1 or 2 falls back to the original tab.
        int dockViewId = R.id.tv_original_sound;
        if (selectedMode == 1) {
            dockViewId = R.id.tv_tuning_effect;
        } else if (selectedMode == 2) {
            dockViewId = R.id.tv_tuning_beautify;
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) bgSelectionIcon.getLayoutParams();
        lp.endToEnd = dockViewId;
        lp.topToTop = dockViewId;
        bgSelectionIcon.setLayoutParams(lp);
        bgSelectionIcon.requestLayout();
    }

    /**
     * Applies the tapped preset by its type. An audio effect sets mode 1 and calls setAudioEffect,
     * a voice beautifier sets mode 2 and calls setVoiceBeautifier, and any other type sets mode 0
     * and resets the effect. The adapter is then given the position and mode for highlighting. A
     * null item does nothing.
     */
    public void onItemSelected(View indicatorView, Object data, int position) {
        LocalTuningItemModel itemData = (LocalTuningItemModel) data;
        if (itemData != null) {
            if (itemData.type == LocalTuningItemModel.TYPE_AUDIO_EFFECT) {
                selectedMode = 1;
                alignIndicator(indicatorView);
                RtcVoiceManager.getInstance().setAudioEffect(itemData.preset);
            } else if (itemData.type == LocalTuningItemModel.TYPE_VOICE_BEAUTIFY) {
                selectedMode = 2;
                alignIndicator(indicatorView);
                RtcVoiceManager.getInstance().setVoiceBeautifier(itemData.preset);
            } else {
                selectedMode = 0;
                alignIndicator(indicatorView);
                RtcVoiceManager.getInstance().resetAudioEffect();
            }
            tuningAdapter.setSelection(position, selectedMode);
        }
    }

    // Re-selects the tab and item matching the voice manager's current settings.
    @Override
    public void restoreState() {
        // In mode 0, replaying the original tab click also resets the effect in the manager, and
        // the early return skips restoring the volume.
        selectedMode = RtcVoiceManager.getInstance().getAudioMode();
        if (selectedMode == 0) {
            originalTab.performClick();
            return;
        }
        // For other modes each catalog is scanned for the manager's current preset, and a match
        // replays that tab's click before selecting the row. Example: a match on the third effect
        // item shows the effect tab and selects position 2. If both catalogs match, the beautifier
        // tab ends up shown because it is checked last.
        int size = this.effectItems.size();
        for (int i = 0; i < size; i++) {
            if (this.effectItems.get(i).preset == RtcVoiceManager.getInstance().getEffectPreset()) {
                effectTab.performClick();
                tuningAdapter.setSelection(i, selectedMode);
                break;
            }
        }
        int size2 = this.beautifyItems.size();
        for (int i = 0; i < size2; i++) {
            if (this.beautifyItems.get(i).preset == RtcVoiceManager.getInstance().getBeautifierPreset()) {
                beautifyTab.performClick();
                tuningAdapter.setSelection(i, selectedMode);
                break;
            }
        }
        // The volume bar is set last from the manager's current recording volume.
        volumeSeekBar.setProgress(RtcVoiceManager.getInstance().getRecordingVolume());
    }
}
