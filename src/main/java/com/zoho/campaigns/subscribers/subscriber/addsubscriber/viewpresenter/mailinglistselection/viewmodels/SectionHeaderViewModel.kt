/*
 * Holds one of two header kinds; two instances with the same headerType compare equal.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels

data class SectionHeaderViewModel(val headerType: HeaderType) : MailingListSelectionViewModelBase() {
    enum class HeaderType {
        CREATE_MAILING_LIST,
        SELECT_MAILING_LIST
    }
}
