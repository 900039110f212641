/*
 * Collects pairs of an opens-by-location list and a Module from a flow. For each emission, it adds
 * an OpensByLocationFragment dialog built from both values, under a fixed tag string that is the
 * same for every emission.
 */
package com.zoho.campaigns.viewpresenter.main

import com.zoho.campaigns.base.Module
import com.zoho.campaigns.domain.campaign.model.OpensByLocation
import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.opensbylocation.OpensByLocationFragment
import kotlinx.coroutines.flow.FlowCollector

class MainActivityOpensByLocationClickCollector(private val activity: MainActivity) :
    FlowCollector<Pair<ArrayList<OpensByLocation>, Module>> {
    override suspend fun emit(value: Pair<ArrayList<OpensByLocation>, Module>) {
        activity.addDialogFragment(
            OpensByLocationFragment.newInstance(value.first, value.second), "OPENS_BY_LOCATION_FRAGMENT"
        )
    }
}
