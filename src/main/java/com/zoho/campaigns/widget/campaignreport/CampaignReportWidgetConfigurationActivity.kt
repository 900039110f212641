/*
 * Lets the user set up a campaign report home-screen widget: pick a campaign, a colour theme and a
 * background opacity, then confirm. onCreate reads the widget id and any saved
 * CampaignReportWidgetInfo from the launching intent, or builds defaults. If no campaign is set
 * yet, it either asks the recent-campaigns view model for campaigns or, when signed out, sends the
 * user to the launcher activity. Two LiveData observers and the chooser fragment's callback each
 * write the chosen campaign into the shared campaignReportWidgetInfo, then call
 * refreshChooseCampaign. The theme menu and opacity seek bar edit the same object and restyle an
 * on-screen preview; Done saves it, asks for a widget update and returns RESULT_OK.
 */
package com.zoho.campaigns.widget.campaignreport

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import android.widget.RemoteViews
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.ActivityCampaignReportWidgetConfigurationBinding
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.campaign.recentcampaigns.RecentCampaignsViewModel
import com.zoho.campaigns.widget.WidgetHelper
import com.zoho.campaigns.widget.WidgetThemes

/**
 * Acts as the listener for both chooser fragments, so a campaign picked in a fragment comes back
 * here through onCampaignListItemSelected.
 */
class CampaignReportWidgetConfigurationActivity : BaseAppCompatActivity(), ChooseCampaignListFragment.Listener, ChooseCampaignFragment.Listener {

    companion object {
        /**
         * Intent extra key for a parcelable CampaignReportWidgetInfo; when present, the screen
         * edits those saved settings instead of starting from defaults.
         */
        const val CAMPAIGN_REPORT_WIDGET_INFO = "CAMPAIGN_REPORT_WIDGET_INFO"
    }

