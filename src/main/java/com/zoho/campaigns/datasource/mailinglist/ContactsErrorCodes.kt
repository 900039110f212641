/*
 * Holds server error code 2706, on which MailingListDataManager clears every cached mailing list.
 */
package com.zoho.campaigns.datasource.mailinglist

class ContactsErrorCodes {
    companion object{
        const val MAILING_LIST_NO_PRIVILEGE = 2706

    }
}
