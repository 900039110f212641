/*
 * Network implementation of the feedback contract. It is built from an app network service, a URL
 * factory and a content resolver, and keeps all three as fields. The constructor is private, so
 * objects are made only through newInstance, which caches one shared instance.
 */
package com.zoho.campaigns.settings.datasource

import android.content.ContentResolver

import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.settings.feedback.domain.model.Attachment

class SettingsNetworkService private constructor(
        private val appNetworkService: AppNetworkService,
        private val urlFactory: UrlFactory,
        private val contentResolver: ContentResolver
) : SettingsNetworkContract {
    
    override fun sendFeedback(
        referrer: String, feedbackText: String,
        currentTimeMillis: Long,
        attachmentList: ArrayList<Attachment>,
        callback: SettingsDataContract.SendFeedbackCallback) {
        
    }
    
    companion object {
        
        /**
         * After the first newInstance call, this cached object is returned and the arguments
         * passed in are ignored, so the dependencies from the first call stay in use.
         */
        private var instance: SettingsNetworkContract? = null
        
        fun newInstance(
                appNetworkService: AppNetworkService,
                urlFactory: UrlFactory,
                contentResolver: ContentResolver
        ): SettingsNetworkContract {
            if (instance == null) {
                instance =
                        SettingsNetworkService(appNetworkService, urlFactory, contentResolver)
            }
            return instance as SettingsNetworkContract
        }
    }
}
