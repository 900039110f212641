/*
 * Implements the settings data contract by forwarding each feedback request unchanged to the
 * network contract. The caller's callback is passed straight through, so results go back to the
 * caller without passing through this layer. The constructor is private, so newInstance is the
 * only way to build one.
 */
package com.zoho.campaigns.settings.datasource

import com.zoho.campaigns.settings.feedback.domain.model.Attachment

class SettingsDataManager private constructor(private val settingsNetworkContract: SettingsNetworkContract) :
        SettingsDataContract {

    override fun sendFeedback(
            referrer: String,
            feedbackText: String,
            currentTimeMillis: Long,
            attachmentList: ArrayList<Attachment>,
            callback: SettingsDataContract.SendFeedbackCallback
    ) {
        settingsNetworkContract.sendFeedback(
                referrer,
                feedbackText,
                currentTimeMillis,
                attachmentList,
                callback
        )
    }

    companion object {

        /**
         * Once set, later newInstance calls return this object and ignore their argument, so the
         * first network contract passed in stays in use.
         */
        private var instance: SettingsDataContract? = null

        fun newInstance(
                settingsNetworkContract: SettingsNetworkContract
        ): SettingsDataContract {
            if (instance == null) {
                instance = SettingsDataManager(
                        settingsNetworkContract
                )
            }
            return instance as SettingsDataContract
        }
    }

}
