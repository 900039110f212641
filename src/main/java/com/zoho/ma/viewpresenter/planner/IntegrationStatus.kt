package com.zoho.ma.viewpresenter.planner

/**
 * How far the planner's mails have got, which decides what the activity status widget shows.
 */
enum class IntegrationStatus {
    DEFAULT,
    FIRST_MAIL_NOT_OPEN,
    INTEGRATION_SUCCESS
}
