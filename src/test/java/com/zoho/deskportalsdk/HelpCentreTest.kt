package com.zoho.deskportalsdk

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.deskportalsdk.android.activity.DeskNavigationActivity
import com.zoho.deskportalsdk.android.fragment.DeskKBArticleDetailsFragment
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor
import com.zoho.campaigns.waitFor
import localserver.startLocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpCentreTest {

    private var server: localserver.LocalServer? = null
    private val vmName = System.getProperty("java.vm.name")

    @After
    fun stopServer() {
        server?.stop()
        System.clearProperty("desk_domain")
        System.setProperty("java.vm.name", vmName)
    }

    private fun View.texts(): List<TextView> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull(this as? TextView)

    /** The row of the help centre's list on top that shows [text]. */
    private fun DeskNavigationActivity.row(text: String): View? {
        val top = supportFragmentManager.findFragmentById(R.id.content_container)?.view ?: return null
        val list = top.findViewById<RecyclerView>(R.id.deskcategorylist) ?: return null
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { row -> row.texts().any { it.text.toString() == text && it.isShown } }
    }

    @Test
    fun theFaqCategoryListsItsCategoriesAndAnArticleOpensWithItsText() {
        val app = RuntimeEnvironment.getApplication()
        // As on a phone: the HTTP client library (Retrofit) picks its platform by the VM's name, and
        // on Android's VM hands its answers to the main thread, where the library's callbacks set
        // their LiveData.
        System.setProperty("java.vm.name", "Dalvik")
        server = startLocalServer(app)
        // What the program does at start (BaseApplication.onCreate).
        ASAPInstanceProvider.init(app)

        // The settings' FAQ row (HelpAndSupportFragment): the help centre opens on a category.
        val settings = Robolectric.buildActivity(Activity::class.java).setup().get()
        ASAPInstanceProvider.getInstance().startKBCategory(settings, "campaigns/faqs/mobile-edition")
        val intent = waitFor("the help centre started", server) { shadowOf(settings).nextStartedActivity }
        assertEquals(DeskNavigationActivity::class.java.name, intent.component!!.className)
        val help = Robolectric.buildActivity(DeskNavigationActivity::class.java, intent).setup().visible().get()

        // The category's sub-category is listed; opening it lists its articles.
        waitFor("the sub-category Campaigns", server) { help.row("Campaigns") }.performClick()
        waitFor("the article list", server) { help.row("Schedule a campaign") }
        waitFor("the article row", server) { help.row("Send your first campaign") }.performClick()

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
