/*
 * Shows two child ranking lists stacked in one container and switches between them with a month
 * tab and an all-time tab. Pull-to-refresh asks the visible child to reload, and the child reports
 * back through finishRefresh to stop the header. The children are created in initDataFragment, or
 * reused from the child fragment manager after recreation, and kept in mFragments by position,
 * which selectedTab indexes. A rules button opens a full-screen web dialog, replacing any open
 * one. Each onVisible call passes fromPage to DoBestUtils.cp_rank.
 */
package com.milelia.murdermystery.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.syritec.common.utils.ApiUrls
import com.syritec.common.utils.RelativeDateFormat
import com.milelia.murdermystery.R
import com.milelia.murdermystery.base.activity.BaseFragment
import com.milelia.murdermystery.dialog.FullScreenWebDialog
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils
import com.milelia.murdermystery.view.IRefreshEndListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Random

class CPRankFragment : BaseFragment(), IRefreshEndListener {

    /**
     * Index into mFragments of the shown child: 0 is the month tab (created with is_seven 1), 1 is
     * the all-time tab (is_seven 0).
     */
    private var selectedTab: Int = 0

    private var refreshLayout: RefreshLayout? = null
    private var classicsHeader: ClassicsHeader? = null

    private var tvMonth: TextView? = null
    private var tvAll: TextView? = null
    private var tvRankHelp: TextView? = null

    private var fullScreenWebDialog: FullScreenWebDialog? = null

