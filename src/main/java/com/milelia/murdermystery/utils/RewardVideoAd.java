/*
 * Wraps a reward video ad SDK in one shared instance that both loads ads and receives their
 * playback callbacks. showRewardVideo preloads an ad into rdVideoObject without showing it;
 * showRewardVideoWithListener stores a listener and either shows that preloaded ad at once or
 * loads and shows a new one. Each ad object is shown once and then cleared. A verified reward
 * calls the listener once and clears it; onClose and reset also clear it.
 */
package com.milelia.murdermystery.utils;

import android.app.Activity;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfConstant;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.view.ToastUtil;

/**
 * RewardVideo Ad
 */
public class RewardVideoAd implements TTRdVideoObject.RdVrInteractionListener {

    /**
     * At most one preloaded ad; null means none is ready and the next show must load one.
     */
    TTRdVideoObject rdVideoObject;

    public static void reset(){
        getInstance().listener = null;
        getInstance().rdVideoObject = null;
    }


    public interface RewardVerifyListener{
        void onRewardVerify();
    }


    private static final RewardVideoAd INSTANCE = new RewardVideoAd();

    public static RewardVideoAd getInstance() {
        return INSTANCE;
    }
    private RewardVerifyListener listener;

    /**
     * With preLoad true the loaded ad is kept for later; with false it is shown as soon as it
     * loads and then dropped. The application context builds the loader, but showing needs the
     * activity.
     */
    void loadAndShow(Activity context, boolean preLoad){
        TTVfNative vfNative = TTVfSdk.getVfManager().createVfNative(context.getApplicationContext());
        VfSlot vfSlot = new VfSlot.Builder()
                .setCodeId("946095384")
                .build();
        vfNative.loadRdVideoVr(vfSlot, new TTVfNative.RdVideoVfListener() {
            @Override
            public void onError(int code, String msg) {
                // Load failures are only logged; the listener stays set until the next request,
                // close or reset.
                LogUtil.debug(msg);
            }
            @Override
            public void onRdVideoVrLoad(TTRdVideoObject ttRdVideoObject) {
                rdVideoObject = ttRdVideoObject;
                // The singleton is the interaction listener, so every ad's callbacks reach the
                // same listener field.
                ttRdVideoObject.setRdVrInteractionListener(RewardVideoAd.getInstance());
                if (!preLoad) {
                    rdVideoObject.showRdVideoVr(context, TTVfConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    rdVideoObject = null;
                }
            }
            @Override
            public void onRdVideoCached() {

            }
        });
    }
    public void showRewardVideo(Activity activity) {
        loadAndShow(activity, true);
    }
    public void showRewardVideoWithListener(Activity activity, RewardVerifyListener listener){
        this.listener = listener;
        // Without a preload, an ad is loaded and shown; after showRewardVideo has finished
        // loading, the cached ad is shown at once and cleared, so the next call loads again.
        if (rdVideoObject == null) {
            loadAndShow(activity, false);
        } else {
            rdVideoObject.showRdVideoVr(activity, TTVfConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            rdVideoObject = null;
        }
    }
    @Override
    public void onShow() {
        LogUtil.debug("onAdShow");
    }

    @Override
    public void onVideoBarClick() {

    }
    @Override
    public void onVideoError() {
        LogUtil.debug("onVideoError");
    }
    @Override
    public void onClose() {
        // Clearing here stops a later ad from calling the listener of an earlier request.
        listener = null;
    }
    @Override
    public void onSkippedVideo() {
        LogUtil.debug("onSkippedVideo");
    }
    @Override
    public void onVideoComplete() {
        LogUtil.debug("onVideoComplete");
    }
    @Override
    public void onRdVerify(boolean verify, int amount, String rewardName, int code, String msg) {
        LogUtil.debug("onRewardVerify = "+verify+amount+rewardName+msg);
        // The listener fires once per verified reward; an unverified result, or one with no
        // listener, shows the SDK's message as a toast instead.
        if (verify && listener != null) {
            listener.onRewardVerify();
            listener = null;
            return;
        }
        ToastUtil.showMessageToast(msg);
    }

}
