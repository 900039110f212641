package com.zoho.apptics.analytics.internal.di

import com.zoho.apptics.analytics.AnalyticsModuleImpl
import com.zoho.apptics.analytics.internal.AppticsActivityLifeCycle
import com.zoho.apptics.analytics.internal.AppticsAppLifeCycle
import com.zoho.apptics.analytics.internal.AppticsFragmentLifeCycle
import com.zoho.apptics.analytics.internal.api.ApiTracker
import com.zoho.apptics.analytics.internal.event.EventTracker
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.analytics.internal.session.SessionTracker

/**
 * The analytics module's trackers, each made once on first use: screens, sessions (kept in the
 * module's preferences), events, API calls, and the lifecycle listeners that feed them.
 */
internal object ZAnalyticsGraph {
    val screenTracker: ScreenTracker by lazy { ScreenTracker() }

    val sessionTracker: SessionTracker by lazy { SessionTracker(AnalyticsModuleImpl.getPreference()) }

    val eventTracker: EventTracker by lazy { EventTracker(screenTracker) }

    val apiTracker: ApiTracker by lazy { ApiTracker(sessionTracker) }

    val appLifeCycle: AppticsAppLifeCycle by lazy { AppticsAppLifeCycle(sessionTracker, screenTracker) }

    val activityLifeCycle: AppticsActivityLifeCycle by lazy { AppticsActivityLifeCycle(screenTracker) }

    val fragmentLifeCycle: AppticsFragmentLifeCycle by lazy { AppticsFragmentLifeCycle(screenTracker) }
}