    /**
     * Read from the "fromPage" argument, defaulting to 0 when there are no arguments.
     */
    private var fromPage: Int = 0
    /**
     * Holds exactly two children after initSubFragment, in position order; showFragment and
     * refreshSubFragment index it directly by tab number.
     */
    private val mFragments = ArrayList<CPSubRankingFragment>()

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.fragment_cp_rank, container, false)
    }

    override fun initDataFragment() {
        initSubFragment()
        fromPage = arguments?.getInt("fromPage") ?: 0
    }

    override fun initFindViewById(view: View) {
        refreshLayout = view.findViewById<View>(R.id.refreshLayout) as RefreshLayout?
        val headTime = Random().nextInt(7 * 24 * 60 * 60 * 1000)
        classicsHeader = refreshLayout?.refreshHeader as ClassicsHeader?
        classicsHeader?.setLastUpdateTime(Date(System.currentTimeMillis() - headTime.toLong())) // 随机一周内的时间作为上次更新时间
        classicsHeader?.setTimeFormat(SimpleDateFormat(getString(R.string.update_in_time_date_format), Locale.getDefault())) // 设置时间格式
        classicsHeader?.setTimeFormat(RelativeDateFormat(getString(R.string.update_in_time_string_format))) // 设置相对时间格式
        classicsHeader?.setSpinnerStyle(SpinnerStyle.Scale) // 设置刷新头样式
        refreshLayout?.setEnableLoadMore(false) //禁止加载更多
        tvAll = view.findViewById(R.id.tv_all)
        tvMonth = view.findViewById(R.id.tv_month)
        tvRankHelp = view.findViewById(R.id.tv_rank_help)
        tvRankHelp?.visibility = View.GONE
        tvMonth?.isSelected = true
        tvAll?.setOnClickListener { selectAllTab(it) }
        tvMonth?.setOnClickListener { selectMonthTab(it) }
        refreshLayout?.setOnRefreshListener {
            refreshSubFragment(it)
        }
        tvRankHelp?.setOnClickListener {
            onRankHelpClick(it)
        }
    }

    // 关闭全屏Web弹窗
    private fun closeFullScreenWebDialog() {
        fullScreenWebDialog?.let {
            it.cancel()
            fullScreenWebDialog = null
        }
    }

    private fun selectAllTab(view: View) {
        tvAll?.isSelected = true
        tvAll?.typeface = Typeface.DEFAULT_BOLD
        tvMonth?.isSelected = false
        tvMonth?.typeface = Typeface.DEFAULT
        selectedTab = 1
        showFragment(1)
    }

    private fun selectMonthTab(view: View) {
        tvAll?.isSelected = false
        tvAll?.typeface = Typeface.DEFAULT
        tvMonth?.isSelected = true
        tvMonth?.typeface = Typeface.DEFAULT_BOLD
        selectedTab = 0
        showFragment(0)
    }

    // 刷新回调
    private fun refreshSubFragment(it: RefreshLayout) {
        // Only the child at selectedTab reloads; this fragment was registered as every child's
        // refresh-end listener, and finishRefresh stops the header.
        mFragments[selectedTab].refreshData()
    }

    // 点击规则
    private fun onRankHelpClick(view: View) {
        showFullScreenWebDialog()
    }

    private fun initSubFragment() {
        val tab = 0
        val maxTab = 1
        val fm: FragmentManager = childFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        // Reuses children that the child fragment manager restored after recreation.
        val restored = fm.fragments.filterIsInstance<CPSubRankingFragment>()
            .sortedBy { it.arguments?.getInt("position") ?: 0 }
        // Restored children are reused only when mFragments is still empty and exactly maxTab -
        // tab + 1 = 2 of them came back; the sort by "position" keeps index 0 as the month list.
        if (mFragments.size == 0 && restored.size == maxTab - tab + 1) {
            for (f in restored) {
                f.setiRefreshEndListener(this)
                mFragments.add(f)
                // Right after adding, size - 1 is this child's index, so only the child matching
                // selectedTab is shown and the other is hidden.
                if (mFragments.size - 1 == selectedTab) ft.show(f) else ft.hide(f)
            }
        }
        // Still empty means nothing suitable was restored, so both children are created fresh with
        // their position stored in arguments for a later restore.
        if (mFragments.size == 0) {
            for (i in tab..maxTab) {
                val ft1 = CPSubRankingFragment()
                ft1.setiRefreshEndListener(this)
                val bundle = Bundle()
                // For example, i = 0 gets is_seven 1 and position 0, and i = 1 gets is_seven 0 and
                // position 1.
                bundle.putInt("is_seven", if (i == 0) 1 else 0)
                bundle.putInt("position", i)
                ft1.arguments = bundle
                mFragments.add(ft1)
                // Both children are added to frame_layout and toggled with show/hide, not replace,
                // so switching tabs keeps each list's state.
                ft.add(R.id.frame_layout, ft1)
                if (i == selectedTab) {
                    ft.show(mFragments[selectedTab])
                } else {
                    ft.hide(mFragments[i])
                }
            }
        }
        ft.commit()
    }

    private fun showFragment(pos: Int) {
        val tab = 0
        val maxTab = 1
        val fm: FragmentManager = childFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        for (i in tab..maxTab) {
            // Every index except pos is hidden and then pos is shown, leaving exactly one child
            // visible; pos must be 0 or 1.
            if (i != pos) {
                ft.hide(mFragments[i])
            }
        }
        ft.show(mFragments[pos])
        ft.commit()
    }

    override fun finishRefresh() {
        refreshLayout?.finishRefresh()
    }


    private fun showFullScreenWebDialog() {
        // Any previous dialog is cancelled first, so only one instance is ever referenced.
        closeFullScreenWebDialog()
        // Returns without opening anything when getHostActivity() is null.
        if (getHostActivity() == null) {
            return
        }
        // IS_DEBUG only picks the page path; both URLs start with HOST_URL.
        val url = if (ApiUrls.IS_DEBUG) {
            ApiUrls.HOST_URL + "/home/jubensha/appDialog/rich.html"
        } else {
            ApiUrls.HOST_URL + "/jqh5/h5/appDialog/rich.html"
        }
        fullScreenWebDialog = FullScreenWebDialog(requireActivity(), url)
        fullScreenWebDialog?.show()
    }

    // 释放回收
    override fun onDestroy() {
        super.onDestroy()

        // 释放回收资源
        closeFullScreenWebDialog()

        // 清除列表引用
        mFragments.clear()
    }

    // 页面埋点
    override fun onVisible() {
        super.onVisible()

        // fromPage was read from arguments in initDataFragment and is sent again on every
        // onVisible call.
        DoBestUtils.cp_rank(fromPage)
    }
}
