/*
 * Models the outcome of adding contacts: Success carries a count as text, Failure an AppError.
 */
package com.zoho.campaigns.datasource.cardscanner.events

import com.zoho.campaigns.base.AppError

sealed class OnAddContactEvent {

    class Success(val count: String): OnAddContactEvent()
    data class Failure(val appError: AppError) : OnAddContactEvent()
}
