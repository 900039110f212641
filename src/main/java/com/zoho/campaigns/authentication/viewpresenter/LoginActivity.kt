/*
 * Runs the sign-in and sign-up screen, then looks up the user's portals and decides which one to
 * use. A button click reaches the auth provider with onAuthEntryListener. A successful sign-in
 * calls startPortalWork, and portalViewModel then emits a ViewState to
 * portalViewStateLiveDataObserver. That observer either opens a dialog fragment so the user can
 * choose, or saves org_id and org_name to shared preferences and calls startInitialDownload. The
 * progressDialog is shared by every flow: each caller sets its message, onAuthEntryInitiated shows
 * it, and the observer or a failure callback dismisses it. onCreate must create it and run
 * initializePortal before the observer or listeners can touch it.
 */
package com.zoho.campaigns.authentication.viewpresenter

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.CreateOrgFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalInfo
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.databinding.ActivityLoginBinding
import com.zoho.campaigns.domain.role.model.Org
import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.isNullOrEmpty
import com.zoho.campaigns.ktextensions.setViewToFullscreen
import com.zoho.campaigns.ktextensions.showDialog
import com.zoho.campaigns.ktextensions.showFeedback
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.UserAgentUtil
import com.zoho.campaigns.viewpresenter.ViewState

class LoginActivity : BaseAppCompatActivity(), AssociatedPortalFragment.AssociatedPortalListInteractionListener,
    InvitedPortalFragment.InvitedPortalListInteractionListener, PortalMainFragment.Listener,
    CreateOrgFragment.Listener {

    /**
     * Created in onCreate and reused by every flow. startPortalWork, performSignUp and
     * performSignInOperation each reset its message and make it non-cancelable before it is shown.
     */
    private lateinit var progressDialog: ProgressDialog

    lateinit var activityLoginBinding: ActivityLoginBinding

    /**
     * Evaluated when the instance is constructed, before onCreate runs, with the activity passed
     * as the argument.
     */
    private val authProvider = Injection.provideAuthProvider(this)
    /**
     * Assigned by initializePortal, which both onCreate and startPortalWork call. The refresh
     * click also uses it, so it must be set before any of these paths run.
     */
    private lateinit var portalViewModel: PortalViewModel


    /**
     * Every emission first dismisses the progress dialog and shows the fragment container. It then
     * picks a path from which portal lists are empty.
     */
    private val portalViewStateLiveDataObserver = Observer<ViewState> {
        progressDialog.dismiss()
        activityLoginBinding.container.visible()
        when (it) {
            is PortalViewModel.PortalViewStateData -> {
                when {
                    // The user has neither associated nor invited portals, so they are sent to
                    // create an organization.
                    it.portalInfo.associatePortalList.isEmpty() && it.portalInfo.invitedPortalList.isEmpty() -> openCreateOrgFragment()
                    // Both kinds of portal exist, so the main fragment receives the whole
                    // PortalInfo and lets the user choose.
                    it.portalInfo.associatePortalList.isNotEmpty() && it.portalInfo.invitedPortalList.isNotEmpty() -> openPortalMainFragment(it.portalInfo)
                    it.portalInfo.associatePortalList.isNotEmpty() -> {
                        when {
                            // A choice is made without a list when there is at most one associated
                            // portal or a stored default exists. For example, with three portals
                            // and a stored default of "B" that is among them, "B" is saved at
                            // once. With three portals and no stored default, the else branch
                            // shows the list.
                            it.portalInfo.associatePortalList.size <= 1 || (!it.portalInfo.defaultPortalId.isNullOrEmpty()) -> {
                                // With no stored default, the match is made against
                                // apiDefaultPortalId instead. If no associated portal matches,
                                // a single portal is used directly; otherwise the user picks
                                // from the list.
                                val defaultPortal = if (it.portalInfo.defaultPortalId.isNullOrEmpty()) {
                                    // With one portal and no stored default, apiDefaultPortalId
                                    // only decides which portal is used if it matches. Otherwise
                                    // the single portal is used.
                                    it.portalInfo.associatePortalList.firstOrNull { portal ->
                                        portal.orgId == it.portalInfo.apiDefaultPortalId
                                    } ?: it.portalInfo.associatePortalList.first()
                                }
                                else {
                                    // The stored default is matched by orgId. If it matches no
                                    // associated portal, one portal is used directly, while two or
                                    // more fall back to the chooser list.
                                    it.portalInfo.associatePortalList.firstOrNull { portal ->
                                        portal.orgId == it.portalInfo.defaultPortalId
                                    } ?: if (it.portalInfo.associatePortalList.size <= 1) {
                                        it.portalInfo.associatePortalList.first()
                                    } else {
                                        openAssociateFragment(it.portalInfo.associatePortalList)
                                        // Leaves the observer lambda so that saveInPreference is
                                        // not reached when no portal has been chosen.
                                        return@Observer
                                    }
                                }
                                // Saving the chosen portal also calls startInitialDownload.
                                saveInPreference(defaultPortal.orgId, defaultPortal.orgName)
                            }
                            else -> openAssociateFragment(it.portalInfo.associatePortalList)
                        }
                    }
                    // Only invited portals exist, so the invited list is shown.
                    it.portalInfo.invitedPortalList.isNotEmpty() -> openInvitedFragment(it.portalInfo.invitedPortalList)
                    else -> { saveInPreference(it.portalInfo.associatePortalList.first().orgId, it.portalInfo.associatePortalList.first().orgName) }
                }
            }
            is ViewState.Error -> {
                // On error the portal container and login page are hidden. The empty view then
                // shows the message from errorMessageId, and its refresh action, set in
                // initializeClickListener, asks for the portals again.
                activityLoginBinding.container.gone()
                activityLoginBinding.loginPageConstraintLayout.visibility = View.GONE
                activityLoginBinding.loginEmptyView.visible()
                activityLoginBinding.feedbackContainer.visible()
                activityLoginBinding.loginAppBarLayout.visible()
                activityLoginBinding.loginEmptyView.setProgressVisibility(false)
                activityLoginBinding.loginEmptyView.showEmptyView(getString(it.errorMessageId))
                progressDialog.dismiss()
            }
            else -> {}
        }
    }

    /**
     * Passed to both authProvider.signIn and authProvider.signUp, so it handles the callbacks of
     * both flows.
     */
    private val onAuthEntryListener = object : AuthProvider.OnAuthEntryListener {
        override fun onAuthEntryInitiated() {
            // Shows whatever message the caller set on the dialog just before the auth call.
            progressDialog.show()
        }

        override fun onAuthEntrySuccessful(isSignIn: Boolean, token: IAMToken?) {
            // Written on every successful entry, for sign-in and sign-up alike.
            SharedPreferenceManager.getSharedPreference(this@LoginActivity).edit {
                putBoolean("is_push_notification_consent_shown", true)
            }
            // Sign-in keeps the dialog visible while portals load, and the observer dismisses it.
            // Sign-up dismisses it and skips the portal lookup.
            if (isSignIn) {
                startPortalWork()
            } else {
                progressDialog.dismiss()
                startInitialDownload()
            }
        }

        override fun onAuthEntryFailed(iamErrorCode: IAMErrorCodes?) {
            // Dismissed for any failure. A null code does nothing further.
            progressDialog.dismiss()
            iamErrorCode?.let {
                when (it) {
                    IAMErrorCodes.user_cancelled ->
                        progressDialog.dismiss()
                    // Opens the mail chooser with no user-entered content, only the user agent.
                    IAMErrorCodes.user_feedback ->
                        sendFeedback()
                    else -> {
                        // Any other code is shown as its enum constant name in an OK-only dialog.
                        AlertDialog.Builder(this@LoginActivity)
                                .showDialog {
                                    setMessage(it.name)
                                    setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                                }
                    }
                }
            }
        }
    }

    /**
     * Returns true for every item, so each click counts as handled even though only menu_signout
     * triggers an action.
     */
    private val setOnMenuItemClickedListener = Toolbar.OnMenuItemClickListener {
        if (it.itemId == R.id.menu_signout) {
            invokeSignOut()
        }
        true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before initializePortal registers the observer, because the observer and the
        // auth listener both call methods on it.
        progressDialog = ProgressDialog(this)
        window.statusBarColor = Color.TRANSPARENT
        activityLoginBinding = ActivityLoginBinding.inflate(layoutInflater)
        activityLoginBinding.container.setViewToFullscreen()
        // Runs after inflation so the binding exists when the observer touches views, and before
        // the intent extras below may call getPortals.
        initializePortal()
        setContentView(activityLoginBinding.root)

        setInsets()

        initializeClickListener()
        initToolbar()
        // An org-related request shows the dialog here because no auth callback will show it. The
        // setup flag starts the lookup without showing it.
        if (intent.getBooleanExtra("isOrgRelatedProcessRequest", false)) {
            progressDialog.show()
            startPortalWork()
        }
        if (intent.getBooleanExtra("isSetUpOrganization",false)) {
            startPortalWork()
        }

        // The demo path sets the global demo flag to true. The sign-in (non-rooted branch) and
        // sign-up clicks set it back to false.
        activityLoginBinding.demo.setOnClickListener {
            BaseApplication.isDemoApp = true
            startInitialDownload(true)
        }
    }

    fun setInsets(){
        // Adds the bottom system inset as bottom padding to both the login page and the fragment
        // container, so their content clears the navigation area.
        activityLoginBinding.loginRootView.doOnApplyWindowInsets { view, windowInsets, initialPadding ->
            activityLoginBinding.loginPageConstraintLayout.updatePadding(
                bottom = windowInsets.systemWindowInsetBottom
            )
            // The container is padded too, because the portal fragments are added into it.
            activityLoginBinding.container.updatePadding(
                bottom = windowInsets.systemWindowInsetBottom
            )
        }
    }

    /**
     * Configures the dialog but does not show it, so it appears only where a caller shows it. It
     * calls initializePortal again so that portalViewModel and its observer are in place before
     * getPortals.
     */
    private fun startPortalWork() {
        progressDialog.setMessage(getString(R.string.loginview_label_signingIn))
        progressDialog.isIndeterminate = true
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        initializePortal()
        portalViewModel.getPortals()
    }

    /**
     * Stores the chosen portal under org_id and org_name, then moves on to startInitialDownload.
     */
    private fun saveInPreference(portalId: String, portalName: String) {
        SharedPreferenceManager.getSharedPreference(this).edit {
            putString("org_id", portalId)
            putString("org_name", portalName)
        }
        startInitialDownload()
    }

    /**
     * Each chooser is added as a dialog fragment with isFromLogin = true under a fixed tag.
     */
    private fun openAssociateFragment(associatePortalList: ArrayList<Org>) {
        addDialogFragment(AssociatedPortalFragment.newInstance(associatePortalList, isFromLogin = true), "ASSOCIATED_PORTAL_LIST_FRAGMENT")
    }

    private fun openInvitedFragment(invitedPortalList: ArrayList<Org>) {
        addDialogFragment(InvitedPortalFragment.newInstance(invitedPortalList, isFromLogin = true), "INVITED_PORTAL_LIST_FRAGMENT")
    }

    private fun openPortalMainFragment(portalInfo: PortalInfo) {
        addDialogFragment(PortalMainFragment.newInstance(portalInfo, isFromLogin = true), "PORTAL_MAIN_FRAGMENT")
    }

    private fun openCreateOrgFragment() {
        addDialogFragment(CreateOrgFragment.newInstance(), "CREATE_ORG_FRAGMENT")
    }

    private fun initializePortal() {
        portalViewModel = Injection.providePortalViewModel(this)
        portalViewModel.getPortalViewStateLiveData().observe(this, portalViewStateLiveDataObserver)
    }

    private fun initializeClickListener() {
        activityLoginBinding.signIn.setOnClickListener {
            // On a rooted device whose alert status is still false, the user must confirm before
            // signing in. Continue records the prompt, signs in and dismisses the dialog. Cancel
            // only dismisses it.
            if (AppUtil.isDeviceWithRootedOS(this) && !AppUtil.getRootedOSAlertStatus()) {
                val posBtnAction = DialogInterface.OnClickListener { dialog, _ ->
                    AppUtil.setRootedOSAlertPrompted()
                    performSignIn()
                    dialog.dismiss()
                }
                val nagBtnAction = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }
                val alertDialog = AlertDialog.Builder(this).create()
                alertDialog.setTitle(getString(R.string.notification_title_alert))
                alertDialog.setMessage(getString(R.string.device_validation_message_rootedDeviceYetToSignIn))
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.device_validation_action_continue), posBtnAction)
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.ui_button_cancel), nagBtnAction)
                // With no cancel by back press or outside touch, the user has to press one of the
                // two buttons.
                alertDialog.setCancelable(false)
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.show()
            }
            else {
                BaseApplication.isDemoApp = false
                performSignIn()
            }
        }

        activityLoginBinding.signUp.setOnClickListener {
            BaseApplication.isDemoApp = false
            performSignUp()
        }

        activityLoginBinding.sendFeedback.setOnClickListener {
            // Feedback needs a network connection. When offline, only a short toast appears.
            if (this@LoginActivity.hasActiveNetwork()) {
                showFeedback()
            }
            else {
                Toast.makeText(this, getString(R.string.widget_label_offlineText), Toast.LENGTH_SHORT).show()
            }
        }

        // Hides the error message and shows progress inside the empty view, then asks for the
        // portals again. The observer reacts to the new state.
        activityLoginBinding.loginEmptyView.setOnRefreshClickListener {
            if (hasActiveNetwork()) {
                activityLoginBinding.loginEmptyView.hideEmptyMessageView()
                activityLoginBinding.loginEmptyView.setProgressVisibility(true)
                portalViewModel.getPortals()
            }
            else {
                Toast.makeText(this, getString(R.string.widget_label_offlineText), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun performSignUp() {
        // The China setup is applied first, before the signing-up message is set. The dialog
        // itself is shown later by onAuthEntryInitiated.
        if (hasActiveNetwork()) {
            // Like sign-in, sign-up calls pointToCNSetup(true) only when AppUtil.isChinaApp() is
            // true.
            if (AppUtil.isChinaApp()) {
                authProvider.pointToCNSetup(true)
            }
            progressDialog.setMessage(getString(R.string.loginview_label_signingUp))
            progressDialog.isIndeterminate = true
            progressDialog.setCancelable(false)
            progressDialog.setCanceledOnTouchOutside(false)
            authProvider.signUp(this, onAuthEntryListener)
        }
        else {
            Toast.makeText(this,R.string.widget_label_offlineText, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Offline attempts get a long toast and never reach the auth provider.
     */
    private fun performSignIn() {
        if (hasActiveNetwork()) {
            if (AppUtil.isChinaApp()) {
                authProvider.pointToCNSetup(true)
            }
            performSignInOperation()
        }
        else {
            Toast.makeText(this,R.string.widget_label_offlineText, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Same dialog setup as the other flows, with the signing-in message, so a dialog last used for
     * sign-up shows the right text.
     */
    private fun performSignInOperation() {
        progressDialog.setMessage(getString(R.string.loginview_label_signingIn))
        progressDialog.isIndeterminate = true
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        authProvider.signIn(this, onAuthEntryListener)
    }

    /**
     * A null content becomes empty. trimIndent removes the leading and trailing blank lines and
     * the shared indentation, so "Hi" becomes "Hi" followed by three line breaks and the user
     * agent string.
     */
    internal fun sendFeedback(content: String? = null) {
        val actualContent = content?:""
        val modifiedContent = (actualContent + """



            ${UserAgentUtil.getUserAgent(this@LoginActivity)}
        """.trimIndent())
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("feedback@app.example")
            )
            putExtra(Intent.EXTRA_SUBJECT, "Campaigns version 2.0.22 on Android - Feedback")
            putExtra(Intent.EXTRA_TEXT, modifiedContent)
            // A mailto: data URI combined with ACTION_SENDTO limits the chooser to apps that
            // handle email.
            data = Uri.parse("mailto:")
        }
        startActivity(Intent.createChooser(intent, "Send mail"))
    }

    private fun initToolbar() {
        activityLoginBinding.loginToolbar.apply {
            inflateMenu(R.menu.menu_signout)
            setOnMenuItemClickListener(setOnMenuItemClickedListener)
            // The navigation icon closes the activity.
            setNavigationOnClickListener { finish() }
        }
    }

    private fun invokeSignOut() {
        AlertDialog.Builder(this).showDialog {
            setTitle(R.string.notification_title_alert)
            setNegativeButton(R.string.ui_button_cancel) { dialog, _ -> dialog.dismiss() }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun startInitialDownload(fromDemoApp: Boolean = false) {
        return
    }

    companion object {
        private const val PERMISSION_READ_CONTACTS = 200
    }

    /**
     * Pops a fragment only when the back stack holds at least one entry. Otherwise the click does
     * nothing.
     */
    override fun onNavigationIconClicked() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            onBackPressed()
        }
    }

    override fun onContactUsClicked() {
        TODO("Not yet implemented")
    }

    override fun onSignOutClicked(anchor: View?, from: String) {
    }

    override fun onAddedToBackStack() {
    }

    override fun onOrgCreated() {
        TODO("Not yet implemented")
    }


}
