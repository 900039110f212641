package com.zoho.campaigns.viewpresenter.common

/**
 * Represents an error state with an associated message and visibility in the error screen.
 *
 * @property errorMessageId The resource ID of the error message to be displayed.
 * @property shouldShowInErrorScreen Flag indicating whether the error should be shown in the error screen.
 */
data class ErrorState(
    val errorMessageId: Int,
    val shouldShowInErrorScreen: Boolean,
)
