/*
 * Builds a bottom-sheet dialog that shows one voice-room user's profile and the moderation,
 * friend, gift and report actions the current viewer may use on them. The caller sets the public
 * fields before the view exists, because initView binds them at once. updateUserInfo fills the
 * avatar, level, sex, tag and relation views, then picks the self or other-user layout and wires
 * the click handlers. Moderation clicks send network requests. Gift, report and close actions go
 * back to the caller through OnUserInfoDialogCallback, and messages posted after removing someone
 * from a seat go through the MessageListener.
 */
package com.syritec.voice.widget.dialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hyphenate.chat.EMMessage
import com.syritec.api.ProviderRouter
import com.syritec.api.route.Navigator
import com.syritec.common.http.ResultSubscriber
import com.syritec.common.providers.AppProviderIml
import com.syritec.general.base.NewBaseDialogFragment
import com.syritec.general.click.ClickThrottler
import com.syritec.general.utils.GlideImageLoader
import com.syritec.general.utils.ToastUtils
import com.syritec.general.widgets.CircleImageView
import com.syritec.general.widgets.CustomRoundImageView
import com.syritec.general.widgets.DrawableCenterTextView
import com.syritec.voice.R
import com.syritec.voice.callback.MessageListener
import com.syritec.voice.http.request.LowerWheatRequest
import com.syritec.voice.http.request.SettingUser
import com.syritec.voice.http.request.VoiceRoomManagerRequest
import com.syritec.voice.model.RoomChatModel
import com.syritec.voice.model.VoiceRoomUserInfoModel
import com.syritec.voice.support.VoiceRoomManager
import com.milelia.murdermystery.support.image.ImageLoader

/**
 * 房间内用户信息弹窗
 */
class UserInfoDialogNew : NewBaseDialogFragment() {
    /**
     * Whether the viewed user currently holds a seat; with the room mode and host status, it
     * decides which moderation rows are shown.
     */
    var isUserInWheat = false
    var userId: Long = 0
    /**
     * Receives close, gift and report actions; every use checks it for null, so leaving it unset
     * only disables those buttons.
     */
    var callback: OnUserInfoDialogCallback? = null
    /**
     * Profile read once in initView; if it is still null then, nothing is bound and no click
     * handlers are attached.
     */
    var data: VoiceRoomUserInfoModel? = null
    /**
     * Cache filled by getProvider2; updateUserInfo also looks the provider up again into a local
     * value of its own.
     */
    private var appProvider: AppProviderIml? = null
    private var ivAvatarBg: CustomRoundImageView? = null
    private var ivAvatar: CircleImageView? = null
    private var ivAvatarFrame: ImageView? = null
    private var tvNick: TextView? = null
    private var tvUserLevel: TextView? = null
    private var ivSex: ImageView? = null
    private var layoutLowerWheat: LinearLayout? = null
    private var layoutWheatForbid: LinearLayout? = null
    private var tvWheatForbid: TextView? = null
    private var layoutChatForbid: LinearLayout? = null
    private var tvChatForbid: TextView? = null
    private var layoutKickOut: LinearLayout? = null
    private var llChangeWheat: LinearLayout? = null
    private var layoutSetManager: LinearLayout? = null
    private var tvSetManager: TextView? = null
    private var tvChat: DrawableCenterTextView? = null
    private var tvSendGift: DrawableCenterTextView? = null
    private var tvPersonal: DrawableCenterTextView? = null
    private var ivLive2dVirtual: ImageView? = null

    //false添加好友，true已申请
    private var isApplyFriend = false

    private var tvReport: DrawableCenterTextView? = null
    private var rvTag: RecyclerView? = null
    private var tvId: TextView? = null
    private var tvTagEmpty: TextView? = null
    private var ivRelationShip: ImageView? = null
    private var llSex: LinearLayout? = null

    /**
     * 本地发送消息回调
     */
    private var sendMsgLocalCallback: MessageListener? = null
    /**
     * Layout inflated by the base dialog; every id looked up in initView must exist in it, or the
     * later non-null assertions throw.
     */
    override fun bindLayout(): Int {
        return R.layout.dialog_user_info
    }

