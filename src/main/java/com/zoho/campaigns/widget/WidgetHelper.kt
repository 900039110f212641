/*
 * Builds the RemoteViews for a home-screen widget that shows one campaign's report, and stores
 * each widget's settings. The settings for all widgets are kept as a single Gson-serialized map,
 * keyed by appWidget id, under one shared-preference key, so every read parses the whole map and
 * every write rewrites it. A refresh starts in getCampaignDetail. It picks a layout and theme from
 * the stored entry, may show a loading state, and runs the GetCampaignDetail use case. The result
 * then goes to setCampaignReportInWidget or setCampaignReportErrorInWidget. These paths hand their
 * views back through CampaignReportWidgetHelperCallback.onRemoteViewsPrepared and never update the
 * widget themselves, whereas showSignInView pushes its views straight to AppWidgetManager.
 */
package com.zoho.campaigns.widget

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_CANCEL_CURRENT
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignDetail
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.roundToOne
import com.zoho.campaigns.viewpresenter.campaign.CampaignStatusHelper
import com.zoho.campaigns.widget.campaignreport.CampaignReportWidgetConfigurationActivity
import com.zoho.campaigns.widget.campaignreport.CampaignReportWidgetHelperCallback
import com.zoho.campaigns.widget.campaignreport.CampaignReportWidgetInfo
import com.zoho.campaigns.widget.campaignreport.CampaignReportWidgetProvider

import java.util.HashMap

/**
 * Holds no state of its own; everything that must outlive a call is in shared preferences, so each
 * method re-reads the entry it needs.
 */
object WidgetHelper
{
    // Writes one widget's entry into the shared map. When both the passed info and the stored
    // entry are null, the elvis return leaves before anything is written, so a size alone never
    // creates an entry. When info is passed, widgetSize is not used at all.
    fun saveCampaignReportWidgetInfoPreference(context: Context, appWidgetId: Int, campaignReportWidgetInfo: CampaignReportWidgetInfo?, widgetSize: Pair<Int, Int>?)
    {
        // the widget size is only applied to the stored info when no info is passed in
        val mcampaignReportWidgetInfo: CampaignReportWidgetInfo = campaignReportWidgetInfo ?: (getCampaignReportWidgetInfo(appWidgetId, context)
                ?: return).also { storedInfo ->
            widgetSize?.let()
            {
                storedInfo.widthCellCount = it.first
                storedInfo.heightCellCount = it.second
            }
        }

        // The whole map is reloaded so that the other widgets' entries survive. Putting this id
        // again replaces any older entry for it.
        val mCampaignReportWidgetInfoPrefMap: HashMap<Int, CampaignReportWidgetInfo> = getCampaignReportWidgetInfoPrefMap(context)
        mCampaignReportWidgetInfoPrefMap[appWidgetId] = mcampaignReportWidgetInfo

        // Gson writes the Int keys as JSON object names, and getCampaignReportWidgetInfoPrefMap
        // turns them back into Int through its TypeToken.
        val mCampaignReportWidgetInfoPrefMapStringFormat = Gson().toJson(mCampaignReportWidgetInfoPrefMap)
        val preferences: SharedPreferences = SharedPreferenceManager.getSharedPreference(context)
        val editor = preferences.edit()
        editor.putString("single_campaign_widget_layout_sizes", mCampaignReportWidgetInfoPrefMapStringFormat)
        // apply() updates the in-memory preferences at once and writes to disk later, so a read
        // right after this call in the same process already sees the new map;
        // setCampaignReportInWidget relies on that.
        editor.apply()
    }


    // Returns the parsed map, or a new empty map when the key has never been written. Callers may
    // change the result freely, because nothing is saved until they serialize it again.
    private fun getCampaignReportWidgetInfoPrefMap(context: Context): HashMap<Int, CampaignReportWidgetInfo>
    {
        val preferences: SharedPreferences = SharedPreferenceManager.getSharedPreference(context)
        val mCampaignReportWidgetInfoPrefMapStringFormat: String? = preferences.getString("single_campaign_widget_layout_sizes", null)
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds Int keys and
        // CampaignReportWidgetInfo values instead of its default string-keyed tree map.
        val mapType = object : TypeToken<HashMap<Int, CampaignReportWidgetInfo>>()
        {}.type
        val mCampaignReportWidgetInfoMap: HashMap<Int, CampaignReportWidgetInfo> = if (mCampaignReportWidgetInfoPrefMapStringFormat != null)
        {
            Gson().fromJson(mCampaignReportWidgetInfoPrefMapStringFormat, mapType)
        }
        else
        {
            HashMap()
        }
        return mCampaignReportWidgetInfoMap
    }

