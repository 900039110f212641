/*
 * Lists the supported font families full screen and returns the chosen name to the caller. The
 * caller passes the current family under EXTRA_SELECTED_FONT_FAMILY so its row is highlighted. A
 * tap sets RESULT_OK with the name under that same key and finishes.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.fontfamily

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.Constants
import com.zoho.campaigns.R

class FontFamilyListActivity : BaseAppCompatActivity(), FontFamilyRecyclerViewAdapter.OnFontFamilyClickedListener {

    companion object {
        const val EXTRA_SELECTED_FONT_FAMILY = "selected_font_family"
        const val RESULT_FONT_FAMILY = 100
    }

    lateinit var fontFamilyToolbar: Toolbar
    lateinit var fontFamilyRecyclerView: RecyclerView

    private val fontFamilyAssetList = arrayListOf(R.drawable.ic_playfairdisplay_min)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_font_family_list)

        fontFamilyToolbar = findViewById(R.id.fontFamilyToolbar)
        // The toolbar's back arrow acts like the system back button, so no result is set and the
        // caller sees RESULT_CANCELED.
        fontFamilyToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Null when the caller passes no extra, and then no row is highlighted.
        val selectedFontFamily = intent?.extras?.getString(EXTRA_SELECTED_FONT_FAMILY)

        fontFamilyRecyclerView = findViewById(R.id.fontFamilyRecyclerView)
        with(fontFamilyRecyclerView) {
            layoutManager = LinearLayoutManager(this@FontFamilyListActivity)
            adapter = FontFamilyRecyclerViewAdapter(
                    context = this@FontFamilyListActivity,
                    fontFamilyList = Constants.SupportedFontFamilies.fontList,
                    selectedFontFamily = selectedFontFamily,
                    onFontFamilyClickedListener = this@FontFamilyListActivity)
        }
    }

    override fun onFontFamilyClicked(fontFamily: String) {
        // Uses the same key for the reply as for the request, so the caller reads both with
        // EXTRA_SELECTED_FONT_FAMILY.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SELECTED_FONT_FAMILY, fontFamily))
        finish()
    }

}
