package com.syritec.general.base.fragmentvisibility

/**
 * 该接口用来统一Fragment的可见性回调。
 * 注意的是，所有打开和关闭的代码都应该在此进行管理.
 * */
interface FragmentVisibility {
    // "不可见 -> 可见"的回调
    fun onVisible() {
    }

    // "可见 -> 不可见"的回调
    fun onInvisible() {
    }

    // 在onVisible的基础上排除了第一次
    fun onVisibleExceptFirst() {
    }

    // 仅第一次onVisible时回调
    fun onVisibleFirst() {
    }

    /**
     * Implementations must report current visibility; the callbacks above default to doing
     * nothing.
     */
    fun isVisibleToUser(): Boolean
}
