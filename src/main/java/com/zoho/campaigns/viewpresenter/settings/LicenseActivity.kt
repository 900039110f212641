/*
 * Hosts the license screens in R.id.container. onCreate puts the file list fragment there, a file
 * picked in that list adds a view fragment for it, and the fragments' navigation icon goes through
 * onBackPressed.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.replaceFragment

class LicenseActivity : BaseAppCompatActivity(), LicenseFileListFragment.LicenceFileListFragmentInteractionListener ,LicenseFileViewFragment.LicenceFileViewFragmentInteractionListener{


    companion object{
        private const val LICENCE_FILE_LIST_FRAGMENT = "LICENCE_FILE_LIST_FRAGMENT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.cardBackground2)
        setContentView(R.layout.activity_license)
        replaceFragment(R.id.container, LicenseFileListFragment.getInstance(), LICENCE_FILE_LIST_FRAGMENT)
    }

    override fun onMailingListItemClicked(fileName: String?) {
        // Added over the list rather than replacing it, under the same tag as the list fragment.
        addFragment(R.id.container, LicenseFileViewFragment.getInstance(fileName),LICENCE_FILE_LIST_FRAGMENT)
    }

    override fun onNavigationIconClicked() {
        onBackPressed()
    }

    override fun onAddedToBackStack() {
    }
}
