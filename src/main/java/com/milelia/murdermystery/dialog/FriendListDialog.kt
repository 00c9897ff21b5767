/*
 * Shows a full-screen, bottom-anchored dialog listing friends, with pull-to-refresh, paged loading
 * and a local nickname search. initView wires the close button, search box and list, subscribes to
 * the view model's refresh and load-more LiveData, then requests the first page. Each result goes
 * to the adapter and into mOriginalList, which holds every loaded friend and is the only source
 * the search filter reads. While the search box holds text, refresh and load-more are switched off
 * so paging never mixes with a filtered view. Tapping a row forwards that friend to
 * itemClickListener.
 */
package com.milelia.murdermystery.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.syritec.common.widgets.CustomEmptyView
import com.syritec.general.base.NewBaseDialogFragment
import com.milelia.murdermystery.R
import com.milelia.murdermystery.chat.adapter.MyFriendsAdapter
import com.milelia.murdermystery.chat.model.MyFriendsModel.FriendModel
import com.milelia.murdermystery.dialog.vm.FriendListViewModel
import com.milelia.murdermystery.utils.setDelayedClickListener
import com.milelia.murdermystery.utils.SoftInputUtils
import com.milelia.murdermystery.view.ClearEditText
import com.milelia.murdermystery.view.ToastUtil

/**
 * 好友列表弹出框
 */
class FriendListDialog : NewBaseDialogFragment() {

    private lateinit var rvList: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var etSearch: ClearEditText
    private lateinit var customEmptyView: CustomEmptyView

    private lateinit var mAdapter: MyFriendsAdapter
    private lateinit var viewModel: FriendListViewModel
    /**
     * Set by the host; while it is null, tapping a friend does nothing.
     */
    var itemClickListener: ((FriendModel) -> Unit)? = null

    // 存储原始好友列表用于搜索过滤
    private var mOriginalList: MutableList<FriendModel> = mutableListOf()

    /**
     * Dialog size, dim, cancel-on-outside, style and gravity are set at construction through
     * base-class setters, so they are in place before the layout is bound.
     */
    init {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setDimAmount(0.85f)
        setOutCancelable(true)
        setStyle(R.style.DialogTranslucentStatusBarTheme)
        setGravity(Gravity.BOTTOM)
    }

    override fun bindLayout(): Int = R.layout.dialog_friend_list

    override fun initView(view: View) {
        activity?.let {
            // Assumes the dialog already exists when initView runs; the bar bound here is torn
            // down in onDestroyView.
            ImmersionBar.with(it, dialog!!).init()
        }

        // Created directly rather than through ViewModelProvider, so each dialog instance gets its
        // own view model.
        viewModel = FriendListViewModel()

        // initSearch and initRvList must run before addObserver and the first refresh, because the
        // result handlers use the lateinit adapter, refresh layout and search box they assign.
        view.apply {
            // 关闭按钮
            findViewById<View>(R.id.ivClose).setDelayedClickListener {
                // The keyboard is hidden before dismissing so it does not stay over the host
                // screen.
                SoftInputUtils.hideSoftInput(this@FriendListDialog.context, etSearch)
                dismissDialog()
            }

            // 初始化搜索框
            initSearch(this)

            // 初始化列表
            initRvList(this)

            // 添加观察者
            addObserver()

            // 初始加载
            viewModel.refreshFriendList()
        }
    }

    override fun onDestroyView() {
        activity?.let {
            // Releases the immersion bar before the base class destroys the view.
            ImmersionBar.destroy(it, dialog!!)
        }
        super.onDestroyView()
    }

    /**
     * 观察数据更新
     */
    private fun addObserver() {
        // Observed with the fragment as lifecycle owner, so results arriving after destruction are
        // not delivered.
        viewModel.refreshListLiveData().observe(this) { list ->
            handleRefreshResult(list)
        }

        viewModel.loadMoreListLiveData().observe(this) { list ->
            handleLoadMoreResult(list)
        }
    }

    /**
     * 处理刷新结果
     */
    private fun handleRefreshResult(list: MutableList<FriendModel>?) {
        // A refresh rebuilds mOriginalList from scratch, so searches afterwards see the refreshed
        // page plus any later load-more pages only.
        mAdapter.addFriends(list as ArrayList<FriendModel>)
        mAdapter.notifyDataSetChanged()
        mOriginalList = ArrayList()
        mOriginalList.addAll(list!!)
        refreshLayout.finishRefresh()
    }

    /**
     * 处理加载更多结果
     */
    private fun handleLoadMoreResult(list: MutableList<FriendModel>?) {
        list?.let {
            // A null or empty page marks the list as having no more data, which stops the footer
            // from requesting more; finishLoadMore runs in every branch.
            if (it.isEmpty()) {
                refreshLayout.setNoMoreData(true)
            } else {
                mAdapter.setFriends(it as ArrayList<FriendModel>)
                mAdapter.notifyDataSetChanged()
                // Appended so a later search covers all loaded pages, not just the first.
                mOriginalList.addAll(it)
            }
        } ?: run {
            refreshLayout.setNoMoreData(true)
        }
        refreshLayout.finishLoadMore()
    }

