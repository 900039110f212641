/*
 * Runs the sign-in screen and the first data download. A sign-in, a sign-up or a launch extra
 * starts a chain of fetches in which each observer starts the next step. Portals are fetched first
 * and a default org is saved to shared preferences. Workspaces come next and the first one is
 * saved, then org info, whose role name goes through a scope check before
 * initialDownloadViewModel.updateRoles runs. Progress on progressLiveData grows a layered progress
 * bar, and at 100 the main activity opens. A failed fetch shows LoginErrorFragment, whose refresh
 * restarts at the portal step; the demo path skips sign-in and waits on demoLiveData.
 */
package com.zoho.campaigns.viewpresenter.login

import android.animation.Animator
import android.animation.ValueAnimator
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.media.AudioManager.AUDIOFOCUS_NONE
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.view.WindowCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.authentication.util.ScopeEnhancementHelper
import com.zoho.campaigns.authentication.viewpresenter.PortalViewModel
import com.zoho.campaigns.authentication.viewpresenter.portal.CreateOrgFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalInfo
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.databinding.ActivityLoginV2Binding
import com.zoho.campaigns.domain.org.model.Workspace
import com.zoho.campaigns.domain.role.model.Org
import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.ktextensions.getCurrentFragmentFromBackStack
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.removeSharedPrefForDemoFilter
import com.zoho.campaigns.ktextensions.showFeedback
import com.zoho.campaigns.ktextensions.showMaterialDialog
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.campaigns.util.LogHelper
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.UserAgentUtil
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.dynamicicon.BaseAppIcon
import com.zoho.campaigns.viewpresenter.main.events.OnOrgDeletedEvent
import com.zoho.campaigns.viewpresenter.main.events.OnPrivilegeErrorEvent
import com.zoho.campaigns.viewpresenter.org.OrgViewModel
import com.zoho.campaigns.viewpresenter.org.workspace.WorkspaceViewModel
import com.zoho.campaigns.viewpresenter.settings.SignOutActivity
import com.zoho.campaigns.widget.campaignreport.CampaignReportWidgetProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements the callbacks of CreateOrgFragment, LoginErrorFragment and InvitedPortalFragment, so
 * those dialogs can send org creation, refresh, sign-out and back navigation back into this
 * activity's fetch chain.
 */
class LoginActivityV2 : AppCompatActivity(), BaseAppIcon, CreateOrgFragment.Listener, LoginErrorFragment.Listener, InvitedPortalFragment.InvitedPortalListInteractionListener {

    /**
     * Assigned in onCreate before any listener or observer is attached, so every later access sees
     * an inflated layout.
     */
    lateinit var binding: ActivityLoginV2Binding

    /**
     * Obtained from ViewModelProvider, so it and its progressLiveData and demoLiveData survive a
     * configuration change; onCreate only reattaches the observers to it.
     */
    lateinit var initialDownloadViewModel: InitialDownloadViewModel
    private lateinit var portalViewModel: PortalViewModel
    private lateinit var workspaceViewModel: WorkspaceViewModel
    private lateinit var orgViewModel: OrgViewModel
    /**
     * Used by performSignIn and performSignUp; checkAndEnhanceScope gets its own instance from
     * Injection with the application context instead.
     */
    private lateinit var authProvider: AuthProvider

    private fun addBlur() {}

    private fun removeBlur() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugUtil.logD("LoginActivityV2 onCreate $savedInstanceState")
        authProvider = Injection.provideAuthProvider(this)

        // Registration pairs with the unregister in onDestroy; while registered, onOrgDeletion and
        // onPrivilegeError receive events posted on the default bus.
        EventBus.getDefault().register(this)

        window.statusBarColor = Color.TRANSPARENT

        binding = ActivityLoginV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        AppUtil.initServerSelection(this@LoginActivityV2, binding.serverSelectionButton)
        binding.versionInfoTextView.visibility= if(BaseApplication.IS_DEBUG) View.VISIBLE else View.GONE
        binding.versionInfoTextView.text= AppUtil.getAppVersion()

        // Together with the transparent status bar, this lets the layout draw behind the system
        // bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        portalViewModel = Injection.providePortalViewModel(this)
        // Observers are attached before any fetch below starts, so the first Success or Error of
        // each step is handled by this activity.
        portalViewModel.getPortalLiveData().observe(this, portalLiveDataObserver)

        workspaceViewModel = ViewModelProvider(this).get(WorkspaceViewModel::class.java)
        workspaceViewModel.workspacesLiveData.observe(this, workspaceLiveDataObserver)

