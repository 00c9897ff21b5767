/*
 * Receiver of a value of type T; InterceptChain implements it.
 */
package com.milelia.murdermystery.utils.intercept

abstract class Handler2<T> {
    abstract fun handle(t: T)
}
