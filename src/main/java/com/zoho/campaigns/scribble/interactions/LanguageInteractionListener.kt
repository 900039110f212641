/*
 * Callback that passes the newly chosen language string to the listener.
 */
package com.zoho.campaigns.scribble.interactions

interface LanguageInteractionListener {
    fun onLanguageChanged(changedLanguage:String)
}
