/*
 * Keeps a list of string-integer pairs in a ViewModel for campaign reach.
 */
package com.zoho.campaigns.viewpresenter.campaign

import androidx.lifecycle.ViewModel
import java.util.ArrayList
import kotlin.Pair

class CampaignReachViewModel : ViewModel() {
    lateinit var campaignReachPairList : ArrayList<Pair<String, Int>>
}
