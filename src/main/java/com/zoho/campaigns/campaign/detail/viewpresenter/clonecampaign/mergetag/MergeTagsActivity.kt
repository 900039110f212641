/*
 * Hosts the merge-tag fragment and turns its selection into an activity result for whoever started
 * this screen. The fragment reports the chosen tags through the listener callbacks, and the
 * activity packs their tag values into the result intent, then finishes. Back presses and the
 * toolbar navigation icon take the same path, so the fragment can first collapse its search view
 * before the activity closes.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign.mergetag

import android.content.Intent
import android.os.Bundle

import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.campaign.detail.domain.model.MergeTag

class MergeTagsActivity : BaseAppCompatActivity(), MergeTagsFragment.MergeTagsInteractionListener {

    companion object {
        const val EXTRA_SELECTED_MERGE_TAGS = "selected_merge_tags"
        /**
         * Used as the result code itself, so a caller must check for 600 rather than RESULT_OK.
         */
        const val RESULT_MERGE_TAG = 600
    }

    override fun onAddedToBackStack() {
        // not implemented
    }

    override fun onMergeTagsSelected(selectedMergeTagList: MutableList<MergeTag>) {
        val intent = Intent()
        // Only each tag's value is returned: two selected tags give a two-element array, and an
        // empty selection still returns an empty array.
        val selectedMergeTags = selectedMergeTagList.map { it.tag }.toTypedArray()
        setResult(
            RESULT_MERGE_TAG,
            intent.apply {
                putExtra(EXTRA_SELECTED_MERGE_TAGS, selectedMergeTags)
            }
        )
        finish()
    }

    override fun onNavigationIconClicked() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_merge_tags)
    }

    override fun onBackPressed() {
        val mergeTagsFragment = supportFragmentManager
            .findFragmentById(R.id.merge_tags_fragment) as MergeTagsFragment

        // A false return keeps the activity open and collapses the search view; only true reaches
        // the default back handling, which finishes the screen.
        if (!mergeTagsFragment.onBackPressed()) {
            mergeTagsFragment.iconifySearchView()
            return
        }

        super.onBackPressed()
    }
}
