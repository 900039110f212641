// Stand-in for the sign-in service's in-app notices (com.zoho.accounts.zohoaccounts.mics): a stored
// notice payload shown as a plain dialog, whose button reports to the caller's ButtonCallback.
package com.zoho.accounts.zohoaccounts.mics

import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zoho.accounts.zohoaccounts.UserData
import org.json.JSONObject

interface ButtonCallback {
    fun onButtonClick(action: String)
}

class MicsPayLoadData(private val data: JSONObject, private val userData: UserData) {
    /** The notice's title and message come from its NotificationDetails; the web view is not used here. */
    fun show(activity: AppCompatActivity, webView: WebView?, callback: ButtonCallback?) {
        val details = data.optJSONObject("NotificationDetails") ?: JSONObject()
        AlertDialog.Builder(activity)
            .setTitle(details.optString("title"))
            .setMessage(details.optString("message"))
            .setPositiveButton(android.R.string.ok) { _, _ -> callback?.onButtonClick("ok") }
            .show()
    }
}
