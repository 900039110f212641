/*
 * Models a screen's data as Loading, Success or Error, each with optional data; Error also carries
 * a string resource id for its message and a flag the view can set once that message has been
 * shown.
 */
package com.zoho.campaigns.viewpresenter

import com.zoho.campaigns.base.From

sealed class DataState<T>(
    val data: T? = null,
    val message: Int? = null,
    val shouldAnimate: Boolean = false
) {
    class Loading<T>(data: T? = null) :
        DataState<T>(data)

    /**
     * from defaults to DATABASE when the caller does not name a source.
     */
    class Success<T>(data: T?, var from: From = From.DATABASE, shouldAnimate: Boolean = false) :
        DataState<T>(data, shouldAnimate = shouldAnimate)

    class Error<T>(
        message: Int?,
        var isMessageConveyedToUser: Boolean = false,
        data: T? = null,
        shouldAnimate: Boolean = false
    ) :
        DataState<T>(data, message,shouldAnimate)
}
