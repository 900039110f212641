/*
 * Non-retryable full-screen error that carries the API's message text as apiMessage.
 */
package com.zoho.ma.viewpresenter

class UnScheduledCampaignError<T>(val apiMessage : String) : DataState.FullScreenError<T>(
    isRetryRequired = false
)
