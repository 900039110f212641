/*
 * Records the fragment as a screen for the rating tracker on every fragment lifecycle event, not
 * only on start as the activity listener does. Classes without a canonical name are skipped.
 */
package com.zoho.apptics.rateus

import androidx.fragment.app.Fragment
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleEvents
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener

class AppticsInAppRatingsFragmentLifeCycle : FragmentLifeCycleListener {
    override fun onLifeCycleEvent(event: FragmentLifeCycleEvents, fragment: Fragment) {
        fragment::class.java.canonicalName?.let {
            DebugLogger.debug("AppticsRatings- The $it  screen has been added to the in-app rating listener.")
            AppticsInAppRatings.addScreen(it)
        }
    }

}
