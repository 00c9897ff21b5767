/*
 * Shows a full-screen dialog where a player types a keyword to dig deeper into one clue, and lists
 * the hints already unlocked for that clue. Every request map is built the same way: myClueId from
 * data, room and script from NewRoomPlayDataPresenter, and the current user's roleid from
 * NewRoleGroupPresenter. Creating the view loads the hint list. Tapping the cost label requests a
 * hint and then reloads the list. Tapping the go button sends the keyword, and on success it
 * either posts a theater event or opens a detail dialog. data must be set before the view is
 * created, or the first list load is skipped.
 */
package com.milelia.murdermystery.module.multiroom.dialog

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syritec.common.http.HttpResult
import com.syritec.common.utils.CommonUtils
import com.syritec.general.base.NewBaseDialogFragment
import com.milelia.murdermystery.R
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient
import com.milelia.murdermystery.module.multiroom.model.ClueTipModel
import com.milelia.murdermystery.module.multiroom.model.ClueTipsModel
import com.milelia.murdermystery.module.multiroom.model.DeepClueModel
import com.milelia.murdermystery.module.multiroom.model.SearchAreaClueModel
import com.milelia.murdermystery.module.multiroom.model.eventbus.StartSmallTheaterEvent
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomPlayDataPresenter
import com.milelia.murdermystery.utils.CommonUtil
import com.milelia.murdermystery.utils.setDelayedClickListener
import com.milelia.murdermystery.view.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class NewDeepClueDialog : NewBaseDialogFragment() {

    private lateinit var etDeepClueKeyWord: EditText
    private lateinit var tvCancel: TextView
    private lateinit var tvGoDeep: TextView
    private lateinit var tvCostTip: TextView
    private lateinit var rvDeepList: RecyclerView
    private lateinit var ivClose: ImageView

    private lateinit var mAdapter: BaseQuickAdapter<String, BaseViewHolder>
    /**
     * The clue being deepened. Its myClueId goes into each request, and while it is null,
     * deepClue, clueTips and getTipList all return without calling the server.
     */
    var data: SearchAreaClueModel.ClueDetailModel? = null
    /**
     * Called after each deepen response with code 1000, before the result is routed to the theater
     * event or the detail dialog.
     */
    var deepClueListener: (() -> Unit)? = null
    /**
     * Stays true until the first successful list load, so only reloads after a hint request scroll
     * to the newest entry.
     */
    private var firstLoadTip = true

    /**
     * These settings are applied in the constructor, so they are in place before the base class
     * builds its dialog: full screen, translucent theme and a 0.8 dim.
     */
    init {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        setDimAmount(0.8f)
        setOutCancelable(false)
        firstLoadTip = true
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_new_deep_clue
    }

    override fun initView(view: View) {
        etDeepClueKeyWord = view.findViewById(R.id.etDeepClueKeyWord)
        tvCancel = view.findViewById(R.id.tvCancel)
        tvGoDeep = view.findViewById(R.id.tvGoDeep)
        tvCostTip = view.findViewById(R.id.tvCostTip)
        rvDeepList = view.findViewById(R.id.rvDeepList)
        ivClose = view.findViewById(R.id.ivClose)

        ivClose.setDelayedClickListener {
            dismissDialog()
        }


        // The button starts with the same background the text watcher uses for empty input.
        tvGoDeep.setBackgroundResource(R.drawable.shape_969ba1_22dp)

        tvCancel.setDelayedClickListener {
            dismissDialog()
        }
        tvCostTip.setDelayedClickListener {
            clueTips()
        }
        tvGoDeep.setDelayedClickListener {
            val keyWord = etDeepClueKeyWord.text.toString()
            // An empty field does nothing, but text made only of spaces is still sent as the
            // keyword.
            if (keyWord.isEmpty()) return@setDelayedClickListener
            deepClue(keyWord)
        }

        etDeepClueKeyWord.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // A null Editable falls into the else branch and gets the active background; only
            // non-null empty text restores the idle one.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 0) {
                    tvGoDeep.setBackgroundResource(R.drawable.shape_969ba1_22dp)
                } else {
                    tvGoDeep.setBackgroundResource(R.drawable.shape_171824_22dp)
                }
            }
        })

        rvDeepList.layoutManager = LinearLayoutManager(context)
        // Each row puts a bold label in front of the tip text, built from app_tip and the 1-based
        // position. For example, the item at adapter position 2 gets the label followed by "3:"
        // and a newline.
        mAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_deep_detail) {
            override fun convert(holder: BaseViewHolder, item: String) {
                val sb = SpannableStringBuilder()
                sb.append(
                    CommonUtils.makeSpannable(
                        getString(R.string.app_tip) + (holder.adapterPosition + 1) + ":\n",
                        StyleSpan(Typeface.BOLD)
                    )
                )
                sb.append(item)
                holder.setText(R.id.tvTipTitle, sb)
            }
        }
        rvDeepList.addItemDecoration(DeepClueItemDecoration())
        rvDeepList.adapter = mAdapter
        // The first load runs while firstLoadTip is still true, so the list does not scroll.
        getTipList()
    }


    @SuppressLint("CheckResult")
    private fun deepClue(keyWord: String) {
        // The value of data is checked once here, and the let below only fills myClueId when it is
        // non-null.
        if (data == null) return
        val param: HashMap<String, Any?> = HashMap()
        param.put("keyWord", keyWord)
        data?.let {
            param.put("myClueId", it.myClueId)
        }
        param.put("roomId", NewRoomPlayDataPresenter.getInstance().room_id)
        param.put("scriptId", NewRoomPlayDataPresenter.getInstance().script_id)
        // The role is looked up by the logged-in user's id, and its result is dereferenced
        // directly.
        param.put("roleId", NewRoleGroupPresenter.getInstance().getGroupMemberModel(CommonUtil.getUserId()).roleid)
        MultiRoomClient.getInstance().getMultiRoomApi().deepClue(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { model: HttpResult<DeepClueModel> ->
                    if (model.code == 1000) {
                        deepClueListener?.invoke()
                        // A positive tid sends the clue to a theater scene through EventBus.
                        // Otherwise a NewPropsDetailDialog opens, but only while this fragment is
                        // attached, because parentFragmentManager needs the fragment to be added.
                        if (model.data.getDeepClue().tid > 0) {
                            EventBus.getDefault().post(StartSmallTheaterEvent(model.data.getDeepClue()))
                        } else if (isAdded) {
                            NewPropsDetailDialog()
                                .apply {
                                    data = model.data.getDeepClue()
                                }
                                .show(parentFragmentManager)
                        }
                        // This check runs after the result is shown. When getParentNotDeepNum() is
                        // 0, this dialog closes itself, even if a detail dialog was just opened on
                        // top of it.
                        if (model.data.getParentNotDeepNum() == 0) {
                            dismissDialog()
                        }
                    } else {
                        ToastUtil.showMessageToast(model.msg)
                    }
                }
            ) { throwable: Throwable -> ToastUtil.showMessageToast(throwable.message) }
    }

    @SuppressLint("CheckResult")
    private fun clueTips() {
        if (data == null) return
        val param: HashMap<String, Any?> = HashMap()
        data?.let {
            param.put("myClueId", it.myClueId)
        }
        param.put("roomId", NewRoomPlayDataPresenter.getInstance().room_id)
        param.put("scriptId", NewRoomPlayDataPresenter.getInstance().script_id)
        param.put("roleId", NewRoleGroupPresenter.getInstance().getGroupMemberModel(CommonUtil.getUserId()).roleid)
        MultiRoomClient.getInstance().getMultiRoomApi()
            .getClueTips(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { model: ClueTipsModel ->
                    // Ignore the result once the hosting activity is finishing or destroyed
                    if (context is AppCompatActivity && context == null ||
                        context is AppCompatActivity &&
                        (context as AppCompatActivity).isFinishing ||
                        context is AppCompatActivity &&
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                        (context as AppCompatActivity).isDestroyed
                    ) return@subscribe
                    // On success, the list and the cost label are refreshed from the server.
                    // Because firstLoadTip is false by then, the list scrolls to the newest hint.
                    if (model.code == 1000) {
                        getTipList()
                    } else {
                        ToastUtil.showMessageToast(model.msg)
                    }
                },
                { throwable -> ToastUtil.showMessageToast(throwable.message) }
            )
    }


    @SuppressLint("CheckResult", "SetTextI18n")
    private fun getTipList() {
        // This is the same guard as in the other two requests, so opening the view without data
        // leaves the list empty and the cost label unchanged.
        if (data == null) return
        val param: HashMap<String, Any?> = HashMap()
        data?.let {
            param.put("myClueId", it.myClueId)
        }
        param.put("roomId", NewRoomPlayDataPresenter.getInstance().room_id)
        param.put("scriptId", NewRoomPlayDataPresenter.getInstance().script_id)
        param.put(
            "roleId",
            NewRoleGroupPresenter.getInstance().getGroupMemberModel(CommonUtil.getUserId()).roleid
        )
        MultiRoomClient.getInstance().getMultiRoomApi().getClueTipList(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { mHttpResponse: HttpResult<ClueTipModel> ->
                    if (!isAdded) return@subscribe
                    if (mHttpResponse.code == 1000) {
                        // Only the first entry of remainTips sets the label. A consumeType of 0
                        // uses the 行动点 string and any other value uses 积分. For example, consumeNum
                        // 5 with type 1 fills format_消耗获取提示 with 5 and the 积分 text. With no
                        // entries left, the label is hidden.
                        if (mHttpResponse.data.remainTips == null || mHttpResponse.data.remainTips.isEmpty()) {
                            tvCostTip.visibility = View.GONE
                        } else {
                            val costName = if (mHttpResponse.data.remainTips[0].consumeType == 0) getString(
                                R.string.行动点
                            ) else getString(R.string.积分)
                            tvCostTip.text = StringUtils.getString(
                                R.string.format_消耗获取提示,
                                mHttpResponse.data.remainTips[0].consumeNum,
                                costName
                            )
                            tvCostTip.visibility = View.VISIBLE
                        }
                        // The adapter's items are replaced wholesale with the returned
                        // tipContents, rather than new hints being added to the end.
                        mAdapter.setNewInstance(mHttpResponse.data.tipContents as MutableList<String>?)
                        if (!firstLoadTip) {
                            // This scrolls to the last row, where the newly unlocked hint appears.
                            rvDeepList.smoothScrollToPosition(mAdapter.itemCount - 1)
                        }
                        // The flag is cleared only on a successful load, so a failed first load
                        // still counts as the first when it is retried.
                        firstLoadTip = false
                    } else {
                        ToastUtil.showMessageToast(mHttpResponse.msg)
                    }
                }
            ) { }
    }
}