        orgViewModel = ViewModelProvider(this).get(OrgViewModel::class.java)
        orgViewModel.orgLiveData.observe(this, orgObserver)

        initialDownloadViewModel = ViewModelProvider(this).get(InitialDownloadViewModel::class.java)
        initialDownloadViewModel.progressLiveData.observe(this, progressObserver)

        // left and measuredWidth are only known after layout, so the offset is applied in
        // doOnLayout. Shifting by -(left + width) puts the view's right edge at the screen's left
        // edge; for example, left 16 and width 300 give a translation of -316. It stays hidden
        // off-screen until startLoginToDownloadAnimation slides it in.
        binding.downloadingVideoView.doOnLayout {
            binding.downloadingVideoView.translationX = -(binding.downloadingVideoView.left + binding.downloadingVideoView.measuredWidth).toFloat()
        }

        // AUDIOFOCUS_NONE stops the VideoView from requesting audio focus, so playing this clip
        // does not interrupt other audio on the device.
        binding.downloadingVideoView.setAudioFocusRequest(AUDIOFOCUS_NONE)
        // The clip loops for as long as the download screen is shown.
        binding.downloadingVideoView.setOnPreparedListener { player ->
            player.isLooping = true
            player.start()
        }

        // The video is addressed as a raw resource URI of this package, and the dark or light clip
        // is chosen from the current theme.
        binding.downloadingVideoView.setVideoURI(Uri.parse("android.resource://" + packageName + "/"
                + if (AppThemeHelper.isDarkTheme()) R.raw.init_download_dark else R.raw.init_download))

        initClickListeners()

