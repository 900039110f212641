/*
 * Turns a key function that takes an index and an item into an index-only lambda, passing it the
 * item at that index in items.
 */
package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.kmp.customview.datamodel.CustomView
import kotlin.jvm.internal.Lambda

class FilterSheetItemKey(private val key: (Int, CustomView) -> Any, private val items: List<CustomView>) :
    Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
