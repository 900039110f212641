/*
 * Header row model that holds a section type and never requests a divider.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel

import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.MailingListDetailSectionType

/**
 * Equality compares only the section type.
 */
data class SectionHeaderViewModel(val mailingListDetailSectionType: MailingListDetailSectionType) : MailingListDetailBaseViewModel(false)
