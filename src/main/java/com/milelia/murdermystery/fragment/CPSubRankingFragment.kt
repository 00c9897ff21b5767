/*
 * Shows a couple-ranking screen. The first time the fragment becomes visible it asks
 * MultiRoomPresenter.rankCP for data using the seven-day flag from its arguments, and the result
 * comes back through the IBaseView callbacks RequestSuccess or RequestError. The first three pairs
 * fill a fixed header of paired avatars, score and names, and every later pair goes into listData,
 * the same list instance the CPRankingAdapter shows. An error, a non-1000 code or an empty list
 * hides the header and shows the empty layout instead. Tapping a header avatar or a list row opens
 * that user's home page, unless CommonUtil reports a fast click.
 */
package com.milelia.murdermystery.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syritec.common.model.BaseModel
import com.milelia.murdermystery.R
import com.milelia.murdermystery.base.activity.BaseFragment
import com.milelia.murdermystery.friend.adapter.CPRankingAdapter
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter
import com.milelia.murdermystery.module.user.model.CPRankModel
import com.milelia.murdermystery.support.image.ImageLoader
import com.milelia.murdermystery.utils.CommonUtil
import com.milelia.murdermystery.view.IBaseView
import com.milelia.murdermystery.view.ToastUtil
import com.blankj.utilcode.util.StringUtils

class CPSubRankingFragment : BaseFragment(), IBaseView {
    /**
     * Header views for first place; "From" is the left partner of the pair and "To" the right one,
     * matching the entity's left and right.
     */
    private var ivFirstIconFrom: ImageView? = null
    private var ivFirstIconTo: ImageView? = null
    private var tvFirstScore: TextView? = null
    private var tvFirstNameLeft: TextView? = null
    private var tvFirstNameRight: TextView? = null
    private var ivFirstMiddleHeart: ImageView? = null


    private var ivSecondIconFrom: ImageView? = null
    private var ivSecondIconTo: ImageView? = null

    private var tvSecondScore: TextView? = null
    private var tvSecondNameLeft: TextView? = null
    private var tvSecondNameRight: TextView? = null
    private var ivSecondMiddleHeart: ImageView? = null

    private var ivThreeIconFrom: ImageView? = null
    private var ivThreeIconTo: ImageView? = null

    private var tvThreeScore: TextView? = null
    private var tvThreeNameLeft: TextView? = null
    private var tvThreeNameRight: TextView? = null
    private var ivThreeMiddleHeart: ImageView? = null

    private var recyclerView: RecyclerView? = null //第4名及以后的列表
    private var rankingAdapter: CPRankingAdapter? = null
    private var flEmpty: FrameLayout? = null //空布局
    private var viewHeader //头部布局
            : View? = null

    private var presenter: MultiRoomPresenter? = null

    /**
     * Set by setHeadData and read by the avatar click listeners; they stay null until a successful
     * load reaches that rank.
     */
    private var mFirstData: CPRankModel.RankListEntity? = null //保存第一名的数据
    private var mSecondData: CPRankModel.RankListEntity? = null //保存第二名的数据
    private var mThirdData: CPRankModel.RankListEntity? = null //保存第三名的数据

    /**
     * Holds ranks four and onward; the adapter is built on this exact instance, so it is cleared
     * and refilled in place rather than replaced once the adapter exists.
     */
    private var listData = arrayListOf<CPRankModel.RankListEntity>()

    private var position = 0
    /**
     * Defaults to 1 when the argument is missing and is passed to rankCP unchanged.
     */
    private var isSevenDay = 1


    /**
     * requireArguments throws IllegalStateException if the fragment was created without an
     * arguments bundle.
     */
    override fun initDataFragment() {
        listData = arrayListOf()
        presenter = MultiRoomPresenter(this)
        isSevenDay = requireArguments().getInt("is_seven", 1)
        position = requireArguments().getInt("position", 0)
    }

