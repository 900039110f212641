/*
 * Declares what an analytics module gives the engagement layer: adding engagement records, a
 * suspending flush, the EngagementManager, its Context and preferences, and the popup theme.
 */
package com.zoho.apptics.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;

import com.zoho.apptics.core.engage.AppticsEngagement;
import com.zoho.apptics.core.engage.EngagementManager;

import kotlin.coroutines.Continuation;

public interface AnalyticsModule {
    public void addEngagementData(AppticsEngagement appticsEngagement);
    public Object engagementFlush(Continuation<? super Unit> completion);
    public EngagementManager engagementManager();
    public Context getEngagementContext();
    public SharedPreferences getEngagementPreference();

    public int getPopupTheme();
}
