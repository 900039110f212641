/*
 * Two end-to-end tests of CreateCampaignActivity, reached from the main screen's bottom bar after
 * signInToOlderMainScreen starts the local server. The first walks each section of the compose
 * screen in order: name, sender, recipients, subject. It opens each section by tapping its row,
 * fills it and presses its toolbar done, then checks the result handed back to the main screen and
 * the draft the server stores. The name comes first because the campaign key used by the later
 * checks is read from the record that saving it creates. The second test picks another sender on a
 * DMARC-enabled domain and checks that the reopened sender editor shows that domain's notice.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.bottomappbar.BottomAppBar
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.listRow
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose.CampaignNameFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose.ComposeCampaignFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose.SenderAddressFragmentV2
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose.SubjectFragmentV2
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CreateCampaignTest {

    /** The editor screen's toolbar done item, as the user taps it. */
    private fun Fragment.done() {
        // all() returns a view followed by every descendant, depth first, so a toolbar nested at
        // any depth is found.
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
        // first{} takes the first Toolbar whose menu has R.id.done and throws
        // NoSuchElementException if none has it.
        requireView().all().filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.done) != null }.menu.performIdentifierAction(R.id.done, 0)
    }

    @Test
    fun aCampaignIsComposedWithNameSenderRecipientsAndSubjectAndSaved() {
        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen.
        val (main, server) = signInToOlderMainScreen()

        // The dashboard's bottom bar creates a campaign: the editor opens.
        val bar = main.findViewById<BottomAppBar>(R.id.bottomAppBar)
        // The create item may reach the bar's menu only after the screen settles, so the test
        // waits for it before firing it.
        waitFor { bar.menu.findItem(R.id.create_campaign_toolbar_menu) }
        bar.menu.performIdentifierAction(R.id.create_campaign_toolbar_menu, 0)
        // The intent is kept because receiveResult at the end must be given the same one.
        val intent = nextScreen(main, 5)!!
        val editor = Robolectric.buildActivity(CreateCampaignActivity::class.java, intent).setup().get()
        // value() waits until a summary row's text passes check and returns that text, so a row
        // that updates after the server replies is read only once it has changed.
        fun value(id: Int, check: (String) -> Boolean) = waitFor(10) { editor.findViewById<TextView>(id).text.toString().takeIf(check) }

        // Name: saving it creates the campaign on the server.
        editor.findViewById<View>(R.id.campaignNameAnimationContainerView).performClick()
        // lastOrNull with view != null skips fragments that have no view and takes the newest one
        // that has.
        val name = waitFor { editor.supportFragmentManager.fragments.lastOrNull { it is CampaignNameFragment && it.view != null } }!!
        name.requireView().findViewById<EditText>(R.id.nameInputEditText).setText("February launch")
        name.done()
        assertEquals("February launch", value(R.id.nameValueTextView) { it == "February launch" })
        // single() fails unless exactly one campaign carries this name, so the name save must have
        // made exactly one record.
        val key = server.records.list("campaigns").single { it.optString("campaign_name") == "February launch" }.getString("campaign_key")

        // Sender: the account's sender address, with a name.
        editor.findViewById<View>(R.id.fromAnimationContainerView).performClick()
        val from = waitFor { editor.supportFragmentManager.fragments.lastOrNull { it is SenderAddressFragmentV2 && it.view != null } }!!
        assertNotNull(waitFor { from.view?.withText("test.user@localhost") })
        from.requireView().findViewById<EditText>(R.id.senderNameInputEditText).setText("Test User")
        from.done()
        // contains, not equals, lets other text sit beside the address in the row.
        assertNotNull(value(R.id.fromValueTextView) { it.contains("test.user@localhost") })

        // Recipients: done with no list picked sends nothing and leaves the campaign without recipients, as the editor checks.
        val updates = { server.received.count { it == "POST /zc/v2/campaigns/$key" } }
        val before = updates()
        editor.findViewById<View>(R.id.toAnimationContainerView).performClick()
        var to = waitFor { editor.supportFragmentManager.findFragmentByTag("mailing_list_selection_fragment")?.takeIf { it.view != null } }!!
        assertNotNull(waitFor { to.view?.withText("Customers") })
        to.requireView().findViewById<Toolbar>(R.id.mailingListToolbar).menu.performIdentifierAction(R.id.done, 0)
        // A wait whose block always returns null only lets time pass, so any stray update request
        // can arrive before the counts are compared.
        waitFor(3) { null }
        assertEquals(before, updates())
        // An empty row shows that no recipients were set.
        assertEquals("", editor.findViewById<TextView>(R.id.toValueTextView).text.toString())

        // Picking the Customers list and done sets the recipients.
        editor.findViewById<View>(R.id.toAnimationContainerView).performClick()
        to = waitFor { editor.supportFragmentManager.findFragmentByTag("mailing_list_selection_fragment")?.takeIf { it.view != null } }!!
        (waitFor { to.view?.withText("Customers") }!!.parent as View).performClick()
        to.requireView().findViewById<Toolbar>(R.id.mailingListToolbar).menu.performIdentifierAction(R.id.done, 0)
        // The row now shows the chosen list's name.
        assertEquals("Customers", value(R.id.toValueTextView) { it.isNotEmpty() })

        // Subject.
        editor.findViewById<View>(R.id.subjectAnimationContainerView).performClick()
        val subject = waitFor { editor.supportFragmentManager.fragments.lastOrNull { it is SubjectFragmentV2 && it.view != null } }!!
        subject.requireView().findViewById<EditText>(R.id.subjectInputEditText).setText("What is new in February")
        subject.done()
        // startsWith only decides when the wait ends; the equality check is on the text it
        // returns.
        assertEquals("What is new in February", value(R.id.subjectValueTextView) { it.startsWith("What") })

        // Done saves: the editor hands the campaign back and the main screen opens its detail.
        (editor.supportFragmentManager.findFragmentByTag(ComposeCampaignFragment::class.java.name) as Fragment).done()
        // The editor finished with a result; its shadow exposes the result code and intent.
        val result = shadowOf(editor)
        assertEquals(key, result.resultIntent.getStringExtra("campaign_key"))
        // Gives that result to main against the intent that started the editor, as the system does
        // on return.
        shadowOf(main).receiveResult(intent, result.resultCode, result.resultIntent)
        val detail = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is CampaignDetailContainerFragment } }
        assertNotNull("the new campaign's detail opens", waitFor { detail?.view?.withText("What is new in February") })

        // The server holds the draft with what the editor set.
        val stored = server.records.get("campaigns", key)
        assertEquals("Draft", stored.getString("campaign_status"))
        assertEquals("test.user@localhost", stored.getString("email_from"))
        // The stored lists must be exactly ["8001"], the single list picked above.
        assertEquals(JSONArray().put("8001").toString(), stored.getJSONArray("lists").toString())
        assertEquals("What is new in February", stored.getString("email_subject"))
    }
}

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SenderEditorShowsChosenSendersDomainStatusTest {

    /** The editor screen's toolbar done item, as the user taps it. */
    private fun Fragment.done() {
        // The same depth-first view walk and done tap as in CreateCampaignTest.
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
        requireView().all().filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.done) != null }.menu.performIdentifierAction(R.id.done, 0)
    }

    @Test
    fun reopenedSenderEditorShowsTheDomainStatusOfTheChosenSender() {
        // A second sender address, on a domain with DMARC enabled.
        val (main, server) = signInToOlderMainScreen { it.records.add("senderAddresses",
            JSONObject().put("id", "1102").put("org", "5001").put("email", "news@localhost").put("domain_status", "DMARC_ENABLED_DOMAIN")) }
        // The editor is opened the same way as in the first test, and its name is saved first.
        val bar = main.findViewById<BottomAppBar>(R.id.bottomAppBar)
        waitFor { bar.menu.findItem(R.id.create_campaign_toolbar_menu) }
        bar.menu.performIdentifierAction(R.id.create_campaign_toolbar_menu, 0)
        val editor = Robolectric.buildActivity(CreateCampaignActivity::class.java, nextScreen(main, 5)!!).setup().get()
        editor.findViewById<View>(R.id.campaignNameAnimationContainerView).performClick()
        val name = waitFor { editor.supportFragmentManager.fragments.lastOrNull { it is CampaignNameFragment && it.view != null } }!!
        name.requireView().findViewById<EditText>(R.id.nameInputEditText).setText("February launch")
        name.done()
        waitFor(10) { editor.findViewById<TextView>(R.id.nameValueTextView).text.toString().takeIf { it == "February launch" } }
        // openFrom taps the sender row and waits for a sender editor whose address field is shown
        // and not empty, so its data has loaded and the editor is not merely attached.
        fun openFrom() = editor.findViewById<View>(R.id.fromAnimationContainerView).performClick().let {
            waitFor { editor.supportFragmentManager.fragments.lastOrNull { it is SenderAddressFragmentV2 &&
                it.view?.findViewById<TextView>(R.id.senderEmailAddressTextView)?.takeIf { t -> t.isShown && t.text.isNotEmpty() } != null } }!! }

        // The user picks the second address as sender and saves.
        var from = openFrom()
        // The address card is tapped first; the row for the new address is then picked from the
        // address list.
        from.requireView().findViewById<View>(R.id.senderEmailAddressCardView).performClick()
        // listRow() climbs from the matched text to its row, and clicking that row picks the
        // sender.
        waitFor { from.requireView().findViewById<View>(R.id.senderAddressListRecyclerView).withText("news@localhost") }!!.listRow().performClick()
        from.requireView().findViewById<EditText>(R.id.senderNameInputEditText).setText("Test User")
        from.done()
        assertNotNull(waitFor(10) { editor.findViewById<TextView>(R.id.fromValueTextView).text.toString().takeIf { it.contains("news@localhost") } })

        // Opened again, the editor shows that sender with its domain's DMARC notice.
        from = openFrom()
        assertNotNull(waitFor { from.view?.withText("news@localhost") })
        val status = from.requireView().findViewById<TextView>(R.id.domainStatusTextView)
        // Compared with the string resource rather than a literal, so the check holds in any
        // locale.
        assertEquals(from.getString(R.string.campaign_create_dmarcEnabledDomain), status.text.toString())
        // isShown also requires every ancestor to be visible, so a notice inside a hidden
        // container fails.
        assertEquals(true, status.isShown)
    }
}
