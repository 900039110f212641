/*
 * Settings screen that acts as the view for a presenter taken from Injection. onCreate creates the
 * presenter, builds the toolbar and views, then starts the presenter. The presenter is attached on
 * each resume and detached on each pause. Sign-out runs from a network check to a confirm dialog,
 * then a blocking progress dialog, then presenter.signOut(). The presenter answers through the
 * View callbacks, and the signOut callback refreshes home-screen widgets and runs the
 * post-sign-out steps.
 */
package com.zoho.campaigns.settings

import android.app.ProgressDialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.base.EmptyViewType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showAlert
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.settings.securityandprivacy.SecurityPrivacyActivity
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.widget.lastsentcampaign.LastSentCampaignWidgetProvider
import com.zoho.vtouch.feedback.FeedbackActivity

class SettingsActivity : BaseAppCompatActivity(), SettingsContract.View {

    /**
     * Set first in onCreate; being lateinit, any read before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter : SettingsContract.Presenter
    /**
     * Built in initViews, shown when the user confirms sign-out, and dismissed in the signOut
     * callback.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * Assigned in initViews and later filled by onUserImageReceived.
     */
    private lateinit var userImageView : ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        presenter = Injection.provideSettingsPresenter(this)
        initToolbar()
        initViews()
        // The presenter gets a new empty Bundle with isNew = true, not savedInstanceState, so no
        // saved state reaches it even after recreation.
        presenter.start(Bundle(), isNew = true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so start has already been
        // called before the first attach.
        presenter.attach(this)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with attach in onResume, so the view is attached only between resume and pause.
        presenter.detach()
    }

    private fun initToolbar(){
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.title_label_text_settings)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initViews(){
        //Signing out info progress dialog initialization
        progressDialog = ProgressDialog(this).apply {
            setMessage(getString(R.string.settings_signout_info_signingOut))
            isIndeterminate = true
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        //About button click listener
        findViewById<TextView>(R.id.about).setOnClickListener { startActivity(Intent(this, AboutActivity::class.java)) }

        //Provide feedback button click listener redirecting to the feedback sdk
        findViewById<TextView>(R.id.feedback).setOnClickListener {
            JAnalyticsUtil.addEvent("Action_Feedback", "Settings")
            startActivity(Intent(this, FeedbackActivity::class.java))
        }

        //Initializing user associated details
        userImageView = findViewById(R.id.user_image)
        // If a key is missing, the literal fallback text is shown as it is.
        findViewById<TextView>(R.id.user_name).text = SharedPreferenceManager.getSharedPreference(this).getString("username", "defaultStringIfNothingFound")
        findViewById<TextView>(R.id.user_email_address).text = SharedPreferenceManager.getSharedPreference(this).getString("emailid", "defaultStringIfNothingFound")
        // The stored login_date value is inserted into the settings_label_lastLogin format string.
        findViewById<TextView>(R.id.last_login).text = getString(R.string.settings_label_lastLogin, SharedPreferenceManager.getSharedPreference(this).getString("login_date", ""))

        //Sign out button click listener
        findViewById<CardView>(R.id.sign_out).setOnClickListener {
            // Network is checked before the confirm dialog; when offline, only the no-network
            // snack bar appears and no dialog opens.
            if (this.hasActiveNetwork()){
                AlertDialog.Builder(this).showAlert(){
                    setMessage(R.string.generalsettings_validation_message_signOutClearData)
                    // On "yes", the order is analytics event, progress dialog, then
                    // presenter.signOut(); the outcome comes back through signOut(Boolean) or one
                    // of the snack bar methods.
                    setPositiveButton(R.string.ui_button_title_yes){_, _ ->
                        JAnalyticsUtil.addEvent("Action_SignoutTextButton", "Settings")
                        progressDialog.show()
                        presenter.signOut()
                    }
                    setNegativeButton(R.string.ui_button_title_no){ di, _ -> di.dismiss() }
                }
            }else{
                showNoNetworkSnackBar()
            }
        }

        findViewById<Button>(R.id.crashAppButton)
    }

    /**
     * The (View) parameter matches the signature an android:onClick layout attribute needs; the
     * parameter itself is not used.
     */
    fun onSecurityAndPrivacySectionClicked(view : View){
        startActivity(Intent(this, SecurityPrivacyActivity::class.java))
    }

    //Delegate methods
    override fun signOut(isManuallySignedOut : Boolean) {
        // Guarded with isShowing because this callback may run when the dialog is not on screen.
        if (progressDialog.isShowing) progressDialog.dismiss()
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val componentName = ComponentName(this, LastSentCampaignWidgetProvider::class.java)
        // Returns the ids of every placed instance of this widget; an empty array means none are
        // placed, and the broadcast is skipped.
        val appWidgetIds= appWidgetManager.getAppWidgetIds(componentName)
        if (appWidgetIds.isNotEmpty()) {
            // An explicit update broadcast to the provider carries all the ids in one intent, for
            // example two placed widgets give a two-element array, so each widget redraws after
            // sign-out.
            val intent = Intent(this, LastSentCampaignWidgetProvider::class.java)
            intent.action= AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            sendBroadcast(intent)
        }
        // Runs after the widget broadcast is sent; the isManuallySignedOut argument does not
        // change anything in this method.
        AppUtil.performPostSignOutProcedures()
    }

    override fun showNoNetworkSnackBar() {
        // All snack bars in this class are anchored to the R.id.parent view.
        showSnackBar(findViewById<View>(R.id.parent), getString(R.string.widget_label_offlineText))
    }

    override fun showTimeoutSnackBar() {
        showSnackBar(findViewById<View>(R.id.parent), getString(R.string.error_info_connectionTimeOut))
    }

    override fun onUserImageReceived(imageBitmap: Bitmap?) {
        // A null bitmap clears the image view.
        userImageView.setImageBitmap(imageBitmap)
    }

    override fun showErrorSnackBar(resourceId: Int) {
        showSnackBar(findViewById<View>(R.id.parent), getString(resourceId))
    }

    override fun showEmptyView(emptyViewType: EmptyViewType) {
        //nothing to do here
    }

}
