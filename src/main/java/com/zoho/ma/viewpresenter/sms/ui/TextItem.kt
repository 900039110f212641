/*
 * Wraps one immutable string as a BaseViewItem data class with value-based equality.
 */
package com.zoho.ma.viewpresenter.sms.ui

import com.zoho.ma.base.BaseViewItem

data class TextItem(val text: String) : BaseViewItem()
