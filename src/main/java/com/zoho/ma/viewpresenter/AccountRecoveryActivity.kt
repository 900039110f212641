/*
 * Hosts the account recovery screen. onCreate draws edge to edge, pads the root view by the system
 * bars, then hands the ADD_INFO string extra to AuthProvider.accountRecovery along with a
 * listener. The failure and success outcomes are written to LogHelper before the task closes.
 */
package com.zoho.ma.viewpresenter

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.OnVerifyPushListener
import com.zoho.ma.R
import com.zoho.ma.authentication.util.AuthProvider
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType

/**
 * Runs the account recovery flow for the value passed in [ADD_INFO] and closes its task
 * once the flow is dismissed, fails or succeeds.
 */
class AccountRecoveryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContentView(R.layout.activity_account_recovery)
        // Edge-to-edge drawing puts content under the status and navigation bars, so the root view
        // is padded by their insets to keep it clear of them. The insets are then returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        handleAccountRecovery()
    }

    private fun handleAccountRecovery() {
        // If the activity was started without an intent or without the ADD_INFO extra, no recovery
        // starts and the activity stays open showing only its layout.
        val data = intent ?: return
        val addInfo = data.getStringExtra(ADD_INFO) ?: return

        AuthProvider.accountRecovery(
            context = this,
            listener = object : OnVerifyPushListener {
                override fun onDismiss() {
                    finishTask()
                }

                override fun onVerifyFailed(iamErrorCodes: IAMErrorCodes) {
                    LogHelper.write(LogType.ERROR, "Account recovery failed with error code: $iamErrorCodes")
                    finishTask()
                }

                override fun onVerifySuccess() {
                    LogHelper.write(LogType.INFO, "Account recovery successful")
                    finishTask()
                }

            },
            data = addInfo
        )

    }

    /**
     * finishAndRemoveTask ends every activity in this task and drops the task from recents, so the
     * user does not land back on an earlier screen.
     */
    private fun finishTask() {
        finishAndRemoveTask()
    }

    companion object {
        const val ADD_INFO: String = "addInfo"
    }
}
