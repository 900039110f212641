package com.zoho.campaigns.base

/**
 * @suppress
 */
open class BaseViewModel
