/*
 * Opens the article feedback screen directly with a solution id and title, and makes the local
 * server refuse that article's feedback POST. It then fills in and sends the form. The server's
 * error text must appear in a toast, and the activity must stay open.
 */
package com.zoho.deskportalsdk.android.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.campaigns.waitFor
import com.zoho.deskportalsdk.HelpCentreServer
import com.zoho.deskportalsdk.R
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackRefusedKeepsScreenTest {

    @get:Rule
    val helpCentre = HelpCentreServer()

    @Test
    fun feedbackTheServerRefusesShowsItsErrorAndKeepsTheScreenOpen() {
        val app = RuntimeEnvironment.getApplication()
        val server = helpCentre.start(app)
        ASAPInstanceProvider.init(app)
        // Registered before the screen is built, so the very first send is refused.
        server.refused += "POST /portal/api/kbArticles/9900001/feedbacks"

        val intent = Intent(app, DeskSolutionFeedBackActivity::class.java).putExtra("solutionId", 9900001L).putExtra("solutionTitle", "Send your first campaign")
        val feedback = Robolectric.buildActivity(DeskSolutionFeedBackActivity::class.java, intent).setup().visible().get()
        feedback.findViewById<EditText>(R.id.deskArticleFeedbackEmail).setText("ada@example.org")
        feedback.findViewById<EditText>(R.id.deskArticleFeedback).setText("The steps miss the test send.")
        feedback.findViewById<View>(R.id.deskSendIcon).performClick()

        // The server's error is shown, not the thanks, and the feedback stays on screen to send again.
        waitFor("the server's error shown", server) { ShadowToast.getTextOfLatestToast()?.takeIf { "internal error" in it } }
        // Checked only after the error toast has appeared, so the send's response has already been
        // handled at this point.
        assertFalse(feedback.isFinishing)
    }
}
