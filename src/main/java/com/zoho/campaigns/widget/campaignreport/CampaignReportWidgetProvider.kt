/*
 * Drives a campaign report home-screen widget. Each entry point first checks, through
 * checkUserPresentOrNot, whether a user is signed in; when none is, it shows the sign-in view.
 * Otherwise it asks WidgetHelper.getCampaignDetail for data, using DATABASE_AND_NETWORK on
 * periodic updates, DATABASE_ONLY after a resize and NETWORK_ONLY for refresh or sign-in
 * broadcasts. Each path hands the resulting RemoteViews back through a callback to updateAppWidget
 * for the same widget id. Deleting widgets clears their stored preferences.
 */
package com.zoho.campaigns.widget.campaignreport

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.util.MProxyTrackingManager
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.widget.WidgetHelper

class CampaignReportWidgetProvider : AppWidgetProvider() {
    companion object {
        /**
         * These values, along with SINGLE_CAMPAIGN_ACTION_APPWIDGET_UPDATE, are matched in
         * onReceive against the string extra stored under the ACTION_APPWIDGET_UPDATE key, not
         * against the intent action.
         */
        const val WIDGET_FROM_TRY_DEMO = "widgetFromTryDemo"
        const val WIDGET_SIGN_IN = "widgetSignIn"
        const val WIDGET_SIGN_OUT = "widgetSignOut"
        const val SINGLE_CAMPAIGN_ACTION_APPWIDGET_UPDATE = "singleCampaignActionAppWidgetUpdate"
        /**
         * Unlike the constants above, this one is compared with the intent action itself.
         */
        const val REFRESH_ACTION = "REFRESH_ACTION"
        const val FROM = "from"

        /**
         * Present only when a non-empty zuid is stored and new_signup is false; for example, a
         * stored zuid with new_signup true still yields false.
         */
        fun checkUserPresentOrNot(context: Context): Boolean {
            val sharedPreference = SharedPreferenceManager.getSharedPreference(context)
            val zuid = sharedPreference.getString("zuid")
            val isNewSignUp = sharedPreference.getBoolean("new_signup")
            return zuid.isNotEmpty() && !isNewSignUp
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // A null id array does nothing; the tracking string is added once per widget, not once per
        // call.
        appWidgetIds?.forEach { appWidgetId ->
            MProxyTrackingManager.addTrackString("widget.lastsentcampaign")
            if (checkUserPresentOrNot(context)) {
                //Get Campaign Report Data
                WidgetHelper.getCampaignDetail(context, appWidgetId, RequestType.DATABASE_AND_NETWORK, false, object : CampaignReportWidgetHelperCallback {
                    override fun onRemoteViewsPrepared(remoteViews: RemoteViews) {
                        // The callback may run later, so the captured appWidgetId keeps each
                        // result tied to its own widget.
                        appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
                    }
                })

            } else {
                WidgetHelper.showSignInView(context, appWidgetId)
            }
        }
    }

    /**
     * Saves the widget info and the new cell counts first, then rebuilds the views from the
     * database only; context must be non-null, because the !! throws otherwise.
     */
    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        // A null options bundle skips both the save and the refresh.
        newOptions?.let { bundle ->
            val widgetInfo = bundle.getParcelable<CampaignReportWidgetInfo>("CAMPAIGN_REPORT_WIDGET_INFO")
            // Missing min sizes default to 0, which gives (0 + 30) / 70 = 0 cells.
            val cellCountOfWidgetWidthAndHeight = getCellCountOfWidgetWidthAndHeight(bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0), bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0))

            //save pref
            WidgetHelper.saveCampaignReportWidgetInfoPreference(context!!, appWidgetId, widgetInfo, cellCountOfWidgetWidthAndHeight)

            //getCampaign report data from db and populate update
            WidgetHelper.getCampaignDetail(context, appWidgetId, RequestType.DATABASE_ONLY, false, object : CampaignReportWidgetHelperCallback {
                override fun onRemoteViewsPrepared(remoteViews: RemoteViews) {
                    appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
                }
            })

        }
    }


    /**
     * Get Rows and column count value of Widget
     */
    private fun getCellCountOfWidgetWidthAndHeight(width: Int, height: Int): Pair<Int, Int> {
        // The first value is the number of columns, taken from the width; the second is the number
        // of rows, taken from the height.
        return Pair(getCellsForSize(width), getCellsForSize(height))
    }

    /**
     * Get column or row count value
     */
    private fun getCellsForSize(size: Int): Int {
        // Integer division: 250 gives 280 / 70 = 4 cells, and 39 gives 69 / 70 = 0.
        return (size + 30) / 70
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The superclass call first dispatches the standard widget broadcasts to onUpdate,
        // onDeleted and the other callbacks, and then the custom actions below are handled.
        super.onReceive(context, intent)
        val isUserPresent = checkUserPresentOrNot(context)
        // A null intent falls into the else branch, where the extra is null, so nothing happens.
        when (intent?.action) {
            REFRESH_ACTION -> {
                if (isUserPresent) {
                    AppticsEvents.addEvent(ZAEvents.widget.action_refresh)
                    // A refresh is logged as an analytics event only when a user is signed in.
                    doUpdate(context, intent!!, false)
                } else {
                    // A missing widget id extra falls back to 0.
                    val appWidgetId = intent!!.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                    WidgetHelper.showSignInView(context, appWidgetId)
                }
            }
            else -> {
                val update = intent?.extras?.getString(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                update?.let {
                    when (update) {
                        // None of these branches checks isUserPresent, and an unmatched extra
                        // value is ignored.
                        WIDGET_FROM_TRY_DEMO -> doUpdate(context, intent!!, false)
                        // Only a sign-in passes true for isLastSendCampaign.
                        WIDGET_SIGN_IN -> doUpdate(context, intent!!, true)
                        WIDGET_SIGN_OUT -> WidgetHelper.showSignInView(context, intent!!.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
                        SINGLE_CAMPAIGN_ACTION_APPWIDGET_UPDATE -> {
                            //From Single Campaign Action, refresh the widget with the latest status
                            doUpdate(context, intent!!, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Always fetches with NETWORK_ONLY and targets the widget id taken from the intent, which
     * defaults to 0.
     */
    private fun doUpdate(context: Context, intent: Intent, isLastSendCampaign: Boolean) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        WidgetHelper.getCampaignDetail(context, appWidgetId, RequestType.NETWORK_ONLY, isLastSendCampaign, object : CampaignReportWidgetHelperCallback {
            override fun onRemoteViewsPrepared(remoteViews: RemoteViews) {
                appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
            }
        })
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        // The id array is passed on as received, even when it is null.
        super.onDeleted(context, appWidgetIds)
        //delete all widget info from preferences
        WidgetHelper.deleteWidgetDataFromPref(context, appWidgetIds)
    }
}
