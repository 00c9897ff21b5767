/*
 * Shows a full-screen certificate for a relationship between the sender described by the
 * constructor values and the current user. show() binds the views, sizes the window to the screen,
 * shows the dialog and then requests the certificate for uid. The request runs on an IO thread and
 * its result fills the views on the main thread. A successful result also starts a one-shot SVGA
 * animation from assets, which in turn plays a cached audio file when the animation reports a
 * nonzero size. Share renders the certificate layout to a PNG and opens the topic publisher with
 * it, and dismiss cancels the request and releases the animation and audio.
 */
package com.milelia.murdermystery.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.hjq.permissions.OnPermissionCallback
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.syritec.common.manager.audio.AudioPlayer
import com.syritec.common.http.HttpResult
import com.syritec.common.utils.PermissionHelper
import com.syritec.general.click.ClickThrottler
import com.syritec.general.utils.ScreenUtils
import com.syritec.general.utils.StorageFileUtils
import com.syritec.general.utils.ToastUtils
import com.syritec.general.widgets.dialog.BaseDialog
import com.milelia.murdermystery.R
import com.milelia.murdermystery.model.FriendCircleTopicModel
import com.milelia.murdermystery.module.circle.activity.PublishTopicActivity
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient
import com.milelia.murdermystery.module.user.model.CPCertificate
import com.milelia.murdermystery.support.image.ImageLoader
import com.milelia.murdermystery.utils.CommonUtil
import com.milelia.murdermystery.utils.FileUtils2
import com.milelia.murdermystery.utils.ImageUtils
import com.milelia.murdermystery.view.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * @Description :CP证书
 */
