/*
 * Wraps a screen's data in one of several states (success, error, short-lived error, full-screen
 * error, loading) so a presenter can pass one value that says both what to show and how. Every
 * state subclasses DataState and shares its data payload, an Int message and an animation flag. A
 * full-screen error can be converted into EmptyStateData for an empty-state view, or re-typed to
 * carry a payload of a different type.
 */
package com.zoho.ma.viewpresenter

import com.zoho.ma.base.From

/**
 * data is fixed at construction, but message and shouldAnimate are var and can be changed after
 * the state is created.
 */
open class DataState<T>(val data: T? = null, var message: Int? = null, var shouldAnimate : Boolean = false) {

    /**
     * A success carries no message; from defaults to From.DATABASE when the caller gives no
     * source.
     */
    class Success<T>(
        data: T?,
        var from: From = From.DATABASE,
        shouldAnimate : Boolean = false
    ) :
        DataState<T>(data, shouldAnimate = shouldAnimate)

    /**
     * Unlike FullScreenError, isRetryRequired defaults to false here.
     */
    class Error<T>(
        message: Int?,
        var isMessageConveyedToUser: Boolean = false,
        data: T? = null,
        shouldAnimate : Boolean = false,
        var shouldShowInErrorScreen: Boolean = false,
        var title: Int? = null,
        var icon: Int? = null,
        var isRetryRequired: Boolean = false

    ) : DataState<T>(data, message, shouldAnimate = shouldAnimate)


    /**
     * Besides the Int message, messageString can hold ready-made text.
     */
    class ShortLivedError<T>(
        message: Int? = null,
        var isMessageConveyedToUser: Boolean = false,
        data: T? = null,
        shouldAnimate: Boolean = false,
        val messageString: String? = null
    ) : DataState<T>(data, message, shouldAnimate)

    open class FullScreenError<T>(
        message: Int? = null,
        val titleArgs: Array<Int?> = arrayOf(),
        val messageArgs: Array<Int?> = arrayOf(),
        val titleArgsString: Array<String?> = arrayOf(),
        val messageArgsString: Array<String?> = arrayOf(),
        val title: Int? = null,
        val isRetryRequired: Boolean = true,
        data: T? = null,
        shouldAnimate: Boolean = false,
        var icon: Int? = null,
        val iconTint: Int? = null,
        val isServerError: Boolean = false,
        val isLoadMoreError: Boolean = false,
        val isNoPermissionError: Boolean = false,
        val messageString: String? = null,
        var isMessageConveyedToUser: Boolean = false,
    ) : DataState<T>(data, message, shouldAnimate = shouldAnimate) {

        // Null entries are dropped from each of the four argument arrays, so titleArgs [3, null,
        // 7] becomes [3, 7]; message maps to errorDescription and messageString to
        // descriptionString.
        fun toEmptyStateData(): EmptyStateData {
            return EmptyStateData(
                errorTitle = title,
                errorDescription = message,
                icon = icon,
                isRetryRequired = isRetryRequired,
                isServerError = isServerError,
                titleArgs = titleArgs.filterNotNull().toTypedArray(),
                descriptionArgs = messageArgs.filterNotNull().toTypedArray(),
                titleArgsString = titleArgsString.filterNotNull().toTypedArray(),
                descriptionArgsString = messageArgsString.filterNotNull().toTypedArray(),
                descriptionString = messageString,
                iconTint = iconTint,
                isNoPermissionError = isNoPermissionError
            )
        }
    }


    /**
     * Loading may still hold data, so earlier content can stay visible while it loads.
     */
    class Loading<T>(data: T? = null) :
        DataState<T>(data)

}

/**
 * Builds a new FullScreenError whose payload has type Y, taking data from the argument and copying
 * the named fields from the receiver.
 */
fun <T, Y> DataState.FullScreenError<T>.toUIType(data: Y? = null) = DataState.FullScreenError(
    message = this.message,
    titleArgs = this.titleArgs,
    messageArgs = this.messageArgs,
    titleArgsString = this.titleArgsString,
    messageArgsString = this.messageArgsString,
    title = this.title,
    isRetryRequired = this.isRetryRequired,
    data = data,
    shouldAnimate = this.shouldAnimate,
    icon = this.icon,
    iconTint = this.iconTint,
    isServerError = this.isServerError,
    isLoadMoreError = this.isLoadMoreError
)
