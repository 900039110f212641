/*
 * Lets the scribble view close itself and reach the host fragment's EditText.
 */
package com.zoho.campaigns.scribble.interactions

import android.widget.EditText

interface CreateCampaignScribbleInteractionListener {
    fun closeScribbleView()
    fun getEditTextFromFragment(): EditText
}
