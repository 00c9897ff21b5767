/*
 * Owns a single chain starting at index 0 and sends each dispatched value through its interceptors
 * in insertion order.
 */
package com.milelia.murdermystery.utils.intercept

class InterceptorManager<T> {

    private val chain = InterceptChain(0, mutableListOf<Interceptor2<T>>())

    fun addInterceptor(intercept: Interceptor2<T>) {
        // At most one interceptor per runtime class is kept; adding another of the same class is
        // ignored.
        for (existing in chain.interceptors) {
            if (existing.javaClass == intercept.javaClass) {
                return
            }
        }
        chain.interceptors.add(intercept)
    }


    fun removeInterceptor(intercept: Interceptor2<T>) {
        chain.interceptors.remove(intercept)
    }

    fun getInterceptors(): InterceptChain<T> {
        return chain
    }

    fun dispatch(t: T) {
        chain.handle(t)
    }
}
