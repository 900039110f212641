/*
 * Parcelable base type for view items, so subclasses can be passed in Bundles.
 */
package com.zoho.ma.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class BaseViewItem : Parcelable
