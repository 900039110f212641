package com.zoho.deskportalsdk

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.tapped
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import com.zoho.deskportalsdk.android.activity.DeskNavigationActivity
import com.zoho.deskportalsdk.android.fragment.DeskKBArchSubCategoryFragment
import com.zoho.deskportalsdk.android.fragment.DeskKBArticleDetailsFragment
import localserver.startLocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(ProgramTestRunner::class)
class KnowledgeBaseSearchTest {

    private var server: localserver.LocalServer? = null
    private val vmName = System.getProperty("java.vm.name")

    @After
    fun stopServer() {
        server?.stop()
        System.clearProperty("desk_domain")
        System.setProperty("java.vm.name", vmName)
    }

    /** The row of [list] that shows [text], once the list is laid out as on a phone's screen. */
    private fun RecyclerView.row(text: String): View? {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }.firstOrNull { it.withText(text) != null }
    }

    @Test
    fun aWordOfATitleFindsTheArticleAndASearchMatchingNothingShowsTheEmptyPage() {
        val app = RuntimeEnvironment.getApplication()
        // As on a phone: Retrofit hands its answers to the main thread on Android's VM.
        System.setProperty("java.vm.name", "Dalvik")
        server = startLocalServer(app)
        // What the program does at start (BaseApplication.onCreate).
        ASAPInstanceProvider.init(app)

        // The settings' FAQ row (HelpAndSupportFragment) opens the help centre on a category.
        val settings = Robolectric.buildActivity(Activity::class.java).setup().get()
        ASAPInstanceProvider.getInstance().startKBCategory(settings, "campaigns/faqs/mobile-edition")
        val help = Robolectric.buildActivity(DeskNavigationActivity::class.java, waitFor { shadowOf(settings).nextStartedActivity }).setup().visible().get()
        val category = waitFor { help.supportFragmentManager.findFragmentById(R.id.content_container) as? DeskKBArchSubCategoryFragment }!!
        assertNotNull("the category lists its sub-category", waitFor { category.view?.findViewById<RecyclerView>(R.id.deskcategorylist)?.row("Campaigns") })

        // The toolbar's search: a text that no article holds shows the empty page.
        val searchItem = waitFor { help.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_help_center_search) }!!
        searchItem.expandActionView()
        val search = searchItem.actionView as SearchView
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
