/*
 * Click event carrying a list of opens-by-location records together with their module.
 */
package com.zoho.campaigns.viewpresenter.campaign.events

import com.zoho.campaigns.base.Module
import com.zoho.campaigns.domain.campaign.model.OpensByLocation

class OpensByLocationClickEvent(val openByLocationList: ArrayList<OpensByLocation>, val module: Module)
