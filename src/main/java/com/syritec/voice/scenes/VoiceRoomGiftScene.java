/*
 * Shows gifts in a GiftRootLayout overlay fed from a MessageQueue of gift messages. The
 * constructor links the layout's show callback to resumeQueue, installs the dispatch callback,
 * starts the queue threads and asks for a first dispatch. From then on, gifts added through
 * addGift are pulled from the queue each time the layout signals onShow. Scenes are cached per
 * root and layout id by obtain, and release stops the queue and hides every gift on screen.
 */
package com.syritec.voice.scenes;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.syritec.common.utils.ScriptLog;
import com.syritec.general.base.BaseScene;
import com.syritec.general.widgets.queue.MessageQueue;
import com.syritec.voice.R;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.syritec.voice.widget.gift.GiftRootLayout;

/*
 *语音派对 礼物系列
 */
public class VoiceRoomGiftScene extends BaseScene {
    private GiftRootLayout giftRoot;
    private final MessageQueue<VoiceRoomMsgModel> giftQueue = new MessageQueue<>();

    private VoiceRoomGiftScene(@NonNull ViewGroup context, int layoutRes, @NonNull Context appContext) {
        this(context, LayoutInflater.from(appContext).inflate(layoutRes, context, false));
    }

    private VoiceRoomGiftScene(@NonNull ViewGroup sceneRoot, @NonNull View layout) {
        super(sceneRoot, layout);
        initViews();
        readGifts();
    }

    @NonNull
    public static VoiceRoomGiftScene obtain(@NonNull ViewGroup sceneRoot, @LayoutRes int layoutId, @NonNull Context appContext) {
        // Uses the same tag-based SparseArray cache keyed by layout id, so each layout on a root
        // gets its own single scene.
        SparseArray<VoiceRoomGiftScene> scenes = (SparseArray<VoiceRoomGiftScene>) sceneRoot.getTag(R.id.transition_scene_layoutid_cache);

        if (scenes == null) {
            scenes = new SparseArray<>();
            sceneRoot.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }

        VoiceRoomGiftScene scene = scenes.get(layoutId);
        if (scene != null) {
            return scene;
        }

        scene = new VoiceRoomGiftScene(sceneRoot, layoutId, appContext);
        scenes.put(layoutId, scene);
        return scene;
    }

    protected void initViews() {
        giftRoot = rootView.findViewById(R.id.gift_root);
        giftRoot.setShowCallback(new GiftRootLayout.ShowCallback() {
            @Override
            public void onShow() {
                // Each time the layout reports a show, the queue is asked to dispatch the next
                // gift.
                resumeQueue();
            }
        });
    }

    public void release() {
        if (giftQueue != null) {
            giftQueue.release();
        }
        // Hides every gift currently on screen after the queue is released.
        giftRoot.hideAll();
    }

    public void addGift(VoiceRoomMsgModel giftMsg) {
        giftQueue.addItem(false, giftMsg);
    }

    public synchronized void resumeQueue() {
        giftQueue.requestDispatch();
    }

    private synchronized void readGifts() {
        giftQueue.setCallback((giftMsg, position) -> {
            // Null messages are skipped; each other message is logged by tag and handed to the
            // layout's own queue.
            if (giftMsg != null) {
                ScriptLog.getInstance().info(VoiceRoomGiftScene.class, "read__________tag==" + giftMsg.getTag());
                giftRoot.queueGift(giftMsg);
            }
        });
        // Threads are started once from the constructor, and resumeQueue then requests the first
        // dispatch.
        giftQueue.startThreads();
        resumeQueue();
    }
}
