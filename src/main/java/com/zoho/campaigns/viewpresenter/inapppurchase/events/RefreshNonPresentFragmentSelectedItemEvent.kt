/*
 * Event carrying a single time-period string to whatever receives it.
 */
package com.zoho.campaigns.viewpresenter.inapppurchase.events

class RefreshNonPresentFragmentSelectedItemEvent(val timePeriod : String)
