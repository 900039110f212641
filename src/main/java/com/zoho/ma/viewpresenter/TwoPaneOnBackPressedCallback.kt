/*
 * Back handler for a two-pane layout. It enables itself only while the sliding detail pane is
 * open. On back, it restores navigation and FAB visibility before closing the pane.
 */
package com.zoho.ma.viewpresenter

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.slidingpanelayout.widget.SlidingPaneLayout

class TwoPaneOnBackPressedCallback(
    private val slidingPaneLayout: SlidingPaneLayout,
    private val navControlViewModel: NavControlViewModel
) : OnBackPressedCallback(false), SlidingPaneLayout.PanelSlideListener {

    init {
        // Track pane state so back handling is only enabled while the detail pane is open
        slidingPaneLayout.addPanelSlideListener(this)
    }

    /**
     * Once the pane finishes closing, onPanelClosed disables this callback, so later back presses
     * are handled elsewhere.
     */
    override fun handleOnBackPressed() {
        navControlViewModel.setNavVisibility(true)
        navControlViewModel.setFabVisibility(true)
        slidingPaneLayout.closePane()
    }

    override fun onPanelSlide(panel: View, slideOffset: Float) {
    }

    override fun onPanelOpened(panel: View) {
        isEnabled = true
    }

    override fun onPanelClosed(panel: View) {
        isEnabled = false
    }

    companion object{
        val TAG = TwoPaneOnBackPressedCallback::class.java.name
    }

}
