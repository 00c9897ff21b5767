/*
 * Shows a ranking of user pairs, where each entry has a left user, a right user, a score and a
 * relation code. The first three entries fill fixed header slots and the rest go into a vertical
 * list. When the fragment first becomes visible it asks MultiRoomPresenter for the ranking, using
 * the isSevenDay flag read from its arguments. RequestSuccess or RequestError then switch between
 * the filled view and the empty view. The entries drawn into the header are kept in mFirstData,
 * mSecondData and mThirdData so that header avatar clicks can open the matching user's home page,
 * as list row clicks do through the adapter.
 */
package com.milelia.murdermystery.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.syritec.common.model.BaseModel
import com.milelia.murdermystery.R
import com.milelia.murdermystery.base.activity.BaseFragment
import com.milelia.murdermystery.friend.adapter.IntimateRankingAdapter
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter
import com.milelia.murdermystery.module.user.model.CPRankModel
import com.milelia.murdermystery.support.image.ImageLoader
import com.milelia.murdermystery.utils.CommonUtil
import com.milelia.murdermystery.view.IBaseView
import com.milelia.murdermystery.view.ToastUtil

/**
 * Acts as the IBaseView handed to its own presenter, and handles results in the RequestSuccess and
 * RequestError overrides below.
 */
class IntimateSubRankingFragment : BaseFragment(), IBaseView {
    /**
     * Views of the first header slot; the second and third slots below repeat the same six views
     * with the same roles.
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

    private var mRecyclerView: RecyclerView? = null

    /**
     * Built over listData in bindViews and given the rebuilt list through updateData after each
     * successful load.
     */
    private var mAdapter: IntimateRankingAdapter? = null

    /**
     * Shown by loadEmpty in place of the header.
     */
    private var flEmpty: FrameLayout? = null

    private var viewHeader: View? = null

    private var multiRoomPresenter: MultiRoomPresenter? = null

    /**
     * Entry last drawn into the first header slot, read by that slot's avatar click handlers; it
     * stays null until a successful load reaches index 0.
     */
    private var mFirstData: CPRankModel.RankListEntity? = null


    private var mSecondData: CPRankModel.RankListEntity? = null


    private var mThirdData: CPRankModel.RankListEntity? = null

    /**
     * Holds only the entries from index 3 onward, since the first three go to the header; it is
     * cleared and refilled on each successful load.
     */
    private var listData: MutableList<CPRankModel.RankListEntity> =
        ArrayList<CPRankModel.RankListEntity>()

