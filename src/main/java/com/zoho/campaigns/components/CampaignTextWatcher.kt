package com.zoho.campaigns.components

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher whose three calls do nothing, so that a listener overrides only what it needs.
 */
abstract class CampaignTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
