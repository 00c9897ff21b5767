/*
 * Shows server and event-bus gift messages as scrolling overlay banners across the top of the
 * screen. Messages from EventBus and from periodic FloatScreenApi fetches go into one queue, and a
 * main-looper handler ticks every 3 seconds, taking at most one message per tick and only when no
 * banner is animating. Each banner is a window added through a WindowManager and moved by a
 * ValueAnimator; the animator's end and cancel callbacks remove the window and clear the
 * `animations` entry. App-background callbacks pause display and cancel running banners, and
 * onDestroy stops the tick, the fetches and the animations.
 */
package com.syritec.common.widgets

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.syritec.common.R
import com.syritec.common.http.dress.FloatScreenApi
import com.syritec.common.model.ChangedVoiceRoomEvent
import com.syritec.common.model.GlobalMessage
import com.syritec.general.utils.DimensionUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationDanmuService : Service() {

    var mCompositeDisposable = CompositeDisposable()
    /**
     * Holds the running banner animators; the handler starts a new banner only while this list is
     * empty.
     */
    private var animations: ArrayList<ValueAnimator> = ArrayList()
    private var isInBackground = false
    private var messageIndex: Long = 0
    /**
     * Only touched on the main thread: by the handler, by the MAIN-mode subscriber and by the
     * fetch callback.
     */
    private var messageQueue: LinkedList<GlobalMessage> = LinkedList<GlobalMessage>()
    /**
     * Ticks counter for the server fetch; starting at 5, ticks with old values 5 to 10 return
     * early, so the first fetch happens on the seventh tick (about 18 s in), and after reset to 0
     * every twelfth tick (about 36 s).
     */
    private var loopCount = 5
    private var appStatusListener: Utils.OnAppStatusChangedListener? = null

    // Shows one queued message every 3 seconds and periodically reloads messages from the server
    private var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The message is removed before createMessageView runs, so one that is rejected there
            // (app in background, wrong activity) is dropped, not retried.
            if (messageQueue.size > 0 && animations.size < 1) {
                try {
                    val message = messageQueue.removeFirst()
                    createMessageView(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Re-posting before the fetch checks keeps the 3-second loop running even when the
            // method returns early.
            sendEmptyMessageDelayed(0, 3000)
            if (loopCount++ <= 10) {
                return
            }
            loopCount = 0
            // Fetches only while the top activity, matched by simple class name, is one of the
            // listed screens.
            val activity = ActivityUtils.getTopActivity() ?: return
            val activityName = activity.javaClass.simpleName
            if (activityName in allowedActivities || activityName in voiceRoomActivities) {
                getFloatMessage()
            }
        }
    }

    /**
     * Builds the CP-scene banner text as coloured spans around the two nicknames and the gift
     * count and name.
     */
    private fun createCPMessageView(globalMessage: GlobalMessage): View {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_float_global_message, null)
        val textView = if (view != null) view.findViewById<TextView?>(R.id.tv_message_content) else null
        SpanUtils.with(textView)
                .append(" " + globalMessage.userNick + " ").setForegroundColor(-0x41d4c)
                .append(getString(R.string.全服告白)).setForegroundColor(-0x1)
                .append(" " + globalMessage.targetUserNick + " ").setForegroundColor(-0x41d4c)
                .append(getString(R.string.送出) + globalMessage.giftNum + getString(R.string.个) + globalMessage.giftName + " ").setForegroundColor(-0x1)
                .create()
        textView?.setOnClickListener { LogUtils.d() }
        return view
    }

    /**
     * Picks the banner layout by scene, adds it as a window sized to its content, then scrolls it
     * from right to left over 8 seconds.
     */
    private fun createMessageView(globalMessage: GlobalMessage) {
        if (isInBackground) {
            return
        }
        val activityName = ActivityUtils.getTopActivity().javaClass.simpleName
        val floatView: View
        // CP messages show only on the allowed screens, other messages only in the voice room.
        if (globalMessage.isCPScene) {
            if (activityName !in allowedActivities) {
                return
            }
            floatView = createCPMessageView(globalMessage)
        } else {
            if (activityName !in voiceRoomActivities) {
                return
            }
            floatView = createVoiceGiftMessageView(globalMessage)
        }
        // A zero measure spec is UNSPECIFIED, so the view reports its natural width, which becomes
        // both the window width and the scroll distance.
        floatView.measure(0, 0)
        val params = WindowManager.LayoutParams()
        var windowManager: WindowManager
        // With overlay permission on API 23+, the application-context WindowManager is used with
        // an overlay window type; without it, the banner attaches to the top activity's window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            windowManager = applicationContext.getSystemService(WINDOW_SERVICE) as WindowManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE
            }
        } else {
            windowManager = ActivityUtils.getTopActivity().getSystemService(WINDOW_SERVICE) as WindowManager
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        }
        // In the voice room this overrides either branch, always using the activity's
        // WindowManager and a panel window.
        if (activityName in voiceRoomActivities) {
            windowManager = ActivityUtils.getTopActivity().getSystemService(WINDOW_SERVICE) as WindowManager
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        }
        params.x = 0

        if (messageIndex > Long.MAX_VALUE) {
            messageIndex = 0
        }
        params.y = DimensionUtils.dpToPxInt(30) * (messageIndex++).mod(1L).toInt() + 80

        val floatViewWidth = floatView.measuredWidth
        params.width = floatViewWidth
        params.height = DimensionUtils.dpToPxInt(27)
        params.gravity = Gravity.TOP
        // The window takes no focus and lets touches outside it reach the windows below.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.format = PixelFormat.RGBA_8888

        windowManager.addView(floatView, params)

        val screenWidth = ScreenUtils.getScreenWidth()
        // Animates the banner's left edge from screenWidth down to -floatViewWidth, so it starts
        // fully off the right side and ends fully off the left.
        val animator = ValueAnimator.ofFloat(screenWidth.toFloat(), -floatViewWidth.toFloat())
        // Scrolls the message from the right edge to the left, moving the window and the view inside it
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // Entry phase: the window stays at x = (sw - fw) / 2 and the content slides inside it;
            // with sw = 1080, fw = 400 and value = 1000, floatView.x = 320 and params.x = 340.
            if (floatViewWidth >= screenWidth - value) {
                floatView.x = (floatViewWidth - (screenWidth - value)).toFloat()
                params.x = (screenWidth - floatViewWidth) / 2
            } else {
                // Middle phase: the window itself moves; with the same sizes params.x is 340 at
                // value 680 and -340 at value 0.
                if (value >= 0) {
                    params.x = (screenWidth - floatViewWidth) / 2 - (screenWidth - value - floatViewWidth).toInt()
                    floatView.x = 0f
                } else {
                    // Exit phase: the window is held at -340 in the example and the content slides
                    // out to the left inside it.
                    floatView.x = value
                    params.x = -(screenWidth - floatViewWidth) / 2
                }
            }
            try {
                windowManager.updateViewLayout(floatView, params)
            } catch (e: Exception) {
                // Dropping the animator here lets the handler show the next banner even though
                // this animation keeps running.
                animations.remove(animation)
                floatView.visibility = View.GONE
            }
        }
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Removal is wrapped in try because cancel is followed by end, so the second
            // removeView on an already removed view would throw.
            override fun onAnimationEnd(animation: Animator) {
                try {
                    animations.remove(animation)
                    floatView.visibility = View.GONE
                    windowManager.removeView(floatView)
                } catch (e: Exception) {
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                try {
                    animations.remove(animation)
                    floatView.visibility = View.GONE
                    windowManager.removeView(floatView)
                } catch (e: Exception) {
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // Registered before start so the handler sees the banner as active immediately.
        animations.add(animator)
        animator.duration = 8000
        animator.start()
    }

    /**
     * Builds the voice-room gift banner; its extra button posts a ChangedVoiceRoomEvent with the
     * message's voiceRoomId.
     */
    private fun createVoiceGiftMessageView(globalMessage: GlobalMessage): View {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_float_global_voice_gift_message, null)
        val textView = view?.findViewById<TextView>(R.id.tv_message_content)
        SpanUtils.with(textView)
                .append(globalMessage.userNick).setForegroundColor(-0x41d4c)
                .append(getString(R.string.giving_gift)).setForegroundColor(-0x1)
                .append(globalMessage.targetUserNick).setForegroundColor(-0x41d4c)
                .append(globalMessage.giftNum.toString() + getString(R.string.个) + globalMessage.giftName + " ").setForegroundColor(-0x1)
                .create()
        view?.findViewById<TextView>(R.id.tv_go_voice_room)?.setOnClickListener {
            LogUtils.d()
            EventBus.getDefault().post(ChangedVoiceRoomEvent(globalMessage.voiceRoomId))
        }
        textView?.setOnClickListener { LogUtils.d() }
        return view
    }

    /**
     * Returns null, so the service cannot be bound and runs only as a started service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Appends each fetched batch to the queue; the subscription is held in mCompositeDisposable so
     * onDestroy can clear it.
     */
    private fun getFloatMessage() {
        mCompositeDisposable.add(FloatScreenApi().netFlowable.subscribe({ result ->
            messageQueue.addAll(result.data)
        }, { e -> e.printStackTrace() }))
    }

    /**
     * Any GlobalMessage posted to the default EventBus is queued on the main thread, sharing the
     * handler's thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun globalMessageShow(globalMessage: GlobalMessage) {
        messageQueue.add(globalMessage)
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.dTag("NotificationDanmu", "onCreate")
        EventBus.getDefault().register(this)
        // Starts the 3-second tick loop right away.
        handler.sendEmptyMessage(0)
        val listener = object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {
                isInBackground = false
            }

            override fun onBackground(activity: Activity?) {
                isInBackground = true
                // Iterates a copy because cancelling calls onAnimationCancel, which removes the
                // animator from `animations` during the loop.
                for (animator in ArrayList(animations)) {
                    animator.cancel()
                }
            }
        }
        appStatusListener = listener
        AppUtils.registerAppStatusChangedListener(listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.dTag("NotificationDanmu", "onDestroy")
        EventBus.getDefault().unregister(this)
        // Removing all handler messages ends the tick loop, so no banner or fetch starts after
        // destruction.
        handler.removeCallbacksAndMessages(null)
        appStatusListener?.let { AppUtils.unregisterAppStatusChangedListener(it) }
        mCompositeDisposable.clear()
        // Cancelling runs each animator's cancel callback, which removes its banner window.
        for (animator in ArrayList(animations)) {
            animator.cancel()
        }
    }

    private companion object {
        /**
         * Matched against the top activity's simple class name, not the full class name.
         */
        val allowedActivities = arrayOf(
                "MainActivity",
                "FlutterViewActivity",
                "RankingListActivity",
                "TopicCircleActivity",
                "TopicDetailActivity",
                "HomePageActivity"
        )
        val voiceRoomActivities = arrayOf("VoiceRoomActivity")
        const val defaultFlag = 1
    }
}