class CpCertificateDialog(
    context: Context,
    public val uid: String,
    public val fromNick: String,
    public val fromHead: String,
    public val content: String,
    public val fromSex: Int,
    public val fromSelf: Boolean
) :
    BaseDialog(context) {

    /**
     * These lateinit views are assigned only in show(), so every method that touches them must run
     * after show() has bound them.
     */
    private lateinit var flRoot: FrameLayout
    private lateinit var clRootImage: ConstraintLayout
    private lateinit var viewBg: View
    private lateinit var ivCpFormHeader: ImageView
    private lateinit var tvCpFormNick: TextView
    private lateinit var tvFromNick: TextView
    private lateinit var tvCpApplyContent: TextView
    private lateinit var tvCpTip: TextView
    private lateinit var ivCpToHeader: ImageView
    private lateinit var tvCpToNick: TextView
    private lateinit var ivCpFromSex: ImageView
    private lateinit var ivCpToSex: ImageView
    private lateinit var tvCpTime: TextView
    private lateinit var tvShare: TextView
    /**
     * Filled from a successful certificate response and read when sharing; while it is null, the
     * topic id passed on becomes the text "null" because toString is called on a null receiver.
     */
    private var topicModel: FriendCircleTopicModel? = null

    private lateinit var ivSVGA: SVGAImageView
    /**
     * Created lazily in loadSvgaAnimation and cleared in releaseSvga, so a later load creates and
     * initialises a fresh parser.
     */
    private var svgaParser: SVGAParser? = null
    /**
     * Kept so that dismiss can dispose the pending certificate request and stop its callbacks from
     * touching the views.
     */
    private var certDisposable: Disposable? = null

    /**
     * If the audio file is not in the cache directory, the method returns with no sound. It
     * releases any earlier playback before starting, so only one track plays, and the completion
     * listener frees the player after a single play-through.
     */
    private fun playGuideBgm() {
        val path = locateGuideFile(audioFileName)
        if (TextUtils.isEmpty(path)) {
            return
        }
        releaseAudio()
        AudioPlayer.getInstance().play(path) { mp -> onBgmCompleted(mp) }
        AudioPlayer.getInstance().start()
    }

    private fun onBgmCompleted(mp: MediaPlayer) {
        releaseAudio()
    }

    /**
     * Stops and then releases the shared AudioPlayer instance. It runs on completion, before each
     * new play and on dismiss, so it can run several times for one track.
     */
    fun releaseAudio() {
        AudioPlayer.getInstance().stop()
        AudioPlayer.getInstance().release()
    }

    /**
     * Builds the path as the GUIDE cache subdirectory, a separator and the name, and returns an
     * empty string when the file is missing; playGuideBgm treats that as skip.
     */
    private fun locateGuideFile(name: String): String {
        val dir: File = StorageFileUtils.getSubCacheDir(mContext, "GUIDE")
        val targetFile = File(dir.path + File.separator + name)
        if (!targetFile.exists()) {
            return ""
        }
        return targetFile.path
    }

    @SuppressLint("SetTextI18n")
    private fun loadCpCertificate() {
        // The network call runs on the IO scheduler and its result is observed on the main thread,
        // so the view updates below run on the UI thread. A transport error only shows a toast,
        // and the dialog stays open.
        certDisposable = MultiRoomClient.getInstance().getMultiRoomApi().getCPCertificate(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.status) {
                    val cpCertificate = result.data as CPCertificate
                    topicModel = cpCertificate.dynamicTopicVo
                    // The animation starts only after a successful response, never on a failed
                    // status or an error.
                    loadSvgaAnimation()
                    clRootImage.visibility = View.VISIBLE
                    tvShare.visibility = View.VISIBLE

                    tvCpTime.text = cpCertificate.relationTime

                    //关系人双方头像
                    ImageLoader.load(mContext, fromHead, ivCpFormHeader)
                    // The "to" side always shows the current user from CommonUtil, while the
                    // "from" side uses the constructor values.
                    ImageLoader.load(mContext, CommonUtil.getImgUrl(), ivCpToHeader)
                    //关系人双方昵称
                    tvCpFormNick.text = fromNick
                    tvCpToNick.text = CommonUtil.getNickname()
                    //性别
                    if (fromSex == 2) {
                        ivCpFromSex.setImageResource(R.drawable.ic_sex_famel)
                        ivCpFromSex.setBackgroundResource(R.drawable.shape_sex_famle_bg)
                    }
                    if (CommonUtil.getSex() == 2) {
                        ivCpToSex.setImageResource(R.drawable.ic_sex_famel)
                        ivCpToSex.setBackgroundResource(R.drawable.shape_sex_famle_bg)
                    }
                    //CP申请内容
                    if (fromSelf) {
                        tvFromNick.text = fromNick + ":"
                    } else {
                        tvFromNick.text = CommonUtil.getNickname() + ":"
                    }
                    tvCpApplyContent.text = content

                    // The relation value picks the theme. 2 uses the gf background with gold-brown
                    // text, 3 uses the bf background with grey text, and any other value, such as
                    // 1, falls to the cp background.
                    when (cpCertificate.relation) {
                        2 -> {
                            viewBg.setBackgroundResource(R.drawable.bg_gf_certificate)
                            tvCpTip.text = StringUtils.getString(
                                R.string.tip_gf_certificate,
                                fromNick,
                                CommonUtil.getNickname()
                            )
                            // 0xFF92743D exceeds Int.MAX_VALUE, so Kotlin reads it as a Long;
                            // toInt() keeps the low 32 bits, which gives the ARGB colour int.
                            tvCpTip.setTextColor(0xFF92743D.toInt())
                            tvFromNick.setTextColor(0xFF92743D.toInt())
                            tvCpApplyContent.setTextColor(0xFF92743D.toInt())
                            tvCpTime.setTextColor(0xFF92743D.toInt())
                            tvCpFormNick.setTextColor(0xFF564017.toInt())
                            tvCpToNick.setTextColor(0xFF564017.toInt())
                        }

                        3 -> {
                            viewBg.setBackgroundResource(R.drawable.bg_bf_certificate)
                            tvCpTip.text = StringUtils.getString(
                                R.string.tip_bg_certificate,
                                fromNick,
                                CommonUtil.getNickname()
                            )
                            tvCpTip.setTextColor(0xFF4B525F.toInt())
                            tvFromNick.setTextColor(0xFF4B525F.toInt())
                            tvCpApplyContent.setTextColor(0xFF4B525F.toInt())
                            tvCpTime.setTextColor(0xFF4B525F.toInt())
                            tvCpFormNick.setTextColor(0xFF23272C.toInt())
                            tvCpToNick.setTextColor(0xFF23272C.toInt())
                        }

                        else -> {
                            viewBg.setBackgroundResource(R.drawable.bg_cp_certificate)
                            tvCpTip.text = StringUtils.getString(
                                R.string.tip_cp_certificate,
                                fromNick,
                                CommonUtil.getNickname()
                            )
                            tvCpTip.setTextColor(0xFF92743D.toInt())
                            tvFromNick.setTextColor(0xFF92743D.toInt())
                            tvCpApplyContent.setTextColor(0xFF92743D.toInt())
                            // Unlike the two branches above, this one does not set tvCpTime's
                            // colour, so the time keeps the layout's colour.
                            tvCpFormNick.setTextColor(0xFF564017.toInt())
                            tvCpToNick.setTextColor(0xFF564017.toInt())
                        }
                    }

                } else {
                    // On a false status the dialog closes first and then the server's message is
                    // shown as a toast.
                    dismiss()
                    ToastUtil.showMessageToast(result.msg)
                }
            }, { fail ->
                ToastUtils.showToast(fail.message)
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_up_friend
    }

    override fun onViewCreate() {

    }

    /**
     * Views are looked up and click actions are attached on every call. If the owning activity is
     * gone or finishing, the method returns before showing the dialog or loading anything.
     */
    override fun show() {
        flRoot = mRootView.findViewById(R.id.fl_root) as FrameLayout
        clRootImage = mRootView.findViewById(R.id.cl_root_image) as ConstraintLayout
        viewBg = mRootView.findViewById(R.id.view_bg) as View
        tvCpTip = mRootView.findViewById(R.id.tv_cp_tip) as TextView
        ivCpFormHeader = mRootView.findViewById(R.id.iv_cp_form_header) as ImageView
        tvCpFormNick = mRootView.findViewById(R.id.tv_cp_form_nick) as TextView
        ivCpFromSex = mRootView.findViewById(R.id.iv_cp_from_sex) as ImageView
        ivCpToHeader = mRootView.findViewById(R.id.iv_cp_to_header) as ImageView
        tvCpToNick = mRootView.findViewById(R.id.tv_cp_to_nick) as TextView
        ivCpToSex = mRootView.findViewById(R.id.iv_cp_to_sex) as ImageView
        tvFromNick = mRootView.findViewById(R.id.tv_from_nick) as TextView
        tvCpApplyContent = mRootView.findViewById(R.id.tv_cp_apply_content) as TextView
        tvCpTime = mRootView.findViewById(R.id.tv_cp_time) as TextView
        tvShare = mRootView.findViewById(R.id.tv_share) as TextView

        ivSVGA = mRootView.findViewById(R.id.svga_image) as SVGAImageView
        ivSVGA.scaleType = ImageView.ScaleType.CENTER_CROP

        // A tap on the root frame closes the dialog; the share text has its own handler.
        ClickThrottler.setClickAction(flRoot) {
           onCloseClicked()
        }

        ClickThrottler.setClickAction(tvShare) {
            onShareClicked()
        }

        val activity = ActivityUtils.getActivityByContext(mContext)
        if (activity == null || activity.isFinishing) {
            return
        }
        // Setting the width and height to the screen size makes the dialog window fill the screen.
        val window = mDialog.window
        if (window != null) {
            val lp = window.attributes
            lp.width = ScreenUtils.getScreenWidth(mContext)
            lp.height = ScreenUtils.getScreenHeight(mContext)
            lp.gravity = Gravity.CENTER
            window.attributes = lp
        }
        // The dialog is shown only if it is not already showing. If show() throws, the method
        // returns without loading the certificate.
        if (mDialog != null && !mDialog.isShowing) {
            try {
                mDialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
        // Loading happens last, so the response callbacks find every view already bound.
        loadCpCertificate()
    }

    /**
     * The shared parser is initialised once and reused. The asset is decoded asynchronously, and
     * on completion the view's height is scaled to keep the aspect ratio at full screen width. For
     * example, a 750 by 1334 view box on a 1080-pixel-wide screen gives 1080 / 750 * 1334 =
     * 1920.96, truncated to 1920. Audio plays only when both sizes are nonzero. With a zero size
     * the animation plays at the current layout size, and decode errors are ignored.
     */
    private fun loadSvgaAnimation() {
        if (svgaParser == null) {
            svgaParser = SVGAParser.shareParser()
            svgaParser!!.init(mContext)
        }
        try {
            svgaParser?.decodeFromAssets("spread_flowers_anim.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(item: SVGAVideoEntity) {
                    var drawable = SVGADrawable(item)
                    val viewBoxWidth: Double = item.videoSize.width
                    val viewBoxHeight: Double = item.videoSize.height
                    if (viewBoxWidth != 0.0 && viewBoxHeight != 0.0) {
                        //play bgm
                        playGuideBgm()
                        val layoutParams = ivSVGA.layoutParams
                        val w: Int = ScreenUtils.getScreenWidth(mContext)
                        layoutParams.width = w
                        layoutParams.height = ((w / viewBoxWidth) * viewBoxHeight).toInt()
                        ivSVGA.layoutParams = layoutParams
                        showSvga(drawable)
                    } else {
                        showSvga(drawable)
                    }
                }

                override fun onError() {}
            })

            // Every callback is empty, so reaching the end of the animation triggers nothing
            // further.
            ivSVGA.setCallback(object : SVGACallback {
                override fun onFinished() {}
                override fun onStep(frame: Int, percentage: Double) {}
                override fun onPause() {}
                override fun onRepeat() {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Drops the parser reference, detaches the callback and stops the animation with clearing
     * requested, so no frame stays on screen after dismiss.
     */
    private fun releaseSvga() {
        if (svgaParser != null) {
            svgaParser = null
        }
        ivSVGA.setCallback(null)
        ivSVGA.stopAnimation(true)
        ivSVGA.destroyDrawingCache()
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onShareClicked() {
        saveAndShare()
    }

    /**
     * The permission result only decides where the image goes: a grant saves it to a public
     * location, and a denial still saves it with isPublic false. Either way the method captures
     * clRootImage as a bitmap, writes a PNG named with the current milliseconds and opens
     * PublishTopicActivity with the topic and the file path.
     */
    private fun saveAndShare() {
        PermissionHelper.requestSavePicture(mContext, object : OnPermissionCallback {
            private fun saveAndShareImage(isPublic: Boolean) {
                val bitmap: Bitmap = ImageUtils.viewToBitmap(clRootImage)
                val randomFile: File = FileUtils2.createImageFile(
                    "cpCertPhoto" + System.currentTimeMillis() + ".png",
                    isPublic
                )
                val path: String = ImageUtils.saveBitmapAsPng(bitmap, randomFile)
                // The media scanner broadcast asks the system to index the new file so that
                // gallery apps can see it.
                mContext.sendBroadcast(
                    Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        Uri.fromFile(
                            randomFile
                        )
                    )
                )
                PublishTopicActivity.startWithParams(
                    mContext,
                    topicModel?.topicId.toString(),
                    topicModel?.topicTitle,
                    path,
                    ""
                )
            }

            override fun onDenied(
                permissions: MutableList<String>,
                doNotAskAgain: Boolean
            ) {
                saveAndShareImage(false)
            }

            override fun onGranted(
                permissions: MutableList<String>,
                allGranted: Boolean
            ) {
                saveAndShareImage(true)
            }
        })
    }

    private fun showSvga(drawable: SVGADrawable) {
        ivSVGA.setImageDrawable(drawable)
        // A loop count of 1 plays the animation once.
        ivSVGA.setLoops(1)
        ivSVGA.startAnimation()
    }

    /**
     * The base dismiss runs first. The request is then disposed so that a late result cannot
     * update the views, and the animation and audio are released.
     */
    override fun dismiss() {
        super.dismiss()
        certDisposable?.dispose()
        releaseSvga()
        releaseAudio()
    }

    companion object {
        /**
         * The file name that locateGuideFile looks for in the GUIDE cache directory.
         */
        private const val audioFileName = "xm027.mp3"
    }
}
