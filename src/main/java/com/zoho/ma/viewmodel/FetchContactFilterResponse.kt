/*
 * Suspends on getContactFilterModel and returns its Boolean result unchanged.
 */
package com.zoho.ma.viewmodel

suspend fun ContactListViewModel.fetchContactFilterResponse(): Boolean {
    return getContactFilterModel()
}
