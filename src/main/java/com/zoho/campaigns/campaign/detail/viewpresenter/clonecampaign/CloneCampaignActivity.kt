/*
 * Hosts the clone campaign fragment and relays its events. onCreate passes the key and type from
 * the launching intent to the fragment in the layout. Merge tag picking goes to MergeTagsActivity,
 * and the chosen tags come back through onActivityResult into the fragment. When the fragment
 * reports a finished clone, the activity returns the new key and type name under
 * RESULT_CLONE_CAMPAIGN and closes.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign

import android.content.Intent
import android.os.Bundle

import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign.mergetag.MergeTagsActivity

class CloneCampaignActivity : BaseAppCompatActivity(), CloneCampaignFragment.CloneCampaignInteractionListener {
    override fun onAddedToBackStack() {
    }

    companion object {
        /**
         * These names are used both to read the incoming intent and to write the result intent, so
         * a caller reads the clone back under the keys it sent.
         */
        val EXTRA_CAMPAIGN_KEY = "campaign_key"
        val EXTRA_CAMPAIGN_TYPE = "campaign_type"

        val REQUEST_MERGE_TAGS = 500
        val RESULT_CLONE_CAMPAIGN = 1000
    }
    override fun onMergeTagViewClicked() {
        val mergeTagsIntent = Intent(this, MergeTagsActivity::class.java)
        startActivityForResult(mergeTagsIntent, REQUEST_MERGE_TAGS)
    }

    override fun onNavigationIconClicked() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clone_campaign)

        // get extras from intent extras and pass to fragment
        val campaignKey = intent.getStringExtra(EXTRA_CAMPAIGN_KEY)
        val campaignTypeString = intent.getStringExtra(EXTRA_CAMPAIGN_TYPE)
        // The type travels as an enum name; valueOf throws IllegalArgumentException if the extra
        // names no CampaignType constant.
        val campaignType = CampaignType.valueOf(campaignTypeString)
        val cloneCampaignFragment = supportFragmentManager.findFragmentById(
                R.id.clone_fragment) as CloneCampaignFragment
        cloneCampaignFragment.campaignKey = campaignKey
        cloneCampaignFragment.campaignType = campaignType
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on the result code MergeTagsActivity sets; if data is null,
        // appendSelectedMergeTags receives null.
        if (resultCode == MergeTagsActivity.RESULT_MERGE_TAG) {
            // update fragment with mergetagname
            val selectedStringArray = data?.getStringArrayExtra("selected_merge_tags")
            val cloneCampaignFragment = supportFragmentManager.findFragmentById(
                    R.id.clone_fragment) as CloneCampaignFragment
            cloneCampaignFragment.appendSelectedMergeTags(selectedStringArray)
        }
    }

    override fun onCloneCampaignComplete(clonedCampaignKey: String, campaignType: CampaignType) {
        val resultIntent = Intent()
        resultIntent.putExtra(EXTRA_CAMPAIGN_KEY, clonedCampaignKey)
        // The type is stored as its enum name, the same form onCreate parses with valueOf.
        resultIntent.putExtra(EXTRA_CAMPAIGN_TYPE, campaignType.name)
        setResult(RESULT_CLONE_CAMPAIGN, resultIntent)
        onBackPressed()
    }

}
