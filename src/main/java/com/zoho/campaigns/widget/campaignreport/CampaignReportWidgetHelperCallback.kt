/*
 * Callback that the widget provider implements to receive finished RemoteViews and push them to
 * AppWidgetManager.
 */
package com.zoho.campaigns.widget.campaignreport

import android.widget.RemoteViews

interface CampaignReportWidgetHelperCallback {
    fun onRemoteViewsPrepared(remoteViews: RemoteViews)
}
