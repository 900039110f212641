/*
 * Fragment base for screens built on a SlidingPaneLayout. It adds a suspend check of whether the
 * pane slides, read only after layout. Its back-press callback closes the open pane. onPanelOpened
 * enables that callback and onPanelClosed disables it, so it only takes back presses after the
 * pane has opened.
 */
package com.zoho.ma.viewpresenter.search.base

import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.slidingpanelayout.widget.SlidingPaneLayout

import com.zoho.ma.base.BaseFragment
import com.zoho.ma.ktextensions.doOnLayoutDrawn
import com.zoho.ma.viewpresenter.NavControlViewModel

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

abstract class BaseSlidingPaneLayout : BaseFragment() {

    abstract val slidingPaneLayout: SlidingPaneLayout

    abstract fun onSlideClosed()

    suspend fun isSlideable() : Boolean{

        // isSlideable depends on the measured width, so the value is read only after the layout
        // has been drawn.
        return suspendCancellableCoroutine { continuation ->

            slidingPaneLayout.doOnLayoutDrawn {
                // Skips resuming when the coroutine was cancelled while waiting.
                continuation.takeIf { c -> c.isActive }?.resume(slidingPaneLayout.isSlideable)
            }
        }
    }

    open class SlidingPaneOnBackPressedCallback(slidingPaneLayout: SlidingPaneLayout, private val navControlViewModel: NavControlViewModel, enabled: Boolean) : OnBackPressedCallback(enabled){

        private var slidingPaneLayout : SlidingPaneLayout? = null

        init {
            this.slidingPaneLayout = slidingPaneLayout
        }

        override fun handleOnBackPressed() {
            // Navigation is shown again before the pane closes.
            navControlViewModel.showNav()
            slidingPaneLayout?.closePane()
        }

        fun onPanelSlide(panel : View, slideOffset: Float) {

        }

        fun onPanelOpened(panel: View) {
            isEnabled = true

        }

        fun onPanelClosed(panel: View) {
            isEnabled = false
        }
    }
}
