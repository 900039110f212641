package com.zoho.campaigns.viewpresenter

/**
 * What a screen shows: loading, its data, an error, or its data with an error on top.
 */
abstract class ViewState {
    object Loading : ViewState()

    open class DataAvailable : ViewState()

    /**
     * isRetryable: the error takes the whole screen (with its retry) instead of a snackbar.
     * isTransparent: the error is shown over the screen without hiding it.
     */
    class Error(
        var errorMessageId: Int,
        val isRetryable: Boolean = false,
        val model: Any? = null,
        val isTransparent: Boolean = false
    ) : ViewState() {
        val shouldShowInErrorScreen: Boolean
            get() = isRetryable

        /** Set by an observer once it has shown this error, so a redelivered state is not shown twice. */
        var hasShownAlready: Boolean = false
    }

    class DataAndError(val dataAvailable: DataAvailable, val error: Error) : ViewState()
}