    override fun initView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.fragment_intimate_ranking, container, false)
    }

    override fun initFindViewById(view: View) {
        bindViews(view)
    }

    private fun bindViews(view: View) {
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
        mRecyclerView = findViewById(R.id.recyclerview) as RecyclerView?

        mRecyclerView = view.findViewById<View>(R.id.recyclerview) as RecyclerView?
        val layoutManager = LinearLayoutManager(context)
        // Rows stack vertically, one ranking entry per row.
        layoutManager.orientation = RecyclerView.VERTICAL
        mRecyclerView?.layoutManager = layoutManager
        mRecyclerView?.isFocusable = false

        mAdapter = IntimateRankingAdapter(listData)
        mRecyclerView?.adapter = mAdapter
        // List rows open the clicked user's home page; isFastClick filters out repeated taps.
        mAdapter?.setOnUserClickListener { dataBean ->
            if (!CommonUtil.isFastClick()) {
                startUserHomePageActivity(dataBean.userId.toString())
            }
        }

        // Header avatar clicks read the stored slot entry at click time, so they follow the latest
        // load; the From avatar opens the left user and the To avatar the right user.
        ivFirstIconFrom?.setOnClickListener(View.OnClickListener {
            if (!CommonUtil.isFastClick()) {
                mFirstData?.let {
                    startUserHomePageActivity(it.left?.userId.toString())
                }
            }
        })

        ivFirstIconTo?.setOnClickListener(View.OnClickListener {
            if (!CommonUtil.isFastClick()) {
                mFirstData?.let {
                    startUserHomePageActivity(it.right?.userId.toString())
                }
            }
        })

        ivSecondIconFrom?.setOnClickListener(View.OnClickListener {
            if (!CommonUtil.isFastClick()) {
                mSecondData?.let {
                    startUserHomePageActivity(it.left?.userId.toString())
                }
            }
        })


        ivSecondIconTo?.setOnClickListener(View.OnClickListener {
            if (!CommonUtil.isFastClick()) {
                mSecondData?.let {
                    startUserHomePageActivity(it.right?.userId.toString())
                }
            }
        })

        ivThreeIconFrom?.setOnClickListener(View.OnClickListener {
            if (!CommonUtil.isFastClick()) {
                mThirdData?.let {
                    startUserHomePageActivity(it.left?.userId.toString())
                }
            }
        })


        ivThreeIconTo?.setOnClickListener(View.OnClickListener {
            if (!CommonUtil.isFastClick()) {
                mThirdData?.let {
                    startUserHomePageActivity(it.right?.userId.toString())
                }
            }
        })

    }


    /**
     * Empty state: the header is hidden and the empty frame shown; the list itself is left as it
     * is.
     */
    private fun loadEmpty() {
        viewHeader?.visibility = View.GONE
        flEmpty?.visibility = View.VISIBLE
    }

    /**
     * Passed unchanged to rankIntimate; read from the is_seven argument, with 1 when absent.
     */
    private var isSevenDay = 1
    /**
     * Read from the position argument, with 0 when absent.
     */
    private var position = 0

    /**
     * Fills header slots by index, so 0 goes to the first slot, 1 to the second and 2 to the
     * third, and any higher index is ignored. A slot with no matching index keeps what it showed
     * before. Avatars are loaded for every entry, whatever its score.
     */
    private fun setHeadData(rankingList: List<CPRankModel.RankListEntity>) {
        if (rankingList.isEmpty()) {
            return
        }
        rankingList.forEachIndexed { index, datum ->
            when (index) {
                0 -> {
                    mFirstData = datum
                    ImageLoader.loadImage(
                        getHostActivity(),
                        datum.left?.userAvatar,
                        ivFirstIconFrom,
                    )
                    ImageLoader.loadImage(
                        getHostActivity(),
                        datum.right?.userAvatar,
                        ivFirstIconTo,
                    )
                    setRelationIcon(datum, ivFirstMiddleHeart)
                    // A null num counts as zero: the score shows the empty-rank text, the heart is
                    // hidden and no names are written. For example, num null or 0 gives the tip
                    // text, while num 58 gives "58" with the intimate icon on its left.
                    if(datum.num?:0==0){
                        tvFirstScore?.text = StringUtils.getString(R.string.tip_cp_rank_empty)
                        ivFirstMiddleHeart?.visibility = View.GONE
                    }else{
                        tvFirstScore?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_intimate,0,0,0)
                        tvFirstScore?.text = datum.num.toString()
                        ivFirstMiddleHeart?.visibility = View.VISIBLE
                        tvFirstNameLeft?.text = datum.left?.userNick
                        tvFirstNameRight?.text = datum.right?.userNick
                    }
                }
                1 -> {
                    mSecondData = datum
                    ImageLoader.loadImage(
                        getHostActivity(),
                        datum.left?.userAvatar,
                        ivSecondIconFrom,
                    )
                    ImageLoader.loadImage(
                        getHostActivity(),
                        datum.right?.userAvatar,
                        ivSecondIconTo,
                    )
                    setRelationIcon(datum, ivSecondMiddleHeart)
                    if(datum.num?:0==0){
                        tvSecondScore?.text = StringUtils.getString(R.string.tip_cp_rank_empty)
                        ivSecondMiddleHeart?.visibility = View.GONE
                    }else{
                        tvSecondScore?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_intimate,0,0,0)
                        tvSecondScore?.text = datum.num.toString()
                        ivSecondMiddleHeart?.visibility = View.VISIBLE
                        tvSecondNameLeft?.text = datum.left?.userNick
                        tvSecondNameRight?.text = datum.right?.userNick
                    }

                }
                2 -> {
                    mThirdData = datum
                    ImageLoader.loadImage(
                        getHostActivity(),
                        datum.left?.userAvatar,
                        ivThreeIconFrom,
                    )
                    ImageLoader.loadImage(
                        getHostActivity(),
                        datum.right?.userAvatar,
                        ivThreeIconTo,
                    )
                    setRelationIcon(datum, ivThreeMiddleHeart)
                    if(datum.num?:0==0){
                        tvThreeScore?.text = StringUtils.getString(R.string.tip_cp_rank_empty)
                        ivThreeMiddleHeart?.visibility = View.GONE
                    }else{
                        // This slot sets the text before the drawable; the result matches the
                        // first two slots.
                        tvThreeScore?.text = datum.num.toString()
                        tvThreeScore?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_intimate,0,0,0)
                        ivThreeMiddleHeart?.visibility = View.VISIBLE
                        tvThreeNameLeft?.text = datum.left?.userNick
                        tvThreeNameRight?.text = datum.right?.userNick
                    }
                }
            }

        }
    }

    /**
     * Relation 2 and relation 3 each select their own small heart drawable; any other value, null
     * included, clears the image.
     */
    private fun setRelationIcon(rankData: CPRankModel.RankListEntity, iconImage: ImageView?) {
        when (rankData.relation) {
            2 -> {
                iconImage?.setImageResource(R.drawable.ic_gf_small_heart)
            }
            3 -> {
                iconImage?.setImageResource(R.drawable.ic_bf_small_heart)
            }
            else -> {
                // A null bitmap clears whatever an earlier entry left in the reused heart view.
                iconImage?.setImageBitmap(null)
            }
        }
    }

    /**
     * Replaces listData with a new list, creates the presenter with this fragment as its view and
     * reads the arguments; requireArguments throws if the fragment has no arguments.
     */
    override fun initDataFragment() {
        listData = ArrayList()
        //初始化Presenter
        multiRoomPresenter = MultiRoomPresenter(this)
        isSevenDay = requireArguments().getInt("is_seven", 1)
        position = requireArguments().getInt("position", 0)
    }

    /**
     * Requests the ranking again; it does nothing while the presenter has not been created by
     * initDataFragment.
     */
    fun refreshData() {
        multiRoomPresenter?.rankIntimate(isSevenDay)
    }

    /**
     * The first load happens only when the fragment first becomes visible.
     */
    override fun onVisibleFirst() {
        refreshData()
    }

    override fun RequestSuccess(data: BaseModel) {
        // Runs before any check so that every response, good or bad, ends the refresh state.
        finishRefresh()
        // Any code other than 1000 counts as a failed response: the empty view is shown and the
        // server message toasted.
        if (data.code != 1000) {
            loadEmpty()
            ToastUtil.showMessageToastWithDuration(data.msg, Toast.LENGTH_SHORT)
            return
        }

        // A success whose model is not a CPRankModel leaves all views as they are.
        if (data !is CPRankModel) {
            return
        }
        // A missing data object or rankList is handled like an empty list.
        val rankingList = data.data?.rankList ?: emptyList()
        if (rankingList.isEmpty()) {
            loadEmpty()
            return
        }
        viewHeader?.visibility = View.VISIBLE
        flEmpty?.visibility = View.GONE
        // The list is rebuilt from scratch so that a reload does not append to the previous
        // result.
        listData.clear()
        //判断列表个数
        if (rankingList.size < 3) {
            // With fewer than three entries all of them go to the header and the list is updated
            // empty; for example, two entries fill the first and second slots.
            setHeadData(rankingList)
            mAdapter?.updateData(listData)
        } else {
            // With three or more entries, indices 0 to 2 are skipped here and the rest appended in
            // order; five entries put 0, 1 and 2 in the header and 3 and 4 in the list.
            rankingList.forEachIndexed { index, datum ->
                when (index) {
                    // The value true is discarded; the branch only stops the first three entries
                    // from being added.
                    0, 1, 2 -> true
                    else -> listData.add(datum)
                }
            }
            setHeadData(rankingList.subList(0, 3))
            mAdapter?.updateData(listData)
        }
    }

    //异常处理
    override fun RequestError(e: Throwable) {
        // Errors end the refresh and switch to the empty view after BaseFragment's own handling in
        // super.
        super.RequestError(e)
        finishRefresh()
        loadEmpty()
    }

    /**
     * Blank ids are ignored; any other id launches HomePageActivity from the host activity with
     * that id.
     */
    private fun startUserHomePageActivity(userId: String) {
        if (userId.isBlank()) return
        HomePageActivity.launch(getHostActivity(), userId)
    }

}