    private lateinit var binding: ActivityCampaignReportWidgetConfigurationBinding
    /**
     * The one mutable settings object shared by every observer, callback and control on this
     * screen; saveAndUpdateWidget persists exactly this object. It is assigned in onCreate before
     * initViews reads it.
     */
    lateinit var campaignReportWidgetInfo: CampaignReportWidgetInfo
    private lateinit var recentCampaignsViewModel: RecentCampaignsViewModel
    private lateinit var viewModelReport: CampaignReportWidgetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent, missing extras or a missing key all yield 0, the platform's invalid
        // widget id value, which is treated as having no widget to configure.
        val appWidgetId = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) ?: 0
        if (appWidgetId == 0) {
            finish()
        }
        val context = this
        val appWidgetManager = AppWidgetManager.getInstance(context)
        binding = ActivityCampaignReportWidgetConfigurationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both view models are scoped to this activity and observed with it as lifecycle owner, so
        // results are delivered only while it is started; the observers are attached before
        // getRecentCampaigns is called further down.
        viewModelReport = ViewModelProvider(this).get(CampaignReportWidgetViewModel::class.java)
        viewModelReport.getViewStateLiveData().observe(this, viewStateLiveDataObserver)
        recentCampaignsViewModel = ViewModelProvider(this).get(RecentCampaignsViewModel::class.java)
        recentCampaignsViewModel.recentCampaignsLiveData.observe(this, recentCampaignsObserver)
        // The layout draws behind the system bars, so the toolbar's top padding is replaced with
        // the status bar inset while its left, right and bottom padding are kept as they are.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding.singleCampaignConfigurationRootView.doOnApplyWindowInsets { _, windowInsets, _ ->
            with(binding.toolbar) {
                setPadding(
                    paddingLeft, windowInsets.systemWindowInsetTop,
                    paddingRight, paddingBottom
                )
            }
        }

        // Forward insets to every child and consume them if any child did
        binding.container.setOnApplyWindowInsetsListener { v, insets ->
            var consumedRequired = false
            (v as ViewGroup).children.forEach {
                // Every child gets the same insets object, not just the first one, so a fragment
                // view added to this container on top of the form still receives the status bar
                // inset.
                val consumed = it.dispatchApplyWindowInsets(insets)
                if (consumed.isConsumed) {
                    consumedRequired = true
                }
            }
            // For example, if a chooser fragment view consumes the insets, the container reports
            // them as consumed to its parent; if no child did, the insets pass on unchanged.
            if (consumedRequired) insets.consumeSystemWindowInsets() else insets
        }
        // Saved settings from the intent are edited in place. Otherwise a new object gets a theme
        // that follows the app's dark mode, and the apply block then sets bgOpacity to 100 and
        // every campaign field to null.
        campaignReportWidgetInfo =
            intent?.extras?.getParcelable(CAMPAIGN_REPORT_WIDGET_INFO) ?: CampaignReportWidgetInfo(
                getDefaultTheme(), 0, null, null, null, null, 3, 2
            ).apply {
                bgOpacity = 100
                campaignKey = null
                campaignName = null
                campaignSentDate = null
                campaignStatus = null
            }
        // Only settings with no campaign key need a default campaign; settings that already name a
        // campaign keep it, and no fetch is made.
        if (campaignReportWidgetInfo.campaignKey == null) {
            val authProvider = AuthProvider.newInstance(context)
            // When signed in, recentCampaignsObserver takes the first campaign returned as the
            // preselected one.
            if (authProvider.isUserSignedIn()) {
                recentCampaignsViewModel.getRecentCampaigns()
            } else {
                // When signed out, the launcher activity class is started with the widget id
                // attached, so the user can sign in there. onRestart fetches the campaigns again
                // once the user comes back.
                AppUtil.getCurrentLauncherClass(context).apply {
                    Intent(context, this).apply {
                        // NEW_TASK is added because the intent is sent through a PendingIntent
                        // rather than started from this activity's own task.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        PendingIntent.getActivity(
                            context,
                            100,
                            this,
                            PendingIntent.FLAG_IMMUTABLE
                        ).send()
                        // The toast tells the user why the app opened instead of this screen.
                        Toast.makeText(context, getString(R.string.widget_label_sign_in), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
        // Must run after campaignReportWidgetInfo is assigned, because initViews reads the theme,
        // opacity and campaign from it.
        initViews(appWidgetId, appWidgetManager)
        initToolbar()
    }

    /**
     * Recent campaigns are requested again when the activity comes back to the foreground with no
     * campaign chosen, for example after the user returns from the launcher activity.
     */
    override fun onRestart() {
        super.onRestart()
        if (campaignReportWidgetInfo.campaignKey == null) {
            recentCampaignsViewModel.getRecentCampaigns()
        }
    }

    /**
     * Handles states from the report view model. A LastSentCampaignLiveData copies that campaign
     * into the settings and shows it as the selection; an Error shows its message resource in the
     * empty view; any other state is ignored.
     */
    private val viewStateLiveDataObserver = Observer<ViewState> {
        when (it) {
            is CampaignReportWidgetViewModel.LastSentCampaignLiveData -> {
                campaignReportWidgetInfo.campaignName = it.campaign.name
                campaignReportWidgetInfo.campaignKey = it.campaign.key
                campaignReportWidgetInfo.campaignSentDate = it.campaign.sentDate
                campaignReportWidgetInfo.campaignStatus = it.campaign.campaignStatus
                refreshChooseCampaign()
            }
            is ViewState.Error -> {
                binding.chooseCampaignEmptyView.showEmptyView(getString(it.errorMessageId))
            }
            else -> {}
        }
    }

    /**
     * Loading shows the empty view's spinner. An Error changes the view only when it carries a
     * message id. Success preselects the first campaign in the list; a null or empty list selects
     * nothing.
     */
    private val recentCampaignsObserver = Observer<DataState<List<Campaign>>> {
        when (it) {
            is DataState.Error -> {
                it.message?.let { message ->
                    binding.chooseCampaignEmptyView.showEmptyView(getString(message))
                }
            }
            is DataState.Loading -> {
                binding.chooseCampaignEmptyView.setProgressVisibility(true)
            }
            is DataState.Success -> {
                it.data?.firstOrNull()?.let { campaign ->
                    campaignReportWidgetInfo.campaignName = campaign.name
                    campaignReportWidgetInfo.campaignKey = campaign.key
                    campaignReportWidgetInfo.campaignSentDate = campaign.sentDate
                    campaignReportWidgetInfo.campaignStatus = campaign.campaignStatus
                    refreshChooseCampaign()
                }
            }
        }
    }

    /**
     * Shared last step for all three selection sources. It reads only from
     * campaignReportWidgetInfo, so callers must write the campaign fields first. It hides the
     * spinner, shows the name, sent date and chevron, and enables Done at full opacity.
     */
    private fun refreshChooseCampaign() {
        binding.chooseCampaignEmptyView.setProgressVisibility(false)
        binding.chosenCampaignName.visibility = View.VISIBLE
        binding.chosenCampaignSentDate.visibility = View.VISIBLE
        binding.rightChevron.visibility = View.VISIBLE
        binding.chosenCampaignName.text = campaignReportWidgetInfo.campaignName
        binding.chosenCampaignSentDate.text = campaignReportWidgetInfo.campaignSentDate
        binding.doneActionLabel.isEnabled = true
        binding.doneActionLabel.alpha = 1f
    }

    /**
     * Wires up every control from the current settings. The preview part of the layout is filled
     * with fixed sample content rather than real report data.
     */
    private fun initViews(appWidgetId: Int, appWidgetManager: AppWidgetManager) {
        binding.campaignReportWidgetLayout.apply {
            // The sent date and the CTOR views are hidden, and all four progress bars are pinned
            // at 75, so the preview shows sample arcs.
            campaignReportCommonLayout.sentDate.visibility = View.GONE
            CTORLabel.visibility = View.GONE
            CTORPercentValue.visibility = View.GONE
            ctorImage.visibility = View.GONE
            sentProgressbar.progress = 75
            bouncedProgressbar.progress = 75
            openedProgressbar.progress = 75
            clickedProgressbar.progress = 75
        }
        // The saved theme is applied to the preview before any listener is attached.
        changeTheme(campaignReportWidgetInfo.themeMode)
        // A campaign already set in saved settings needs no fetch, so the empty view is hidden and
        // Done is enabled at once.
        if (campaignReportWidgetInfo.campaignKey != null) {
            binding.chooseCampaignEmptyView.visibility = View.GONE
            binding.chosenCampaignName.visibility = View.VISIBLE
            binding.chosenCampaignSentDate.visibility = View.VISIBLE
            binding.doneActionLabel.isEnabled = true
            binding.doneActionLabel.alpha = 1f
        }
        binding.chosenCampaignName.text = campaignReportWidgetInfo.campaignName
        binding.chosenCampaignSentDate.text = campaignReportWidgetInfo.campaignSentDate
        // A retry from the empty view uses RequestType.NETWORK_ONLY, so the list is refetched from
        // the network.
        binding.chooseCampaignEmptyView.setOnRefreshClickListener {
            binding.chooseCampaignEmptyView.setProgressVisibility(true)
            recentCampaignsViewModel.getRecentCampaigns(RequestType.NETWORK_ONLY)
        }
        // Progress is restored before the listener is attached, so restoring it does not trigger
        // onProgressChanged. The preview's alpha was already set by changeTheme above.
        binding.bgOpacitySeekBar.progress = campaignReportWidgetInfo.bgOpacity
        binding.bgOpacityProgressPercentage.text = campaignReportWidgetInfo.bgOpacity.toString()
        binding.bgOpacitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Each move updates three things: the label, the preview alpha and the stored value.
            // For example, 40 gives the label "40", preview alpha 0.4 and bgOpacity 40.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.bgOpacityProgressPercentage.text = progress.toString()
                changeAlphaOfBackground(progress)
                campaignReportWidgetInfo.bgOpacity = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        binding.doneActionLabel.setOnClickListener {
            // The opacity is copied from the seek bar once more just before saving, so the stored
            // value matches the final position.
            campaignReportWidgetInfo.bgOpacity = binding.bgOpacitySeekBar.progress
            saveAndUpdateWidget(appWidgetId, appWidgetManager)
        }
        // Opens the chooser on top of the form; the pick comes back through
        // onCampaignListItemSelected.
        binding.chooseCampaignContainer.setOnClickListener {
            openChooseCampaignFragment()
        }
        binding.themeColorName.text = getThemeName(campaignReportWidgetInfo.themeMode)
        binding.themeContainer.setOnClickListener {
            // The popup is anchored to the tapped theme row and aligned to its end edge.
            val popup = PopupMenu(this, it, Gravity.END)
            popup.inflate(R.menu.menu_widget_theme)
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.light -> {
                        campaignReportWidgetInfo.themeMode = WidgetThemes.LIGHT
                        binding.themeColorName.text = getString(R.string.settings_theme_light)
                        changeTheme(campaignReportWidgetInfo.themeMode)
                    }
                    R.id.dark -> {
                        campaignReportWidgetInfo.themeMode = WidgetThemes.DARK
                        binding.themeColorName.text = getString(R.string.settings_theme_dark)
                        changeTheme(campaignReportWidgetInfo.themeMode)
                    }
                    R.id.red -> {
                        campaignReportWidgetInfo.themeMode = WidgetThemes.RED
                        binding.themeColorName.text = getString(R.string.widget_label_red_theme)
                        changeTheme(campaignReportWidgetInfo.themeMode)
                    }
                    R.id.blue -> {
                        campaignReportWidgetInfo.themeMode = WidgetThemes.BLUE
                        binding.themeColorName.text = getString(R.string.widget_label_blue_theme)
                        changeTheme(campaignReportWidgetInfo.themeMode)
                    }
                }
                // The click is reported as handled for every item, including any id not matched
                // above.
                true
            }
            popup.show()
        }
    }

    private fun initToolbar() {
        // Closes the screen without saving or setting a result, so the host receives the
        // activity's default result, RESULT_CANCELED.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun openChooseCampaignFragment() {
        // The fragment is added into R.id.container under the tag "ChooseCampaignFragment"; that
        // container's inset listener forwards window insets to it.
        addFragment(R.id.container, ChooseCampaignFragment.newInstance(), "ChooseCampaignFragment")
    }

    /**
     * Stores all four campaign fields and hides the empty view, then refreshChooseCampaign makes
     * the selection visible and enables Done.
     */
    override fun onCampaignListItemSelected(campaign: Campaign) {
        binding.chosenCampaignName.text = campaign.name
        binding.chosenCampaignSentDate.text = campaign.sentDate
        campaignReportWidgetInfo.campaignKey = campaign.key
        campaignReportWidgetInfo.campaignName = campaign.name
        campaignReportWidgetInfo.campaignSentDate = campaign.sentDate
        campaignReportWidgetInfo.campaignStatus = campaign.campaignStatus
        binding.chooseCampaignEmptyView.visibility = View.GONE
        refreshChooseCampaign()
    }

    override fun onAddedToBackStack() {
        TODO("Not yet implemented")
    }

    override fun showSnackBarForCampaignList(errorMessageId: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Maps a 0 to 100 percent value to a 0.0 to 1.0 view alpha on the preview background image.
     * For example, 75 becomes 0.75. Only the preview changes here; the widget itself uses the
     * saved bgOpacity.
     */
    internal fun changeAlphaOfBackground(value: Int) {
        binding.campaignReportWidgetLayout.backgroundColor.alpha = (value.toDouble() / 100).toFloat()
    }

    /**
     * The settings are saved under the widget id before getCampaignDetail is called, and that call
     * receives only the id, a request type and a flag.
     */
    private fun saveAndUpdateWidget(appWidgetId: Int, appWidgetManager: AppWidgetManager) {
        val context = this
        WidgetHelper.saveCampaignReportWidgetInfoPreference(
            context, appWidgetId, campaignReportWidgetInfo, null
        )
        WidgetHelper.getCampaignDetail(context, appWidgetId, RequestType.NETWORK_ONLY,
            false,
            object : CampaignReportWidgetHelperCallback {
                // The prepared RemoteViews are pushed to this widget id through the manager
                // obtained in onCreate.
                override fun onRemoteViewsPrepared(remoteViews: RemoteViews) {
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
                }
            })
        // The result carries the widget id with RESULT_OK, which tells the host that configuration
        // finished successfully.
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(Activity.RESULT_OK, resultValue)
        finish()
    }

    override fun onNavigationIconClicked() {
        // Back is pressed only while a fragment is on the back stack, so this callback never
        // closes the activity itself.
        if (supportFragmentManager.backStackEntryCount > 0) {
            onBackPressed()
        }
    }

    /**
     * A new widget starts in dark or light to match the app's current theme.
     */
    private fun getDefaultTheme(): WidgetThemes {
        if (AppThemeHelper.isDarkTheme()) {
            return WidgetThemes.DARK
        } else {
            return WidgetThemes.LIGHT
        }
    }

    /**
     * An exhaustive when over every WidgetThemes value, giving the same labels that the popup menu
     * sets.
     */
    private fun getThemeName(widgetThemes: WidgetThemes) = when (widgetThemes) {
        WidgetThemes.LIGHT -> {
            getString(R.string.settings_theme_light)
        }
        WidgetThemes.DARK -> {
            getString(R.string.settings_theme_dark)
        }
        WidgetThemes.RED -> {
            getString(R.string.widget_label_red_theme)
        }
        WidgetThemes.BLUE -> {
            getString(R.string.widget_label_blue_theme)
        }
    }

    /**
     * Restyles only the in-activity preview. The light and dark branches style the same views,
     * differing only in their light or dark drawables and text colours, and each reapplies the
     * stored opacity to the background.
     */
    private fun changeTheme(themeMode: WidgetThemes) {
        binding.campaignReportWidgetLayout.apply {
            when (themeMode) {
                WidgetThemes.LIGHT -> {
                    backgroundColor.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@CampaignReportWidgetConfigurationActivity,
                            R.drawable.light_dialog_background
                        )
                    )
                    campaignReportCommonLayout.campaignReportWidgetToolbar.widgetToolbar.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.light_widget_toolbar_background
                    )
                    changeAlphaOfBackground(campaignReportWidgetInfo.bgOpacity)
                    campaignReportCommonLayout.campaignName.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.shimmer_light_card
                    )
                    // The name placeholder is fixed at 14 dp, converted to pixels, so its shimmer
                    // card shows as a thin bar instead of text.
                    campaignReportCommonLayout.campaignName.height = ViewUtils.dpToPx(14)
                    campaignReportCommonLayout.campaignStatus.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.shimmer_light_card
                    )
                    // The status placeholder is dimmed to 20 percent so it reads as a placeholder.
                    campaignReportCommonLayout.campaignStatus.alpha = 0.2f
                    sentPercentLabel.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.shimmer_light_card
                    )
                    openedPercentLabel.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.shimmer_light_card
                    )
                    clickedPercentLabel.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.shimmer_light_card
                    )
                    bouncedPercentLabel.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.shimmer_light_card
                    )
                    sentProgressbar.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.pie_chart_background_light_arc_shape
                    )
                    openedProgressbar.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.pie_chart_background_light_arc_shape
                    )
                    clickedProgressbar.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.pie_chart_background_light_arc_shape
                    )
                    bouncedProgressbar.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.pie_chart_background_light_arc_shape
                    )
                    campaignReportCommonLayout.campaignReportWidgetToolbar.logoImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@CampaignReportWidgetConfigurationActivity,
                            R.drawable.ic_splash_logolinism
                        )
                    )
                    // The four metric icons are tinted with the light text colour so they stay
                    // visible on the light background.
                    sentImage.setColorFilter(getColor(R.color.widgetLightTextColor))
                    openedImage.setColorFilter(getColor(R.color.widgetLightTextColor))
                    clickedImage.setColorFilter(getColor(R.color.widgetLightTextColor))
                    bouncedImage.setColorFilter(getColor(R.color.widgetLightTextColor))
                    campaignReportCommonLayout.campaignReportWidgetToolbar.titleCampaign.setTextColor(
                        getColor(
                            R.color.widgetLightTextColor
                        )
                    )
                    campaignReportCommonLayout.campaignReportWidgetToolbar.refreshImageButton.setColorFilter(
                        getColor(
                            R.color.widgetLightTextColor
                        )
                    )
                    campaignReportCommonLayout.campaignReportWidgetToolbar.settingsImageButton.setColorFilter(
                        getColor(
                            R.color.widgetLightTextColor
                        )
                    )
                }
                WidgetThemes.DARK -> {
                    backgroundColor.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@CampaignReportWidgetConfigurationActivity,
                            R.drawable.dark_dialog_background
                        )
                    )
                    campaignReportCommonLayout.campaignReportWidgetToolbar.widgetToolbar.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.dark_widget_toolbar_background
                    )
                    changeAlphaOfBackground(campaignReportWidgetInfo.bgOpacity)
                    campaignReportCommonLayout.campaignName.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.shimmer_dark_card
                    )
                    // Same fixed 14 dp placeholder height as in the light branch.
                    campaignReportCommonLayout.campaignName.height = ViewUtils.dpToPx(14)
                    campaignReportCommonLayout.campaignStatus.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.shimmer_dark_card
                    )
                    campaignReportCommonLayout.campaignStatus.alpha = 0.2f
                    sentPercentLabel.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.shimmer_dark_card
                    )
                    openedPercentLabel.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.shimmer_dark_card
                    )
                    clickedPercentLabel.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.shimmer_dark_card
                    )
                    bouncedPercentLabel.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.shimmer_dark_card
                    )
                    sentProgressbar.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.pie_chart_background_dark_arc_shape
                    )
                    openedProgressbar.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.pie_chart_background_dark_arc_shape
                    )
                    clickedProgressbar.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.pie_chart_background_dark_arc_shape
                    )
                    bouncedProgressbar.background = ContextCompat.getDrawable(
                        this@CampaignReportWidgetConfigurationActivity,
                        R.drawable.pie_chart_background_dark_arc_shape
                    )
                    campaignReportCommonLayout.campaignReportWidgetToolbar.logoImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@CampaignReportWidgetConfigurationActivity,
                            R.drawable.ic_splash_logolinism
                        )
                    )
                    // The metric icons use the dark theme's text colour instead.
                    sentImage.setColorFilter(getColor(R.color.widgetDarkTextColor))
                    openedImage.setColorFilter(getColor(R.color.widgetDarkTextColor))
                    clickedImage.setColorFilter(getColor(R.color.widgetDarkTextColor))
                    bouncedImage.setColorFilter(getColor(R.color.widgetDarkTextColor))
                    campaignReportCommonLayout.campaignReportWidgetToolbar.titleCampaign.setTextColor(
                        getColor(
                            R.color.widgetDarkTextColor
                        )
                    )
                    campaignReportCommonLayout.campaignReportWidgetToolbar.refreshImageButton.setColorFilter(
                        getColor(
                            R.color.widgetDarkTextColor
                        )
                    )
                    campaignReportCommonLayout.campaignReportWidgetToolbar.settingsImageButton.setColorFilter(
                        getColor(
                            R.color.widgetDarkTextColor
                        )
                    )
                }
                // Red and blue first apply the full light styling through a single call to the
                // light branch, then replace only the toolbar background, the logo and the
                // toolbar's title and icon colours.
                WidgetThemes.RED, WidgetThemes.BLUE -> {
                    changeTheme(WidgetThemes.LIGHT)
                    // This checks the stored themeMode rather than the parameter. Both callers set
                    // the stored value to the same theme before calling, so the two agree.
                    if (campaignReportWidgetInfo.themeMode == WidgetThemes.RED) {
                        campaignReportCommonLayout.campaignReportWidgetToolbar.widgetToolbar.background = ContextCompat.getDrawable(
                            this@CampaignReportWidgetConfigurationActivity,
                            R.drawable.red_widget_toolbar_background
                        )
                    } else {
                        campaignReportCommonLayout.campaignReportWidgetToolbar.widgetToolbar.background = ContextCompat.getDrawable(
                            this@CampaignReportWidgetConfigurationActivity,
                            R.drawable.blue_widget_toolbar_background
                        )
                    }
                    // A white logo and the dark text colour are used because the toolbar is now
                    // coloured rather than light.
                    campaignReportCommonLayout.campaignReportWidgetToolbar.logoImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@CampaignReportWidgetConfigurationActivity,
                            R.drawable.ic_campaigns_white_logo
                        )
                    )
                    campaignReportCommonLayout.campaignReportWidgetToolbar.titleCampaign.setTextColor(
                        getColor(
                            R.color.widgetDarkTextColor
                        )
                    )
                    campaignReportCommonLayout.campaignReportWidgetToolbar.refreshImageButton.setColorFilter(
                        getColor(
                            R.color.widgetDarkTextColor
                        )
                    )
                    campaignReportCommonLayout.campaignReportWidgetToolbar.settingsImageButton.setColorFilter(
                        getColor(
                            R.color.widgetDarkTextColor
                        )
                    )
                }
            }
        }
    }
}
