/*
 * Returns a new ArrayList holding, in their original order, the items that satisfy predicate, and
 * leaves the input list unchanged.
 */
package com.milelia.murdermystery.utils

class ListFilterUtils {
    companion object {
        fun <T> filter(predicate: (T) -> Boolean, list: ArrayList<T>): ArrayList<T>{
            val newList = ArrayList<T>()
            list.forEach { item ->
                if (predicate.invoke(item)){
                    newList.add(item)
                }
            }
            return newList
        }
    }
}
