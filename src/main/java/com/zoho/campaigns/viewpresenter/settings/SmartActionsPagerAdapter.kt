/*
 * Builds ViewPager pages that each carry a switch, and stores each switch's checked state in
 * shared preferences. instantiateItem inflates one layout for positions 0 to 2 and throws for any
 * other position. It tags the switch with its position, lets a tap on the card toggle the switch,
 * and attaches one shared listener. That listener turns the tag into a preference key and saves
 * the new state.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.viewpager.widget.PagerAdapter

import com.google.android.material.switchmaterial.SwitchMaterial
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.R
import com.zoho.campaigns.components.CampaignCardView
import com.zoho.campaigns.util.SharedPreferenceManager

class SmartActionsPagerAdapter(val context: Context, private val layouts: IntArray,
                               private val isLargeLayout: Boolean) : PagerAdapter() {
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)
    val sharedPreferences: SharedPreferences = SharedPreferenceManager.getSharedPreference(context)

    /**
     * The page's key is the inflated view itself, so identity equality links each key to its view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Undoes the addView done in instantiateItem, using the view that was returned as the key.
        container.removeView(`object` as View?)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Read once per page and passed to the per-position helper.
        val isDarkTheme = AppThemeHelper.isDarkTheme()
        when (position) {
            0, 1, 2 ->{
                val view = layoutInflater.inflate(R.layout.view_smart_actions_bounce, container, false)
                // PagerAdapter requires instantiateItem to attach the page to the container
                // itself.
                container.addView(view)
                // The position tag is what onCheckedChangeListener reads to choose the preference
                // key.
                view.findViewById<SwitchMaterial>(R.id.switchMaterial).tag = position
                // performClick toggles the switch, so a tap on the card acts like a tap on the
                // switch and reaches the same listener.
                view.findViewById<CampaignCardView>(R.id.smartActionInfoCardView).setOnClickListener { view.findViewById<SwitchMaterial>(R.id.switchMaterial).performClick() }
                when(position){
                    0-> {
                        getBounceViewData(view, isDarkTheme)
                    }
                    1->{
                        getChooseWinnerViewData(view, isDarkTheme)
                    }
                    2->{
                        getReviewPendingData(view, isDarkTheme)
                    }
                }
                // Attached last, so any checked state set above is not written back to
                // preferences.
                view.findViewById<SwitchMaterial>(R.id.switchMaterial).setOnCheckedChangeListener(onCheckedChangeListener)
                return view
            } else ->{ throw IllegalArgumentException("Invalid position : $position") }
        }
    }

    override fun getCount(): Int {
        // The count follows the layouts array size.
        return layouts.size
    }

    private fun getBounceViewData(view: View, isDarkTheme: Boolean) {

    }

    private fun getChooseWinnerViewData(view: View, isDarkTheme: Boolean) {

    }

    private fun getReviewPendingData(view: View, isDarkTheme: Boolean) {

    }

    /**
     * One listener serves all pages. Tag 0 writes "paused", tag 1 writes "chooseWinner", tag 2
     * writes "reviewPending", and a missing or other tag writes nothing. For example, switching
     * page 1 on stores chooseWinner = true. apply() commits in memory at once and saves to disk in
     * the background.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { switch, isEnabled ->
        switch.tag?.let {
            when(it){
                0->{
                    with(sharedPreferences.edit()){
                        putBoolean("paused", isEnabled)
                        apply()
                    }
                }
                1->{
                    with(sharedPreferences.edit()){
                        putBoolean("chooseWinner", isEnabled)
                        apply()
                    }
                }
                2->{
                    with(sharedPreferences.edit()){
                        putBoolean("reviewPending", isEnabled)
                        apply()

                    }
                }
            }
        }
    }
}
