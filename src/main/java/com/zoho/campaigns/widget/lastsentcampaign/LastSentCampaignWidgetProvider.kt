/*
 * Keeps every home-screen widget of this provider showing the last sent campaign, with its name,
 * status and unique open and click percentages drawn as circular progress images. An update,
 * whether from the system or from the widget's own refresh button, first checks the stored sign-in
 * state, then shows a loading state and asks the campaign-detail use case for the campaign. The
 * callback either draws the report or passes an AppError to the error view. Every path builds a
 * fresh RemoteViews for each widget id and pushes it with updateAppWidget, so no view state
 * carries over between updates.
 */
package com.zoho.campaigns.widget.lastsentcampaign

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.CampaignUtil
import com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignDetail
import com.zoho.campaigns.components.CircularProgressDrawable
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.campaigns.util.MProxyTrackingManager
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils

/**
 * Broadcast receiver for the widget; it keeps no fields, so everything it needs is read from
 * shared preferences or passed in on each call.
 */
class LastSentCampaignWidgetProvider : AppWidgetProvider() {

    companion object {

        /**
         * Custom action used both by the refresh button's broadcast and by the onReceive check, so
         * the two must stay equal.
         */
        private const val REFRESH_WIDGET = "refresh_widget"

        /**
         * Builds the tap target for the campaign content, which opens the current main activity
         * with the campaign and markers showing the launch came from this widget.
         */
        private fun getCampaignDetailActivityIntent(context: Context,campaign: Campaign    ): PendingIntent {
            val intent =  Intent(context, AppUtil.getCurrentMainActivityClass(context))
            // NEW_TASK is needed because the start comes from outside an activity; CLEAR_TASK
            // discards whatever task the app already had, so the activity starts fresh.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.action = Intent.ACTION_VIEW
            intent.putExtra("campaign", campaign)
            intent.putExtra("from_widget", true)
            intent.putExtra("widget", "last_sent_campaign")
            // All widgets share request code 100, so FLAG_UPDATE_CURRENT replaces the extras of
            // any existing PendingIntent and the campaign passed is the one from the most recent
            // draw.
            return PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }

    /**
     * Only REFRESH_WIDGET broadcasts reach this block after super has handled it; super already
     * sends the system update broadcast to onUpdate.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // Any other action stops here after super, so system updates are not handled twice.
        intent?.takeIf { it.action == REFRESH_WIDGET }?.let {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // The ids carried in the refresh intent's extras are not read; every current instance
            // of this provider is looked up again, so widgets added since the button was wired are
            // refreshed too.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context!!, LastSentCampaignWidgetProvider::class.java))
            JAnalyticsUtil.addEvent("Action_Refresh","Widget")
            onUpdate(context, appWidgetManager, appWidgetIds)
            }
    }

    /**
     * Runs both for system update broadcasts and for the manual refresh in onReceive.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        MProxyTrackingManager.addTrackString("widget.lastsentcampaign")
        val sharedPreferences = SharedPreferenceManager.getSharedPreference(context)
        val accessToken = sharedPreferences.getString("zuid")
        val isNewSignup = sharedPreferences.getBoolean("new_signup")

        // A non-empty zuid and no pending new signup are both required; otherwise no request is
        // made and every widget goes straight to the sign-in error.
        if (accessToken.isNotEmpty() && !isNewSignup) {

            val editor = sharedPreferences.edit()
            // Records that a widget exists, so the flag is written on every signed-in update, not
            // only the first.
            editor.putBoolean("is_widget_already_present",true).apply()

            val useCaseHandler = Injection.provideUseCaseHandler()
            val getCampaignDetail = Injection.provideGetCampaignDetail(context)

            // The loading state is pushed before the asynchronous request, so the widget never
            // keeps showing stale content while the data is fetched.
            resetWidget(context, appWidgetManager, appWidgetIds)

            // Null on the first run; the use case receives it together with a request type that
            // allows both the local database and the network.
            val lastSentCampaignId = sharedPreferences.getString("last_sent_campaign_id", null)

            useCaseHandler.execute(getCampaignDetail, GetCampaignDetail.LastSentCampaignRequestValue(RequestType.DATABASE_AND_NETWORK,lastSentCampaignId), object : BaseUseCaseCallback<GetCampaignDetail.ResponseValue>() {
                override fun onSuccess(response: GetCampaignDetail.ResponseValue) {
                    val campaignDetail = response.campaignDetail
                    // Stores the key of the campaign actually returned, so the next update asks
                    // for that campaign.
                    sharedPreferences.edit().putString("last_sent_campaign_id", campaignDetail.campaign.key).apply()
                    setCampaignReportInWidget(context, campaignDetail, appWidgetManager, appWidgetIds)
                }

                override fun onError(appError: AppError) {
                    // The base handling runs first; the widget then shows the message that matches
                    // the error type.
                    super.onError(appError)
                    setErrorMessageInWidget(context, appError, appWidgetManager, appWidgetIds)
                }
            })

        } else {
            // Built with the sign-in message so setErrorMessageInWidget shows the sign-in button
            // for this case.
            val appError = AppError(ErrorType.INVALID_ACCESS_TOKEN, context.getString(R.string.widget_label_sign_in))
            setErrorMessageInWidget(context, appError, appWidgetManager, appWidgetIds)
        }
    }

    /**
     * If campaignReport is null the widgets show the general error message with the refresh
     * button instead of the loading state.
     */
    internal fun setCampaignReportInWidget(context: Context, campaignDetail: CampaignDetail, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

        //Check the campaign report is not null
        if (campaignDetail.campaignReport != null) {

            // Each widget gets its own RemoteViews, but every widget is filled with the same
            // campaign, and each one's refresh button carries the full id array.
            for (widgetId in appWidgetIds) {
                val remoteViews = RemoteViews(context.packageName, R.layout.last_sent_campaign_provider)
                // Hides the loading and message views shown by resetWidget or an earlier error,
                // then shows the content.
                remoteViews.setViewVisibility(R.id.loading_layout, View.GONE)
                remoteViews.setViewVisibility(R.id.message_layout, View.INVISIBLE)
                remoteViews.setViewVisibility(R.id.campaign_content, View.VISIBLE)

                remoteViews.setTextViewText(R.id.opened_text, context.resources.getString(R.string.widget_label_opened))
                remoteViews.setTextViewText(R.id.clicked_text, context.resources.getString(R.string.widget_label_clicked))

                remoteViews.setTextViewText(R.id.campaign_name, campaignDetail.campaign.name)
                remoteViews.setTextViewText(R.id.campaign_status,CampaignUtil.getLocalisedCampaignStatus(context,campaignDetail.campaign.campaignStatus))

                // The background and every text color are set on both branches, because the fresh
                // RemoteViews would otherwise keep the layout's defaults and not the current
                // theme.
                if (AppThemeHelper.isDarkTheme()) {
                    remoteViews.setInt(R.id.lastSentCampaignFrame, "setBackgroundColor", Color.parseColor("#3b3c48"))
                    remoteViews.setTextColor(R.id.title, ContextCompat.getColor(context, R.color.white))
                    remoteViews.setTextColor(R.id.opened_text, ContextCompat.getColor(context, R.color.white))
                    remoteViews.setTextColor(R.id.clicked_text, ContextCompat.getColor(context, R.color.white))
                    remoteViews.setTextColor(R.id.campaign_name, ContextCompat.getColor(context, R.color.white))
                    remoteViews.setTextColor(R.id.campaign_status, ContextCompat.getColor(context, R.color.white))
                } else {
                    remoteViews.setInt(R.id.lastSentCampaignFrame, "setBackgroundColor", Color.parseColor("#FFFFFF"))
                    remoteViews.setTextColor(R.id.title, ContextCompat.getColor(context, R.color.dark))
                    remoteViews.setTextColor(R.id.opened_text, ContextCompat.getColor(context, R.color.dark))
                    remoteViews.setTextColor(R.id.clicked_text, ContextCompat.getColor(context, R.color.dark))
                    remoteViews.setTextColor(R.id.campaign_name, ContextCompat.getColor(context, R.color.dark))
                    remoteViews.setTextColor(R.id.campaign_status, ContextCompat.getColor(context, R.color.dark))
                }

                val circleWidth1 = context.resources.getDimensionPixelSize(R.dimen.margin_36dp)
                val circleColor1 = Color.parseColor("#51D8BF")
                // The percentage is passed to the drawable as it is; the ring is drawn at the
                // margin_36dp size and then turned into a bitmap, because a RemoteViews can carry
                // a bitmap but not a custom drawable.
                val openedPercentageDrawable = CircularProgressDrawable(context, circleWidth1, circleColor1, campaignDetail.campaignReport!!.uniqueOpenedPercentage)

                val circleWidth2 = context.resources.getDimensionPixelSize(R.dimen.margin_36dp)
                val circleColor2 = Color.parseColor("#1FA7E9")
                val clickedPercentageDrawable = CircularProgressDrawable(context, circleWidth2, circleColor2, campaignDetail.campaignReport!!.uniqueClickedPercentage)

                // Both bitmaps use widget_drawable_diameter for width and height, so the two rings
                // come out the same square size.
                val openedPercentageImage = ViewUtils.getBitmapFromDrawable(context, openedPercentageDrawable, R.dimen.widget_drawable_diameter, R.dimen.widget_drawable_diameter)
                val clickedPercentageImage = ViewUtils.getBitmapFromDrawable(context, clickedPercentageDrawable, R.dimen.widget_drawable_diameter, R.dimen.widget_drawable_diameter)

                remoteViews.setImageViewBitmap(R.id.opened_percentage_image, openedPercentageImage)
                remoteViews.setImageViewBitmap(R.id.clicked_percentage_image, clickedPercentageImage)

                remoteViews.setOnClickPendingIntent(R.id.campaign_content, getCampaignDetailActivityIntent(context,campaignDetail.campaign))
                remoteViews.setViewVisibility(R.id.loading_layout, View.GONE)
                remoteViews.setViewVisibility(R.id.refresh_layout, View.VISIBLE)
                // The refresh button is wired after a successful draw too, so the user can reload
                // from the content view.
                setClickEventForRefreshLayout(context, remoteViews, appWidgetIds)
                appWidgetManager.updateAppWidget(widgetId, remoteViews)
            }
        } else {
            // A detail with no report is treated as a general server error, giving the user the
            // refresh button rather than an empty content view.
            val appError = AppError(ErrorType.OTHER, context.getString(R.string.widget_label_serverError))
            setErrorMessageInWidget(context, appError, appWidgetManager, appWidgetIds)
        }
    }

    /**
     * Switches each widget to the message view and picks the text, the sign-in button and the
     * refresh button from the error.
     */
    internal fun setErrorMessageInWidget(context: Context, appError: AppError, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (widgetId in appWidgetIds) {

            val remoteViews = RemoteViews(context.packageName, R.layout.last_sent_campaign_provider)
            remoteViews.setViewVisibility(R.id.loading_layout, View.GONE)
            remoteViews.setViewVisibility(R.id.message_layout, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.campaign_content, View.INVISIBLE)

            // Used as a value, this when must cover every ErrorType. For example, NO_NETWORK and
            // NO_LOCAL_DATA both give the offline text, while PARSE and OTHER both give the server
            // error text.
            val message: String = when (appError.errorType) {
                ErrorType.NO_NETWORK -> {
                    context.getString(R.string.widget_label_offlineText)
                }
                ErrorType.NO_LOCAL_DATA -> {
                    context.getString(R.string.widget_label_offlineText)
                }
                ErrorType.NO_SERVER_DATA -> {
                    context.getString(R.string.widget_label_noCampaignsSentYet)
                }
                ErrorType.SERVER -> {
                    // 6002: the server has no campaign data
                    if (appError.errorCode == 6002) {
                        context.getString(R.string.widget_label_noCampaignsSentYet)
                    } else {
                        context.getString(R.string.widget_label_serverError)
                    }
                }
                ErrorType.TIMEOUT -> {
                    context.getString(R.string.error_info_connectionTimeOut)
                }
                ErrorType.PARSE -> {
                    context.getString(R.string.widget_label_serverError)
                }
                ErrorType.INVALID_ACCESS_TOKEN -> {
                    context.getString(R.string.widget_label_sign_in)
                }
                ErrorType.OTHER -> {
                    context.getString(R.string.widget_label_serverError)
                }
            }

            remoteViews.setTextViewText(R.id.message, message)
            // Only the background and the message color are themed here, because the campaign
            // content is hidden.
            if (AppThemeHelper.isDarkTheme()) {
                remoteViews.setInt(R.id.lastSentCampaignFrame, "setBackgroundColor", Color.parseColor("#3b3c48"))
                remoteViews.setTextColor(R.id.message,ContextCompat.getColor(context, R.color.white))
            } else{
                remoteViews.setInt(R.id.lastSentCampaignFrame, "setBackgroundColor", Color.parseColor("#FFFFFF"))
                remoteViews.setTextColor(R.id.message, ContextCompat.getColor(context, R.color.dark))
            }

            if (appError.errorType == ErrorType.INVALID_ACCESS_TOKEN) {
                //Show sign in button and set the button text
                remoteViews.setViewVisibility(R.id.sign_in_button, View.VISIBLE)
                remoteViews.setTextViewText(R.id.sign_in_button, context.getString(R.string.widget_button_signInNow))

                // Sign-in opens the launcher activity rather than the main activity, with a "from"
                // extra marking the widget as the source.
                val launcherClass = AppUtil.getCurrentLauncherClass(context)
                val launchIntent = Intent(context, launcherClass)
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                launchIntent.putExtra("from", "WIDGET")
                // It shares request code 100 with the campaign intent, but it has no action and no
                // FLAG_UPDATE_CURRENT.
                val intent = PendingIntent.getActivity(context, 100, launchIntent, PendingIntent.FLAG_IMMUTABLE)
                remoteViews.setOnClickPendingIntent(R.id.sign_in_button, intent)
            } else {
                remoteViews.setViewVisibility(R.id.sign_in_button, View.GONE)
            }

            // For NO_LOCAL_DATA the refresh layout is left as the fresh layout defines it; for
            // every other type it is shown.
            if (appError.errorType != ErrorType.NO_LOCAL_DATA) {
                //If error occurs such as no network, server, and parse error then show the refresh layout
                remoteViews.setViewVisibility(R.id.loading_layout, View.GONE)
                remoteViews.setViewVisibility(R.id.refresh_layout, View.VISIBLE)
            }
            // The click handler is set in every case, even when the refresh layout is not made
            // visible.
            setClickEventForRefreshLayout(context, remoteViews, appWidgetIds)
            appWidgetManager.updateAppWidget(widgetId, remoteViews)
        }
    }

    /**
     * Makes the refresh button send an explicit broadcast to this provider with REFRESH_WIDGET,
     * which onReceive turns into an onUpdate for all instances.
     */
    private fun setClickEventForRefreshLayout(context: Context, remoteViews: RemoteViews, appWidgetIds: IntArray) {

        val intent = Intent(context, LastSentCampaignWidgetProvider::class.java)
        intent.action = REFRESH_WIDGET
        val bundle = Bundle()
        bundle.putIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        intent.putExtras(bundle)
        // No FLAG_UPDATE_CURRENT is set here, so if a matching PendingIntent with request code 200
        // already exists, the old one and its extras are reused; onReceive does not read those ids
        // anyway.
        val refreshPendingIntent = PendingIntent.getBroadcast(context, 200, intent, PendingIntent.FLAG_IMMUTABLE)
        remoteViews.setOnClickPendingIntent(R.id.refresh_layout, refreshPendingIntent)
    }


    /**
     * Puts every widget into the loading state, hiding the content, message and refresh views so
     * that a second tap cannot be made while a request is running.
     */
    private fun resetWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (widgetId in appWidgetIds) {
            val remoteViews = RemoteViews(context.packageName, R.layout.last_sent_campaign_provider)
            remoteViews.setViewVisibility(R.id.loading_layout, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.campaign_content, View.INVISIBLE)
            remoteViews.setViewVisibility(R.id.message_layout, View.INVISIBLE)
            remoteViews.setViewVisibility(R.id.refresh_layout, View.INVISIBLE)
            appWidgetManager.updateAppWidget(widgetId, remoteViews)
        }
    }
}
