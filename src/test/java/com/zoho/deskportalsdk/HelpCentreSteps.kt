package com.zoho.deskportalsdk

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import com.zoho.deskportalsdk.android.activity.DeskNavigationActivity
import localserver.LocalServer
import localserver.startLocalServer
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The servers' stand-in as the help centre's tests start it: as on a phone, where the HTTP client library
 * (Retrofit) picks its platform by the VM's name and on Android's VM hands its answers to the main thread,
 * where the library's callbacks set their LiveData. After the test it stops the server and clears the help
 * centre's setting and the VM's name that it set.
 */
class HelpCentreServer : ExternalResource() {
    private val vmName = System.getProperty("java.vm.name")
    private var server: LocalServer? = null

    fun start(context: Context): LocalServer {
        System.setProperty("java.vm.name", "Dalvik")
        return startLocalServer(context).also { server = it }
    }

    override fun after() {
        server?.stop()
        System.clearProperty("desk_domain")
        System.setProperty("java.vm.name", vmName)
    }
}

/** The row of this list that shows [text], once the list is laid out as on a phone's screen. */
fun RecyclerView.row(text: String): View? {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return (0 until childCount).map { getChildAt(it) }.firstOrNull { it.withText(text) != null }
}

/** The row of the list [listId] on top of the help centre that shows [text], the list laid out as on a phone's screen. */
fun DeskNavigationActivity.row(listId: Int, text: String): View? =
    supportFragmentManager.findFragmentById(R.id.content_container)?.view?.findViewById<RecyclerView>(listId)?.row(text)

/** The help centre's screen as [start] opens it from a screen of the program (ASAPInstanceProvider's calls). */
private fun openHelpCentre(server: LocalServer?, start: (Activity) -> Unit): DeskNavigationActivity {
    val settings = Robolectric.buildActivity(Activity::class.java).setup().get()
    start(settings)
    val intent = waitFor { shadowOf(settings).nextStartedActivity } ?: throw AssertionError("not seen: the help centre started; requests: ${server?.received}")
    assertEquals(DeskNavigationActivity::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(DeskNavigationActivity::class.java, intent).setup().visible().get()
}

/** The settings' FAQ row (HelpAndSupportFragment): the help centre opens on the FAQ category. */
fun openFaqCategory(server: LocalServer?): DeskNavigationActivity =
    openHelpCentre(server) { ASAPInstanceProvider.getInstance().startKBCategory(it, "campaigns/faqs/mobile-edition") }

/** The settings' community row (HelpAndSupportFragment): the help centre opens on its community. */
fun openCommunity(server: LocalServer?): DeskNavigationActivity =
    openHelpCentre(server) { ASAPInstanceProvider.getInstance().startCommunity(it) }

/** Opens the help centre's toolbar search, as the user taps it; gives its search field. */
fun DeskNavigationActivity.openSearch(): SearchView {
    val searchItem = waitFor { findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_help_center_search) }!!
    searchItem.expandActionView()
    return searchItem.actionView as SearchView
}
