/*
 * Turns each card scanner contact operation into a request on AppNetworkService, with URLs built
 * by UrlFactory. On success, the raw response string and the caller's callback go to a parser.
 * This class never calls a success method itself, so delivering parsed results depends on each
 * parser's parse method. Network failures skip parsing and go straight to onDataNotAvailable. One
 * instance is cached in the companion object.
 */
package com.zoho.campaigns.datasource.cardscanner

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.datasource.cardscanner.parser.AddContactParser
import com.zoho.campaigns.datasource.cardscanner.parser.ContactFieldListParser
import com.zoho.campaigns.datasource.cardscanner.parser.ContactFieldsParser

class CardScannerContactNetworkService private constructor(private val appNetworkService: AppNetworkService, val urlFactory: UrlFactory):
    CardScannerContactNetworkContract {

    override fun getContactField(getContactCallback: CardScannerContactDataContract.GetContactFieldsCallback) {
        appNetworkService.getResponse(urlFactory.getContactFieldUrl(), object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                ContactFieldsParser(responseString, getContactCallback).parse()
            }
            override fun onFailed(appError: AppError) {
                getContactCallback.onDataNotAvailable(appError)
            }
        }, true)
    }

    override fun addContactField(mailingListKey: String,addContactResponse: String,addContactCallback: CardScannerContactDataContract.AddContactFieldsCallback) {
        // Unlike the two read requests, this call passes false followed by addContactResponse as
        // extra arguments, and its URL depends on the mailing list key.
        appNetworkService.getResponse(urlFactory.getAddContactUrl(mailingListKey), object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                AddContactParser(responseString, addContactCallback).parse()
            }
            override fun onFailed(appError: AppError) {
                addContactCallback.onDataNotAvailable(appError)
            }
        }, false,addContactResponse)
    }

    override fun getContactFieldList(getContactListCallback: CardScannerContactDataContract.GetContactFieldListCallback) {
        // Requests the same URL as getContactField and differs only in parser and callback, which
        // expects a flat list of column metadata instead of fields grouped by integer key.
        appNetworkService.getResponse(urlFactory.getContactFieldUrl(), object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                ContactFieldListParser(responseString, getContactListCallback).parse()
            }
            override fun onFailed(appError: AppError) {
                getContactListCallback.onDataNotAvailable(appError)
            }
        }, true)
    }

    companion object {
        private var instance: CardScannerContactNetworkService? = null
        fun newInstance(
            networkService: AppNetworkService,
             urlFactory: UrlFactory
        ): CardScannerContactNetworkService {
            // The first call fixes both the network service and the URL factory, and later calls
            // ignore their arguments and return the cached instance.
            if (instance == null) {
                instance =  CardScannerContactNetworkService(networkService,urlFactory)
            }
            return instance!!
        }
    }
}
