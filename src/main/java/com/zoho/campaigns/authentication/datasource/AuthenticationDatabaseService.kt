/*
 * Implements the database half of an app reset by handing it to AppDatabaseService; the private
 * constructor makes newInstance the only way to build it.
 */
package com.zoho.campaigns.authentication.datasource

import android.content.SharedPreferences

import com.zoho.campaigns.data.local.AppDatabaseService

internal class AuthenticationDatabaseService private constructor(private val appDatabaseService: AppDatabaseService,
                                                 private val sharedPreferences: SharedPreferences
): AuthenticationDatabaseContract {

    override fun resetApp() {
        appDatabaseService.resetApp()
    }

    companion object {
        private var instance: AuthenticationDatabaseContract? = null

        /**
         * Keeps one instance; later calls return it unchanged regardless of the services passed
         * in.
         */
        fun newInstance(appDatabaseService: AppDatabaseService,
                        sharedPreference: SharedPreferences) : AuthenticationDatabaseContract {
            if(instance == null) {
                instance = AuthenticationDatabaseService(appDatabaseService, sharedPreference)
            }
            return instance!!
        }
    }
}
