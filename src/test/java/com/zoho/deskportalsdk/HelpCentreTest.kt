package com.zoho.deskportalsdk

import android.widget.TextView
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.deskportalsdk.android.fragment.DeskKBArticleDetailsFragment
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor
import com.zoho.campaigns.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpCentreTest {

    @get:Rule
    val helpCentre = HelpCentreServer()
    private var server: localserver.LocalServer? = null

    @Test
    fun theFaqCategoryListsItsCategoriesAndAnArticleOpensWithItsText() {
        val app = RuntimeEnvironment.getApplication()
        server = helpCentre.start(app)
        // What the program does at start (BaseApplication.onCreate).
        ASAPInstanceProvider.init(app)

        // The settings' FAQ row (HelpAndSupportFragment): the help centre opens on a category.
        val help = openFaqCategory(server)

        // The category's sub-category is listed; opening it lists its articles.
        waitFor("the sub-category Campaigns", server) { help.row(R.id.deskcategorylist, "Campaigns") }.performClick()
        waitFor("the article list", server) { help.row(R.id.deskcategorylist, "Schedule a campaign") }
        waitFor("the article row", server) { help.row(R.id.deskcategorylist, "Send your first campaign") }.performClick()

        // The article's screen shows its title and hands its answer to the page.
        val article = waitFor("the article screen", server) {
            help.supportFragmentManager.findFragmentById(R.id.content_container) as? DeskKBArticleDetailsFragment
        }
        val title = waitFor("the article title", server) {
            article.view?.findViewById<TextView>(R.id.solutionTitle)?.takeIf { it.text.isNotEmpty() }
        }
        assertEquals("Send your first campaign", title.text.toString())
        // The answer goes to the article's page (the editor writes it into its page once loaded).
        val page = article.requireView().findViewById<ZDRichTextEditor>(R.id.solutionSummary)
        assertEquals("file:///android_asset/editor.html", shadowOf(page).lastLoadedUrl)
        val shown = ZDRichTextEditor::class.java.getDeclaredField("htmlContent").apply { isAccessible = true }.get(page)
        assertEquals("<p>Open Campaigns, tap the add button, pick a list and send.</p>", shown)
        assertTrue("GET /portal/api/kbArticles/9900001" in server!!.received)
    }
}
