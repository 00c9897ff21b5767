/*
 * Shows a full-width, non-cancelable popup with a swipeable carousel of banner images and a page
 * indicator under it. dataList must be filled before the view is built, because initVp hands it to
 * the adapter and sizes the indicator from it once. Tapping a banner sends that item to
 * BannerClickHandler and closes the dialog. The close button also dismisses it. Page callbacks
 * keep the indicator on the selected page and hide the close button while a multi-page carousel is
 * being swiped.
 */
package com.milelia.murdermystery.dialog

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syritec.common.utils.dpToPx
import com.syritec.common.widgets.IndicatorView
import com.syritec.general.base.NewBaseDialogFragment
import com.milelia.murdermystery.R
import com.milelia.murdermystery.module.multiroom.model.BannerListModel
import com.milelia.murdermystery.utils.BannerClickHandler
import com.milelia.murdermystery.utils.setDelayedClickListener
import com.milelia.murdermystery.view.transform.ScaleInTransformer

class BannerListDialog : NewBaseDialogFragment() {

    private lateinit var vpBanner: ViewPager2
    private lateinit var ivCLose: ImageView
    private lateinit var mAdapter: BannerAdapter
    private lateinit var indicatorView: IndicatorView

    /**
     * Banner items to show. They are read when the pager is set up, on every scroll-state change
     * to choose the close button's visibility, and on every click to pick the item by position.
     */
    var dataList = mutableListOf<BannerListModel.DataBean.ListBean>()

    init {
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setStyle(R.style.translucentDialogTheme)
        setDimAmount(0.5f)
        setOutCancelable(false)
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_banner_list
    }

    override fun initView(view: View) {
        ivCLose = view.findViewById(R.id.ivClose)
        vpBanner = view.findViewById(R.id.vpBanner)
        indicatorView = view.findViewById(R.id.indicatorView)

        ivCLose.setDelayedClickListener {
            dismissDialog()
        }

        initVp()
    }


    private fun initVp() {
        mAdapter = BannerAdapter()
        vpBanner.adapter = mAdapter

        vpBanner.offscreenPageLimit = 1
        // This relies on ViewPager2 keeping its internal RecyclerView as its first child. Turning
        // off clipping lets the scaled neighbouring pages draw outside the page bounds so they
        // stay visible beside the current one.
        val recyclerView = vpBanner.getChildAt(0) as RecyclerView
        val carouselPaddingPx = dpToPx(38)
        recyclerView.apply {
            clipToPadding = false
            clipChildren = false
        }

        // The transformers run in the order they are added: each page is scaled first, then a 14dp
        // margin is applied between pages.
        val compositePageTransformer = CompositePageTransformer().apply {
            addTransformer(ScaleInTransformer())
            addTransformer(MarginPageTransformer(dpToPx(14)))
        }
        vpBanner.setPageTransformer(compositePageTransformer)

        vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                //多页时滑动过程中隐藏关闭按钮
                ivCLose.visibility = if (dataList.size > 1) {
                    if (state != 0) View.INVISIBLE else View.VISIBLE
                } else {
                    View.VISIBLE
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                indicatorView.onPageSelected(position)
            }
        })

        // The indicator count is taken from dataList's size only here, so items added later do not
        // change how many dots are shown.
        mAdapter.setNewInstance(dataList)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClicked(adapter, view, position)
        }
        indicatorView.apply {
            setIndicatorCount(dataList.size)
            setIndicatorRatio(1f).setIndicatorRadius(4f).setIndicatorSpacing(8f).setIndicatorStyle(0)
                .setIndicatorColor(Color.parseColor("#FF999999")).setIndicatorSelectedColor(Color.parseColor("#ffffe7b6"))
        }
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The clicked position indexes dataList directly, which depends on the adapter showing
        // exactly these items in this order.
        BannerClickHandler.onBannerClick(requireContext(), dataList[position])
        dismissDialog()
    }

    class BannerAdapter :
        BaseQuickAdapter<BannerListModel.DataBean.ListBean, BaseViewHolder>(R.layout.item_banner_list) {
        override fun convert(holder: BaseViewHolder, item: BannerListModel.DataBean.ListBean) {
            val image = holder.getView<ImageView>(R.id.ivBanner)
            // Glide is bound to the ImageView, so a load is tied to that view and replaced when a
            // recycled holder is bound to another item.
            Glide.with(image).load(item.popUrl).into(image)
        }
    }
}
