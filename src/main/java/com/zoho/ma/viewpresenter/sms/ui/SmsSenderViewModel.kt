/*
 * Keeps two mutable lists of originator view items in a ViewModel, so they outlive configuration
 * changes.
 */
package com.zoho.ma.viewpresenter.sms.ui

import androidx.lifecycle.ViewModel

import com.zoho.ma.viewpresenter.sms.ui.viewitems.OriginatorViewItem

class SmsSenderViewModel : ViewModel() {

    var smsOriginatorList = ArrayList<OriginatorViewItem>()
    var smsOriginators = ArrayList<OriginatorViewItem>()
}
