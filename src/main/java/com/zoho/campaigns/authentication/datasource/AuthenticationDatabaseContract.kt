/*
 * Abstracts the local-storage side of resetting the app's data.
 */
package com.zoho.campaigns.authentication.datasource

interface AuthenticationDatabaseContract {
    fun resetApp()
}
