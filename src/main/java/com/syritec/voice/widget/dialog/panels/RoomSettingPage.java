/*
 * Builds the settings panel of the voice room popup: a column of buttons, most of which only
 * forward a click to a VoiceStateListener method, plus two that act directly. The wheat button
 * sends a SetMike request and leaves WheatToggleSubscriber to update the button,
 * VoiceRoomManager.reconnecting and the listener on success. The record button stops a running
 * recording itself or otherwise hands off to the listener. restoreState copies the current wheat
 * and recording state onto the buttons and subscribes to EmptyHolder events on RxBus, and the
 * constructor drops that subscription when the popup is dismissed. createView must run before
 * restoreState, which reads its views.
 */
package com.syritec.voice.widget.dialog.panels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.voice.R;
import com.syritec.voice.callback.VoiceStateListener;
import com.syritec.voice.event.EmptyHolder;
import com.syritec.voice.http.request.SetMike;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.widget.dialog.TabPopup;

public class RoomSettingPage extends BasePanel {
    /**
     * Package-private, like wheatButton, so WheatToggleSubscriber can reach it after the request
     * returns; each use here checks it for null.
     */
    VoiceStateListener listener;

    private LinearLayout roomInfoButton;
    LinearLayout wheatButton;
    private LinearLayout backgroundButton;
    private LinearLayout classifyButton;
    private LinearLayout environmentButton;
    private LinearLayout recordButton;
    private TextView recordingText;
    private LinearLayout tuningButton;

    public RoomSettingPage(TabPopup dialog, VoiceStateListener listener2) {
        listener = listener2;
        // Each restoreState registers this page with RxBus, and this dismiss hook is the matching
        // unregister, keyed by the same page object.
        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                RxBus.getInstance().unregister(RoomSettingPage.this);
            }
        });
    }

    @Override
    public void restoreState() {
        // The wheat button mirrors the static VoiceRoomManager.reconnecting flag, which
        // WheatToggleSubscriber updates after a successful request.
        wheatButton.setSelected(VoiceRoomManager.reconnecting);
        recordButton.setSelected(RtcVoiceManager.getInstance().isRecording());
        recordingText.setText(StringUtils.getString(RtcVoiceManager.getInstance().isRecording() ? R.string.end_record_voice : R.string.record_voice));
        // The EmptyHolder event's value is not read; each event only triggers a fresh isRecording
        // check, so the record button and its text are refreshed from RtcVoiceManager whenever one
        // is posted.
        RxBus.getInstance().register(this, EmptyHolder.class, emptyHolder -> {
            recordButton.setSelected(RtcVoiceManager.getInstance().isRecording());
            recordingText.setText(StringUtils.getString(RtcVoiceManager.getInstance().isRecording() ? R.string.end_record_voice : R.string.record_voice));
        });
    }

    @Override
    public String getTitle() {
        return StringUtils.getString(R.string.setting);
    }

    @Override
    public int getTitleIconRes() {
        return 0;
    }

    @Override
    public int getCloseIconRes() {
        return R.mipmap.ic_dialog_close;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_voice_room_setting, null);

        roomInfoButton = view.findViewById(R.id.ll_room_info);
        ClickThrottler.setClickListener(roomInfoButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onPrepared();
                }
            }
        });

        wheatButton = view.findViewById(R.id.ll_room_wheat);
        ClickThrottler.setClickListener(wheatButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is the opposite of the current selection; the button is not changed
                // here but only by WheatToggleSubscriber on success, so a failed request leaves it
                // as it was.
                final boolean toState = !wheatButton.isSelected();
                new SetMike("free", toState).getNetFlowable().subscribe(new WheatToggleSubscriber(RoomSettingPage.this, toState));
            }
        });

        backgroundButton = view.findViewById(R.id.ll_room_background);
        ClickThrottler.setClickListener(backgroundButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onStart2();
                }
            }
        });

        classifyButton = view.findViewById(R.id.ll_room_classify);
        ClickThrottler.setClickListener(classifyButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onResume2();
                }
            }
        });

        environmentButton = view.findViewById(R.id.ll_room_environment);
        ClickThrottler.setClickListener(environmentButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onFinish();
                }
            }
        });

        recordButton = view.findViewById(R.id.ll_room_record);
        recordingText = view.findViewById(R.id.tv_voice_room_recording_text);
        ClickThrottler.setClickListener(recordButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While recording, the click stops it and clears the selection, and the label
                // catches up on the next restoreState or EmptyHolder event; otherwise the click
                // only calls listener.onStop2.
                if (RtcVoiceManager.getInstance().isRecording()) {
                    RtcVoiceManager.getInstance().stopRecording();
                    recordButton.setSelected(false);
                } else {
                    if(listener != null) {
                        listener.onStop2();
                    }
                }
            }
        });

        tuningButton = view.findViewById(R.id.ll_room_tuning);
        ClickThrottler.setClickListener(tuningButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onPause2();
                }
            }
        });
        return view;
    }
}
