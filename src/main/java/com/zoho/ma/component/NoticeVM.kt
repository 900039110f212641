/*
 * Holds a notice's optional heading, description and action views, all defaulting to null.
 */
package com.zoho.ma.component

import android.view.View

data class NoticeVM(
    val heading: CharSequence? = null,
    val description: CharSequence? = null,
    val actionViews: List<View>? = null,
)
