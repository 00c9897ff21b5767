/*
 * Shows a bottom-sheet card for one room member, with a user-info tab, a script-role tab and
 * buttons for gifts, friends, mic control, kicking, reporting and blacklisting. The host sets the
 * public properties and listeners before the view is built. initView binds the views, wires the
 * clicks and calls initData, which sets button visibility from isSelf, isOwner and roomType and
 * then fetches the card by room ID and user ID. A reply with code 1000 is stored in mUserModel and
 * friend_status and drawn by bindData, which ends by switching to the role tab. Most actions go
 * out through OnDialogClickListener, while blacklist changes call CommonEngine directly and update
 * the shared BlackListPresenter.
 */
package com.milelia.murdermystery.module.multiroom.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.syritec.common.model.BaseModel
import com.syritec.general.base.NewBaseDialogFragment
import com.syritec.general.utils.GlideImageLoader
import com.syritec.general.widgets.DrawableCenterTextView
import com.milelia.murdermystery.R
import com.milelia.murdermystery.client.engine.CommonEngine
import com.milelia.murdermystery.client.engine.callback.ResponseCallback
import com.milelia.murdermystery.client.engine.factory.EngineFactory
import com.milelia.murdermystery.friend.model.BlackListModel
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient
import com.milelia.murdermystery.module.multiroom.model.UserCardModel.UserCardBean
import com.milelia.murdermystery.module.room.presenter.BlackListPresenter
import com.milelia.murdermystery.support.image.ImageLoader
import com.milelia.murdermystery.utils.CommonUtil
import com.milelia.murdermystery.utils.preferences.GamePreferences
import com.milelia.murdermystery.utils.setDelayedClickListener
import com.milelia.murdermystery.view.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 组队游戏个人信息弹窗
 */
class CommonUserInfoDialog : NewBaseDialogFragment() {

    /**
     * View references assigned in initView; because they are lateinit, touching any of them before
     * the view is created throws.
     */
    private lateinit var btn_kick_out_of_room: DrawableCenterTextView
    private lateinit var btn_report: DrawableCenterTextView
    private lateinit var iv_sex: ImageView
    private lateinit var ll_sex: LinearLayout
    private lateinit var tv_age: TextView
    /**
     * Nullable, unlike its siblings, so every access goes through ?. and a missing view just skips
     * the level text and background.
     */
    private var tv_level: TextView? = null
    private lateinit var btn_voice_control: DrawableCenterTextView
    private lateinit var btn_add_black_list: DrawableCenterTextView
    private lateinit var btn_add_friend: DrawableCenterTextView
    private lateinit var tvName: TextView
    private lateinit var tvCompletedScript: TextView
    private lateinit var tvRun: TextView
    private lateinit var iv_header_bg: ImageView
    private lateinit var tvTagEmpty: TextView
    private lateinit var tv_score: TextView
    private lateinit var btn_home_page: DrawableCenterTextView
    private lateinit var tvId: TextView
    private lateinit var btn_send_gift: DrawableCenterTextView
    private lateinit var iv_frame: ImageView
    private lateinit var rvTag: RecyclerView
    private lateinit var ivRelationShip: ImageView
    private lateinit var mIvRole: ImageView
    private lateinit var mTvRoleInfoTab: TextView
    private lateinit var mTvRolePlayer: TextView
    private lateinit var mGroupRoleInfo: Group
    private lateinit var mGroupUserInfo: Group
    private lateinit var mTvUserInfoTab: TextView
    private lateinit var mTvRoleInfo: TextView
    private lateinit var ivRolePic: ImageView
    private lateinit var ivUserIcon: ImageView
    private lateinit var mLlActionContainer: View
    /**
     * Set from BlackListPresenter.getInstance() in initData; the blacklist callbacks dereference
     * it with !!, and they can only run after a card has loaded, which happens after this is set.
     */
    private var blackListPresenter: BlackListPresenter? = null
    /**
     * Null until getUserCard succeeds; click handlers that need user data return early or skip
     * their data part while it is null.
     */
    private var mUserModel: UserCardBean? = null

    //剧本背景
    var scriptBackground: String = ""

    /**
     * Marks the card as the current user's own: hides kick, report, blacklist and the action row.
     * It is read in initData and in both bind paths, so it must be set before the dialog is shown.
     */
    var isSelf = false

    //剧本杀房间房主
    var isOwner = false

    /**
     * 0 shows the voice control button; any other value hides it.
     */
    var roomType = 0

