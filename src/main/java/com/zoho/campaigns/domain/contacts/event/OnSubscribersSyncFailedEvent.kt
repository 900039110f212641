/*
 * An event carrying the error raised when syncing subscribers failed.
 */
package com.zoho.campaigns.domain.contacts.event

import com.zoho.campaigns.base.AppError

data class OnSubscribersSyncFailedEvent(val appError: AppError)