    /**
     * 初始化搜索框
     */
    private fun initSearch(view: View) {
        etSearch = view.findViewById(R.id.etSearch)
        customEmptyView = view.findViewById(R.id.customEmptyView)

        // 设置清除按钮图标
        etSearch.setClearDrawable(R.drawable.ic_blacklist_remove)
        etSearch.setIsNeedShowSearchIcon(true)

        // 搜索框文本变化
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field and trims it, so "  ab " filters by "ab" and a run of spaces
                // counts as empty.
                val trimmedText = etSearch.text.toString().trim()
                searchText(trimmedText)
                // Paging is allowed only while the query is empty; with a filter active, new pages
                // would not match the shown results.
                refreshLayout.setEnableRefresh(trimmedText.isEmpty())
                refreshLayout.setEnableLoadMore(trimmedText.isEmpty())
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // 清除按钮点击
        etSearch.setOnClearListener { clearSearch() }

        // 搜索键点击
        etSearch.setOnEditorActionListener { v, actionId, event -> onSearchAction(v, actionId, event) }
    }

    /**
     * 初始化列表
     */
    private fun initRvList(view: View) {
        rvList = view.findViewById(R.id.rvList)
        refreshLayout = view.findViewById(R.id.refreshLayout)

        // 使用普通线性布局
        rvList.layoutManager = LinearLayoutManager(context)

        // 创建适配器
        mAdapter = MyFriendsAdapter(requireContext(), ArrayList())
        rvList.adapter = mAdapter

        // 设置好友点击监听
        mAdapter.setListener(object : MyFriendsAdapter.FriendActionListener {
            // Only row taps do anything; the header and chat callbacks are empty because both are
            // hidden below.
            override fun onItemClick(position: Int, data: FriendModel) {
                itemClickListener?.invoke(data)
            }

            override fun onHeaderClick() {
            }

            override fun onChatClick(position: Int, model: FriendModel?) {
            }
        })

        // 设置显示选项
        mAdapter.setShowHeader(false)
        mAdapter.setShowChatButton(false)

        // 设置刷新
        refreshLayout.setRefreshHeader(ClassicsHeader(context))
        refreshLayout.setRefreshFooter(ClassicsFooter(context))
        // Both listeners only ask the view model; the list updates later through the LiveData
        // observers.
        refreshLayout.setOnRefreshListener { refreshData(it) }
        refreshLayout.setOnLoadMoreListener { loadMoreData(it) }
    }

    /**
     * 刷新数据
     */
    private fun refreshData(it: RefreshLayout) {
        viewModel.refreshFriendList()
    }

    /**
     * 加载更多数据
     */
    private fun loadMoreData(it: RefreshLayout) {
        viewModel.loadMoreFriendList()
    }

    /**
     * 清除搜索
     */
    private fun clearSearch() {
        searchText("")
    }

    /**
     * 处理搜索框的键盘搜索按钮点击
     */
    private fun onSearchAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returns true to consume the search action; other actions return false so the default
        // editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val text = etSearch.text.toString().trim()
            if (TextUtils.isEmpty(text)) {
                // An empty query shows a hint toast and leaves the list as it is.
                ToastUtil.showToast(R.string.input_search_user_name)
                return true
            }
            searchText(text)
            SoftInputUtils.hideSoftInput(context, etSearch)
            return true
        }
        return false
    }

    /**
     * 执行搜索
     */
    private fun searchText(text: String) {
        // An empty query restores a copy of every loaded friend and hides the empty view.
        if (text.isEmpty()) {
            customEmptyView.visibility = View.GONE
            mAdapter.addFriends(ArrayList(mOriginalList))
            mAdapter.notifyDataSetChanged()
        } else {
            val list = ArrayList<FriendModel>()
            // Case-sensitive substring match on nickName; friends with a null nickname never
            // match. With nicknames "Anna" and "Ben", the query "nn" keeps only Anna.
            for (model in mOriginalList) {
                model.nickName?.let {
                    if (it.contains(text)) {
                        list.add(model)
                    }
                }
            }
            // With no match the empty view shows a "not found" text and image instead of a blank
            // list.
            if (list.isEmpty()) {
                customEmptyView.visibility = View.VISIBLE
                customEmptyView.setDescText(StringUtils.getString(R.string.dont_found_friend))
                customEmptyView.setEmptyImageRescource(R.drawable.ic_common_empty)
            } else {
                customEmptyView.visibility = View.GONE
            }

            // A fresh copy is handed to the adapter, so the filtered list is not shared with this
            // method's local.
            mAdapter.addFriends(ArrayList(list))
            mAdapter.notifyDataSetChanged()
        }
    }

}
