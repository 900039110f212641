/*
 * Screen that shows the template layout, set up after the base activity's own creation step.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates

import android.os.Bundle

import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R

class TemplateActivity : BaseAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_template)
    }
}
