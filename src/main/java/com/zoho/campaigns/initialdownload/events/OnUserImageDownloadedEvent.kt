/*
 * Outcome of a user image download: the saved file path, or an AppError.
 */
package com.zoho.campaigns.initialdownload.events

import com.zoho.campaigns.base.AppError

sealed class OnUserImageDownloadedEvent {

    class Success(val filePath: String) : OnUserImageDownloadedEvent()

    class Failure(val appError: AppError) : OnUserImageDownloadedEvent()
}
