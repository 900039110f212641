/*
 * Robolectric test that pressing Send on a draft without a subject shows the subject_required
 * toast and sends nothing to launch it. The flow goes through sign-in, the campaign list, the
 * detail container's toolbar and the toast shadow, in that order. Each view is looked up through a
 * lambda, so every call finds the current view rather than one that was replaced.
 */
package com.zoho.ma.viewpresenter.campaignV3

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.waitFor
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SendBlockedTest {

    @Test
    fun sendingADraftWithoutASubjectIsRefusedWithWhatIsMissing() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        val main = startMainActivity()
        main.signInToFirstModule()
        val list = { main.findViewById<RecyclerView>(R.id.campaignListRecyclerView) }
        waitFor { list()?.let { "January offers" in texts(it) } == true }

        // The user scrolls to the draft that has no subject and opens it.
        val row = { (0 until list()!!.childCount).map { list()!!.getChildAt(it) }.firstOrNull { "Spring teaser" in texts(it) } }
        // Scrolls up to ten times by 300 pixels, so at most 3000 pixels down the list. If the row
        // is still absent after that, the !! on the next line fails the test.
        repeat(10) { if (row() == null) { list()!!.scrollBy(0, 300); runUntil { row() != null } } }
        row()!!.performClick()
        val toolbar = { (main.navHost().childFragmentManager.primaryNavigationFragment as? CampaignDetailContainerFragment)?.view?.findViewById<Toolbar>(R.id.toolbar) }
        // The toolbar exists only once navigation has made CampaignDetailContainerFragment the
        // primary navigation fragment, so the test waits for it and its visible send item before
        // acting.
        waitFor { toolbar()?.menu?.findItem(R.id.sendEmailCampaign)?.isVisible == true }

        // Send is refused before the send sheet opens: the toast names the missing subject.
        toolbar()!!.menu.performIdentifierAction(R.id.sendEmailCampaign, 0)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.subject_required), ShadowToast.getTextOfLatestToast())
        // A request path ending in /launch would mean the refused send still reached the server.
        assertTrue(server.received.none { it.endsWith("/launch") })
    }
}