    override fun initFindViewById(view: View) {
        ivFirstIconFrom = view.findViewById(R.id.iv_first_icon_from)
        ivFirstIconTo = view.findViewById(R.id.iv_first_icon_to)
        tvFirstScore = view.findViewById(R.id.tv_first_score)
        tvFirstNameLeft = view.findViewById(R.id.tvFirstNameLeft)
        tvFirstNameRight = view.findViewById(R.id.tvFirstNameRight)
        ivFirstMiddleHeart = view.findViewById(R.id.ivFirstMiddleHeart)

        ivSecondIconFrom = view.findViewById(R.id.iv_second_icon_from)
        ivSecondIconTo = view.findViewById(R.id.iv_second_icon_to)
        tvSecondScore = view.findViewById(R.id.tv_second_score)
        tvSecondNameLeft = view.findViewById(R.id.tvSecondNameLeft)
        tvSecondNameRight = view.findViewById(R.id.tvSecondNameRight)
        ivSecondMiddleHeart = view.findViewById(R.id.ivSecondMiddleHeart)

        ivThreeIconFrom = view.findViewById(R.id.iv_three_icon_from)
        ivThreeIconTo = view.findViewById(R.id.iv_three_icon_to)
        tvThreeScore = view.findViewById(R.id.tv_three_score)
        tvThreeNameLeft = view.findViewById(R.id.tvThreeNameLeft)
        tvThreeNameRight = view.findViewById(R.id.tvThreeNameRight)
        ivThreeMiddleHeart = view.findViewById(R.id.ivThreeMiddleHeart)

        flEmpty = view.findViewById(R.id.fl_empty)
        viewHeader = view.findViewById(R.id.view_header)
        recyclerView = findViewById(R.id.recyclerview) as RecyclerView?
        recyclerView = view.findViewById(R.id.recyclerview)

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.isFocusable = false
        // The adapter receives listData itself, so later clear and add calls in RequestSuccess
        // change what it holds before updateData is called.
        rankingAdapter = CPRankingAdapter(listData)
        rankingAdapter?.isShowCp = true
        recyclerView?.adapter = rankingAdapter
        // Rows open the tapped entity's user; the fast-click check drops repeated taps.
        rankingAdapter?.setClickCallBack { recordsEntity ->
            if (!CommonUtil.isFastClick()) {
                startUserHomePageActivity(recordsEntity.userId.toString())
            }
        }
        // Each header avatar opens its partner's page only after its rank slot has been filled by
        // setHeadData; before that the null check makes the tap do nothing.
        ivFirstIconFrom?.setOnClickListener { view1: View ->
            if (!CommonUtil.isFastClick()) {
                if (mFirstData != null) {
                    startUserHomePageActivity(mFirstData?.left?.userId.toString())
                }
            }
        }

        ivFirstIconTo?.setOnClickListener { view1: View ->
            if (!CommonUtil.isFastClick()) {
                if (mFirstData != null) {
                    startUserHomePageActivity(mFirstData?.right?.userId.toString())
                }
            }
        }

        ivSecondIconFrom?.setOnClickListener { view1: View ->
            if (!CommonUtil.isFastClick()) {
                if (mSecondData != null) {
                    startUserHomePageActivity(mSecondData?.left?.userId.toString())
                }
            }
        }

        ivSecondIconTo?.setOnClickListener { view1: View ->
            if (!CommonUtil.isFastClick()) {
                if (mSecondData != null) {
                    startUserHomePageActivity(mSecondData?.right?.userId.toString())
                }
            }
        }

        ivThreeIconFrom?.setOnClickListener { view1: View ->
            if (!CommonUtil.isFastClick()) {
                if (mThirdData != null) {
                    startUserHomePageActivity(mThirdData?.left?.userId.toString())
                }
            }
        }

        ivThreeIconTo?.setOnClickListener { view1: View ->
            if (!CommonUtil.isFastClick()) {
                if (mThirdData != null) {
                    startUserHomePageActivity(mThirdData?.right?.userId.toString())
                }
            }
        }
    }

