/*
 * Reports fragment screen time: on start the screen tracker opens a screen and returns a
 * timestamp, which is stored under the fragment's canonical name; on stop that stored timestamp is
 * handed back to close it.
 */
package com.zoho.apptics.analytics.internal

import androidx.fragment.app.Fragment
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleEvents
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener

internal class AppticsFragmentLifeCycle(private val screenTracker: ScreenTracker): FragmentLifeCycleListener {

    /**
     * Latest start timestamp per fragment class; a repeated start overwrites it, and a stop with
     * none recorded does nothing.
     */
    private val fragmentStartTimeStampMap = HashMap<String , Long>()

    override fun onLifeCycleEvent(event: FragmentLifeCycleEvents, fragment: Fragment) {

        when (event) {
            FragmentLifeCycleEvents.ON_START -> {
                fragment.javaClass.canonicalName?.let {
                    val startTimeStamp = screenTracker.processInScreen(it)
                    fragmentStartTimeStampMap[it] = startTimeStamp
                }
            }

            FragmentLifeCycleEvents.ON_STOP -> {
                fragment.javaClass.canonicalName?.let {
                    fragmentStartTimeStampMap[it]?.also { startTime->
                        screenTracker.processOutScreen(startTime)
                    }
                }
            }

            else -> {}
        }
    }
}
