/*
 * Shows an error state in the SMS adapter after its current items, only when that adapter has been
 * initialized.
 */
package com.zoho.ma.viewpresenter.search

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.viewpresenter.CommonError
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.setSmsErrorState(fragment: SearchFragment, baseViewItem: BaseViewItem) {
    initializedOrNull { fragment.smsAdapter }?.run {
        val itemCount = this.itemCount
        // Requires baseViewItem to be a CommonError with a non-null desc; otherwise the cast or !!
        // throws.
        this.setErrorState(itemCount , true, (baseViewItem as CommonError).title, baseViewItem.desc!!, true)
    }
}