    /**
     * The only automatic load happens here, on first visibility; any later load must go through
     * refreshData.
     */
    override fun onVisibleFirst() {
        refreshData()
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.fragment_cp_ranking, container, false)
    }

    /**
     * The request is asynchronous, and its outcome arrives later in RequestSuccess or
     * RequestError.
     */
    fun refreshData() {
        presenter?.rankCP(isSevenDay)
    }

    /**
     * A failed request stops the refresh indicator and swaps the header for the empty layout;
     * listData is not cleared here.
     */
    override fun RequestError(e: Throwable) {
        super.RequestError(e)
        finishRefresh()
        loadEmpty()
    }

    /**
     * Splits the response between header and list. For example, with five pairs, indices 0 to 2
     * fill the header and indices 3 and 4 go to the list; with two pairs, both go to the header
     * and the list ends up empty.
     */
    override fun RequestSuccess(data: BaseModel) {
        finishRefresh()
        // 1000 is the only code handled as success; any other code shows the empty layout and
        // toasts the server message.
        if (data.code != 1000) {
            loadEmpty()
            ToastUtil.showToast(data.msg, 0)
            return
        }
        // A success object of another type returns here after finishRefresh, leaving header and
        // list as they were.
        if (data !is CPRankModel) return
        val rankList = data.data?.rankList ?: emptyList()
        if (rankList.isEmpty()) {
            loadEmpty()
            return
        }

        viewHeader?.visibility = View.VISIBLE
        flEmpty?.visibility = View.GONE
        // Cleared before refilling so repeated refreshes do not stack rows from earlier results.
        listData.clear()

        // With one or two pairs every entry belongs in the header, and updateData is called with
        // the now empty listData.
        if (rankList.size < 3) {
            setHeadData(rankList)
            rankingAdapter?.updateData(listData)
        } else {
            // 前三名显示在头部，其余的放入列表
            for (index in rankList.indices) {
                val recordsEntity = rankList[index]
                // Indices 0 to 2 are skipped here because subList(0, 3) below sends them to the
                // header.
                if (index > 2) {
                    listData.add(recordsEntity)
                }
            }
            // subList is a view over the first three entries of rankList, not a copy.
            setHeadData(rankList.subList(0, 3))
            rankingAdapter?.updateData(listData)
        }
    }

    private fun loadEmpty() {
        viewHeader?.visibility = View.GONE
        flEmpty?.visibility = View.VISIBLE
    }

    private fun setHeadData(mList: List<CPRankModel.RankListEntity>) {
        // Returns early so an empty list changes no header view and no stored rank entity.
        if (mList.isEmpty()) return
        for (index in mList.indices) {
            val recordsEntity = mList[index]
            if (index == 0) {
                mFirstData = recordsEntity
                ImageLoader.loadImage(hostActivity, recordsEntity.left?.userAvatar, ivFirstIconFrom)
                ImageLoader.loadImage(hostActivity, recordsEntity.right?.userAvatar, ivFirstIconTo)
                // A null num counts as 0. Then the slot shows the tip string and hides the heart,
                // and the name labels are only written in the else branch, so they keep whatever
                // text they held before.
                if ((recordsEntity.num ?: 0) == 0) {
                    tvFirstScore?.text = StringUtils.getString(R.string.tip_cp_rank_empty)
                    ivFirstMiddleHeart?.visibility = View.GONE
                } else {
                    // The score icon is placed at the left of the text: the four arguments are
                    // left, top, right and bottom drawables, and 0 means none.
                    tvFirstScore?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cp_score, 0, 0, 0)
                    tvFirstScore?.text = "${recordsEntity.num}"
                    ivFirstMiddleHeart?.visibility = View.VISIBLE
                    tvFirstNameLeft?.text = recordsEntity.left?.userNick
                    tvFirstNameRight?.text = recordsEntity.right?.userNick
                }
            } else if (index == 1) {
                mSecondData = recordsEntity
                ImageLoader.loadImage(hostActivity, recordsEntity.left?.userAvatar, ivSecondIconFrom)
                ImageLoader.loadImage(hostActivity, recordsEntity.right?.userAvatar, ivSecondIconTo)
                if ((recordsEntity.num ?: 0) == 0) {
                    tvSecondScore?.text = StringUtils.getString(R.string.tip_cp_rank_empty)
                    ivSecondMiddleHeart?.visibility = View.GONE
                } else {
                    // Same non-zero branch as first place, with the icon, score, heart and both
                    // nicknames filled in.
                    tvSecondScore?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cp_score, 0, 0, 0)
                    tvSecondScore?.text = "${recordsEntity.num}"
                    ivSecondMiddleHeart?.visibility = View.VISIBLE
                    tvSecondNameLeft?.text = recordsEntity.left?.userNick
                    tvSecondNameRight?.text = recordsEntity.right?.userNick
                }
            } else if (index == 2) {
                mThirdData = recordsEntity
                ImageLoader.loadImage(hostActivity, recordsEntity.left?.userAvatar, ivThreeIconFrom)
                ImageLoader.loadImage(hostActivity, recordsEntity.right?.userAvatar, ivThreeIconTo)
                if ((recordsEntity.num ?: 0) == 0) {
                    tvThreeScore?.text = StringUtils.getString(R.string.tip_cp_rank_empty)
                    ivThreeMiddleHeart?.visibility = View.GONE
                } else {
                    // Same as the other slots, though here the text is set before the drawable;
                    // the order does not change the result.
                    tvThreeScore?.text = "${recordsEntity.num}"
                    tvThreeScore?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cp_score, 0, 0, 0)
                    ivThreeMiddleHeart?.visibility = View.VISIBLE
                    tvThreeNameLeft?.text = recordsEntity.left?.userNick
                    tvThreeNameRight?.text = recordsEntity.right?.userNick
                }
            }
        }
    }

    /**
     * Every avatar and row tap ends here, and a blank id launches nothing.
     */
    private fun startUserHomePageActivity(userId: String) {
        if (userId.isNullOrBlank()) return
        HomePageActivity.launch(hostActivity, userId)
    }
}