    /**
     * Member whose card is fetched; passed unchanged to getUserCard.
     */
    var userId: String = ""

    /**
     * Room ID used both for the card request (widened to Long) and for the per-room muted-member
     * preference key.
     */
    var mRoomId = 0

    /**
     * Receives most button actions. Each call goes through ?., so a missing listener only drops
     * the callback; the voice button instead ignores clicks entirely while this is null.
     */
    var clickListener: OnDialogClickListener? = null
    var clickReportListener: OnReportClickListener? = null

    /**
     * Copied from the card reply's friend flag; once true, add-friend clicks do nothing.
     */
    private var friend_status = false

    /**
     * Returns friend_status as last set from the server reply; it stays false until getUserCard
     * succeeds, and add-friend clicks do not change it.
     */
    fun getFriendStatus(): Boolean {
        return friend_status
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_user_info_new
    }

    /**
     * Binds every view and makes the role text scroll inside its own TextView. It wires the
     * listeners before initData because initData fires the user tab's click handler and needs it
     * installed.
     */
    override fun initView(view: View) {
        btn_kick_out_of_room = view.findViewById(R.id.btn_kick_out_of_room)
        btn_report = view.findViewById(R.id.btn_report)
        iv_sex = view.findViewById(R.id.iv_sex)
        ll_sex = view.findViewById(R.id.ll_sex)
        tv_age = view.findViewById(R.id.tv_mine_age)
        tv_level = view.findViewById(R.id.tv_level)
        btn_voice_control = view.findViewById(R.id.btn_voice_control)
        btn_add_black_list = view.findViewById(R.id.btn_add_black_list)
        btn_add_friend = view.findViewById(R.id.btn_add_friend)
        tvName = view.findViewById(R.id.tv_usi_name)
        tvCompletedScript = view.findViewById(R.id.tv_ugi_completed_script_times)
        tvRun = view.findViewById(R.id.tv_ugi_escape_times)
        iv_header_bg = view.findViewById(R.id.iv_header_bg)
        tv_score = view.findViewById(R.id.tv_score)
        btn_home_page = view.findViewById(R.id.btn_home_page)
        btn_send_gift = view.findViewById(R.id.btn_send_gift)
        iv_frame = view.findViewById(R.id.iv_frame)
        rvTag = view.findViewById(R.id.rvTag)
        tvId = view.findViewById(R.id.tv_id)
        ivRolePic = view.findViewById(R.id.ivRolePic)
        tvTagEmpty = view.findViewById(R.id.tvTagEmpty)
        ivRelationShip = view.findViewById(R.id.ivRelationShip)
        mLlActionContainer = view.findViewById(R.id.ll_action_container)
        mIvRole = view.findViewById(R.id.iv_role)
        mTvRolePlayer = view.findViewById(R.id.tv_role_player)
        mTvRoleInfoTab = view.findViewById(R.id.tv_role_info_tab)
        mGroupRoleInfo = view.findViewById(R.id.groupRoleInfo)
        mGroupUserInfo = view.findViewById(R.id.groupUserInfo)
        mTvUserInfoTab = view.findViewById(R.id.tv_user_info_tab)
        mTvRoleInfo = view.findViewById(R.id.tv_role_info)
        ivUserIcon = view.findViewById(R.id.iv_usi_icon)

        mTvRoleInfo.movementMethod = ScrollingMovementMethod.getInstance()

        initViewListeners()
        initData()
    }

