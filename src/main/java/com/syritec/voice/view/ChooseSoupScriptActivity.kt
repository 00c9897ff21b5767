/*
 * Lets the user pick a soup script from a filterable, paged list and confirm it. A filter choice
 * from SoupScriptFilterAdapter is written into the view model's filter map and triggers a reload;
 * pull-to-refresh and load-more also go to the view model, whose LiveData results fill the
 * adapters and close the spinners. Tapping a list item stores it in viewModel.selectSoup and marks
 * the title text selected, and the title's click handler uses that flag to decide whether to
 * submit. initView wires all of this and ends by requesting the filter config.
 */
package com.syritec.voice.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.syritec.common.utils.RelativeDateFormat
import com.syritec.general.base.BaseAppCompatActivity
import com.syritec.general.utils.statusbar.StatusBarUtil
import com.syritec.voice.R
import com.syritec.voice.adapter.SoupScriptAdapter
import com.syritec.voice.adapter.SoupScriptFilterAdapter
import com.syritec.voice.databinding.ActivityChooseSoupScriptBinding
import com.syritec.voice.model.ScriptConfigModel
import com.syritec.voice.model.SoupScriptListModel
import com.syritec.voice.vm.ChooseSoupScriptVM
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlin.jvm.JvmStatic

/**
 * 汤主选汤页
 */
class ChooseSoupScriptActivity : BaseAppCompatActivity<ActivityChooseSoupScriptBinding, ChooseSoupScriptVM>() {

    /**
     * Created in initSoupList; onFilterSelected and the list observer both read it, so it must be
     * set before either can run.
     */
    private lateinit var soupScriptAdapter: SoupScriptAdapter
    private lateinit var filterAdapter: SoupScriptFilterAdapter

    private fun getClassicsHeader(): ClassicsHeader {
        return cvb.refreshLayout.refreshHeader as ClassicsHeader
    }

    private fun initFilterList() {
        cvb.filterList.layoutManager = LinearLayoutManager(mActivity)
        filterAdapter = SoupScriptFilterAdapter(mActivity, listOf()) { filterName, tagValues ->
            onFilterSelected(filterName, tagValues)
        }
        cvb.filterList.adapter = filterAdapter
        cvb.scriptList.layoutManager = LinearLayoutManager(mActivity)
    }

    private fun onFilterSelected(filterName: String, tagValues: List<String>) {
        // An empty tag list stores an empty string under that filter name rather than removing the
        // key; otherwise only the first value is kept, e.g. ["a", "b"] stores "a".
        if (tagValues.isEmpty()) {
            viewModel.updateFilterMap(filterName, "")
        } else {
            viewModel.updateFilterMap(filterName, tagValues[0])
        }
        // A new filter reloads the list, so the highlighted row is cleared and the title is
        // unselected, which makes a tap on it show the prompt toast until a new item is picked.
        soupScriptAdapter.selectPosition = -1
        cvb.titleText.isSelected = false
        viewModel.refreshSoupList()
    }

    private fun initRefreshLayout() {
        // 60 * 60 * 24 * 7 * 1000 = 604,800,000 ms, one week, which still fits below
        // Int.MAX_VALUE.
        val dayTime = 60 /* 秒 */ * 60 /* 分 */ * 24 /* 小时 */ * 7 /* 天 */ * 1000    // 一周的时间 存储为 毫秒
        // nextInt returns 0 up to dayTime - 1, so the header's last-update time falls somewhere
        // within the past week.
        val anyTime = Random().nextInt(dayTime)
        getClassicsHeader().setLastUpdateTime(Date(System.currentTimeMillis() - anyTime))
        getClassicsHeader().setTimeFormat(SimpleDateFormat(getString(R.string.update_in_time_date_format), Locale.getDefault()))
        // Applied after the SimpleDateFormat call on the same header, so this relative format is
        // the last one set.
        getClassicsHeader().setTimeFormat(RelativeDateFormat(getString(R.string.update_in_time_string_format))) //自定义更新于文字
        getClassicsHeader().setSpinnerStyle(SpinnerStyle.Translate)
        cvb.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                cvb.refreshLayout.apply {
                    // Load-more is switched back on before the list is reloaded through the view
                    // model.
                    setEnableLoadMore(true)
                }
                viewModel.refreshSoupList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadSoupList()
            }

        })
    }

    private fun initSoupList() {
        soupScriptAdapter = SoupScriptAdapter(this, mutableListOf()) {
            // The adapter passes the chosen script or null; the title's selected state mirrors
            // whether a script is chosen.
            cvb.titleText.isSelected = it != null
            viewModel.selectSoup = it
        }
        soupScriptAdapter.setNeedEmpty(true)
        cvb.scriptList.adapter = soupScriptAdapter
    }

    private fun onBackClick(view : View) {
        finish()
    }

    private fun onConfirmClick(view: View) {
        // The selected flag set by the item callback decides between submitting the choice and
        // showing the select-soup prompt.
        if (view.isSelected) {
            viewModel.chooseSoupScript()
        }else{
            ToastUtils.showShort(getString(R.string.top_select_soup))
        }
    }

    private fun observeViewModel() {
        viewModel.listSoupsLiveData.observe(this, { onSoupScriptsLoaded(it) })
        viewModel.listSoupConfigLiveData.observe(this, { onFilterListLoaded(it) })
        // Errors also stop both the refresh and load-more spinners, so the layout does not stay in
        // its loading state.
        viewModel.errorInfoLiveDate.observe(this, {
            cvb.refreshLayout.finishLoadMore()
            cvb.refreshLayout.finishRefresh()
            showToast(it)
        })
    }

    private fun onSoupScriptsLoaded(soupsList: List<SoupScriptListModel.SoupScript>) {
        cvb.refreshLayout.finishLoadMore()
        cvb.refreshLayout.finishRefresh()
        soupScriptAdapter.setItems(soupsList)
    }

    private fun onFilterListLoaded(filters: List<ScriptConfigModel.Data>) {
        filterAdapter.setItems(filters)
    }

    private fun showToast(message : String){
        ToastUtils.showShort(message)
    }

    private fun initData() {
        viewModel.getSoupConfigList()
    }

    override fun createViewModel(): ChooseSoupScriptVM {
        return ChooseSoupScriptVM(mActivity, cvb)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_choose_soup_script
    }

    /**
     * Order matters: both adapters are created before the observers are attached and before
     * initData runs, because those callbacks use the lateinit adapters.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setColor(mActivity, ContextCompat.getColor(mActivity, R.color.color_171824))
        cvb.closeIcon.setOnClickListener {
            onBackClick(it)
        }
        cvb.titleText.setOnClickListener {
            onConfirmClick(it)
        }
        //筛选
        initFilterList()
        //汤本列表
        initSoupList()
        //刷新
        initRefreshLayout()
        //vm观察
        observeViewModel()
        //初始化数据
        initData()
    }

    override fun setTitleName(): String {
        return ""
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            // The Intent carries no extras, so the screen needs no input from its caller.
            val intent = Intent(context, ChooseSoupScriptActivity::class.java)
            context.startActivity(intent)
        }
    }
}
