package com.zoho.deskportalsdk

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.tapped
import com.zoho.campaigns.waitFor
import com.zoho.deskportalsdk.android.fragment.DeskKBArchSubCategoryFragment
import com.zoho.deskportalsdk.android.fragment.DeskKBArticleDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(ProgramTestRunner::class)
class KnowledgeBaseSearchTest {

    @get:Rule
    val helpCentre = HelpCentreServer()
    private var server: localserver.LocalServer? = null

    @Test
    fun aWordOfATitleFindsTheArticleAndASearchMatchingNothingShowsTheEmptyPage() {
        val app = RuntimeEnvironment.getApplication()
        server = helpCentre.start(app)
        // What the program does at start (BaseApplication.onCreate).
        ASAPInstanceProvider.init(app)

        // The settings' FAQ row (HelpAndSupportFragment) opens the help centre on a category.
        val help = openFaqCategory(server)
        val category = waitFor { help.supportFragmentManager.findFragmentById(R.id.content_container) as? DeskKBArchSubCategoryFragment }!!
        assertNotNull("the category lists its sub-category", waitFor { category.view?.findViewById<RecyclerView>(R.id.deskcategorylist)?.row("Campaigns") })

        // The toolbar's search: a text that no article holds shows the empty page.
        val search = help.openSearch()
        search.setQuery("unsubscribe", true)
        val empty = waitFor { category.view?.findViewById<TextView>(R.id.desk_community_error_msg)?.takeIf { it.isShown } }
        assertEquals(app.getString(R.string.DeskPortal_Nodatamsg_articles), empty!!.text.toString())

        // A word of an article's title finds it at the server (it was never listed here), and the result opens it.
        search.setQuery("schedule", true)
        val result = waitFor { category.view?.findViewById<RecyclerView>(R.id.deskcategorySearchlist)?.row("Schedule a campaign") }
        assertNotNull("the article is found", result)
        assertTrue("GET /portal/api/kbArticles/search" in server!!.received)
        result!!.tapped()!!.performClick()
        val article = waitFor { help.supportFragmentManager.findFragmentById(R.id.content_container) as? DeskKBArticleDetailsFragment }!!
        val title = waitFor { article.view?.findViewById<TextView>(R.id.solutionTitle)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("Schedule a campaign", title!!.text.toString())
    }
}
