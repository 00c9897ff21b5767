// Stand-in for the Pangle ad SDK's rewarded video: showing it plays no video, reports it watched to the end and verifies the reward once.
package com.bykv.vk.openvk;

import android.app.Activity;

public class TTRdVideoObject {
    public interface RdVrInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();

        void onVideoComplete();

        void onVideoError();

        void onRdVerify(boolean verify, int amount, String name, int code, String message);

        void onSkippedVideo();
    }

    private final String codeId;
    private RdVrInteractionListener listener;
    private boolean shown;

    TTRdVideoObject(String codeId) {
        this.codeId = codeId;
    }

    public void setRdVrInteractionListener(RdVrInteractionListener listener) {
        this.listener = listener;
    }

    public void showRdVideoVr(Activity activity, TTVfConstant.RitScenes scene, String sceneName) {
        if (listener == null) {
            return;
        }
        if (shown || activity == null || activity.isFinishing()) {
            listener.onVideoError();
            return;
        }
        shown = true;
        listener.onShow();
        listener.onVideoComplete();
        listener.onRdVerify(true, 1, codeId, 0, "");
        listener.onClose();
    }
}