    /**
     * All view lookups must finish before updateUserInfo, which uses most of these fields with
     * non-null assertions.
     */
    override fun initView(view: View) {
        ivLive2dVirtual = view.findViewById(R.id.iv_live_2d_virtual)
        ivAvatarBg = view.findViewById(R.id.iv_avatar_bg)
        ivAvatar = view.findViewById(R.id.iv_avatar)
        ivAvatarFrame = view.findViewById(R.id.iv_avatar_frame)
        tvNick = view.findViewById(R.id.tv_nick)
        tvUserLevel = view.findViewById(R.id.tv_user_level)
        ivSex = view.findViewById(R.id.iv_sex)
        layoutLowerWheat = view.findViewById(R.id.ll_lower_wheat)
        layoutWheatForbid = view.findViewById(R.id.ll_wheat_forbid)
        tvWheatForbid = view.findViewById(R.id.tv_wheat_forbid)
        layoutChatForbid = view.findViewById(R.id.ll_chat_forbid)
        tvChatForbid = view.findViewById(R.id.tv_chat_forbid)
        layoutKickOut = view.findViewById(R.id.ll_kick_out)
        llChangeWheat = view.findViewById(R.id.ll_change_wheat)
        layoutSetManager = view.findViewById(R.id.ll_set_administrator)
        tvSetManager = view.findViewById(R.id.tv_set_administrator)
        tvChat = view.findViewById(R.id.tv_chat)
        tvSendGift = view.findViewById(R.id.tv_send_gift)
        tvPersonal = view.findViewById(R.id.tv_personal)
        tvReport = view.findViewById(R.id.tv_report)
        rvTag = view.findViewById(R.id.rvTag)
        tvId = view.findViewById(R.id.tv_id)
        tvTagEmpty = view.findViewById(R.id.tvTagEmpty)
        ivRelationShip = view.findViewById(R.id.ivRelationShip)
        llSex = view.findViewById(R.id.ll_sex)
        updateUserInfo(isUserInWheat, userId, data)
    }

    /**
     * Full-width, content-height sheet anchored to the bottom, dimmed at 0.8, slide animation,
     * dismissable by tapping outside.
     */
    init {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setStyle(R.style.translucentDialogTheme)
        setDimAmount(0.8f)
        setOutCancelable(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.view_slide_anim)
    }

    /**
     * Receives the chat-room messages sent after a successful seat removal, so the room can show
     * them locally.
     */
    fun setSendMsgLocalCallback(sendMsgLocalCallback: MessageListener?) {
        this.sendMsgLocalCallback = sendMsgLocalCallback
    }

    /**
     * Looks the provider up on first use and reuses it; if the router returns null, the assertion
     * throws.
     */
    private fun getProvider2(): AppProviderIml {
        if (appProvider == null) appProvider = ProviderRouter.findProvider(AppProviderIml::class.java)
        return appProvider!!
    }

