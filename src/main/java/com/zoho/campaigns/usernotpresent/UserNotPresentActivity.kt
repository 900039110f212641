/*
 * Screen shown when the user account is not available: on creation it asks the presenter to check
 * user status and moves to login once the presenter reports the user is available. The toolbar
 * offers sign-out through the presenter, one link opens FeedbackActivity and another opens the web
 * app in a browser. The presenter is attached before start and detached in onDestroy, so its
 * results only reach a live screen.
 */
package com.zoho.campaigns.usernotpresent

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.util.AppUtil
import com.zoho.vtouch.feedback.FeedbackActivity

class UserNotPresentActivity: BaseAppCompatActivity(),UserNotPresentContract.View {

    companion object {
        /**
         * Extra key set to true on the login intent when the user turns out to be available.
         */
        val IS_USER_PRESENT = "is_user_present"
    }

    private lateinit var presenter: UserNotPresentContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_not_present)
        // The presenter must be built and attached before start is called below, or its result
        // callbacks would have no view to reach.
        presenter = Injection.provideUserNotPresentPresenter(this)
        presenter.attach(this)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.title = resources.getString(R.string.app_name)
        toolbar.inflateMenu(R.menu.menu_signout)
        toolbar.setOnMenuItemClickListener { item ->
            when (item?.itemId) {
                R.id.menu_signout -> {
                    presenter.performSignOut()
                }
            }
            // Returning true marks every menu click as handled, including ids other than sign-out.
            true
        }
        val feedback: TextView = findViewById(R.id.feedback)
        val goToDesktop: TextView = findViewById(R.id.go_to_desktop)
         feedback.setOnClickListener {
            val intent = Intent(this, FeedbackActivity::class.java)
            startActivity(intent)
        }
        goToDesktop.setOnClickListener {
            val campaignsWebBrowse = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(Uri.parse("http://www.vendor.example/campaigns"), "text/html")
                addCategory(Intent.CATEGORY_BROWSABLE)
                // Starts the browser in its own task, separate from this app's back stack.
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // The intent starts only if some installed app can handle it; otherwise the tap does
            // nothing.
            if (campaignsWebBrowse.resolveActivity(packageManager) != null) {
                startActivity(campaignsWebBrowse)
            }
        }
        // An empty bundle and isNew true are passed on every creation, so the status check runs
        // again whenever the activity is recreated.
        presenter.start(Bundle(), true)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun signOut(isManuallySignedOut: Boolean) {
        // The flag is not consulted; manual and forced sign-outs run the same post-sign-out steps.
        AppUtil.performPostSignOutProcedures()
    }

    override fun showNoNetworkSnackBar() {
        val container: View = findViewById(R.id.container)
        showSnackBar(container, getString(R.string.widget_label_offlineText));
    }

    override fun showTimeoutSnackBar() {
        val container: View = findViewById(R.id.container)
        showSnackBar(container, getString(R.string.error_info_connectionTimeOut));
    }

    override fun onUserAvailable() {
        val intent = Intent(this,LoginActivityV2::class.java)
        intent.putExtra(IS_USER_PRESENT,true)
        intent.putExtra("isOrgRelatedProcessRequest", true)
        startActivity(intent)
        // Finishing removes this screen so pressing back from login does not return here.
        finish()
    }

}
