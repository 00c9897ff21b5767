/*
 * Hosts two ranking sub-fragments in one frame and switches between them with two tabs: the month
 * tab shows the one built with is_seven 1 at position 0, and the all tab shows the one with
 * is_seven 0 at position 1. Pull-to-refresh is forwarded to whichever sub-fragment is visible, and
 * that sub-fragment reports back through finishRefresh to stop the spinner. The tab and refresh
 * listeners set up in initFindViewById index subFragments by selectedIndex, so they rely on
 * initDataFragment having filled that list. A help text can open a full-screen web dialog, which
 * is closed when the fragment is destroyed.
 */
package com.milelia.murdermystery.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.milelia.murdermystery.view.RefreshLoadView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

class IntimateRankFragment : BaseFragment(), RefreshLoadView {

    // region property which used by view
    private var refreshLayout: RefreshLayout? = null
    private var classicsHeader: ClassicsHeader? = null
    private var tvMonth: TextView? = null
    private var tvAll: TextView? = null
    private var tvRankHelp: TextView? = null
    private var fullScreenWebDialog: FullScreenWebDialog? = null
    // endregion
    private val subFragments = arrayListOf<IntimateSubRankingFragment>()
    /**
     * Index into subFragments for the visible tab: 0 for tvMonth, 1 for tvAll. Pull-to-refresh
     * reads it to pick which sub-fragment reloads.
     */
    private var selectedIndex = 0

    /**
     * Sub-fragments call this as their refresh-end listener, registered in initSubFragment, so the
     * header stops once their reload ends.
     */
    override fun finishRefresh() {
        refreshLayout?.finishRefresh()
    }

    override fun initDataFragment() {
        initSubFragment()
    }


    override fun initFindViewById(view: View) {
        refreshLayout = view.findViewById<View>(R.id.refreshLayout) as RefreshLayout?
        // random offset of up to seven days for the header's last update time
        var timeDiff = Random().nextInt(604800000)
        classicsHeader = refreshLayout?.getRefreshHeader() as ClassicsHeader?
        classicsHeader?.run {
            // For example, a draw of 86400000 makes the header show a last update one day before
            // now.
            setLastUpdateTime(Date(System.currentTimeMillis() - timeDiff))
            setTimeFormat(SimpleDateFormat(this@IntimateRankFragment.context?.getString(R.string.update_in_time_date_format), Locale.getDefault()))
            // This replaces the SimpleDateFormat set on the line above, so the relative format is
            // the one left in effect.
            setTimeFormat(RelativeDateFormat(this@IntimateRankFragment.context?.getString(R.string.update_in_time_string_format)))
            setSpinnerStyle(SpinnerStyle.Scale)
        }
        refreshLayout?.setEnableLoadMore(false)

        tvAll = view.findViewById(R.id.tv_all)
        tvMonth = view.findViewById(R.id.tv_month)

        tvRankHelp = view.findViewById(R.id.tv_rank_help)
        tvRankHelp?.visibility = View.GONE

        // Matches the default selectedIndex of 0, so the month tab starts selected.
        tvMonth?.isSelected = true
        tvAll?.setOnClickListener {
            tvAll?.isSelected = true
            tvAll?.typeface = Typeface.DEFAULT_BOLD
            tvMonth?.isSelected = false
            tvMonth?.typeface = Typeface.DEFAULT
            selectedIndex = 1
            showFragment(selectedIndex)
        }
        tvMonth?.setOnClickListener {
            tvAll?.isSelected = false
            tvAll?.typeface = Typeface.DEFAULT
            tvMonth?.isSelected = true
            tvMonth?.typeface = Typeface.DEFAULT_BOLD
            selectedIndex = 0
            showFragment(selectedIndex)
        }

        refreshLayout?.setOnRefreshListener {
            // Only the visible sub-fragment reloads; the spinner keeps running until it calls back
            // finishRefresh.
            subFragments[selectedIndex].refreshData()
        }

        tvRankHelp?.setOnClickListener {
            showFullScreenWebDialog()
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.fragment_cp_rank, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any open help dialog before the list is cleared, so a shown dialog does not stay
        // tied to this fragment.
        closeFullScreenWebDialog()
        subFragments.clear()
    }

    override fun onVisible() {
        super.onVisible()
        DoBestUtils.intimatefriend_rank()
    }

    private fun closeFullScreenWebDialog() {
        if (fullScreenWebDialog != null) {
            fullScreenWebDialog?.cancel()
            fullScreenWebDialog = null
        }
    }

    private fun initSubFragment() {
        val supportFragmentManager = childFragmentManager
        val beginTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // The list is filled only once, so calling this again adds no duplicates and commits an
        // empty transaction.
        if (subFragments.isEmpty()) {
            listOf(true, false).forEachIndexed { index, isSevenDay ->
                val restored = supportFragmentManager.findFragmentByTag("rank_$index") as IntimateSubRankingFragment?
                val fragment = (restored ?: IntimateSubRankingFragment()).apply {
                    // Both restored and newly created fragments need the listener, because a
                    // restored instance is a new object that has no listener attached.
                    setiRefreshEndListener(this@IntimateRankFragment)
                }
                val bundle = Bundle()
                bundle.putInt("is_seven", if (isSevenDay) 1 else 0)
                bundle.putInt("position", index)
                // A fragment restored by its tag is already in the manager with its old arguments,
                // so only a new fragment gets the bundle and is added.
                if (restored == null) {
                    fragment.setArguments(bundle)
                    beginTransaction.add(R.id.frame_layout, fragment, "rank_$index")
                }
                subFragments.add(fragment)
                // With selectedIndex 0, position 0 is shown and position 1 is hidden in the same
                // transaction.
                if (index == selectedIndex) {
                    beginTransaction.show(subFragments[selectedIndex])
                } else {
                    beginTransaction.hide(subFragments[index])
                }
            }
        }
        beginTransaction.commit()
    }

    private fun showFragment(index: Int) {
        val supportFragmentManager = childFragmentManager
        val beginTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Hides every index other than the chosen one; for index 1 this hides 0, then shows 1.
        listOf(0, 1).forEach {
            if (it != index) {
                beginTransaction.hide(subFragments[it])
            }
        }
        beginTransaction.show(subFragments[index])
        beginTransaction.commit()
    }

    private fun showFullScreenWebDialog() {
        closeFullScreenWebDialog()
        // Returns with no dialog when there is no host activity, since requireActivity below would
        // throw.
        if (getHostActivity() == null) {
            return
        }
        // The page path depends on ApiUrls.IS_DEBUG, while both paths share HOST_URL as their
        // base.
        fullScreenWebDialog = if (ApiUrls.IS_DEBUG) {
            FullScreenWebDialog(requireActivity(), ApiUrls.HOST_URL + "/home/jubensha/appDialog/rich.html")
        } else {
            FullScreenWebDialog(requireActivity(), ApiUrls.HOST_URL + "/jqh5/h5/appDialog/rich.html")
        }
        fullScreenWebDialog?.show()
    }
}