    // Each call parses the preference again, so every call returns a newly built object. Changes
    // made to it are not stored until it is passed to saveCampaignReportWidgetInfoPreference.
    private fun getCampaignReportWidgetInfo(appWidgetId: Int, context: Context): CampaignReportWidgetInfo?
    {
        val mCampaignReportWidgetInfoPrefMap: HashMap<Int, CampaignReportWidgetInfo> = getCampaignReportWidgetInfoPrefMap(context)
        return if (mCampaignReportWidgetInfoPrefMap.get(appWidgetId) != null)
        {
            mCampaignReportWidgetInfoPrefMap.get(appWidgetId)
        }
        else
        {
            null
        }
    }

    // Entry point for a refresh. It does nothing, and calls no callback, when the widget has no
    // stored entry. Unless requestType is DATABASE_ONLY, the callback gets the views twice: first
    // in the loading state, then with the report or an error. The stored entry must hold a
    // campaignKey, because both request branches apply !! to it.
    fun getCampaignDetail(context: Context, appWidgetId: Int, requestType: RequestType, isLastSendCampaign: Boolean, campaignReportWidgetHelperCallback: CampaignReportWidgetHelperCallback)
    {
        val campaignReportWidgetInfo = getCampaignReportWidgetInfo(appWidgetId, context)

        campaignReportWidgetInfo?.let()
        {
            // The layout is built once and captured by the use-case callback below, so the
            // loading, report and error states all draw into this same RemoteViews instance.
            val remoteViews: RemoteViews = getRemoteViewBasedOnCellCount(context, it)

            // A DATABASE_ONLY request skips the loading state; the callback then gets only the
            // final views.
            if (requestType != RequestType.DATABASE_ONLY)
            {
                setRefreshRemoteView(remoteViews, campaignReportWidgetHelperCallback)
            }

            // In the demo app no request is made. The widget shows the no-data error, and
            // setCampaignReportErrorInWidget also removes the settings click for it.
            if (BaseApplication.isDemoApp)
            {
                setCampaignReportErrorInWidget(context, appWidgetId, remoteViews, AppError(ErrorType.NO_LOCAL_DATA), campaignReportWidgetHelperCallback)
                return@let
            }

            val mPref: SharedPreferences = SharedPreferenceManager.getSharedPreference(context)
            val mUseCaseHandler: UseCaseHandler = Injection.provideUseCaseHandler()
            val mGetCampaignDetail: GetCampaignDetail = Injection.provideGetCampaignDetail(context)
            val mCampaignReportWidgetInfo: CampaignReportWidgetInfo = getCampaignReportWidgetInfo(appWidgetId, context)!!
            val campaignKey = mCampaignReportWidgetInfo.campaignKey
            var mRequestValues: UseCase.RequestValue? = null
            // false selects a fixed campaign by the stored key; true asks for the last sent
            // campaign, with the stored key passed along.
            if (!isLastSendCampaign)
                mRequestValues = GetCampaignDetail.CampaignDetailRequestValue(requestType, campaignKey!!, false)
            else
                mRequestValues = GetCampaignDetail.LastSentCampaignRequestValue(requestType, campaignKey!!)

            // The handler runs the use case, and its outcome reaches exactly one of onSuccess or
            // onError below, both of which draw into the remoteViews captured above.
            mUseCaseHandler.execute(mGetCampaignDetail, mRequestValues, object : BaseUseCaseCallback<GetCampaignDetail.ResponseValue>()
            {
                override fun onSuccess(response: GetCampaignDetail.ResponseValue)
                {
                    // The returned campaign's key is recorded under "last_sent_campaign_id" after
                    // every successful load, whichever request type was used.
                    val editor = mPref.edit()
                    editor.putString("last_sent_campaign_id", response.campaignDetail.campaign.key)
                    editor.apply()
                    setCampaignReportInWidget(context, response.campaignDetail, appWidgetId, campaignReportWidgetHelperCallback, remoteViews, isLastSendCampaign)
                }

                override fun onError(appError: AppError)
                {
                    super.onError(appError)
                    super.onError(appError)
                    setCampaignReportErrorInWidget(context, appWidgetId, remoteViews, appError, campaignReportWidgetHelperCallback)
                }
            })
        }
    }

    // Puts the views into the loading state: only the empty container and the loading indicator
    // stay visible, while content, error text and refresh button are hidden. The views are pushed
    // to the callback at once.
    private fun setRefreshRemoteView(remoteViews: RemoteViews, callback: CampaignReportWidgetHelperCallback)
    {
        remoteViews.setViewVisibility(R.id.campaignEmptyView, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.campaignErrorTextView, View.GONE)
        remoteViews.setViewVisibility(R.id.campaignRefreshButton, View.GONE)
        remoteViews.setViewVisibility(R.id.campaignWidgetLoadingIndicator, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.campaignName, View.GONE)
        remoteViews.setViewVisibility(R.id.campaignStatusRelativeLayout, View.GONE)
        remoteViews.setViewVisibility(R.id.sentDate, View.GONE)
        remoteViews.setViewVisibility(R.id.campaignProgressDetailContainer, View.GONE)
        remoteViews.setViewVisibility(R.id.ctorImage, View.GONE)
        remoteViews.setViewVisibility(R.id.CTORLabel, View.GONE)
        remoteViews.setViewVisibility(R.id.CTORPercentValue, View.GONE)
        callback.onRemoteViewsPrepared(remoteViews)
    }