    /**
     * Binds the profile, then chooses the self or other-user layout, then attaches click handlers,
     * all from the same model and flags. Inside apply, a bare userId is the parameter, while
     * this.userId is the model's own id.
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun updateUserInfo(isUserInWheat: Boolean, userId: Long, model: VoiceRoomUserInfoModel?) {
        // Each binding starts with no pending friend request, so the chat button can ask again.
        isApplyFriend = false
        val appProvider = ProviderRouter.findProvider(AppProviderIml::class.java)
        model?.apply {
            bindUserInfo(userId, this)
            // The viewer counts as host when the provider's id, parsed to Long, equals the room's
            // host id.
            val isHost = getProvider2().userId.toLong() == VoiceRoomManager.hostUserId
            val roomInfo = VoiceRoomManager.roomInfo
            // The change-seat row appears only for a seated user in room mode 1 of a "pia" game
            // room, and only when the model's user is not the viewer.
            if (isUserInWheat && VoiceRoomManager.roomMode == 1 && roomInfo != null && roomInfo.gameType == "pia" && appProvider != null && appProvider.userId != "" + this.userId) {
                llChangeWheat!!.visibility = View.VISIBLE
            } else {
                llChangeWheat!!.visibility = View.GONE
            }
            // When the viewed id equals the viewer's own id, the self layout hides every
            // moderation, chat, gift and report control; if the provider is missing, the
            // other-user layout is used.
            if (appProvider != null && appProvider.userId.toLong() == userId) {
                //自己设置的UI状态和操作
                setSelfUiState()
            } else {
                //看别人时设置的UI状态和操作
                setCommonLayoutUiState(this, isHost, userId, isUserInWheat)
            }
            // Handlers are attached in both cases; in the self layout most of their views are
            // hidden, so only the homepage and change-seat actions remain reachable.
            bindClickListener(isHost, userId, this, isUserInWheat)
        }
    }

    /**
     * The ID label uses the id passed in, not the model's id. Images load asynchronously, each
     * with its own placeholder and error drawable.
     */
    @SuppressLint("SetTextI18n")
    private fun bindUserInfo(userId: Long, model: VoiceRoomUserInfoModel) {
        tvId!!.text = "ID:$userId"
        // An empty Live2D background hides that image entirely instead of showing the default
        // drawable.
        if (TextUtils.isEmpty(model.live2dBackground)) {
            ivLive2dVirtual!!.visibility = View.GONE
        } else {
            GlideImageLoader.loadUrl(
                context,
                ivLive2dVirtual,
                model.live2dBackground,
                com.syritec.voice.R.mipmap.ic_no_virtual_default,
                com.syritec.voice.R.mipmap.ic_no_virtual_default
            )
            ivLive2dVirtual!!.visibility = View.VISIBLE
        }
        GlideImageLoader.loadUrl(
            context,
            ivAvatar,
            model.userAvatar,
            com.syritec.voice.R.mipmap.ic_default_head,
            com.syritec.voice.R.mipmap.ic_default_head
        )
        ImageLoader.loadImage(context, model.userAvatarFrame, ivAvatarFrame, com.syritec.voice.R.mipmap.tran)
        ImageLoader.loadImage(context, model.background, ivAvatarBg, com.syritec.voice.R.drawable.ic_voice_user_bg)
        tvNick!!.text = if (TextUtils.isEmpty(model.userNick)) "" else model.userNick
        tvUserLevel?.text = model.userLv.toString()
        // The level badge keeps the shape drawable until the bitmap arrives, then takes the
        // downloaded bitmap as its background. Clearing the load does nothing, so the last
        // background stays.
        GlideImageLoader.loadBitmap(
            context,
            model.levelBg,
            com.syritec.voice.R.drawable.shape_dialog_user_info_level,
            com.syritec.voice.R.drawable.shape_dialog_user_info_level,
            object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Requires the fragment to still be attached when the image finishes loading;
                    // the context is asserted non-null.
                    tvUserLevel?.background = BitmapDrawable(context!!.resources, resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        // Only sex 2 gets the female icon and background; 0, 1 or any other value falls through to
        // the male style.
        if (model.sex == 2) {
            ivSex?.setImageResource(com.syritec.voice.R.drawable.ic_sex_famel)
            llSex?.setBackgroundResource(com.syritec.voice.R.drawable.shape_sex_famle_bg)
        } else {
            ivSex?.setImageResource(com.syritec.voice.R.drawable.ic_sex_male)
            llSex?.setBackgroundResource(com.syritec.voice.R.drawable.shape_sex_bg)
        }
        setTagUiState(model)
        setRelationUiState(model)
    }

    /**
     * 设置普通UI，即看其他人时的操作
     */
    private fun setCommonLayoutUiState(model: VoiceRoomUserInfoModel, isHost: Boolean, userId: Long, isUserInWheat: Boolean) {
        // Friends get a chat icon and label; others get an add-friend prompt, which the tvChat
        // handler turns into a friend request.
        if (model.friend) {
            tvChat!!.setCompoundDrawablesWithIntrinsicBounds(com.syritec.voice.R.mipmap.ic_dialog_chat, 0, 0, 0)
            tvChat!!.text = getString(com.syritec.voice.R.string.chat)
        } else {
            tvChat!!.setCompoundDrawablesWithIntrinsicBounds(com.syritec.voice.R.mipmap.ic_add_friend, 0, 0, 0)
            tvChat!!.text = getString(com.syritec.voice.R.string.ta_friend)
        }
        tvReport!!.visibility = View.VISIBLE
        tvPersonal!!.text = getString(com.syritec.voice.R.string.homepage)
        // Moderation rows are considered only in room mode 1 or when the viewer is host. Otherwise
        // the else branch hides them all but still shows chat and gift.
        if (VoiceRoomManager.roomMode == 1 || isHost) {
            // Viewing the room's current user hides all moderation rows and leaves chat and gift
            // visibility untouched.
            if (userId == VoiceRoomManager.currentUserId) {
                //禁言和上麦和踢人按钮
                layoutLowerWheat!!.visibility = View.GONE
                layoutWheatForbid!!.visibility = View.GONE
                layoutChatForbid!!.visibility = View.GONE
                layoutKickOut!!.visibility = View.GONE
                layoutSetManager!!.visibility = View.GONE
            } else {
                // Seat-related rows need the target to be seated. The admin row here shows only
                // when the viewer is not host; for example, a host viewing a seated user sees
                // remove-from-seat and mic ban but no admin toggle.
                if (isUserInWheat) {
                    // 卸下麦按钮
                    layoutLowerWheat!!.visibility = View.VISIBLE
                    layoutWheatForbid!!.visibility = View.VISIBLE
                    layoutSetManager!!.visibility = if (isHost) View.GONE else View.VISIBLE
                } else {
                    // 卸下麦按钮
                    layoutLowerWheat!!.visibility = View.GONE
                    layoutWheatForbid!!.visibility = View.GONE
                    layoutSetManager!!.visibility = View.GONE
                }
                // Chat ban and kick apply whether or not the target is seated. The selected flags
                // mirror the model's ban and admin state, and the click handlers negate these
                // flags to pick the request direction.
                layoutChatForbid!!.visibility = View.VISIBLE
                layoutKickOut!!.visibility = View.VISIBLE
                // 禁麦麦按钮
                layoutWheatForbid!!.isSelected = model.banMike
                // 禁言按钮
                layoutChatForbid!!.isSelected = model.banChat
                // 管理员按钮
                layoutSetManager!!.isSelected = model.admin
                // 送礼物和聊天按钮显示
                tvChat!!.visibility = View.VISIBLE
                tvSendGift!!.visibility = View.VISIBLE
            }
        } else {

            // 非房主
            // 全部禁用按钮
            layoutLowerWheat!!.visibility = View.GONE
            layoutWheatForbid!!.visibility = View.GONE
            layoutChatForbid!!.visibility = View.GONE
            layoutKickOut!!.visibility = View.GONE
            layoutSetManager!!.visibility = View.GONE
            // 送礼物和聊天按钮显示
            tvChat!!.visibility = View.VISIBLE
            tvSendGift!!.visibility = View.VISIBLE
        }
    }

    private fun setRelationUiState(model: VoiceRoomUserInfoModel) {
        // Relation codes 1, 2 and 3 each map to an icon, with 3 reached through the else branch;
        // 0, negative or larger codes hide the icon.
        val relationship = model.relation
        if (1 <= relationship && relationship <= 3) {
            ivRelationShip!!.visibility = View.VISIBLE
            when (relationship) {
                1 -> {
                    ivRelationShip!!.setImageResource(com.syritec.voice.R.drawable.ic_relationship_cp)
                }

                2 -> {
                    ivRelationShip!!.setImageResource(com.syritec.voice.R.drawable.ic_relationship_guimi)
                }

                else -> {
                    ivRelationShip!!.setImageResource(com.syritec.voice.R.drawable.ic_relationship_jiyou)
                }
            }
        } else {
            ivRelationShip!!.visibility = View.GONE
        }
    }

    /**
     * 设置自己身上的UI状态和操作
     */
    private fun setSelfUiState() {
        // The homepage button stays visible with a personal-homepage label; everything aimed at
        // another user is hidden.
        layoutLowerWheat!!.visibility = View.GONE
        layoutWheatForbid!!.visibility = View.GONE
        layoutChatForbid!!.visibility = View.GONE
        layoutKickOut!!.visibility = View.GONE
        layoutSetManager!!.visibility = View.GONE
        tvChat!!.visibility = View.GONE
        tvSendGift!!.visibility = View.GONE
        tvPersonal!!.text = getString(com.syritec.voice.R.string.personal_homepage)
        tvReport!!.visibility = View.GONE
    }

    /**
     * 设置标签数据
     *
     */
    private fun setTagUiState(model: VoiceRoomUserInfoModel) {
        // A null or empty title list shows the empty-tag text in place of the horizontal list.
        if (model.titleList == null || model.titleList.isEmpty()) {
            rvTag!!.visibility = View.GONE
            tvTagEmpty!!.visibility = View.VISIBLE
        } else {
            rvTag!!.layoutManager = LinearLayoutManager(
                mContext,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            val tagAdapter = TagAdapter(mContext, R.layout.item_user_tag, model.titleList)
            rvTag!!.adapter = tagAdapter
            // The decoration is added on every call that has tags, alongside any the view already
            // holds.
            rvTag!!.addItemDecoration(TagItemDecoration())
            rvTag!!.visibility = View.VISIBLE
            tvTagEmpty!!.visibility = View.GONE
        }
    }

    /**
     * 禁言/禁麦/踢出
     * @param setting true禁言 禁麦 踢出，false反禁言 解禁
     * @param targetId 目标用户id
     */
    private fun settingUser(setting: Boolean, targetId: Long, roomOperateCmd: String) {
        // Sends the room operation named by roomOperateCmd ("mike", "chat" or "kick" in this
        // class). The result goes to SettingUserSubscriber, which gets the command, this dialog
        // and the direction flag.
        SettingUser(setting, targetId, roomOperateCmd)
            .netFlowable
            .subscribe(
                SettingUserSubscriber(
                    roomOperateCmd,
                    this@UserInfoDialogNew,
                    setting
                )
            )
    }

    /**
     * Handlers capture the userId, model and flags from this binding, so they act on the user
     * bound here. ClickThrottler wraps each listener.
     */
    private fun bindClickListener(isHost: Boolean, userId: Long, model: VoiceRoomUserInfoModel, isUserInWheat: Boolean) {
        //接人换麦
        //关闭
        ClickThrottler.setClickListener(
            llChangeWheat
        ) { view: View? -> if (callback != null) callback!!.onCloseClick() }
        // 主页按钮
        ClickThrottler.setClickListener(
            tvPersonal
        ) { view: View? ->
            Navigator.create(context)
                .withUrl("yoka://script.com/app/homepage")
                .withString("user_id", userId.toString())
                .navigate()
            // The dialog closes after starting navigation, so it does not stay over the homepage.
            dismiss()
        }
        // 禁麦按钮
        ClickThrottler.setClickListener(
            layoutWheatForbid
        ) { view: View? -> settingUser(!layoutChatForbid!!.isSelected, userId, "mike") }

        // 禁言按钮
        ClickThrottler.setClickListener(
            layoutChatForbid
        ) { view: View? -> settingUser(!layoutChatForbid!!.isSelected, userId, "chat") }
        // 举报按钮
        ClickThrottler.setClickListener(
            tvReport
        ) { view: View? ->
            if (callback != null) callback!!.onReport(userId)
        }
        // 添加好友
        ClickThrottler.setClickListener(
            tvChat
        ) { view: View? ->
            if (model.friend) {
                // Friends open a chat in the current top activity; the dialog is not dismissed
                // here.
                val uid = userId
                //跳转聊天界面
                getProvider2().goToChatActivity(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), uid)
            } else {
                // After a request has been sent, further taps only show a toast until the next
                // updateUserInfo resets the flag.
                if (isApplyFriend) ToastUtils.show(getString(R.string.friend_apply_sended)) else {
                    getProvider2().applyAddFriend(userId) { success, message ->
                        if (success) {
                            //申请发送成功，更改禁用按钮为申请中
                            tvChat!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            // The icon is cleared and the label centred to show the pending state.
                            // The flag is set only on success, so a failed request can be retried.
                            tvChat!!.setText(R.string.applying)
                            tvChat!!.setSelected(false)
                            tvChat!!.setGravity(Gravity.CENTER)
                            isApplyFriend = true
                        } else {
                            ToastUtils.show(message)
                        }
                    }
                }
            }
        }
        // 下麦
        ClickThrottler.setClickListener(
            layoutLowerWheat
        ) { view: View? ->
            if (isHost || VoiceRoomManager.roomMode == 1) {
                // This check repeats the visibility rule from setCommonLayoutUiState, so the
                // request is sent only when the row would be shown.
                LowerWheatRequest(userId)
                    .netFlowable
                    .subscribe(object : ResultSubscriber<RoomChatModel>() {
                        override fun onFailure(errorCode: Int, throwable: Throwable) {
                            ToastUtils.show(throwable.message)
                        }

                        override fun onSuccess(data: RoomChatModel?) {
                            if (VoiceRoomManager.roomInfo != null && data != null) {
                                // Each returned mod message is posted to the room's chat room. The
                                // sent messages are then handed to the local listener, for example
                                // two entries give two messages in one list.
                                if (data.easeModMsgVoList != null && data.easeModMsgVoList.isNotEmpty()) {
                                    val list: MutableList<EMMessage> = ArrayList()
                                    for (easyModeMsgModel in data.easeModMsgVoList) {
                                        val message =
                                            VoiceRoomManager.sendTextMessage(
                                                VoiceRoomManager.roomInfo!!.chatRoomId,
                                                easyModeMsgModel.msg,
                                                easyModeMsgModel.ext
                                            )
                                        list.add(message)
                                    }
                                    sendMsgLocalCallback?.onMessagesReceived(list)
                                }
                            }
                            // Dismisses on any successful response, even when there are no
                            // messages or no room info; on failure only a toast shows and the
                            // dialog stays open.
                            dismiss()
                        }
                    })
            }
        }
        // 禁麦麦按钮
        ClickThrottler.setClickListener(
            layoutWheatForbid
        ) { view: View? -> settingUser(!layoutWheatForbid!!.isSelected, userId, "mike") }
        // 禁言按钮
        ClickThrottler.setClickListener(
            layoutChatForbid
        ) { view: View? -> settingUser(!layoutChatForbid!!.isSelected, userId, "chat") }
        // 踢出
        ClickThrottler.setClickListener(
            layoutKickOut
        ) { view: View? -> settingUser(true, userId, "kick") }
        //管理员
        ClickThrottler.setClickListener(layoutSetManager) { view: View? ->
            VoiceRoomManagerRequest(!model.admin, userId)
                .netFlowable
                .subscribe(object : ResultSubscriber<Void?>() {
                    // On failure the model and the row are left unchanged, so the toggle still
                    // shows the old state.
                    override fun onFailure(errorCode: Int, throwable: Throwable) {
                        ToastUtils.show(throwable.message)
                    }

                    override fun onSuccess(data: Void?) {
                        // The local admin flag flips only after the server accepts, and the row's
                        // selected state and label are updated from it.
                        model.admin = !model.admin
                        layoutSetManager!!.setSelected(model.admin)
                        tvSetManager!!.text =
                            getString(if (model.admin) R.string.cancel_admin else R.string.set_as_admin)
                    }
                })
        }
        //送礼物
        ClickThrottler.setClickListener(
            tvSendGift
        ) { view: View? ->
            if (callback != null) {
                // Uses the model's user id, not the userId parameter, together with the seat flag,
                // nick and avatar.
                callback!!.onSendGift(isUserInWheat, model.userId, model.userNick, model.userAvatar)
            }
        }
    }

    /**
     * Actions the dialog hands back to its host; onCloseClick is also what the change-seat row
     * triggers.
     */
    interface OnUserInfoDialogCallback {
        fun onCloseClick()

        /**
         * 送礼物
         */
        fun onSendGift(isMai: Boolean, userId: Long, userName: String?, headUrl: String?)

        /**
         * 举报
         */
        fun onReport(clickedId: Long)
    }
}
