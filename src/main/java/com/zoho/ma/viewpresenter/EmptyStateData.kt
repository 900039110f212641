/*
 * Parcelable description of an empty or error state: title, description and icon as optional Int
 * ids, format arguments given either as Int ids or strings, an optional literal description, and
 * flags for retry, server error, no-permission error and hiding the icon.
 */
package com.zoho.ma.viewpresenter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary constructor properties, so hideIcon, the one var, keeps its
 * changed value across a parcel round trip.
 */
@Parcelize
data class EmptyStateData(val errorTitle: Int?, val errorDescription: Int?, val icon: Int? = null,val isRetryRequired:Boolean = false, val isServerError:Boolean = false, val titleArgs: Array<Int> = emptyArray(), val descriptionArgs: Array<Int> = emptyArray(), val titleArgsString: Array<String> =emptyArray() ,                                                                                                                                                                      val descriptionArgsString:Array<String> = emptyArray(), val descriptionString: String? =null, var hideIcon:Boolean = false, val iconTint: Int? = null , val isNoPermissionError: Boolean = false):Parcelable
