/*
 * Parcelable sort choice that can travel inside a Bundle or Intent.
 */
package com.zoho.ma.viewpresenter.sort

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SortOptions(val name: String, val id: String?,
                       val label: String? = null): Parcelable
