/*
 * Holds two lateinit values, the enabled widget list and the widget config, for any code that
 * obtains this view model. Reading either one before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidget
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidgetConfig

class SocialWidgetEditorSharedViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var enabledWidgetList : ArrayList<SocialWidget>
    lateinit var socialWidgetConfig: SocialWidgetConfig

}
