/*
 * Pairs an error string resource id with whether the error screen shows it.
 */
package com.zoho.campaigns.base

data class ErrorViewInfo(val errorStringResource: Int, val shouldShowInErrorScreen: Boolean)