        // The chain only starts on a fresh launch. After recreation the ViewModels still hold
        // their state and the observers get the latest value again, so starting a fetch here would
        // repeat a step.
        if (savedInstanceState == null) {
            // Only the first matching extra runs. With none of these extras, no fetch starts and
            // the sign-in, sign-up and demo buttons stay available.
            when {
                (
                        intent.getBooleanExtra(
                            "isOrgRelatedProcessRequest", false
                        ) || intent.getBooleanExtra(
                            "isSetUpOrganization", false
                        )) -> getPortals()
                intent.getBooleanExtra(IS_RESET_APP, false) -> getOrgInfo()
                intent.getBooleanExtra(IS_PORTAL_SWITCHED, false) -> getWorkspaces()
                intent.getBooleanExtra(IS_WORKSPACE_SWITCHED, false) -> getOrgInfo()
                intent.getBooleanExtra(IS_DEMO_DOWNLOAD, false) -> getDemoData()
            }
        }
        binding.downloadingTextView.text = "${getString(R.string.ui_label_downloadingData)}. ${getString(R.string.ui_label_downloadInfo)}"
    }

    /**
     * Each of getPortals, getWorkspaces and getOrgInfo shows the same progress text and starts one
     * step; its result reaches the matching observer, which starts the next step.
     */
    fun getPortals() {
        showProgressLoading(R.string.campaign_updating_org)
        portalViewModel.getPortals()
    }

    fun getWorkspaces() {
        showProgressLoading(R.string.campaign_updating_org)
        workspaceViewModel.getWorkspaces()
    }

    fun getOrgInfo() {
        showProgressLoading(R.string.campaign_updating_org)
        orgViewModel.getOrgInfo()
    }

    /**
     * The demo flag is set before loading so later code such as onDownloadComplete can tell demo
     * mode apart from a signed-in session. If demo data is already DataAvailable, no new request
     * is made; because LiveData gives a newly added active observer its latest value, demoObserver
     * then goes straight to onDownloadComplete.
     */
    private fun getDemoData(){
        BaseApplication.isDemoApp=true
        showProgressLoading(isDemo = true)
        if (initialDownloadViewModel.demoLiveData.value !is ViewState.DataAvailable) {
            initialDownloadViewModel.getDemoData()
        }
        initialDownloadViewModel.demoLiveData.observe(this, demoObserver)
    }

    private fun initClickListeners() {
        // On a rooted device whose alert has not yet been accepted, sign-in waits for the dialog's
        // positive button. Otherwise it runs at once. Both paths clear the demo flag first.
        binding.flow.setOnClickListener {
            if (AppUtil.isDeviceWithRootedOS(this) && !AppUtil.getRootedOSAlertStatus()) {
                showRootAlertDialog{
                    BaseApplication.isDemoApp =false
                    performSignIn()
                }
            } else {
                BaseApplication.isDemoApp =false
                performSignIn()
            }

        }

        binding.signUpButton.setOnClickListener {
            if (AppUtil.isDeviceWithRootedOS(this) && !AppUtil.getRootedOSAlertStatus()) {
                showRootAlertDialog{
                    BaseApplication.isDemoApp=false
                    performSignUp()
                }
            } else {
                BaseApplication.isDemoApp=false
                performSignUp()
            }
        }

        binding.tryDemoButton.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.SignIn.TryDemo_Open)
            getDemoData()
        }
    }

    /**
     * Cross-fades the login scene into the download scene over 500 ms, and calls onEnd only when
     * the animation ends.
     */
    private fun startLoginToDownloadAnimation(onEnd: () -> Unit) {
        // Alpha is set to 0 before the views become visible, so they appear without a flash and
        // fade in with the animation.
        binding.downloadingVideoView.alpha = 0f
        binding.downloadingVideoView.isVisible = true
        binding.downloadProgressConstraintLayout.isVisible = true

        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                binding.cloudAImageView.alpha = 1f - it.animatedFraction
                binding.cloudBImageView.alpha = 1f - it.animatedFraction
                binding.smallCloudAImageView?.alpha = 1f - it.animatedFraction
                binding.smallCloudBImageView?.alpha = 1f - it.animatedFraction
                binding.birdImageView.alpha = 1f - it.animatedFraction
                binding.downloadingVideoView.alpha = it.animatedFraction
                binding.loginActionConstraintLayout.alpha = 1f - it.animatedFraction
                binding.downloadProgressConstraintLayout.alpha = it.animatedFraction

                // Offsets are multiples of the bird's width W. Halfway through, the bird and cloud
                // A have moved W/2 and cloud B has moved W, while the video is at -W on its way
                // from -2W to 0.
                binding.birdImageView.translationX = binding.birdImageView.measuredWidth * it.animatedFraction
                binding.cloudAImageView.translationX = binding.birdImageView.measuredWidth * (1 * it.animatedFraction)
                binding.cloudBImageView.translationX = binding.birdImageView.measuredWidth * (2 * it.animatedFraction)
                binding.smallCloudAImageView?.translationX = binding.birdImageView.measuredWidth * (2 * it.animatedFraction)
                binding.smallCloudBImageView?.translationX = binding.birdImageView.measuredWidth * (1 * it.animatedFraction)
                binding.downloadingVideoView.translationX = -(binding.birdImageView.measuredWidth * 2) * (1f - it.animatedFraction)
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    // The end position is set to exactly 0 so the video's final place does not
                    // depend on the last animated frame.
                    binding.downloadingVideoView.translationX = 0f
                    onEnd()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })

            interpolator = DecelerateInterpolator()
            duration = 500
            start()
        }
    }

    /**
     * Without a network, only a toast is shown and no sign-in starts. With a network, and when
     * AppUtil.isChinaApp() is true, pointToCNSetup(true) is applied before signIn. Results arrive
     * at onAuthEntryListener.
     */
    fun performSignIn() {
        if (hasActiveNetwork()) {
            if (AppUtil.isChinaApp()) {
                authProvider.pointToCNSetup(true)
            }
            AppticsEvents.addEvent(ZAEvents.SignIn.SignIn_Open)
            authProvider.signIn(this, onAuthEntryListener)
        } else {
            Toast.makeText(this, R.string.widget_label_offlineText, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick continue or cancel. Only continue
     * records the prompt through setRootedOSAlertPrompted, so later taps skip this dialog, and
     * only continue runs onPositive.
     */
    fun showRootAlertDialog(onPositive: () -> Unit) {
        showMaterialDialog {
            setTitle(this@LoginActivityV2.getString(R.string.notification_title_alert))
            setMessage(this@LoginActivityV2.getString(R.string.device_validation_message_rootedDeviceYetToSignIn))
            setCancelable(false)
            setPositiveButton(this@LoginActivityV2.getString(R.string.device_validation_action_continue)) { dialog, _ ->
                AppUtil.setRootedOSAlertPrompted()
                onPositive()
                dialog.dismiss()
            }
            setNegativeButton(this@LoginActivityV2.getString(R.string.ui_button_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }

    /**
     * Follows the same network check and pointToCNSetup step as performSignIn, but calls signUp
     * and logs the sign-up event.
     */
    fun performSignUp() {
        if (hasActiveNetwork()) {
            if (AppUtil.isChinaApp()) {
                authProvider.pointToCNSetup(true)
            }
            AppticsEvents.addEvent(ZAEvents.SignIn.SignUp_Open)
            authProvider.signUp(this, onAuthEntryListener)
        } else {
            Toast.makeText(this, R.string.widget_label_offlineText, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Hides both button groups and shows the spinner. For the demo path the text is still set, but
     * authTextView visibility is left unchanged.
     */
    private fun showProgressLoading(textId: Int = R.string.loginview_label_signingIn, isDemo:Boolean=false) {
        binding.buttonFlow.visibility = View.GONE
        binding.flow.visibility = View.GONE
        binding.authProgressIndicator.visibility = View.VISIBLE
        if(!isDemo) {
            binding.authTextView.visibility = View.VISIBLE
        }
        binding.authTextView.text = getString(textId)
    }

    /**
     * Undoes showProgressLoading, bringing back both button groups and hiding the spinner and its
     * text.
     */
    private fun hideProgressLoading() {
        binding.buttonFlow.visibility = View.VISIBLE
        binding.flow.visibility = View.VISIBLE
        binding.authProgressIndicator.visibility = View.GONE
        binding.authTextView.visibility = View.GONE
    }

    fun sendFeedback(content: String? = null) {
        if (hasActiveNetwork()) {
            // A null content becomes an empty string, and the user agent is appended after a blank
            // line; trimIndent strips the raw string's indentation.
            val finalContent = (content ?: "") + """

          ${UserAgentUtil.getUserAgent(this@LoginActivityV2)}
        """.trimIndent()

            // ACTION_SENDTO with a mailto: URI limits the chooser to email apps, and the address,
            // subject and body travel as extras.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                putExtra(Intent.EXTRA_SUBJECT, "Campaigns version 2.0.22 on Android - Feedback")
                putExtra(Intent.EXTRA_TEXT, finalContent)
                data = Uri.parse("mailto:")
            }

            // When no app can handle the intent, startActivity throws ActivityNotFoundException,
            // which is turned into a toast instead of a crash.
            try {
                startActivity(intent)
            } catch (exc: ActivityNotFoundException) {
                Toast.makeText(this, getString(R.string.no_mail_app_found), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, getString(R.string.widget_label_offlineText), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The fragment's navigation icon is routed through onBackPressed, so a CreateOrgFragment or
     * LoginErrorFragment on top closes the whole activity.
     */
    override fun onNavigationIconClicked() {
        onBackPressed()
    }

    override fun onAddedToBackStack() {}

    /**
     * CreateOrgFragment is added by its class name as the tag; onOrgCreated pops it and reloads
     * portals.
     */
    private fun openCreateOrg() {
        AppticsEvents.addEvent(ZAEvents.SignIn.CreateOrg_Open)
        addDialogFragment(CreateOrgFragment.newInstance(), CreateOrgFragment::class.java.name)
    }

    /**
     * The dialog cannot be cancelled. Setting up an org wipes all shared preferences, resets the
     * ViewModel's data and relaunches the login activity with isSetUpOrganization, so the new
     * instance starts at getPortals. Signing out starts SignOutActivity in a cleared task instead.
     */
    @Subscribe
    fun onOrgDeletion(onOrgDeletedEvent: OnOrgDeletedEvent) {
        showMaterialDialog {
            setMessage(getString(R.string.campaign_organisation_error))
            setCancelable(false)
            setPositiveButton(getString(R.string.campaign_setup_org)) { _, _ ->
                SharedPreferenceManager.getSharedPreference(this@LoginActivityV2).edit {
                    clear()
                }
                initialDownloadViewModel.resetApp()
                // This assigns the activity's own intent property before starting it, so the new
                // login instance receives isSetUpOrganization as its launch extra.
                intent = Intent(applicationContext, AppUtil.getCurrentLoginActivityClass(context))
                intent.putExtra("isSetUpOrganization", true)
                startActivity(intent)
                finish()
            }
            setNegativeButton(getString(R.string.settings_label_signout)) { dialog, _ ->
                dialog.dismiss()
                // The application context is used with NEW_TASK and CLEAR_TASK, so the sign-out
                // screen replaces every activity in the task.
                with(SignOutActivity.newIntent(BaseApplication.baseApplication)) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("is_normal_logout_flow", true)
                    BaseApplication.baseApplication.startActivity(this)
                }
                finish()
            }
        }
    }

    /**
     * A refresh from LoginErrorFragment always restarts at the portal step, whichever step failed.
     */
    override fun onRefreshClicked() {
        getPortals()
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugUtil.logD("LoginActivityV2 onDestroy")
        EventBus.getDefault().unregister(this)
    }

    /**
     * When offline, a snackbar is shown on anchor, or on the root view when anchor is null. The
     * confirm dialog logs an extra event only when from is "createOrg".
     */
    override fun onSignOutClicked(anchor: View?, from: String) {
        if (hasActiveNetwork()) {
            showMaterialDialog {
                setMessage(R.string.generalsettings_validation_message_signOutClearData)
                setPositiveButton(R.string.ui_button_title_yes) { _, _ ->
                    if (from == "createOrg")
                        AppticsEvents.addEvent(ZAEvents.SignIn.CreateOrg_Signout)
                    performSignOut()
                }
                setNegativeButton(R.string.ui_button_title_no) { dialog, _ ->
                    dialog.dismiss()
                }
            }
        } else {
            showSnackBar(anchor ?: binding.root, getString(R.string.widget_label_offlineText))
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes this activity along with the rest of the task when
     * SignOutActivity opens.
     */
    fun performSignOut() {
        val intent = Intent(this, SignOutActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun onContactUsClicked() {
        if (hasActiveNetwork()) {
            showFeedback()
        } else {
            Toast.makeText(this@LoginActivityV2, getString(R.string.widget_label_offlineText), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Error opens LoginErrorFragment. Success with null data does nothing. Otherwise the branch
     * depends on which portal lists are empty, and is checked top to bottom.
     */
    private val portalLiveDataObserver = Observer<DataState<PortalInfo>> {
        when (it) {
            is DataState.Error -> {
                addDialogFragment(LoginErrorFragment.newInstance(), LoginErrorFragment::class.java.name)
            }
            is DataState.Loading -> {

            }
            is DataState.Success -> {
                it.data?.let { info ->
                    when {
                        // With no portals of either kind, the user is sent to create an org only
                        // once the scope enhancement is complete; otherwise they are signed out.
                        info.associatePortalList.isEmpty() && info.invitedPortalList.isEmpty() -> {
                            if (ScopeEnhancementHelper.isScopeEnhancementCompleted()) {
                                openCreateOrg()
                            } else {
                                performSignOut()
                            }
                        }
                        (info.associatePortalList.isNotEmpty() && info.invitedPortalList.isNotEmpty()) || info.associatePortalList.isNotEmpty() -> {
                            // This branch runs whenever associatePortalList is non-empty, whatever
                            // the invited list holds. A non-empty defaultPortalId is matched
                            // first; otherwise apiDefaultPortalId is used. If no org matches,
                            // nothing is saved and any earlier org_id stays in preferences.
                            if (info.defaultPortalId.isNotNullOrEmpty()) {
                                for (org in info.associatePortalList) {
                                    if (org.orgId == info.defaultPortalId) {
                                        saveDefaultPortalDetails(org)
                                        break
                                    }
                                }
                            } else {
                                for (org in info.associatePortalList) {
                                    if (org.orgId == info.apiDefaultPortalId) {
                                        saveDefaultPortalDetails(org)
                                        break
                                    }
                                }
                            }
                            // The workspace step runs even when no default org was saved.
                            getWorkspaces()
                        }
                        // Reached only when there are invited portals and no associated ones, and
                        // handled the same way as having no portals at all.
                        info.invitedPortalList.isNotEmpty() -> {
                            if (ScopeEnhancementHelper.isScopeEnhancementCompleted()) {
                                openCreateOrg()
                            } else {
                                performSignOut()
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Success saves the first workspace as the selected one, then moves to the org-info step; an
     * empty list skips the save but still calls getOrgInfo.
     */
    private val workspaceLiveDataObserver = Observer<DataState<List<Workspace>>> {
        when (it) {
            is DataState.Error -> {
                addBlur()
                addDialogFragment(LoginErrorFragment.newInstance(), LoginErrorFragment::class.java.name)
            }
            is DataState.Loading -> TODO()
            is DataState.Success -> {
                it.data?.let { workspaces ->
                    if(workspaces.isNotEmpty()) {
                        // Index 0 is picked, so the workspace order from workspaceViewModel
                        // decides the default.
                        val selectedWorkspace = workspaces[0]
                        SharedPreferenceManager.getSharedPreference(this)
                            .edit {
                                putString("workspace_id", selectedWorkspace.id)
                                putString("workspace_name", selectedWorkspace.name)
                            }
                    }

                    getOrgInfo()
                }
            }
        }
    }

    /**
     * Writes org_id and org_name in one edit; this is the org that the later workspace and
     * org-info steps run against.
     */
    private fun saveDefaultPortalDetails(portal: Org) {
        SharedPreferenceManager.getSharedPreference(this@LoginActivityV2).edit {
            putString("org_id", portal.orgId)
            putString("org_name", portal.orgName)
        }
    }

    /**
     * On Success the role name from orgViewModel is paired with the stored workspace_role, which
     * may be null, and both go to the scope check.
     */
    private val orgObserver = Observer<DataState<String>> {
        when (it) {
            is DataState.Error -> {
                addBlur()
                addDialogFragment(LoginErrorFragment.newInstance(), LoginErrorFragment::class.java.name)
            }
            is DataState.Loading -> {

            }
            is DataState.Success -> {
                it.data?.let { roleName ->
                    val workspaceRole = SharedPreferenceManager.getSharedPreference(this).getString("workspace_role", null)
                    checkAndEnhanceScope(roleName, workspaceRole)
                }
            }
        }
    }

    /**
     * Any other progress value, including null, matches no branch, so nothing is retried.
     */
    @Subscribe
    fun onPrivilegeError(onPrivilegeErrorEvent: OnPrivilegeErrorEvent) {
        // Retry the appropriate failed dataSync based on the current progress value stored in progressLiveData.
        // value.data indicates the current progress (0-100) of the ongoing dataSync process.

        when (initialDownloadViewModel.progressLiveData.value?.data) {
            20 -> initialDownloadViewModel.getMailingLists()
            30 -> initialDownloadViewModel.getMergeTags()
            40 -> initialDownloadViewModel.getFolders()
            70 -> initialDownloadViewModel.getCampaignDashboardData()
        }
    }

    /**
     * Runs on every resume, including returning from the main screen in demo mode, so stored demo
     * filter preferences never outlive this screen.
     */
    override fun onResume() {
        super.onResume()
        removeSharedPrefForDemoFilter(this)
    }

    /**
     * Initiation shows the signing-in progress. Success continues the fetch chain at getPortals.
     * Failure restores the buttons and reacts to the error code.
     */
    private val onAuthEntryListener = object : AuthProvider.OnAuthEntryListener {
        override fun onAuthEntryInitiated() {
            showProgressLoading()
        }

        override fun onAuthEntrySuccessful(isSignIn: Boolean, token: IAMToken?) {
            // Creates a fresh AuthProvider to read the signed-in user. location and zuid may be
            // null, and a null location stores is_china_dc as false.
            ScopeEnhancementHelper.onUserSignedIn()
            val curUser = AuthProvider.newInstance(this@LoginActivityV2).currentUser

            SharedPreferenceManager.getSharedPreference(this@LoginActivityV2).edit {
                putBoolean("is_push_notification_consent_shown", true)
                putBoolean("is_migrated_to_v2", true)
                // is_china_dc is true only when the user's location equals "cn".
                putBoolean("is_china_dc", curUser?.location == "cn")
            }

            if (isSignIn) {
                LogHelper.write("""
                        User signed in
                        zuid : ${curUser?.zuid}
                        dc : ${curUser?.location}
                    """.trimIndent())
            } else {
                LogHelper.write("""
                        User signed up
                        zuid : ${curUser?.zuid}
                        dc : ${curUser?.location}
                    """.trimIndent())
                AppticsEvents.addEvent(ZAEvents.SignIn.SignUp_Success)
            }
            getPortals()
        }

        // user_feedback opens the feedback mail, user_cancelled only restores the buttons, and
        // null does nothing more. Every other code is logged to analytics with its description and
        // shown in a dialog.
        override fun onAuthEntryFailed(iamErrorCode: IAMErrorCodes?) {
            hideProgressLoading()
            when (iamErrorCode) {
                IAMErrorCodes.user_feedback -> {
                    sendFeedback()
                }
                IAMErrorCodes.user_cancelled -> {
                    hideProgressLoading()
                }
                null -> {

                }
                else -> {
                    val map = HashMap<String, String>()
                    map["iam_error_code"] = iamErrorCode.description
                    JAnalyticsUtil.addEventWithCustomProps("Login_Failed", "Login", map)
                    showMaterialDialog {
                        // refresh_token_limit_reached gets its own message; all other codes show a
                        // generic message that includes the code's description.
                        setMessage(
                                if (IAMErrorCodes.refresh_token_limit_reached == iamErrorCode)
                                    getString(R.string.loginview_error_exceededDeviceLogins)
                                else
                                    getString(R.string.errorInfoErrorWhileAuthenticating, iamErrorCode.description)
                        )
                        // The neutral button reuses sendFeedback and puts the error description in
                        // the mail body above the user agent.
                        setNeutralButton(R.string.login_label_sendFeedback) { _, _ ->
                            sendFeedback(
                                    """


                                        iam error occurred; error code = ${iamErrorCode.description}
                                        """.trimIndent()
                            )
                        }
                        setPositiveButton(R.string.ui_label_ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears new_signup, asks home widgets to refresh, then opens the main activity with a copy of
     * this activity's launch extras.
     */
    fun onDownloadComplete() {
        SharedPreferenceManager.getSharedPreference(this).edit {
            putBoolean("new_signup", false)
        }
        resetWidgets("widgetSignIn")
        val intent = Intent(applicationContext, AppUtil.getCurrentMainActivityClass(this))
        // Copying the extras passes flags such as IS_DEMO_DOWNLOAD on to the main activity. This
        // also makes the check below on the new intent read the same value this activity was
        // launched with.
        if (this@LoginActivityV2.intent != null && this@LoginActivityV2.intent.extras != null) {
            val extras = this@LoginActivityV2.intent.extras
            intent.putExtras(extras!!)
        }

        startActivity(intent)

        // This screen stays open only in demo mode when it was not launched for a demo download;
        // every other case finishes it.
        if (BaseApplication.isDemoApp && !intent.getBooleanExtra(IS_DEMO_DOWNLOAD, false)) {
            // Demo mode keeps this screen alive, so restore the login layout behind the main screen
            Handler(mainLooper).postDelayed({
                hideProgressLoading()
                binding.loginActionConstraintLayout.isVisible = true
                binding.loginActionConstraintLayout.alpha = 1f
                binding.downloadProgressConstraintLayout.isVisible = false
                binding.progressImageView.updateLayoutParams {
                    width = resources.getDimensionPixelSize(R.dimen.downloadProgressImageViewMinWidth)
                }
                binding.birdImageView.apply {
                    isVisible = true
                    alpha = 1f
                    translationX = 0f
                }
                binding.cloudAImageView.apply {
                    isVisible = true
                    alpha = 1f
                    translationX = 0f
                }
                binding.cloudBImageView.apply {
                    isVisible = true
                    alpha = 1f
                    translationX = 0f
                }
                binding.smallCloudAImageView?.apply {
                    isVisible = true
                    alpha = 1f
                    translationX = 0f
                }
                binding.smallCloudBImageView?.apply {
                    isVisible = true
                    alpha = 1f
                    translationX = 0f
                }
                // This recomputes the same off-screen offset used in onCreate, so a later
                // animation slides the video in again from the left.
                binding.downloadingVideoView.translationX = -(binding.downloadingVideoView.left + binding.downloadingVideoView.measuredWidth).toFloat()
            }, 500)

        } else {
            finish()
        }
    }


    /**
     * Sends one ACTION_APPWIDGET_UPDATE broadcast per placed CampaignReportWidgetProvider widget,
     * carrying updateString and that widget's id. With no widgets placed, nothing is sent.
     */
    private fun resetWidgets(updateString: String) {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val componentName = ComponentName(this, CampaignReportWidgetProvider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        for (appWidgetId in appWidgetIds) {
            val intent = Intent(this, CampaignReportWidgetProvider::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.ACTION_APPWIDGET_UPDATE, updateString)
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
            sendBroadcast(intent)
        }
    }

    /**
     * Animates the bar from its current width to progress percent of the available track, then
     * calls onEnd.
     */
    private fun updateProgress(progress: Int, onEnd: () -> Unit) {
        val outlineStandardSize = resources.getDimensionPixelSize(R.dimen.dp32)
        val progressEndPadding = resources.getDimensionPixelSize(R.dimen.dp14)
        // The track is the outline's width minus the dp32 margin on each side. For example, an
        // outline of 464 px with dp32 at 32 px gives a track of 400 px.
        val progressMaxWidth = binding.progressOutlineImageView.measuredWidth - (outlineStandardSize + outlineStandardSize)
        val progressImageViewWidth = binding.progressImageView.layoutParams.width
        val layerDrawable = binding.progressImageView.background as LayerDrawable
        // Values animate from 0 to the extra width needed. At 30 percent of a 400 px track, the
        // target is 120 px; starting from a width of 40 px, the animation runs from 0 to 80,
        // ending at a width of 120 px.
        ValueAnimator.ofInt(0, (progressMaxWidth * progress / 100 - progressImageViewWidth)).apply {
            addUpdateListener {
                binding.progressImageView.updateLayoutParams {
                    width = (progressImageViewWidth + animatedValue as Int)
                }
                // The middle layer is the view width minus dp14 padding on both ends. With dp14 at
                // 14 px and a width of 120 px, that is 92 px. The right cap then starts where the
                // left cap's end inset plus the middle width ends, so it follows the growing
                // middle.
                layerDrawable.setLayerWidth(layerDrawable.findIndexByLayerId(R.id.midLoadingImage), progressImageViewWidth - progressEndPadding - progressEndPadding + animatedValue as Int)
                layerDrawable.setLayerInsetStart(layerDrawable.findIndexByLayerId(R.id.rightLoadingImage), layerDrawable.getLayerInsetEnd(layerDrawable.findIndexByLayerId(R.id.leftLoadingImage)) + layerDrawable.getLayerWidth(layerDrawable.findIndexByLayerId(R.id.midLoadingImage)))
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    onEnd()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
            duration = 500
            start()
        }
    }

    /**
     * Error and Success are handled alike, because both carry a progress value to animate to. Only
     * a value of 100 or more, checked after its animation, opens the main screen.
     */
    private val progressObserver = Observer<DataState<Int>> {
        when (it) {
            is DataState.Error -> {
                it.data?.let { progress ->
                    updateProgress(progress) {
                        if (it.data!! >= 100) {
                            onDownloadComplete()
                        }
                    }
                }
            }
            is DataState.Loading -> {

            }
            is DataState.Success -> {
                it.data?.let { progress ->
                    updateProgress(progress) {
                        if (it.data!! >= 100) {
                            onDownloadComplete()
                        }
                    }
                }
            }
        }
    }

    /**
     * An error is shown only once, using hasShownAlready, and then all demo observers are removed,
     * so redelivery after recreation does not repeat it. A launch made just for a demo download
     * also closes this screen.
     */
    private val demoObserver = Observer<ViewState> {
        when (it) {
            is ViewState.Error -> {
                if (!it.hasShownAlready) {
                    hideProgressLoading()
                    Toast.makeText(this@LoginActivityV2, it.errorMessageId, Toast.LENGTH_SHORT).show()
                    it.hasShownAlready = true
                    initialDownloadViewModel.demoLiveData.removeObservers(this)
                    if(this.intent.getBooleanExtra(IS_DEMO_DOWNLOAD, false))
                        finish()
                }
            }
            is ViewState.DataAvailable -> {
                // Observers are removed after completion so that a later redelivery of the same
                // value cannot start the main activity a second time.
                onDownloadComplete()
                initialDownloadViewModel.demoLiveData.removeObservers(this)
            }
            else -> {}
        }
    }

    /**
     * The scope check only decides timing, not the outcome. Success and failure both play the
     * transition and then pass roleName and workspaceRole to updateRoles.
     */
    private fun checkAndEnhanceScope(roleName: String, workspaceRole: String?) {
        ScopeEnhancementHelper.writeToFile("checkAndEnhanceScope is Reached", BaseApplication.baseApplication.applicationContext)
        Injection.provideAuthProvider(BaseApplication.baseApplication.applicationContext).checkAndEnhanceScopes(object : AuthProvider.ScopeEnhancementCallback {
            override fun onScopeEnhancementSuccess() {
                startLoginToDownloadAnimation {
                    initialDownloadViewModel.updateRoles(roleName, workspaceRole)
                }
            }

            override fun onScopeEnhancementFailed() {
                startLoginToDownloadAnimation {
                    initialDownloadViewModel.updateRoles(roleName, workspaceRole)
                }
            }
        })
    }

    /**
     * Extra keys read from the launching intent to pick the first fetch step, and, for
     * IS_DEMO_DOWNLOAD, to decide whether this screen finishes after a demo load.
     */
    companion object {
        const val IS_PORTAL_SWITCHED = "is_portal_switched"
        const val IS_WORKSPACE_SWITCHED = "is_workspace_switched"
        const val IS_RESET_APP = "is_reset_app"
        const val IS_DEMO_DOWNLOAD = "is_demo_download"
        const val IS_NEW_PORTAL_SELECTED = "is_new_portal_selected"
    }

    /**
     * When CreateOrgFragment or LoginErrorFragment is on top, back closes the activity instead of
     * popping the fragment, leaving no half-finished login state. Any other fragment is popped
     * normally.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            when (supportFragmentManager.getCurrentFragmentFromBackStack()) {
                is CreateOrgFragment -> {
                    finish()
                }
                is LoginErrorFragment -> {
                    finish()
                }
                else -> {
                    super.onBackPressed()
                }
            }
        } else {
            DebugUtil.logD("FRAG_ONBACK -> no frag")
            super.onBackPressed()
        }
    }

    /**
     * Removes the creation dialog and restarts at the portal step, so the new org can be picked up
     * as the default.
     */
    override fun onOrgCreated() {
        supportFragmentManager.popBackStack()
        getPortals()
    }
}
