/*
 * Wraps a Journey together with two date strings as a BaseViewItem subclass.
 */
package com.zoho.ma.viewpresenter.jouney.list

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.kmp.journey.datamodel.Journey

class JourneyListViewItem(val journey: Journey, val createdOnDate: String, val sectionHeaderDate: String) : BaseViewItem()
