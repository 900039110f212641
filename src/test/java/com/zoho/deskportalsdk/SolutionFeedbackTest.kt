/*
 * Runs the help centre end to end against the local help-centre server. It walks from the FAQ
 * category to an article and votes the article not helpful. It then fills in and sends the
 * feedback screen that the vote starts. Each screen is reached only through the one before, so the
 * steps must run in this order. The server's request log and stored records are checked at each
 * stage.
 */
package com.zoho.deskportalsdk

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.deskportalsdk.android.activity.DeskSolutionFeedBackActivity
import com.zoho.deskportalsdk.android.fragment.DeskKBArticleDetailsFragment
import com.zoho.campaigns.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SolutionFeedbackTest {

    @get:Rule
    val helpCentre = HelpCentreServer()
    private var server: localserver.LocalServer? = null

    @Test
    fun aDislikedArticleAsksForFeedbackAndTheFeedbackReachesTheServer() {
        val app = RuntimeEnvironment.getApplication()
        server = helpCentre.start(app)
        ASAPInstanceProvider.init(app)

        // The settings' FAQ row (HelpAndSupportFragment) opens the help centre on a category.
        val help = openFaqCategory(server)
        // Each waitFor block returns null until its row is on screen; the row it finally returns
        // is then clicked.
        waitFor("the sub-category Campaigns", server) { help.row(R.id.deskcategorylist, "Campaigns") }.performClick()
        waitFor("the article row", server) { help.row(R.id.deskcategorylist, "Send your first campaign") }.performClick()
        // The article counts as open only once its title text is filled, not merely when the
        // fragment is attached, so the dislike button belongs to a loaded page.
        val article = waitFor("the article screen", server) {
            (help.supportFragmentManager.findFragmentById(R.id.content_container) as? DeskKBArticleDetailsFragment)
                ?.takeIf { it.view?.findViewById<TextView>(R.id.solutionTitle)?.text?.isNotEmpty() == true }
        }

        // Not helpful: the vote goes to the server, then the feedback screen opens for the article.
        article.requireView().findViewById<View>(R.id.solutionDisLikeButton).performClick()
        // Robolectric's nextStartedActivity is null until some activity is started, so this wait
        // ends when the dislike handler launches the feedback screen.
        val feedbackIntent = waitFor("the feedback screen started", server) { shadowOf(help).nextStartedActivity }
        assertEquals(DeskSolutionFeedBackActivity::class.java.name, feedbackIntent.component!!.className)
        // The -1 default comes back only if the extra is absent, which would fail the check.
        assertEquals(9900001L, feedbackIntent.getLongExtra("solutionId", -1))
        assertTrue("POST /portal/api/kbArticles/9900001/dislike" in server!!.received)

        // Email and text, then send: the screen thanks and closes, and the server holds the feedback.
        val feedback = Robolectric.buildActivity(DeskSolutionFeedBackActivity::class.java, feedbackIntent).setup().visible().get()
        feedback.findViewById<EditText>(R.id.deskArticleFeedbackEmail).setText("ada@example.org")
        feedback.findViewById<EditText>(R.id.deskArticleFeedback).setText("The steps miss the test send.")
        feedback.findViewById<View>(R.id.deskSendIcon).performClick()
        // takeIf turns false into null, so the wait holds until the activity has called finish.
        waitFor("the feedback screen closed", server) { feedback.isFinishing.takeIf { it } }
        assertEquals(app.getString(R.string.DeskPortal_Helpcenter_feedback_thx_msg), ShadowToast.getTextOfLatestToast())
        // firstOrNull stays null until a feedback record is written, so this also waits for the
        // server to store it.
        val stored = waitFor("the feedback stored", server) { server!!.records.list("articleFeedbacks").firstOrNull() }
        assertEquals("9900001", stored.getString("article"))
        assertEquals("The steps miss the test send.", stored.getString("feedback"))
        assertEquals("ada@example.org", stored.getString("email"))
    }
}
