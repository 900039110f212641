/*
 * Back-press callback that starts disabled and follows the sliding pane, turning on when the pane
 * opens and off when it closes.
 */
package com.zoho.ma.viewpresenter.campaignV3

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.navigation.NavController

/** Back press callback enabled only when the detail pane is fully open. */
class OnBackPressed(private val slidingPaneLayout: SlidingPaneLayout, private val navController: NavController) : OnBackPressedCallback(
    false,
) {
    override fun handleOnBackPressed() {
    }

    fun onPanelSlide(
        panel: View,
        slideOffset: Float,
    ) {
    }

    fun onPanelOpened(panel: View) {
        // While enabled, the dispatcher sends back presses to this callback rather than to
        // callbacks registered earlier.
        isEnabled = true
    }

    fun onPanelClosed(panel: View) {
        isEnabled = false
    }
}
