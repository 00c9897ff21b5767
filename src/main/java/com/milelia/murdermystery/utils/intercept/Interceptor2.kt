/*
 * By default this just forwards t; an override that never calls handler stops the chain.
 */
package com.milelia.murdermystery.utils.intercept

abstract class Interceptor2<T> {
    open fun intercept(t: T, handler: Handler2<T>) {
        handler.handle(t)
    }
}
