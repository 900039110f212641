/*
 * Lists the three network operations the card scanner network service implements. It reuses the
 * data contract's callback types, so results flow back without conversion.
 */
package com.zoho.campaigns.datasource.cardscanner

interface CardScannerContactNetworkContract {
    fun getContactField(getContactCallback: CardScannerContactDataContract.GetContactFieldsCallback)
    fun addContactField(mailingListKey: String,addContactResponse: String,addContactCallback: CardScannerContactDataContract.AddContactFieldsCallback)
    fun getContactFieldList(getContactListCallback: CardScannerContactDataContract.GetContactFieldListCallback)
}
