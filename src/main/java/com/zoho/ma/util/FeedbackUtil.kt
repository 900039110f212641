/*
 * Opens an email chooser prefilled with a feedback subject naming the Android release and the
 * device, and a body of the optional user ID followed by the user agent; when offline it only
 * shows a short toast instead.
 */
package com.zoho.ma.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import com.zoho.ma.R
import com.zoho.ma.ktextensions.hasActiveNetwork

fun sendFeedback(context: Context, userID: String? = null){
    if (context.hasActiveNetwork()) {
        val channel = userID ?: ""
        val emailBody = StringBuilder(channel).append("""

          ${UserAgentUtil.getUserAgent(context)}
        """.trimIndent()).toString()
        Intent(Intent.ACTION_SENDTO).run {
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Example Mailer version 3.0.1 with Android ${Build.VERSION.RELEASE} from ${AppUtil.getDeviceName()}")

            putExtra(Intent.EXTRA_TEXT, emailBody)
            // The mailto: data on ACTION_SENDTO limits the chooser to email apps.
            data = Uri.parse("mailto:")
            context.startActivity(Intent.createChooser(this, "Send mail"))
        }
    } else {
        Toast.makeText(context, context.getString(R.string.offline_text), Toast.LENGTH_SHORT).show()
    }
}
