/*
 * Shows and plays the voice room's background music. startMusic fetches the room's track, starts
 * it through RtcVoiceManager when needed and shows its name and rotating cover. It then listens on
 * RxBus for CountOrFlagHolder events, which either hide the panel or trigger a reload. stopMusic
 * undoes this and bumps loadGeneration; every request callback and delayed play checks that
 * counter, so results started before a stop are dropped. start and release wrap these two calls
 * and undo each other.
 */
package com.syritec.voice.scenes;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.base.BaseScene;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.KeyValueStore;
import com.syritec.general.widgets.RotateCircleImageView;
import com.syritec.voice.R;
import com.syritec.voice.event.CountOrFlagHolder;
import com.syritec.voice.http.request.VoiceRoomMusicRequest;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.model.VoiceRoomMusicModel;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceRoomManager;

public class VoiceMusicScene extends BaseScene {
    public interface MusicClickListener {
        void onMusicClick();
    }

    /**
     * Cached per parent group under the layout id, so repeated calls with the same parent reuse
     * one instance.
     */
    @NonNull
    public static VoiceMusicScene getInstance(@NonNull ViewGroup parentGroup, @NonNull Context context) {
        SparseArray<BaseScene> scenes = (SparseArray<BaseScene>) parentGroup.getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            parentGroup.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }
        VoiceMusicScene baseScene = (VoiceMusicScene) scenes.get(R.layout.scene_voice_music);
        if (baseScene == null) {
            baseScene = new VoiceMusicScene(parentGroup, R.layout.scene_voice_music, context);
            scenes.put(R.layout.scene_voice_music, baseScene);
        }
        return baseScene;
    }

    private VoiceMusicScene(ViewGroup parentGroup, int layoutId, Context context) {
        this(parentGroup, LayoutInflater.from(context).inflate(layoutId, parentGroup, false));
    }

    private VoiceMusicScene(@NonNull ViewGroup parentGroup, @NonNull View view) {
        super(parentGroup, view);
        this.parentGroup = parentGroup;
        initViews();
    }

    private final ViewGroup parentGroup;
    private LinearLayout musicLayout;
    private RotateCircleImageView musicCover;
    private TextView musicNameText;
    private MusicClickListener listener;
    /**
     * Incremented by stopMusic; each load captures the current value and ignores its result if the
     * value has changed. For example, a response for generation 0 that arrives after release has
     * set it to 1 is discarded.
     */
    private int loadGeneration;

    private void initViews() {
        musicLayout = rootView.findViewById(R.id.ll_music);
        ClickThrottler.setClickListener(musicLayout, view -> {
            if (listener != null) {
                listener.onMusicClick();
            }
        });
        musicCover = rootView.findViewById(R.id.iv_music);
        musicNameText = rootView.findViewById(R.id.tv_music_name);
    }

    public void setListener(MusicClickListener listener) {
        this.listener = listener;
    }

    /**
     * Needs roomInfo; without it the view is left unchanged. The panel shows and the cover rotates
     * only while playing and when the room's gameType is not "draw".
     */
    public void updatePlayState(boolean isPlaying) {
        VoiceRoomInfoModel model = VoiceRoomManager.roomInfo;
        if (model == null) {
            return;
        }
        boolean enabled = isPlaying && !"draw".equals(model.gameType);
        if (enabled) {
            musicCover.startRotation();
            musicLayout.setVisibility(View.VISIBLE);
        } else {
            musicCover.stopRotation();
            musicLayout.setVisibility(View.GONE);
        }
    }

    public void start() {
        startMusic();
    }

    public void release() {
        stopMusic();
    }

    /**
     * The first load passes 20 to playMusic; later loads use the event's count, and an event with
     * a true flag only hides the panel.
     */
    public void startMusic() {
        loadMusic(20);
        RxBus.getInstance().register(this, CountOrFlagHolder.class, holder -> {
            if (holder.flag) {
                updatePlayState(false);
            } else {
                loadMusic(holder.count);
            }
        });
    }

    /**
     * Removing the pause key lets the next start play again, and bumping loadGeneration voids any
     * pending response or delayed play.
     */
    public void stopMusic() {
        KeyValueStore store = new KeyValueStore();
        store.remove("KEY_MUSIC_PAUSE");
        musicCover.clearAnimation();
        RxBus.getInstance().unregister(this);
        loadGeneration++;
    }

    private void loadMusic(int index) {
        // In room mode 0 the panel is hidden and no request is made.
        if (VoiceRoomManager.roomMode == 0) {
            updatePlayState(false);
            return;
        }
        VoiceRoomInfoModel model = VoiceRoomManager.roomInfo;
        if (model != null) {
            final int generation = loadGeneration;
            new VoiceRoomMusicRequest(model.roomId).getNetFlowable()
                    .subscribe(new ResultSubscriber<VoiceRoomMusicModel>() {
                        @Override
                        public void onFailure(int errCode, Throwable t) {
                            if (generation != loadGeneration) {
                                return;
                            }
                            updatePlayState(false);
                        }

                        @Override
                        public void onSuccess(VoiceRoomMusicModel result) {
                            if (generation != loadGeneration) {
                                return;
                            }
                            if (result != null) {
                                String musicUrl = RtcVoiceManager.getInstance().getMusicPath();
                                boolean sameMusic = TextUtils.equals(musicUrl, result.url);
                                // Playback restarts only for a different track or when nothing is
                                // playing, and never while the pause key is set; the name, cover
                                // and visible state are refreshed either way.
                                if ((!sameMusic || !RtcVoiceManager.getInstance().isMusicPlaying())
                                        && !new KeyValueStore().getBoolean("KEY_MUSIC_PAUSE", false)) {
                                    // The new track starts 200 ms after the old one is stopped,
                                    // and is skipped if stopMusic ran in between.
                                    RtcVoiceManager.getInstance().stopMusic();
                                    musicNameText.postDelayed(() -> {
                                        if (generation != loadGeneration) {
                                            return;
                                        }
                                        RtcVoiceManager.getInstance().playMusic(result.url, index);
                                    }, 200);
                                }
                                musicNameText.setText(result.name);
                                GlideImageLoader.loadUrl(
                                        rootView.getContext(),
                                        musicCover,
                                        result.circleUrl,
                                        R.mipmap.ic_voice_room_music,
                                        R.mipmap.ic_voice_room_music
                                );
                                updatePlayState(true);
                            } else {
                                updatePlayState(false);
                            }
                        }
                    });
        }
    }
}