    /**
     * Installs all click handlers and gives the tag list a horizontal layout with
     * TagItemDecoration spacing. The tab handlers check mUserModel, so firing them before data
     * arrives only changes visibility and colours.
     */
    private fun initViewListeners() {
        //送礼物
        btn_send_gift.setDelayedClickListener {
            if (mUserModel == null) {
                return@setDelayedClickListener
            }
            // Closes the card before passing the member's ID, nick and avatar to the listener.
            dismiss()
            clickListener?.onClickSendGift(
                mUserModel!!.userId,
                mUserModel!!.userNick,
                mUserModel!!.userAvatar
            )
        }

        //展示角色
        mTvRoleInfoTab.setDelayedClickListener {
            // Role tab: hides the user group, tags and avatar frame, and shows the role group,
            // player line and role text.
            mGroupUserInfo.visibility = View.GONE
            mGroupRoleInfo.visibility = View.VISIBLE
            rvTag.visibility = View.GONE
            mTvRolePlayer.visibility = View.VISIBLE
            mTvRoleInfo.visibility = View.VISIBLE
            iv_frame.visibility = View.GONE
            if (mUserModel != null) {
                // The header uses the host-supplied scriptBackground instead of the member's own
                // background, and the avatar shows the role avatar.
                ImageLoader.loadImage(
                    context,
                    scriptBackground,
                    iv_header_bg,
                    R.drawable.ic_default_user_bg
                )
                ImageLoader.loadAvatar(
                    context,
                    mUserModel!!.roleAvatar,
                    ivUserIcon,
                    R.drawable.default_head
                )
                Glide.with(requireContext()).load(mUserModel!!.roleHalfBg).into(ivRolePic)
                // Name falls back from role name to alias to nickname; e.g. with roleName empty
                // and alias "Ann", the name shows Ann.
                if (TextUtils.isEmpty(mUserModel!!.roleName)) {
                    if (TextUtils.isEmpty(mUserModel!!.alias)) {
                        tvName.text = mUserModel!!.userNick
                    } else {
                        tvName.text = mUserModel!!.alias
                    }
                } else {
                    tvName.text = mUserModel!!.roleName
                }
            }
            mTvRoleInfoTab.setTextColor(Color.WHITE)
            mTvUserInfoTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_73787F))
        }

        //展示个人信息
        mTvUserInfoTab.setDelayedClickListener {
            // User tab: restores the user group, tag list and avatar frame, and hides the role
            // group.
            mGroupUserInfo.visibility = View.VISIBLE
            rvTag.visibility = View.VISIBLE
            mGroupRoleInfo.visibility = View.GONE
            iv_frame.visibility = View.VISIBLE

            if (mUserModel != null) {
                ImageLoader.loadImage(
                    context,
                    mUserModel!!.background,
                    iv_header_bg,
                    R.drawable.ic_default_user_bg
                )
                ImageLoader.loadAvatar(
                    context,
                    mUserModel!!.userAvatar,
                    ivUserIcon,
                    R.drawable.default_head
                )
                // Here the name skips roleName: alias if set, otherwise nickname.
                if (TextUtils.isEmpty(mUserModel!!.alias)) {
                    tvName.text = mUserModel!!.userNick
                } else {
                    tvName.text = mUserModel!!.alias
                }

                // The action row follows isSelf each time this tab is shown, because the role tab
                // handler leaves it as it was.
                if (isSelf){
                    mLlActionContainer.visibility = View.GONE
                }else{
                    mLlActionContainer.visibility = View.VISIBLE
                }

                // Rebuilds the tag adapter from the stored card each time this tab is shown.
                setTagVisible(mUserModel!!)
            }
            mTvUserInfoTab.setTextColor(Color.WHITE)
            mTvRoleInfoTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_73787F))
        }

        //踢出房间
        btn_kick_out_of_room.setDelayedClickListener {
            clickListener?.onClickTick()
        }

        //加好友
        btn_add_friend.setDelayedClickListener {
            // If already friends, nothing happens. Otherwise the label switches to the applying
            // text before the listener sends the request; friend_status itself is left unchanged.
            if (friend_status) {
                return@setDelayedClickListener
            }

            btn_add_friend.setText(R.string.applying)
            // setCompoundDrawables does not size the drawable, and a newly fetched Drawable has
            // empty bounds, so this transparent icon takes no space.
            btn_add_friend.setCompoundDrawables(
                ContextCompat.getDrawable(requireContext(), R.drawable.tran),
                null,
                null,
                null
            )
            clickListener?.onClickAddFriend()
        }

        //举报
        btn_report.setDelayedClickListener {
            if (mUserModel == null) {
                return@setDelayedClickListener
            }

            // The listener takes the ID as a String, so the numeric ID is formatted here.
            val userId = "${mUserModel!!.userId}"
            clickReportListener?.onClickReportBtn(userId)
        }

        //控制语音
        btn_voice_control.setDelayedClickListener {
            // Without a listener, the label stays unchanged as well as unreported.
            if (clickListener == null) {
                return@setDelayedClickListener
            }

            // The label holds the mic state. The mute_mic label means the member's mic is on, so a
            // click flips it to open_mic and reports false; any other label flips back to mute_mic
            // and reports true.
            if (btn_voice_control.text == getString(R.string.mute_mic)) {
                btn_voice_control.text = getString(R.string.open_mic)
                btn_voice_control.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.voice_control_open,
                    0,
                    0,
                    0
                )

                clickListener?.onClickVoiceControlBtn(false)
            } else {
                btn_voice_control.text = getString(R.string.mute_mic)
                btn_voice_control.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.voice_control_close,
                    0,
                    0,
                    0
                )
                clickListener?.onClickVoiceControlBtn(true)
            }
        }

        //拉黑
        btn_add_black_list.setDelayedClickListener {
            // Skips when no card is loaded, or when the card belongs to the logged-in user (the
            // check compares the string form of the numeric ID).
            if (mUserModel == null || CommonUtil.getUserId() == "${mUserModel!!.userId}") {
                return@setDelayedClickListener
            }

            // The label picks the action: the put_to_black_list text means add, and any other
            // label means remove. The labels set in addBlack, removeBlack and bindData therefore
            // decide what the next click does.
            val engine = EngineFactory.getInstance().create(CommonEngine::class.java)
            if (btn_add_black_list.text.toString() == StringUtils.getString(R.string.put_to_black_list)) {
                addBlack(engine)
            } else {
                removeBlack(engine)
            }
        }

        rvTag.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvTag.addItemDecoration(TagItemDecoration())
    }

    /**
     * Requests the block; only code 1000 counts as success. Success relabels the button, drops its
     * icon, adds the member to BlackListPresenter's local list and notifies the listener with
     * true. Errors and other codes only show a toast.
     */
    private fun addBlack(engine: CommonEngine) {
        engine.addToBlackList(
            "${mUserModel!!.userId}",
            object : ResponseCallback<BaseModel> {
                override fun onError(e: Throwable) {
                    ToastUtil.showToastWithDuration(R.string.add_black_list_exception, Toast.LENGTH_SHORT)
                }

                override fun onResponse(baseModel: BaseModel) {
                    if (baseModel.code == 1000) {
                        ToastUtil.showToastWithDuration(R.string.add_black_list_success, Toast.LENGTH_SHORT)
                        btn_add_black_list.text = StringUtils.getString(R.string.format_blacklist_with_space)
                        btn_add_black_list.setCompoundDrawables(null, null, null, null)
                        val data = BlackListModel.DataBean().apply {
                            black_user_id = "${mUserModel!!.userId}"
                            avatar = mUserModel!!.userAvatar
                            nickname = mUserModel!!.userNick
                        }
                        blackListPresenter!!.addBlackData(data)
                        clickListener?.onRefreshMemberHorListNotify(true)
                    } else {
                        ToastUtil.showToastWithDuration(R.string.add_black_list_fail, Toast.LENGTH_SHORT)
                    }
                }
            })
    }

    /**
     * Mirrors addBlack. On code 1000 it restores the literal label and the icon, removes the ID
     * from BlackListPresenter and notifies with false.
     */
    private fun removeBlack(engine: CommonEngine) {
        engine.removeFromBlackList(
            "${mUserModel!!.userId}",
            object : ResponseCallback<BaseModel> {
                override fun onError(e: Throwable) {
                    ToastUtil.showToastWithDuration(R.string.add_black_list_exception, Toast.LENGTH_SHORT)
                }

                override fun onResponse(baseModel: BaseModel) {
                    if (baseModel.code == 1000) {
                        ToastUtil.showToastWithDuration(R.string.move_black_list_success, Toast.LENGTH_SHORT)
                        btn_add_black_list.text = "拉黑"
                        // setCompoundDrawables keeps the drawable's own bounds, so they are set to
                        // its minimum size first; without this the icon has empty bounds and does
                        // not show.
                        val drawableTop = ContextCompat.getDrawable(
                            btn_add_black_list.context,
                            R.mipmap.add_black_list
                        )
                        drawableTop?.setBounds(
                            0,
                            0,
                            drawableTop.minimumWidth,
                            drawableTop.minimumHeight
                        )
                        btn_add_black_list.setCompoundDrawables(drawableTop, null, null, null)
                        //从黑名单删除
                        blackListPresenter!!.removeBlack("${mUserModel!!.userId}")
                        clickListener?.onRefreshMemberHorListNotify(false)
                    } else {
                        ToastUtil.showToastWithDuration(R.string.add_black_list_fail, Toast.LENGTH_SHORT)
                    }
                }
            })
    }

    /**
     * Sets the starting tab and button visibility, then requests the card and binds it on the main
     * thread.
     */
    @SuppressLint("CheckResult")
    private fun initData() {
        // Puts visibility and tab colours into the user-info state; with mUserModel still null,
        // the handler skips its data part.
        mTvUserInfoTab.callOnClick()
        // Kick is shown only to an owner viewing someone else, because isSelf is checked before
        // isOwner.
        if (isSelf) {
            btn_kick_out_of_room.visibility = View.GONE
        } else if (isOwner) {
            btn_kick_out_of_room.visibility = View.VISIBLE
            btn_kick_out_of_room.setText(R.string.kick_out)
        } else {
            btn_kick_out_of_room.visibility = View.GONE
        }

        if (roomType == 0) {
            btn_voice_control.visibility = View.VISIBLE
        } else {
            btn_voice_control.visibility = View.GONE
        }

        blackListPresenter = BlackListPresenter.getInstance()

        // The request runs on the IO scheduler and its result is handled on the main thread. The
        // error consumer is empty, so a failed request leaves the card unloaded with no message.
        MultiRoomClient.getInstance().getMultiRoomApi().getUserCard(mRoomId.toLong(), userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 1000) {
                    // A null context means the fragment detached while the request was in flight,
                    // so no views are touched and nothing is stored.
                    if (context == null) {
                        return@subscribe
                    }

                    val data = it.data
                    friend_status = data.friend
                    mUserModel = data
                    bindData(data)
                } else {
                    ToastUtil.showMessageToast(it.msg)
                }
            }, {})
    }

    /**
     * Fills both tabs from a loaded card and the action buttons from isSelf and the friend and
     * black flags. It then performs a click on the role tab, so the dialog ends up showing role
     * info, and finishes with the mic label and relation icon.
     */
    private fun bindData(bean: UserCardBean) {
        tvId.text = "ID:${bean.userId}"
        ImageLoader.loadAvatar(context, bean.userAvatar, ivUserIcon, R.drawable.default_head)

        // An empty frame URL hides the frame view.
        if (TextUtils.isEmpty(bean.userAvatarFrame)) {
            iv_frame.visibility = View.GONE
        } else {
            iv_frame.visibility = View.VISIBLE
            ImageLoader.loadImage(context, bean.userAvatarFrame, iv_frame, R.drawable.tran)
        }

        setTagVisible(bean)
        if (TextUtils.isEmpty(bean.roleName)) {
            if (TextUtils.isEmpty(bean.alias)) {
                tvName.text = bean.userNick
            } else {
                tvName.text = bean.alias
            }
        } else {
            tvName.text = bean.roleName
        }

        if (!TextUtils.isEmpty(bean.live2dBackground)) {
            mIvRole.visibility = View.VISIBLE
            ImageLoader.loadRoleImage(context, bean.live2dBackground, mIvRole, R.drawable.tran)
        } else {
            mIvRole.visibility = View.GONE
        }

        // An empty role intro means no role, and both role texts show use_no_role. Otherwise the
        // player line is formatted with the member's nickname.
        if (TextUtils.isEmpty(bean.roleIntro)) {
            mTvRolePlayer.text = getString(R.string.use_no_role)
            mTvRoleInfo.text = getString(R.string.use_no_role)
        } else {
            mTvRolePlayer.text = StringUtils.getString(R.string.format_the_role_played_by, bean.userNick)
            mTvRoleInfo.text = bean.roleIntro
        }
        mTvRoleInfoTab.performClick()

        // Other members get report and blacklist, and an existing friend hides add-friend. A card
        // already blacklisted gets the format_blacklist_with_space label with no icon, which makes
        // the next blacklist click a removal.
        if (!isSelf) {
            btn_add_black_list.visibility = View.VISIBLE
            btn_report.visibility = View.VISIBLE
            if (friend_status) {
                btn_add_friend.text = getString(R.string.already_add_friend_new)
                btn_add_friend.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                btn_add_friend.visibility = View.GONE
            } else {
                btn_add_friend.setText(R.string.friend_add)
                btn_add_friend.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
            if (bean.black) {
                btn_add_black_list.text = StringUtils.getString(R.string.format_blacklist_with_space)
                btn_add_black_list.setCompoundDrawables(null, null, null, null)
                btn_add_black_list.visibility = View.VISIBLE
            }
        } else {
            //自己的弹窗
            btn_report.visibility = View.GONE
            btn_add_black_list.visibility = View.GONE
            mLlActionContainer.visibility = View.GONE
        }

        //性别
        if (bean.sex == 1) {
            // Only sex 1 gets the male icon and background; every other value gets the female
            // style.
            iv_sex.setImageResource(R.drawable.ic_sex_male)
            ll_sex.setBackgroundResource(R.drawable.shape_sex_bg)
        } else {
            iv_sex.setImageResource(R.drawable.ic_sex_famel)
            ll_sex.setBackgroundResource(R.drawable.shape_sex_famle_bg)
        }

        // Age is shown only when non-empty; an empty age leaves the view as the layout set it.
        if (!TextUtils.isEmpty(bean.age)) {
            tv_age.text = bean.age
            tv_age.visibility = View.VISIBLE
        }
        tv_level?.text = bean.userLv.toString()
        // Loads the level background as a Bitmap. If the callback arrives after the fragment
        // detaches, context!! throws and the empty catch ignores it.
        GlideImageLoader.loadBitmap(
            context,
            bean.levelBg,
            R.drawable.shape_user_level,
            R.drawable.shape_user_level,
            object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    try {
                        tv_level?.background = BitmapDrawable(context!!.resources, resource)
                    } catch (e: Exception) {
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
        tvCompletedScript.text = bean.completeNum.toString()
        tvRun.text = bean.escapeNum.toString()
        tv_score.text = bean.score.toString()

        //闭麦状态
        val sp = GamePreferences.getInstance().getString("room_voice_turn_off_" + mRoomId, "")
        // The preference holds this room's muted member IDs, separated by commas. E.g. "12,34"
        // with member 34 shows open_mic; "34" alone takes the no-comma branch with the same
        // result; an empty or missing value shows mute_mic.
        if (!TextUtils.isEmpty(sp)) {
            if (sp!!.contains(",")) {
                val split = sp.split(",")
                var isTurnOn = false
                for (userId in split) {
                    if (userId == "${bean.userId}") {
                        showVoiceTurn(false)
                        isTurnOn = true
                        break
                    }
                }

                if (!isTurnOn) {
                    showVoiceTurn(true)
                }
            } else {
                showVoiceTurn(sp != "${bean.userId}")
            }
        } else {
            showVoiceTurn(true)
        }

        setRelationUiState(bean)
    }

    /**
     * Values 1, 2 and 3 pick the cp, guimi and jiyou icons; any other value hides the icon.
     */
    private fun setRelationUiState(bean: UserCardBean) {
        if (bean.relation in 1..3) {
            ivRelationShip.visibility = View.VISIBLE
            val icRes = when (bean.relation) {
                1 -> R.drawable.ic_relationship_cp
                2 -> R.drawable.ic_relationship_guimi
                else -> R.drawable.ic_relationship_jiyou
            }

            ivRelationShip.setImageResource(icRes)
        } else {
            ivRelationShip.visibility = View.GONE
        }
    }

    /**
     * A null or empty title list hides the list and shows the empty-tag text instead; otherwise a
     * new TagAdapter replaces the previous one.
     */
    private fun setTagVisible(bean: UserCardBean) {
        if (bean.titleList?.size ?: 0 > 0) {
            val adapter = TagAdapter(context, bean.titleList)
            rvTag.adapter = adapter
            rvTag.visibility = View.VISIBLE
            tvTagEmpty.visibility = View.GONE
        } else {
            rvTag.visibility = View.GONE
            tvTagEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * true shows the mute_mic label (mic on) and false the open_mic label; only the text changes,
     * and the icon keeps whatever it had.
     */
    private fun showVoiceTurn(turn: Boolean) {
        if (turn) {
            btn_voice_control.text = getString(R.string.mute_mic)
        } else {
            btn_voice_control.text = getString(R.string.open_mic)
        }
    }

    /**
     * Configures the base dialog at construction: full width, content height, bottom gravity, 0.8
     * dim and slide animation, with setOutCancelable(true).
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
     * onClickVoiceControlBtn receives the new mic state (false to turn off), and
     * onRefreshMemberHorListNotify receives true after a block and false after an unblock.
     */
    interface OnDialogClickListener {
        fun onClickTick()
        fun onClickAddFriend()
        fun onClickSendGift(userId: Long, userNick: String?, userAvatar: String?)
        fun onClickVoiceControlBtn(turn: Boolean)

        //更新房间用户列表
        fun onRefreshMemberHorListNotify(inBlack: Boolean)
    }

    /**
     * Receives the member's ID as a string when report is clicked on a loaded card.
     */
    interface OnReportClickListener {
        fun onClickReportBtn(userId: String?)
    }

}
