/*
 * Walks a help-centre article with two attachments under Robolectric: the picture opens in the
 * attachment viewer, and the text file's page offers a download. The HelpCentreServer rule starts
 * a local server whose records the test edits to give the article its attachments. The test then
 * initialises the help centre, clicks through the FAQ category to the article and tells the
 * article's page that its content has loaded. Finally it opens the screenshot and inspects the
 * viewer activity. Steps that depend on the server go through waitFor, with a label naming what is
 * awaited.
 */
package com.zoho.deskportalsdk

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import com.zoho.deskportalsdk.android.activity.DeskAttchmentsPagerActivity
import com.zoho.deskportalsdk.android.fragment.DeskAttachmentFragment
import com.zoho.deskportalsdk.android.fragment.DeskKBArticleDetailsFragment
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleAttachmentOpensTest {

    @get:Rule
    val helpCentre = HelpCentreServer()

    @Test
    fun anArticlesAttachmentsOpenThePictureAndOfferTheOtherFilesDownload() {
        val app = RuntimeEnvironment.getApplication()
        // start sets the VM name that the rule restores later, and it returns the running server
        // whose records and received requests the test reads.
        val server = helpCentre.start(app)
        // The article carries a screenshot and a checklist (not a picture).
        server.records.update("articles", "9900001", JSONObject().put("attachments", JSONArray()
            .put(JSONObject().put("id", "5500001").put("name", "Send screen.png").put("size", 2048))
            .put(JSONObject().put("id", "5500002").put("name", "Send checklist.txt").put("size", 1024).put("content", "Subject, list, sender."))))
        ASAPInstanceProvider.init(app)
        // The file types that a device knows.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")

        // The FAQ category, its sub-category and the article: its attachments are listed.
        val help = openFaqCategory(server)
        // Rows are found by their visible text in the list shown in the help centre's content
        // container, then clicked as a user's tap would.
        waitFor("the sub-category Campaigns", server) { help.row(R.id.deskcategorylist, "Campaigns") }.performClick()
        waitFor("the article row", server) { help.row(R.id.deskcategorylist, "Send your first campaign") }.performClick()
        val article = waitFor("the article screen", server) { help.supportFragmentManager.findFragmentById(R.id.content_container) as? DeskKBArticleDetailsFragment }
        // Once the answer is in the article's page, the page tells the screen its content has loaded (the page's script runs in a WebView only).
        val page = waitFor("the article page", server) { article.view?.findViewById<ZDRichTextEditor>(R.id.solutionSummary)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        (shadowOf(page).getJavascriptInterface("deskSDK") as ZDRichTextEditor.TicketThreadJSInterface).contentLoaded()
        // The screenshot's row is awaited, and the checklist's row is then expected to be present
        // already.
        val row = waitFor("the screenshot's row", server) { article.view?.withText("Send screen.png") }
        assertTrue(article.requireView().withText("Send checklist.txt") != null)

        // Its row opens the attachment: the picture is downloaded and shown.
        var tapped: View = row
        // The row's text view may not hold the click listener itself, so the loop climbs parents
        // until one does; if it reaches a parent that is not a View, the cast throws and the test
        // fails.
        while (!tapped.hasOnClickListeners()) tapped = tapped.parent as View
        tapped.performClick()
        // The tap starts another activity, so its intent is taken from the help screen's shadow
        // and used to build the viewer.
        val intent = waitFor("the attachment screen", server) { shadowOf(help).nextStartedActivity }
        val viewer = Robolectric.buildActivity(DeskAttchmentsPagerActivity::class.java, intent).setup().visible().get()
        // The picture counts only once it is shown and holds a BitmapDrawable, that is, once a
        // decoded bitmap is set.
        val picture = waitFor("the picture", server) { viewer.findViewById<ImageView>(R.id.desk_forum_attach_image)?.takeIf { it.isShown && it.drawable is BitmapDrawable } }
        // Checking the bitmap's width, and not just the drawable's type, ties the shown image to
        // the server's content; the request line checked next shows where that content came from.
        assertEquals(48, (picture.drawable as BitmapDrawable).bitmap.width)
        assertTrue("GET /portal/api/kbArticles/9900001/attachments/5500001/content" in server.received)

        // The viewer's next page, the checklist, offers its download.
        viewer.findViewById<ViewPager>(R.id.desk_attachmnts_pager).currentItem = 1
        // The fragment is matched by the name in its arguments and not by position, because the
        // pager can keep fragments for several pages alive at once.
        val checklist = viewer.supportFragmentManager.fragments.filterIsInstance<DeskAttachmentFragment>()
            .first { it.requireArguments().getParcelable<DeskAttachmentResponse>(app.getString(R.string.desk_library_community_topic_attachment_data))!!.name == "Send checklist.txt" }
        val download = checklist.requireView().findViewById<TextView>(R.id.desk_forum_attach_download)
        assertTrue(download.isShown)
        // The label is read from the app's strings, so the check does not depend on one language's
        // wording.
        assertEquals(app.getString(R.string.desk_label_download), download.text.toString())
    }
}
