/*
 * Plugs analytics into the shared AppticsModule base as a singleton. It reports its module kind
 * and offers app, activity and fragment lifecycle listeners from ZAnalyticsGraph only when the
 * matching automatic tracking flag in AppticsAnalytics is on. It routes engagement calls to the
 * inherited engagementManager, context and preference.
 */
package com.zoho.apptics.analytics

import android.content.Context
import android.content.SharedPreferences

import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener

internal object AnalyticsModuleImpl: AppticsModule(), AnalyticsModule {

    override val moduleName: Modules
        get() = Modules.ANALYTICS

    override fun onInit() {

    }

    /**
     * The getter runs on each read, so the flag's value at that moment decides whether session
     * tracking is wired; null leaves it off.
     */
    override val moduleAppLifeCycle: AppLifeCycleListener?
        get() = if(AppticsAnalytics.automaticSessionsTrackingStatus) ZAnalyticsGraph.appLifeCycle else null

    override val moduleActivityLifeCycle: ActivityLifeCycleListener?
        get() = if(AppticsAnalytics.automaticActivityTrackingStatus) ZAnalyticsGraph.activityLifeCycle else null

    override val moduleFragmentLifeCycle: FragmentLifeCycleListener?
        get() = if(AppticsAnalytics.automaticFragmentTrackingStatus) ZAnalyticsGraph.fragmentLifeCycle else null

    override fun engagementManager(): EngagementManager {
        return engagementManager
    }

    override fun addEngagementData(engagement: AppticsEngagement) {
        engagementManager.processEngagement(engagement)
    }

    override fun getEngagementContext(): Context {
        return context
    }

    override suspend fun engagementFlush() {
        engagementManager.flush()
    }

    override fun getEngagementPreference(): SharedPreferences {
        return preference
    }

    /**
     * Returns the base class's popupThemeRes as it is; the review popup in AppticsAnalytics treats
     * 0 as a request for its default theme.
     */
    override fun getPopupTheme(): Int = AppticsModule.popupThemeRes

}
