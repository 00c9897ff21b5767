/*
 * Sets up an activity from a ViewBinding inflate function and an optional ViewModel. onCreate
 * configures the immersion bar and builds the ViewModel through CustomViewModelFactory when
 * getViewModelClass is non-null. It then inflates and shows the binding, and calls
 * initViewListeners, addObserver and initData in that order.
 */
package com.milelia.murdermystery.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.milelia.murdermystery.base.vm.CustomViewModelFactory
import com.milelia.murdermystery.base.vm.NewBaseViewModel

abstract class NewBaseActivity<VM : NewBaseViewModel, VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) :
    BaseActivity() {

    lateinit var viewBinding: VB

    private var viewModel: VM? = null

    /**
     * Throws if getViewModelClass returned null, or if called before onCreate has run.
     */
    fun getViewModel(): VM = viewModel ?: throw NullPointerException("init viewModel first")

    /**
     * 请重写该方法返回不同的viewModel参数，如果不需要viewModel请返回null，业务代码中慎用getViewModel()方法
     */
    abstract fun getViewModelClass(): Class<VM>?

    /**
     * 初始化集合，网络请求，从Intent中拿参数允许在这里
     */
    abstract fun initData()

    /**
     * 监听页面以外的数据，在addObserver中，避免在initData中监听数据
     */
    open fun addObserver() {}

    /**
     * 初始化点击事件，如点击事件和RecyclerView为item的条目监听事件
     */
    open fun initViewListeners() {}

    protected lateinit var mImmersionBar: ImmersionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarDarkFont(false)
            .fitsSystemWindows(false)
            .init() //不添fitsSystemWindows(true)

        // getViewModelClass is called twice here, so it must return the same non-null class both
        // times or the !! below throws.
        if (getViewModelClass() != null) {
            val modelProvider =
                ViewModelProvider(this, CustomViewModelFactory.getInstance())
            viewModel = modelProvider[getViewModelClass()!!]
        }
        // viewBinding is set only from this point, so subclass hooks called afterwards can use its
        // views safely.
        viewBinding = inflate.invoke(layoutInflater)
        setContentView(viewBinding.root)
        initViewListeners()
        addObserver()
        initData()
    }
}