    // Turns the views into the error state and sets the message and click targets. When the widget
    // has no stored entry, nothing is changed and the callback is not called.
    fun setCampaignReportErrorInWidget(context: Context, appWidgetId: Int, remoteViews: RemoteViews, appError: AppError, campaignReportWidgetHelperCallback: CampaignReportWidgetHelperCallback)
    {
        val campaignReportWidgetInfo = getCampaignReportWidgetInfo(appWidgetId, context)

        campaignReportWidgetInfo?.let()
        {
            remoteViews.setViewVisibility(R.id.campaignName, View.GONE)
            remoteViews.setViewVisibility(R.id.campaignStatusRelativeLayout, View.GONE)
            remoteViews.setViewVisibility(R.id.sentDate, View.GONE)
            remoteViews.setViewVisibility(R.id.campaignProgressDetailContainer, View.GONE)
            remoteViews.setViewVisibility(R.id.campaignEmptyView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.campaignErrorTextView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.campaignRefreshButton, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.campaignWidgetLoadingIndicator, View.GONE)

            val errorType: ErrorType? = appError.errorType
            var errorMsg: String? = null

            // Maps the error to a message. For example, ErrorType.SERVER with code 6503 shows the
            // campaign-deleted text and also relabels the refresh button with
            // widget_label_choose_another. A null or unlisted errorType falls into the empty else
            // branch and leaves the error text view untouched.
            when (errorType)
            {
                ErrorType.NO_LOCAL_DATA, ErrorType.NO_SERVER_DATA ->
                {
                    errorMsg = context.getString(R.string.common_nodata)
                    remoteViews.setTextViewText(R.id.campaignErrorTextView, errorMsg)
                }

                ErrorType.INVALID_ACCESS_TOKEN ->
                {
                    errorMsg = context.getString(R.string.widget_label_sign_in)
                    remoteViews.setTextViewText(R.id.campaignErrorTextView, errorMsg)
                }

                ErrorType.NO_NETWORK ->
                {
                    errorMsg = context.getString(R.string.widget_label_offlineText)
                    remoteViews.setTextViewText(R.id.campaignErrorTextView, errorMsg)
                }

                ErrorType.PARSE ->
                {
                    errorMsg = context.getString(R.string.error_message_errorOccured)
                    remoteViews.setTextViewText(R.id.campaignErrorTextView, errorMsg)
                }

                ErrorType.TIMEOUT ->
                {
                    errorMsg = context.getString(R.string.error_info_connectionTimeOut)
                    remoteViews.setTextViewText(R.id.campaignErrorTextView, errorMsg)
                }

                ErrorType.OTHER ->
                {
                    // Code 1111 under OTHER shows the same sign-in text as INVALID_ACCESS_TOKEN;
                    // every other code shows the generic error text.
                    if (appError.errorCode == 1111)
                    {
                        errorMsg = context.getString(R.string.widget_label_sign_in)
                        remoteViews.setTextViewText(R.id.campaignErrorTextView, errorMsg)
                    }
                    else
                    {
                        errorMsg = context.getString(R.string.error_message_errorOccured)
                        remoteViews.setTextViewText(R.id.campaignErrorTextView, errorMsg)
                    }
                }

                ErrorType.SERVER ->
                {
                    when (appError.errorCode)
                    {
                        6002,
                        6301 -> remoteViews.setTextViewText(R.id.campaignErrorTextView, context.getString(R.string.common_nodata))

                        6503 -> remoteViews.setTextViewText(R.id.campaignErrorTextView, context.getString(R.string.ui_alert_message_campaignDeletedFromServer)).run {
                            remoteViews.setTextViewText(R.id.campaignRefreshButton, context.getString(R.string.widget_label_choose_another))
                        }

                        6601 -> remoteViews.setTextViewText(R.id.campaignErrorTextView, context.getString(R.string.insufficient_privileges_to_perform_this_action))

                        else -> remoteViews.setTextViewText(R.id.campaignErrorTextView, context.getString(R.string.widget_label_serverError))
                    }
                }

                else                                     ->
                {

                }
            }
            // The cast to Parcelable? selects the Parcelable overload of putExtra, so the
            // configuration screen receives the stored entry together with the widget id.
            val configIntent: Intent = Intent(context, CampaignReportWidgetConfigurationActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setAction(Intent.ACTION_VIEW)
                .putExtra("CAMPAIGN_REPORT_WIDGET_INFO", campaignReportWidgetInfo as Parcelable?).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

            val refreshIntent = Intent(context, CampaignReportWidgetProvider::class.java).setAction("REFRESH_ACTION").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Using appWidgetId as the request code gives each widget its own PendingIntent. Two
            // intents that differ only in their extras count as the same PendingIntent, so with a
            // shared code, FLAG_UPDATE_CURRENT would put one widget's id into another widget's
            // refresh. FLAG_IMMUTABLE meets the mutability flag that Android 12 and later require.
            val refreshPendingIntent: PendingIntent = PendingIntent.getBroadcast(context, appWidgetId, refreshIntent, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)


            // Passing null removes any settings click handler that the same layout carried
            // earlier.
            if (BaseApplication.isDemoApp || appError.errorCode == 6002 || appError.errorCode == 6301)
            {
                remoteViews.setOnClickPendingIntent(R.id.settingsImageButton, null) //no settings action for the demo app or when no report data is available
            }
            else
            {
                remoteViews.setOnClickPendingIntent(R.id.settingsImageButton, PendingIntent.getActivity(context, appWidgetId, configIntent, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE))
            }
            // The large refresh button of the error state and the toolbar refresh icon send the
            // same broadcast.
            remoteViews.setOnClickPendingIntent(R.id.campaignRefreshButton, refreshPendingIntent)
            remoteViews.setOnClickPendingIntent(R.id.refreshImageButton, refreshPendingIntent)
            campaignReportWidgetHelperCallback.onRemoteViewsPrepared(remoteViews)
        }

    }

    // Fills the views with a loaded report. For a last-sent request, the stored entry first takes
    // the returned campaign's key, name, sent date and status and is saved, so that later
    // refreshes and the settings screen see that campaign. When no entry is stored, that save
    // writes nothing.
    fun setCampaignReportInWidget(context: Context, campaignDetail: CampaignDetail, appWidgetId: Int, campaignReportWidgetHelperCallback: CampaignReportWidgetHelperCallback, remoteView: RemoteViews, isLastSentCampaign: Boolean)
    {
        var campaignReportWidgetInfo = getCampaignReportWidgetInfo(appWidgetId, context)
        if (isLastSentCampaign)
        {

            campaignReportWidgetInfo?.let()
            {
                it.campaignKey = campaignDetail.campaign.key
                it.campaignName = campaignDetail.campaign.name
                it.campaignSentDate = campaignDetail.campaign.sentDate
                it.campaignStatus = campaignDetail.campaign.campaignStatus
            }

            saveCampaignReportWidgetInfoPreference(context, appWidgetId, campaignReportWidgetInfo, null)
        }

        // With a null campaignReport nothing below runs and the callback is not called, so the
        // widget keeps whatever views were pushed last.
        campaignDetail.campaignReport?.let()
        {
            // The entry is read again after the save above, so the intents built below carry the
            // updated campaign. This works because apply() has already updated the in-memory
            // preferences.
            campaignReportWidgetInfo = getCampaignReportWidgetInfo(appWidgetId, context)
            campaignReportWidgetInfo?.let()
            {
                remoteView.setTextViewText(R.id.campaignName, campaignDetail.campaign.name)
                remoteView.setTextViewText(R.id.campaignStatus, CampaignStatusHelper.getI18NString(context, campaignDetail.campaign.campaignStatus))

                // getStatusBackgroundId has drawables only for LIGHT and DARK, so RED and BLUE
                // borrow the light ones instead of getting resource 0.
                if (it.themeMode == WidgetThemes.RED || it.themeMode == WidgetThemes.BLUE)
                {
                    remoteView.setInt(R.id.campaignStatusBackgroundContainer, "setBackgroundResource", getStatusBackgroundId(campaignDetail.campaign.campaignStatus, WidgetThemes.LIGHT))
                }
                else
                {
                    remoteView.setInt(R.id.campaignStatusBackgroundContainer, "setBackgroundResource", getStatusBackgroundId(campaignDetail.campaign.campaignStatus, it.themeMode))
                }
                // The labels show each percentage's raw toString(), while each progress bar (max
                // 100) gets the value passed through roundToOne and then cut down to an Int by
                // toInt().
                remoteView.setTextViewText(R.id.sentPercentLabel, campaignDetail.campaignReport!!.deliveredPercentage.toString() + "%")
                remoteView.setTextViewText(R.id.openedPercentLabel, campaignDetail.campaignReport!!.uniqueOpenedPercentage.toString() + "%")
                remoteView.setTextViewText(R.id.clickedPercentLabel, campaignDetail.campaignReport!!.uniqueClickedPercentage.toString() + "%")
                remoteView.setTextViewText(R.id.bouncedPercentLabel, campaignDetail.campaignReport!!.bouncePercentage.toString() + "%")
                remoteView.setProgressBar(R.id.sentProgressbar, 100, campaignDetail.campaignReport!!.deliveredPercentage.toFloat().let { roundToOne(it) }.toInt(), false)
                remoteView.setProgressBar(R.id.openedProgressbar, 100, campaignDetail.campaignReport!!.uniqueOpenedPercentage.toFloat().let { roundToOne(it) }.toInt(), false)
                remoteView.setProgressBar(R.id.clickedProgressbar, 100, campaignDetail.campaignReport!!.uniqueClickedPercentage.toFloat().let { roundToOne(it) }.toInt(), false)
                remoteView.setProgressBar(R.id.bouncedProgressbar, 100, campaignDetail.campaignReport!!.bouncePercentage.toFloat().let { roundToOne(it) }.toInt(), false)
                // For example, bgOpacity 50 gives 127.5, which becomes 127; bgOpacity 100 gives
                // 255.
                remoteView.setInt(R.id.backgroundColor, "setAlpha", (it.bgOpacity * 2.55f).toInt()) //convert the background opacity percentage to an alpha value (0-255)
                remoteView.setTextViewText(R.id.sentDate, context.getString(R.string.campaigns_abcampaign_label_sentOn, campaignDetail.campaign.sentDate))
                remoteView.setTextViewText(R.id.CTORPercentValue, campaignDetail.campaignReport!!.clicksPerOpenRate.toString() + "%")

                val configIntent: Intent = Intent(context, CampaignReportWidgetConfigurationActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra("CAMPAIGN_REPORT_WIDGET_INFO", campaignReportWidgetInfo as Parcelable?)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // This is an Activity PendingIntent with the same request code as the launcher
                // intent below. Its component is different, so the two do not match or replace
                // each other.
                val configPendingIntent: PendingIntent = PendingIntent.getActivity(context, appWidgetId, configIntent, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
                remoteView.setOnClickPendingIntent(R.id.settingsImageButton, configPendingIntent)

                // NEW_TASK with CLEAR_TASK makes the launcher activity start in a fresh task,
                // clearing any existing one. The "from_widget" extra is set to true for it.
                val launcherActivity: Class<*> = AppUtil.getCurrentLauncherClass(context)
                val campaignReportViewIntent: Intent = Intent(context, launcherActivity).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).setAction(Intent.ACTION_VIEW)
                    .putExtra("CAMPAIGN_REPORT_WIDGET_INFO", campaignReportWidgetInfo as Parcelable?).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).putExtra("from_widget", true)
                // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with this request code and
                // intent, then makes a new one, so copies held from an earlier render stop
                // working.
                val campaignReportViewPendingIntent: PendingIntent? = PendingIntent.getActivity(context, appWidgetId, campaignReportViewIntent, FLAG_CANCEL_CURRENT or FLAG_IMMUTABLE)
                remoteView.setOnClickPendingIntent(R.id.campaignProgressDetailContainer, campaignReportViewPendingIntent)

                val refreshIntent: Intent = Intent(context, CampaignReportWidgetProvider::class.java).setAction("REFRESH_ACTION").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // Because it has the same request code, action and component as the refresh intent
                // of the error path, this replaces that PendingIntent instead of adding a second
                // one.
                val refreshPendingIntent: PendingIntent = PendingIntent.getBroadcast(context, appWidgetId, refreshIntent, FLAG_CANCEL_CURRENT or FLAG_IMMUTABLE)
                remoteView.setOnClickPendingIntent(R.id.refreshImageButton, refreshPendingIntent)

                remoteView.setViewVisibility(R.id.campaignEmptyView, View.GONE)
                remoteView.setViewVisibility(R.id.campaignProgressDetailContainer, View.VISIBLE)
                remoteView.setViewVisibility(R.id.campaignName, View.VISIBLE)
                remoteView.setViewVisibility(R.id.campaignStatusRelativeLayout, View.VISIBLE)
                // The sent date and CTOR views are shown again only at 5x3 cells or larger. For
                // smaller sizes they stay as the layout setup or setRefreshRemoteView left them.
                if (it.widthCellCount >= 5 && it.heightCellCount >= 3)
                {
                    remoteView.setViewVisibility(R.id.sentDate, View.VISIBLE)
                    remoteView.setViewVisibility(R.id.ctorImage, View.VISIBLE)
                    remoteView.setViewVisibility(R.id.CTORLabel, View.VISIBLE)
                    remoteView.setViewVisibility(R.id.CTORPercentValue, View.VISIBLE)
                }
                campaignReportWidgetHelperCallback.onRemoteViewsPrepared(remoteView)
            }
        }
    }

    // Picks the layout from the stored cell counts and then applies the theme. For example, 5x2
    // uses the 5x3 layout with smaller text and hides CTOR and the date. 4x4 uses the 3x4 layout
    // with the metric labels, and 4x3 uses it without them. 4x2 falls back to the base layout with
    // the sent date hidden.
    private fun getRemoteViewBasedOnCellCount(context: Context, widgetInfo: CampaignReportWidgetInfo): RemoteViews
    {
        val widthCellCount = widgetInfo.widthCellCount
        val heightCellCount = widgetInfo.heightCellCount

        val remoteView: RemoteViews
        // Width is checked first, so any widget 5 or more cells wide uses the 5x3 layout, whatever
        // its height.
        if (widthCellCount >= 5)
        {
            remoteView = get5XRemoteViews(context)
            if (heightCellCount < 3)
            {
                remoteView.setTextViewTextSize(R.id.campaignName, TypedValue.COMPLEX_UNIT_SP, 14f)
                remoteView.setTextViewTextSize(R.id.campaignStatus, TypedValue.COMPLEX_UNIT_SP, 8f)
                remoteView.setViewVisibility(R.id.CTORPercentValue, View.GONE)
                remoteView.setViewVisibility(R.id.CTORLabel, View.GONE)
                remoteView.setViewVisibility(R.id.ctorImage, View.GONE)
                remoteView.setViewVisibility(R.id.sentDate, View.GONE)
            }
            else
            {
                remoteView.setTextViewTextSize(R.id.campaignName, TypedValue.COMPLEX_UNIT_SP, 16f)
                remoteView.setTextViewTextSize(R.id.campaignStatus, TypedValue.COMPLEX_UNIT_SP, 10f)
                remoteView.setViewVisibility(R.id.CTORPercentValue, View.VISIBLE)
                remoteView.setViewVisibility(R.id.CTORLabel, View.VISIBLE)
                remoteView.setViewVisibility(R.id.ctorImage, View.VISIBLE)
                remoteView.setViewVisibility(R.id.sentDate, View.VISIBLE)
            }
        }
        else if (heightCellCount >= 4)
        {
            remoteView = get3XRemoteViews(context)
            setReportLabelVisibility(remoteView, View.VISIBLE)
            remoteView.setTextViewTextSize(R.id.campaignName, TypedValue.COMPLEX_UNIT_SP, 14f)
            remoteView.setTextViewTextSize(R.id.campaignStatus, TypedValue.COMPLEX_UNIT_SP, 8f)
        }
        else if (heightCellCount == 3)
        {
            remoteView = get3XRemoteViews(context)
            setReportLabelVisibility(remoteView, View.GONE)
            remoteView.setTextViewTextSize(R.id.campaignName, TypedValue.COMPLEX_UNIT_SP, 14f)
            remoteView.setTextViewTextSize(R.id.campaignStatus, TypedValue.COMPLEX_UNIT_SP, 8f)
        }
        else
        {
            remoteView = getInitialLayout(context)
        }
        return applyTheme(context, remoteView, widgetInfo.themeMode)
    }

    // Shows or hides the four metric labels together with the sent date, as one group.
    private fun setReportLabelVisibility(remoteViews: RemoteViews, visibility: Int)
    {
        remoteViews.setViewVisibility(R.id.sentLabel, visibility)
        remoteViews.setViewVisibility(R.id.clickedLabel, visibility)
        remoteViews.setViewVisibility(R.id.openedLabel, visibility)
        remoteViews.setViewVisibility(R.id.bouncedLabel, visibility)
        remoteViews.setViewVisibility(R.id.sentDate, visibility)
    }

    // Maps a status to its pill background for LIGHT or DARK. Any other status, or any other
    // theme, gives 0, and setBackgroundResource with 0 removes the background.
    private fun getStatusBackgroundId(mCampaignStatus: CampaignStatus, mCurrentTheme: WidgetThemes): Int
    {
        var resourceId = 0
        when (mCurrentTheme)
        {
            WidgetThemes.LIGHT ->
            {
                resourceId = if (mCampaignStatus == CampaignStatus.Sent)
                {
                    R.drawable.campaign_status_shape_light_sent
                }
                else if (mCampaignStatus == CampaignStatus.InProgress)
                {
                    R.drawable.campaign_status_shape_light_inprogress
                }
                else if (mCampaignStatus == CampaignStatus.Cancelled)
                {
                    R.drawable.campaign_status_shape_light_canceled
                }
                else if (mCampaignStatus == CampaignStatus.Paused)
                {
                    R.drawable.campaign_status_shape_light_paused
                }
                else if (mCampaignStatus == CampaignStatus.Stopped)
                {
                    R.drawable.campaign_status_shape_light_stopped
                }
                else
                {
                    0
                }
            }
            WidgetThemes.DARK ->
            {
                resourceId = if (mCampaignStatus == CampaignStatus.Sent)
                {
                    R.drawable.campaign_status_shape_dark_sent
                }
                else if (mCampaignStatus == CampaignStatus.InProgress)
                {
                    R.drawable.campaign_status_shape_dark_inprogress
                }
                else if (mCampaignStatus == CampaignStatus.Cancelled)
                {
                    R.drawable.campaign_status_shape_dark_canceled
                }
                else if (mCampaignStatus == CampaignStatus.Paused)
                {
                    R.drawable.campaign_status_shape_dark_paused
                }
                else if (mCampaignStatus == CampaignStatus.Stopped)
                {
                    R.drawable.campaign_status_shape_dark_stopped
                }
                else
                {
                    0
                }
            }
            else              ->
            {

            }
        }
        return resourceId
    }

    // Base layout, used when the widget is under 5 cells wide and under 3 high; the sent date is
    // hidden there.
    private fun getInitialLayout(context: Context): RemoteViews
    {
        val remoteViews = RemoteViews(context.packageName, R.layout.campaign_report_widget_layout)
        remoteViews.setViewVisibility(R.id.sentDate, View.GONE)
        return remoteViews
    }

    private fun get5XRemoteViews(context: Context): RemoteViews
    {
        return RemoteViews(context.packageName, R.layout.campaign_report_widget_5_3_layout)
    }

    private fun get3XRemoteViews(context: Context): RemoteViews
    {
        return RemoteViews(context.packageName, R.layout.campaign_report_widget_3_4_layout)
    }

    // Colours one layout for a theme and returns the same instance. LIGHT and DARK set the text
    // and icon colours, the dialog and toolbar backgrounds, the logo, and the arc backgrounds of
    // the four progress bars.
    private fun applyTheme(context: Context, remoteViews: RemoteViews, themeId: WidgetThemes): RemoteViews
    {
        var textColor: Int
        var backgroundResource: Int
        when (themeId)
        {
            WidgetThemes.LIGHT ->
            {
                textColor = context.getColor(R.color.widgetLightTextColor)
                setRemoteViewsContentColor(remoteViews, textColor)

                remoteViews.setImageViewResource(R.id.logoImage, R.drawable.ic_splash_logolinism)
                backgroundResource = R.drawable.light_dialog_background
                remoteViews.setImageViewResource(R.id.backgroundColor, backgroundResource)
                remoteViews.setImageViewResource(R.id.widgetToolbarBackgroundImageView, R.drawable.light_widget_toolbar_background)

                remoteViews.setInt(R.id.sentProgressbar, "setBackgroundResource", R.drawable.pie_chart_background_light_arc_shape)
                remoteViews.setInt(R.id.openedProgressbar, "setBackgroundResource", R.drawable.pie_chart_background_light_arc_shape)
                remoteViews.setInt(R.id.clickedProgressbar, "setBackgroundResource", R.drawable.pie_chart_background_light_arc_shape)
                remoteViews.setInt(R.id.bouncedProgressbar, "setBackgroundResource", R.drawable.pie_chart_background_light_arc_shape)

                return remoteViews
            }
            WidgetThemes.DARK  ->
            {
                textColor = context.getColor(R.color.widgetDarkTextColor)

                setRemoteViewsContentColor(remoteViews, textColor)

                backgroundResource = R.drawable.dark_dialog_background
                remoteViews.setImageViewResource(R.id.backgroundColor, backgroundResource)
                remoteViews.setImageViewResource(R.id.logoImage, R.drawable.ic_splash_logolinism)
                remoteViews.setImageViewResource(R.id.widgetToolbarBackgroundImageView, R.drawable.dark_widget_toolbar_background)

                remoteViews.setInt(R.id.sentProgressbar, "setBackgroundResource", R.drawable.pie_chart_background_dark_arc_shape)
                remoteViews.setInt(R.id.openedProgressbar, "setBackgroundResource", R.drawable.pie_chart_background_dark_arc_shape)
                remoteViews.setInt(R.id.clickedProgressbar, "setBackgroundResource", R.drawable.pie_chart_background_dark_arc_shape)
                remoteViews.setInt(R.id.bouncedProgressbar, "setBackgroundResource", R.drawable.pie_chart_background_dark_arc_shape)
                return remoteViews
            }
            // RED and BLUE first apply the whole LIGHT theme through recursion. They then override
            // the toolbar title and icons with the dark text colour, choose a red or blue toolbar,
            // and swap in the white logo. The order matters, because the LIGHT pass would
            // otherwise overwrite these changes.
            WidgetThemes.RED, WidgetThemes.BLUE  ->
            {
                remoteViews.run {
                    applyTheme(context, remoteViews, WidgetThemes.LIGHT)
                    textColor = context.getColor(R.color.widgetDarkTextColor)
                    remoteViews.setInt(R.id.refreshImageButton, "setColorFilter", textColor)
                    remoteViews.setInt(R.id.settingsImageButton, "setColorFilter", textColor)
                    remoteViews.setTextColor(R.id.titleCampaign, textColor)

                    if (themeId == WidgetThemes.RED)
                    {
                        remoteViews.setImageViewResource(R.id.widgetToolbarBackgroundImageView, R.drawable.red_widget_toolbar_background)
                    }
                    else
                    {
                        remoteViews.setImageViewResource(R.id.widgetToolbarBackgroundImageView, R.drawable.blue_widget_toolbar_background)
                    }

                }
                remoteViews.setImageViewResource(R.id.logoImage, R.drawable.ic_campaigns_white_logo)
                return remoteViews
            }
        }
    }

    // Applies one colour to the toolbar title, the tint of the toolbar and metric icons, and every
    // text view the layouts use, including the sign-in and error text.
    private fun setRemoteViewsContentColor(remoteViews: RemoteViews, textColor: Int)
    {
        remoteViews.setTextColor(R.id.titleCampaign, textColor)
        remoteViews.setInt(R.id.refreshImageButton, "setColorFilter", textColor)
        remoteViews.setInt(R.id.settingsImageButton, "setColorFilter", textColor)
        remoteViews.setTextColor(R.id.sentPercentLabel, textColor)
        remoteViews.setTextColor(R.id.openedPercentLabel, textColor)
        remoteViews.setTextColor(R.id.campaignStatus, textColor)
        remoteViews.setTextColor(R.id.campaignName, textColor)
        remoteViews.setInt(R.id.sentImage, "setColorFilter", textColor)
        remoteViews.setInt(R.id.openedImage, "setColorFilter", textColor)
        remoteViews.setInt(R.id.clickedImage, "setColorFilter", textColor)
        remoteViews.setInt(R.id.bouncedImage, "setColorFilter", textColor)
        remoteViews.setTextColor(R.id.clickedPercentLabel, textColor)
        remoteViews.setTextColor(R.id.bouncedPercentLabel, textColor)
        remoteViews.setTextColor(R.id.CTORLabel, textColor)
        remoteViews.setTextColor(R.id.CTORPercentValue, textColor)
        remoteViews.setTextColor(R.id.sentDate, textColor)
        remoteViews.setTextColor(R.id.sentDate, textColor)
        remoteViews.setTextColor(R.id.sentLabel, textColor)
        remoteViews.setTextColor(R.id.openedLabel, textColor)
        remoteViews.setTextColor(R.id.clickedLabel, textColor)
        remoteViews.setTextColor(R.id.bouncedLabel, textColor)
        remoteViews.setTextColor(R.id.signInInfoTextView, textColor)
        remoteViews.setTextColor(R.id.campaignErrorTextView, textColor)
    }

    // Removes the given widget ids from the stored map and writes it back. A null array does
    // nothing, and ids missing from the map are ignored.
    fun deleteWidgetDataFromPref(context: Context, ids: IntArray?)
    {
        if (ids != null)
            with(getCampaignReportWidgetInfoPrefMap(context)) {
            for (id in ids)
            {
                this.remove(id)
            }
            val stringToBeSaved: String = Gson().toJson(this)
            val preferences: SharedPreferences = SharedPreferenceManager.getSharedPreference(context)
            val editor = preferences.edit()
            editor.putString("single_campaign_widget_layout_sizes", stringToBeSaved)
            editor.apply()
        }
    }


    // Pushes a themed sign-in layout straight to the widget, with the toolbar refresh and settings
    // icons hidden; the sign-in button opens the launcher activity. When the widget has no stored
    // entry, nothing is shown. Without FLAG_UPDATE_CURRENT, a matching PendingIntent that already
    // exists is returned as it is.
    fun showSignInView(context: Context, appWidgetId: Int)
    {
        val remoteViews = RemoteViews(context.packageName, R.layout.campaign_report_widget_signin_layout)
        remoteViews.setViewVisibility(R.id.refreshImageButton, View.GONE)
        remoteViews.setViewVisibility(R.id.settingsImageButton, View.GONE)

        val mWidgetInfo = getCampaignReportWidgetInfo(appWidgetId, context)
        mWidgetInfo?.let()
        {
            val launcherActivity = AppUtil.getCurrentLauncherClass(context)
            applyTheme(context, remoteViews, it.themeMode)
            val signInIntent = Intent(context, launcherActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            val signInPendingIntent: PendingIntent = PendingIntent.getActivity(context, appWidgetId, signInIntent, FLAG_IMMUTABLE)
            remoteViews.setOnClickPendingIntent(R.id.signInButton, signInPendingIntent)
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
        }
    }
}
