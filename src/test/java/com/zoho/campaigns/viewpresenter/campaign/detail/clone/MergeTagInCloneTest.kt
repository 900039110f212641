/*
 * Clones a sent campaign and inserts a merge tag into the clone's subject through the tag picker.
 * The clone form is found by its tag. Its name and subject fields are reached through the shared
 * valueView id inside each row. The subject's merge-tag button leads through a groups fragment to
 * a tag list fragment, and picking a tag adds its code to the subject text. After saving, the new
 * record, found by its new name, must hold that subject, and the merge-tag request must appear
 * among those the server received.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.clone

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.listRow
import com.zoho.campaigns.openCampaignFromList
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.viewpresenter.mergetags.MergeTagGroupsFragment
import com.zoho.campaigns.viewpresenter.mergetags.MergeTagListFragment
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class MergeTagInCloneTest {

    @Test
    fun aMergeTagIsInsertedInTheClonesSubject() {
        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen.
        val (main, server) = signInToOlderMainScreen()

        // The sent campaign's detail, then its clone form.
        val detail = openCampaignFromList(main, "December news")
        // Waiting for the delivered count ties the clone step to a detail whose report has loaded.
        assertNotNull(waitFor { detail.view?.findViewById<View>(R.id.mailsDeliveredCount)?.takeIf { it.isShown } })
        detail.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.clone, 0)
        val clone = waitFor { main.supportFragmentManager.findFragmentByTag("CLONE_CAMPAIGN_FRAGMENT")?.takeIf { it.view != null } }!!
        val subjectRow = clone.requireView().findViewById<View>(R.id.campaignSubjectAView)
        val subject = subjectRow.findViewById<EditText>(R.id.valueView)
        val name = clone.requireView().findViewById<View>(R.id.campaignNameView).findViewById<EditText>(R.id.valueView)
        // The name starts as the source campaign's; it is changed so the copy can be told apart on
        // the server by name.
        assertEquals("December news", waitFor { name.text.toString().takeIf { it.isNotEmpty() } })
        name.setText("December news again")
        // The trailing space is deliberate: the tag is expected to follow it directly.
        subject.setText("News for ")

        // The subject's merge-tag button lists the predefined group; its tag goes at the end of the subject.
        subjectRow.findViewById<View>(R.id.mergeTagsView).performClick()
        val groups = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is MergeTagGroupsFragment && it.view != null } }!!
        waitFor { groups.view?.withText("Predefined") }!!.listRow().performClick()
        val tags = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is MergeTagListFragment && it.view != null } }!!
        waitFor { tags.view?.withText("Sender name") }!!.listRow().performClick()
        // In Kotlin source, \$ is a literal dollar sign, so the expected text is News for followed
        // by the tag code wrapped in $[ and ]$. The wait ends once the text holds the opening $[.
        assertEquals("News for \$[SENDER_NAME]\$", waitFor { subject.text.toString().takeIf { it.contains("\$[") } })

        // Saved, the clone carries the merge tag in its subject.
        clone.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.save, 0)
        val copy = waitFor { server.records.list("campaigns").firstOrNull { it.optString("campaign_name") == "December news again" } }!!
        // The saved subject must match the form's text exactly, tag code included.
        assertEquals("News for \$[SENDER_NAME]\$", copy.getString("email_subject"))
        assertTrue(server.received.contains("GET /zc/v2/mergetags"))
    }
}
