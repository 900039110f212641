/*
 * Holds the module and location list for this screen so the fragment can read them back after
 * configuration changes.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.opensbylocation

import androidx.lifecycle.ViewModel
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.domain.campaign.model.OpensByLocation

class OpensByLocationViewModel : ViewModel() {
    var currentModule : Module? = null
    var openByLocationList = ArrayList<OpensByLocation>()
}
