/*
 * Plays face parameters into the native Live2D renderer. start and startSequence spread a list of
 * parameter frames evenly over a total time on an Rx timer, and each frame goes through
 * applyModel, which blends head angles when switching between mouth-only (fl) mode and full
 * parameter mode before pushing values through JniBridgeJava. In circle mode the unplayed frames
 * and the time left are kept in pendingModels and remainingMs, so restart can replay the rest;
 * reset clears them and stopAnimation cancels the timer. All state is static, and pendingModels
 * also serves as the lock for the queue and remainingMs.
 */
package com.syritec.common.live2d;

import android.text.TextUtils;

import com.calnelor.live2d.JniBridgeJava;
import com.calnelor.live2d.model.Live2dParamModel;

import gen.proto.live2d.face.params.Live2dParamProto;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Live2dParamManager {

    public static final int MAX_SIZE = 20;
    public static final int FRAME_INTERVAL_MS = 1000;
    public static final int DEFAULT_STEP = 50;

    //剩余时长
    private static int remainingMs = 0;
    //待定队列
    private static final ArrayList<Live2dParamModel> pendingModels = new ArrayList<>();
    /**
     * Subscription for the sequence now playing; startSequence disposes the old one before
     * replacing it.
     */
    private static Disposable timer;
    //上一次应用的模型参数
    private static Live2dParamModel lastModel;

    /**
     * Steps left in the current head-angle blend; it counts down from 10 across applyModel calls
     * and can go below zero.
     */
    private static int blendFrames = 0;

    public static void reset() {
        synchronized (pendingModels) {
            if (!pendingModels.isEmpty()) {
                pendingModels.clear();
            }
            remainingMs = 0;
        }
        // Runs after the lock is released, and also switches face tracking off.
        stopAnimation();
    }


    public static void restart() {
        int ms;
        List<Live2dParamModel> copy;
        // Snapshots under the lock so the new sequence iterates its own copy while doOnNext
        // removes played frames from pendingModels.
        synchronized (pendingModels) {
            ms = remainingMs;
            copy = new ArrayList<>(pendingModels);
        }
        // inCircle is true, so the copy becomes the new pending list; if nothing remains,
        // startSequence returns without playing anything.
        startSequence(ms, copy, true);
    }

    public static void start(int totalMs, List<Live2dParamModel> list) {
        startSequence(totalMs, list, false);
    }

    public static void startSequence(int totalMs, List<Live2dParamModel> list, boolean inCircle) {
        // Bad input returns before stopAnimation, so any sequence already playing keeps running.
        if (totalMs <= 0 || list == null || list.isEmpty()) {
            return;
        }
        stopAnimation();
        if (inCircle) {
            synchronized (pendingModels) {
                remainingMs = totalMs;
                pendingModels.clear();
                pendingModels.addAll(list);
            }
        }
        // Integer division: 1000 ms over 3 frames gives 333 ms each; fewer ms than frames gives 0,
        // and the frames emit with no delay.
        final int interval = totalMs / list.size();
        // zip pairs each frame with one tick, so the first frame plays after one interval and the
        // stream ends with the list; ticks run on RxJava's computation scheduler, so applyModel is
        // called off the main thread.
        timer = Observable.zip(
                        Observable.fromIterable(list),
                        Observable.interval(interval, TimeUnit.MILLISECONDS),
                        new BiFunction<Live2dParamModel, Long, Live2dParamModel>() {
                            @Override
                            public Live2dParamModel apply(Live2dParamModel model, Long aLong) throws Exception {
                                return model;
                            }
                        })
            .doOnNext(
                    live2dParamModel -> {
                        if (inCircle) {
                            synchronized (pendingModels) {
                                // Rounding leaves a remainder: 1000 ms over 3 frames ends with
                                // remainingMs at 1, not 0.
                                remainingMs -= interval;
                                try {
                                    // Removes the first equal element, so restart replays only the
                                    // frames not yet played.
                                    pendingModels.remove(live2dParamModel);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Applied outside the lock so the native calls do not hold it.
                        applyModel(live2dParamModel);
                    })
            .subscribe();
    }


    public static void applyParams(Live2dParamProto params) {
        applyModel(toParamModel(params));
    }


    public static boolean isIdle() {
        synchronized (pendingModels) {
            // Reflects only circle-mode sequences, since only those fill pendingModels; timer is
            // read only while frames are pending.
            return pendingModels.isEmpty() || timer.isDisposed();
        }
    }

    public static void stop() {
        stopAnimation();
    }

    /**
     * 平滑过渡，过渡完成后生效目标参数
     */
    public static void applyModel(Live2dParamModel model) {
        // A null model is ignored and leaves lastModel unchanged.
        if (null == model) {
            return;
        }
        //过渡动画
        if (lastModel != null) {
            // Entering fl mode: the angles scale from the last applied values, which were already
            // scaled, so the factors compound; hX 10 becomes 10, 9, 7.2 and so on over ten calls.
            if (!lastModel.fl && model.fl) {
                //平滑过渡：回到零点
                if (blendFrames <= 0) {
                    // A blend already under way keeps its current count instead of restarting at
                    // 10.
                    blendFrames = 10;
                }
                // These writes change the caller's model object in place; both eyes are held at
                // 0.8 during the blend.
                model.hX = lastModel.hX * blendFrames / 10f;
                model.hY = lastModel.hY * blendFrames / 10f;
                model.hZ = lastModel.hZ * blendFrames / 10f;
                //固定眼睛开合度
                model.eL = 0.8f;
                model.eR = 0.8f;
                blendFrames--;
                // fl turns true only on the tenth blended call, when the count reaches 0; until
                // then the frame is pushed and stored with fl false, which keeps this branch
                // active.
                model.fl = blendFrames == 0;
            } else if (!model.fl) {
                //切换至非动态模型，平滑回恢复
                if (lastModel.fl) {
                    // Only the first frame after fl mode restarts the count at 10.
                    blendFrames = 10;
                }
                // Between two parameter-mode frames the count just keeps dropping below zero, so
                // no scaling happens.
                blendFrames--;
                if (blendFrames > 0) {
                    // Angles rise toward the frame's own values: 10% on the first frame after fl
                    // mode, 20% on the next, up to 90%, then full values once the count reaches 0.
                    model.hX = model.hX * (10f - blendFrames) / 10f;
                    model.hY = model.hY * (10f - blendFrames) / 10f;
                    model.hZ = model.hZ * (10f - blendFrames) / 10f;
                }
            }
        }
        // Mouth-only mode sets only ParamMouthOpenY, from ls; no head or eye values are sent.
        if (model.fl) {
            //关闭面部追踪，仅驱动嘴部参数
            JniBridgeJava.nativeSetUseFaceTracking(false);
            JniBridgeJava.nativeSetModelParameterName("ParamMouthOpenY", model.ls);
        } else {
            //使用参数模式
            if (!TextUtils.isEmpty(model.name)) {
                // The model JSON changes only when a name is given, and toParamModel does not set
                // name.
                JniBridgeJava.nativeChangeModelJSONName(model.name);
            }
            JniBridgeJava.nativeSetModelParameterName("ParamAngleX", model.hX);
            JniBridgeJava.nativeSetModelParameterName("ParamAngleY", model.hY);
            JniBridgeJava.nativeSetModelParameterName("ParamAngleZ", model.hZ);
            JniBridgeJava.nativeSetModelParameterName("ParamEyeLOpen", model.eL);
            JniBridgeJava.nativeSetModelParameterName("ParamEyeROpen", model.eR);
            JniBridgeJava.nativeSetModelParameterName("ParamBrowLY", model.bLY);
            JniBridgeJava.nativeSetModelParameterName("ParamBrowRY", model.bRY);
            JniBridgeJava.nativeSetModelParameterName("ParamEyeBallX", model.eBX);
            JniBridgeJava.nativeSetModelParameterName("ParamEyeBallY", model.eBY);
            JniBridgeJava.nativeSetModelParameterName("ParamMouthOpenY", model.mY);
            JniBridgeJava.nativeSetModelParameterName("ParamMouthForm", model.mF);
        }
        // Stores the model as mutated above, so the next call blends from the values actually
        // shown.
        lastModel = model;
    }

    public static void stopAnimation() {
        if (null != timer && !timer.isDisposed()) {
            timer.dispose();
        }
        // Face tracking is switched off even when no timer was running.
        JniBridgeJava.nativeSetUseFaceTracking(false);
    }

    private static void discardModel(Live2dParamModel model) {

    }

    /**
     * Prefers wp, then rp; with neither, it builds a mouth-only frame (fl true) whose mouth
     * opening is defaultMouth, with all other fields left at their defaults.
     */
    public static Live2dParamProto selectOrDefault(Live2dParamProto wp, Live2dParamProto rp, float defaultMouth) {
        if (wp != null) {
            return wp;
        }
        if (rp != null) {
            return rp;
        }
        return Live2dParamProto.newBuilder()
                .setFl(true)
                .setLs(defaultMouth)
                .build();
    }


    /**
     * Copies each proto field onto a new model; name is not set.
     */
    public static Live2dParamModel toParamModel(Live2dParamProto params) {
        Live2dParamModel model = new Live2dParamModel();
        model.hX = params.getHX();
        model.hY = params.getHY();
        model.hZ = params.getHZ();
        model.eL = params.getEL();
        model.eR = params.getER();
        model.bLY = params.getBLY();
        model.bRY = params.getBRY();
        model.eBX = params.getEBX();
        model.eBY = params.getEBY();
        model.mY = params.getMY();
        model.mF = params.getMF();
        model.fl = params.getFl();
        model.ls = params.getLs();
        return model;
    }


    /**
     * Inverse of toParamModel; name is not carried into the proto.
     */
    public static Live2dParamProto toProto(Live2dParamModel model) {
        return Live2dParamProto.newBuilder()
                .setHX(model.hX)
                .setHY(model.hY)
                .setHZ(model.hZ)
                .setEL(model.eL)
                .setER(model.eR)
                .setBLY(model.bLY)
                .setBRY(model.bRY)
                .setEBX(model.eBX)
                .setEBY(model.eBY)
                .setMY(model.mY)
                .setMF(model.mF)
                .setFl(model.fl)
                .setLs(model.ls)
                .build();
    }
}
