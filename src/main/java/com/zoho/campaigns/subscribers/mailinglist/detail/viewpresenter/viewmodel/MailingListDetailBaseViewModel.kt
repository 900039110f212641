/*
 * Common parent of the detail-screen row models.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel

/**
 * The base does not store hasDivider; subclasses that need it keep their own val.
 */
open class MailingListDetailBaseViewModel(hasDivider : Boolean)
