/*
 * Forwards each contact field request to the network service and passes results back unchanged to
 * the caller's callback. Each method wraps the caller in an anonymous callback of the same type,
 * and that wrapper's success and failure methods just pass their arguments on. The manager
 * therefore adds no caching, mapping or error handling of its own. One instance is kept in the
 * companion object and built from the first network service it receives.
 */
package com.zoho.campaigns.datasource.cardscanner

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.domain.contacts.model.ScannerFormFields
import com.zoho.campaigns.domain.importandcontacts.model.FileColumnMetaData
import java.util.ArrayList

/**
 * The constructor is private, so instances only come from getInstance.
 */
class CardScannerContactDataManager private constructor(private val cardScannerContactNetworkService: CardScannerContactNetworkService):
    CardScannerContactDataContract{

    override fun getContactField(getContactFieldsCallback: CardScannerContactDataContract.GetContactFieldsCallback) {
        cardScannerContactNetworkService.getContactField(object :CardScannerContactDataContract.GetContactFieldsCallback{
            override fun onContactLoaded(getContactListGroup: Map<Int, List<ScannerFormFields>>) {
                getContactFieldsCallback.onContactLoaded(getContactListGroup)
            }

            override fun onDataNotAvailable(appError: AppError) {
                getContactFieldsCallback.onDataNotAvailable(appError)
            }

        })
    }
    override fun getContactFieldList(getContactFieldListCallback: CardScannerContactDataContract.GetContactFieldListCallback) {
        cardScannerContactNetworkService.getContactFieldList(object :CardScannerContactDataContract.GetContactFieldListCallback{
            override fun onContactListLoaded(getContactList: ArrayList<FileColumnMetaData>) {
                getContactFieldListCallback.onContactListLoaded(getContactList)
            }
            override fun onDataNotAvailable(appError: AppError) {
                getContactFieldListCallback.onDataNotAvailable(appError)
            }
        })
    }
    override fun addContactField(mailingListKey: String, addContactResponse: String, addContactFieldsCallback: CardScannerContactDataContract.AddContactFieldsCallback) {
        // The mailing list key and request body go to the network service exactly as received,
        // with no checks for empty values.
        cardScannerContactNetworkService.addContactField(mailingListKey,addContactResponse,object : CardScannerContactDataContract.AddContactFieldsCallback{
            override fun onAddContactLoaded(contactResponse: String, isInvalid: Boolean) {
                addContactFieldsCallback.onAddContactLoaded(contactResponse,isInvalid)
            }
            override fun onDataNotAvailable(appError: AppError) {
                addContactFieldsCallback.onDataNotAvailable(appError)
            }
        })
    }

    companion object {
         private var instance: CardScannerContactDataContract? = null
         /**
          * Once an instance exists, later calls return it and ignore the network service argument,
          * so passing a different service afterwards has no effect.
          */
         fun getInstance(cardScannerContactNetworkService: CardScannerContactNetworkService): CardScannerContactDataContract =
            instance ?: CardScannerContactDataManager(cardScannerContactNetworkService).also {
                instance = it
            }
    }
}
