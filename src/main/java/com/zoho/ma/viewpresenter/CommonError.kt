/*
 * Describes an error to show in a view, and can turn itself into the data for an empty-state
 * screen.
 */
package com.zoho.ma.viewpresenter

import com.zoho.ma.base.BaseViewItem

data class CommonError(
    val title: Int,
    val desc: Int? = null,
    val fullScreenError: Boolean,
    val isServerError: Boolean,
    val hideRetry: Boolean,
    val deleteDbData: Boolean = false,
    val icon: Int? = null,
    val iconTint: Int? = null,
    val isNoDataError: Boolean = false,
    val titleArgs: Array<Int?> = emptyArray(),
) :
    BaseViewItem() {
    /**
     * Retry is shown exactly when hideRetry is false, and null entries in titleArgs are dropped,
     * so the argument array may get shorter.
     */
    fun toEmptyStateData(): EmptyStateData {
        return EmptyStateData(
            title,
            desc,
            icon,
            !hideRetry,
            isServerError,
            titleArgs.filterNotNull().toTypedArray(),
            iconTint = iconTint
        )
    }
}
