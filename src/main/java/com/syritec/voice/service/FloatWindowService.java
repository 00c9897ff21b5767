/*
 * Shows the current voice room as a small draggable overlay window for as long as the service is
 * alive. onCreate builds and adds the window, starts a spinning cover animation and registers on
 * the default EventBus, and onDestroy undoes all three. String events toggle the overlay:
 * "showFloat" shows it and rebinds the cover and name, while any other string hides it. The inner
 * touch listener drags the window with the finger and slides it to the nearer side on release.
 * Short presses count as clicks, which reopen the room.
 */
package com.syritec.voice.service;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.ScreenUtils;
import com.syritec.voice.R;
import com.syritec.voice.support.VoiceRoomManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatWindowService extends Service {
    private View floatView;
    private WindowManager windowManager;
    private ObjectAnimator rotateAnimator;

    /**
     * Must run before anything reads floatView, windowManager or rotateAnimator; onCreate calls it
     * first, and onDestroy and onMessageEvent assume these fields are set.
     */
    private void initFloatWindow() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Overlays use TYPE_APPLICATION_OVERLAY from Android O on and TYPE_PHONE before that;
        // adding either type needs the draw-over-other-apps permission granted beforehand.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.width = DimensionUtils.dpToPxInt(127);
        params.height = DimensionUtils.dpToPxInt(42);
        params.gravity = Gravity.LEFT | Gravity.TOP;

        // NOT_TOUCH_MODAL lets touches outside the 127x42 dp window reach the app beneath, and
        // NOT_FOCUSABLE keeps key input away from the overlay.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.RGBA_8888;
        // With gravity LEFT|TOP, x and y are pixel offsets from the top-left corner, so the window
        // starts near the bottom-right; on a 1080 px wide screen at density 3, x is 1080 - 450 =
        // 630.
        params.x = ScreenUtils.getScreenWidth(getApplicationContext()) - DimensionUtils.dpToPxInt(150);
        params.y = ScreenUtils.getScreenHeight(getApplicationContext()) - DimensionUtils.dpToPxInt(170);
        floatView = LayoutInflater.from(this).inflate(R.layout.view_voice_room_float, null);
        // The same params object is shared with the touch listener, which changes x and y in place
        // and pushes them back with updateViewLayout.
        floatView.setOnTouchListener(new FloatTouchListener(floatView, windowManager, params));
        windowManager.addView(floatView, params);
        //开启动画
        ImageView ivRoomBackground = floatView.findViewById(R.id.iv_room_background);
        ivRoomBackground.clearAnimation();
        // One full turn every 5 seconds, repeated forever; the linear interpolator keeps the speed
        // constant, so each restart from 360 to 0 does not visibly slow down.
        rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(ivRoomBackground, PropertyValuesHolder.ofFloat(View.ROTATION, 0, 360));
        rotateAnimator.setDuration(5000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
        //绑定数据
        this.bindRoomInfo(ivRoomBackground, floatView.findViewById(R.id.tv_room_name));
        //点击事件
        floatView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            // Closing stops the service, whose onDestroy tears the overlay down, and leaves the
            // room via exitRoom(true).
            stopSelf();
            VoiceRoomManager.exitRoom(true);
        });
        floatView.setOnClickListener(v -> {
            // A tap elsewhere on the overlay arrives through performClick from the touch listener;
            // it also stops the service but reopens the room instead of exiting it.
            stopSelf();
            VoiceRoomManager.reopenRoom();
        });
    }

    /**
     * Leaves both views untouched when no room is current; otherwise it loads the cover with the
     * default mipmap as placeholder and error image, and sets the room name.
     */
    private void bindRoomInfo(ImageView ivRoomBackground, TextView tvRoomName) {
        if (VoiceRoomManager.roomInfo != null) {
            GlideImageLoader.loadUrl(ivRoomBackground.getContext(), ivRoomBackground, VoiceRoomManager.roomInfo.roomCover, R.mipmap.ic_voice_room_default, R.mipmap.ic_voice_room_default);
            tvRoomName.setText(VoiceRoomManager.roomInfo.roomName);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initFloatWindow();
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown mirrors initFloatWindow: stop the animation, drop the touch listener, then
        // remove the window and unregister.
        rotateAnimator.cancel();
        floatView.setOnTouchListener(null);
        // A snap step still queued after removal does nothing, because moveBy checks that the view
        // is attached.
        windowManager.removeView(floatView);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Runs on the main thread because it changes views. Only the exact string "showFloat"
        // shows the overlay, and room info is rebound on each show so a change of room is
        // reflected.
        if ("showFloat".equals(event)) {
            floatView.setVisibility(View.VISIBLE);
            if (rotateAnimator != null) {
                rotateAnimator.start();
            }
            ImageView ivRoomBackground = floatView.findViewById(R.id.iv_room_background);
            this.bindRoomInfo(ivRoomBackground, floatView.findViewById(R.id.tv_room_name));
        } else {
            // Any other String posted to the default bus hides the overlay and stops the spin.
            floatView.setVisibility(View.GONE);
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }
        }
    }

    class FloatTouchListener implements View.OnTouchListener {
        /**
         * Pixel gap kept between the snapped window and the screen side; it is added to layout x
         * directly, so it is not scaled by density.
         */
        public final static int EDGE_MARGIN = 20;
        private int pendingFlag;
        /**
         * touchRawX and touchRawY form a moving anchor in screen coordinates that advances with
         * each applied move; viewStartX and viewStartY are recorded on touch down.
         */
        private float touchRawY, touchRawX, viewStartY, viewStartX;
        private long downTime;
        private WindowManager windowManager;
        private WindowManager.LayoutParams layoutParams;
        private boolean snappedLeft = false;
        /**
         * Largest x that keeps the whole window on screen, measured again on each touch down.
         */
        protected int maxX;
        private int maxY;//最大的range宽高
        protected EdgeSnapAnimator snapper;

        public FloatTouchListener(View view, WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
            snapper = new EdgeSnapAnimator(view);
            this.windowManager = windowManager;
            this.layoutParams = layoutParams;
        }

        /*初始化起点和终点参数，用作UI移动*/
        private void recordTouchDown(View v, MotionEvent event) {
            viewStartY = v.getY();
            viewStartX = v.getX();
            touchRawY = event.getRawY();
            touchRawX = event.getRawX();
        }

        private void dragWindow(View v, MotionEvent event) {
            //初始化移动参数
            float currentRawY = event.getRawY();
            float currentRawX = event.getRawX();
            // Deltas are measured from the anchor, not the touch-down point, because the anchor
            // advances by the whole pixels applied after each move.
            float deltaRawY = currentRawY - touchRawY;
            float deltaRawX = currentRawX - touchRawX;
            // Casting truncates toward zero and the anchor moves by the same whole amount, so
            // fractions carry over. With the anchor at 100 and the finger at 103.7, the window
            // moves 3 and the anchor becomes 103; the finger at 104.5 then moves it 1, so no drift
            // builds up.
            int moveY = (int) deltaRawY;
            int moveX = (int) deltaRawX;
            //更新触点参数
            touchRawY += moveY;
            touchRawX += moveX;
            //移动UI
            layoutParams.y += moveY;
            layoutParams.x += moveX;
            windowManager.updateViewLayout(v, layoutParams);
        }

        /**
         * Chooses the left edge when x is left of half the travel range and records the choice in
         * snappedLeft; with maxX 699 the split is 349 (integer division), so x 300 snaps left and
         * x 349 snaps right.
         */
        protected boolean shouldSnapLeft() {
            int i = maxX / 2;
            snappedLeft = layoutParams.x < i;
            return snappedLeft;
        }

        public void snapToEdge() {
            animateToEdge(shouldSnapLeft());
        }

        public void animateToEdge(boolean isLeftSide) {
            //config x
            float finalX;
            // Targets are EDGE_MARGIN and maxX - EDGE_MARGIN, leaving 20 px on either side; with
            // maxX 699 the right target is 679.
            finalX = isLeftSide ? EDGE_MARGIN : (maxX - EDGE_MARGIN);
            if (snapper != null)
                snapper.startSnap(finalX);
        }

        public void setSnappedLeft(boolean snappedLeft) {
            this.snappedLeft = snappedLeft;
        }

        protected void measureBounds(View v) {
            // Subtracting the view width means x = maxX puts the window's right side on the
            // screen's right edge.
            maxX = ScreenUtils.getScreenWidth(v.getContext()) - v.getWidth();
            maxY = ScreenUtils.getScreenHeight(v.getContext());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event == null) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    recordTouchDown(v, event);
                    measureBounds(v);
                    // Touch down cancels any queued snap step, so the finger and the snap
                    // animation never move the window at the same time.
                    if (snapper != null)
                        snapper.cancelSnap();
                    break;
                case MotionEvent.ACTION_MOVE:
                    dragWindow(v, event);
                    break;
                case MotionEvent.ACTION_UP:
                    // Every release snaps, taps included; the snap is only posted, so the click
                    // below runs before its first step.
                    snapToEdge();
                    //根据按下到抬起的时长判断是否为点击
                    if (System.currentTimeMillis() - downTime < 150) {
                        // Only elapsed time is checked, not distance, so a drag released within
                        // 150 ms also counts as a click.
                        v.performClick();
                    }
                    break;
            }
            // Consuming every event keeps the whole gesture here, so the view's click listener
            // fires only through the performClick above.
            return true;
        }

        /**
         * Slides the window toward targetX by reposting itself on a main-thread Handler; each run
         * moves a time-based fraction of the remaining distance, and the runs stop once 400 ms
         * have passed.
         */
        protected class EdgeSnapAnimator implements Runnable {
            //目标X
            private float targetX;
            private Handler handler = new Handler(Looper.getMainLooper());
            private View attachedView;
            private long startTime;

            public EdgeSnapAnimator(View attachedView) {
                this.attachedView = attachedView;
            }

            /**
             * layoutParams.x is an int, so += with a float delta truncates toward zero.
             */
            private void moveBy(float deltaX) {
                //detach状态跳过
                if (!attachedView.isAttachedToWindow())
                    return;
                layoutParams.x += deltaX;
                windowManager.updateViewLayout(attachedView, layoutParams);
            }

            private void cancelSnap() {
                handler.removeCallbacks(this);
            }

            /**
             * Resets the 400 ms clock and schedules the first step; cancelSnap removes queued
             * steps of this runnable.
             */
            void startSnap(float x) {
                targetX = x;
                startTime = System.currentTimeMillis();
                handler.post(this);
            }

            @Override
            public void run() {
                if (attachedView == null)
                    return;
                float timeScale = 1;
                //移动整体时长
                float v = 400;
                float duration = v * timeScale;
                //0-1范围
                float snapProgress = Math.min(1, (System.currentTimeMillis() - startTime) / duration);
                float targetDeltaX = targetX - layoutParams.x;
                //移动差值
                float snapDeltaX = targetDeltaX * snapProgress;
                moveBy(snapDeltaX);
                // Reposting stops once progress reaches 1; steps run back to back on the main
                // looper, not in step with display frames.
                if (snapProgress < 1) {
                    handler.post(this);
                }
            }
        }
    }
}
