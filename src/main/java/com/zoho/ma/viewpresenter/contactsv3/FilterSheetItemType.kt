package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.kmp.customview.datamodel.CustomView
import kotlin.jvm.internal.Lambda

class FilterSheetItemType(private val items: List<CustomView>) :
    Lambda<Any?>(1), (Int) -> Any? {
    // Filter items share a single content type
    override fun invoke(index: Int): Any? {
        // Indexed only so an out-of-range index throws, as the key lambda does.
        items[index]
        return null
    }
}
