/*
 * Runs interceptors in list order, giving each one t and a new chain one index further on.
 */
package com.milelia.murdermystery.utils.intercept

class InterceptChain<T>(var index: Int, var interceptors: MutableList<Interceptor2<T>>) :
    Handler2<T>() {
    override fun handle(t: T) {
        // Past the last interceptor, dispatch ends quietly.
        if (index >= interceptors.size) {
            return
        }
        interceptors[index].intercept(
            t,
            InterceptChain(index + 1, interceptors)
        )
    }
}
