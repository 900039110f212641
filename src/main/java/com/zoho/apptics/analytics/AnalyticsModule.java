package com.zoho.apptics.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import bk.b0_2;

import com.zoho.apptics.core.engage.AppticsEngagement;
import com.zoho.apptics.core.engage.EngagementManager;

import fk.c_2;

/**
 * Gives engagement handling its manager, context, preferences and the theme for the consent popup.
 */
public interface AnalyticsModule {
    public void addEngagementData(AppticsEngagement appticsEngagement);
    public Object engagementFlush(c_2<? super b0_2> completion);
    public EngagementManager engagementManager();
    public Context getEngagementContext();
    public SharedPreferences getEngagementPreference();

    public int getPopupTheme();
}
