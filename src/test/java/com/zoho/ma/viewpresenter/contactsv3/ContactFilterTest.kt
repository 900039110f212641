/*
 * Adds two custom views to the local server, one matching unsubscribed contacts and one matching
 * an email no contact has. It then opens the contacts module and switches views through the filter
 * switch's Compose dialog. The pick lambda opens the dialog, waits for a node carrying the view's
 * name and invokes that node's click action. Picking the unmatched view must show the error state
 * with the no-contacts message. Picking the unsubscribed view must list Alan exactly once, hide
 * the empty state and relabel the switch.
 */
package com.zoho.ma.viewpresenter.contactsv3

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.withText
import com.zoho.ma.BaseApplication
import com.zoho.ma.NavUtil
import com.zoho.ma.R
import com.zoho.ma.dialogNodes
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ContactFilterTest {

    @Test
    fun aViewPickedFromTheFilterSwitchListsOnlyItsContacts() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        server.records.add("customViews", JSONObject().put("id", "7003").put("module", "10").put("view_name", "Unsubscribed contacts")
            .put("view_unique_key", "unsubscribed_contacts").put("created_time", 1765100000000L)
            .put("criterion", JSONObject().put("field", "status").put("value", "unsubscribed")))
        server.records.add("customViews", JSONObject().put("id", "7004").put("module", "10").put("view_name", "Nobody")
            .put("view_unique_key", "nobody").put("created_time", 1765050000000L)
            .put("criterion", JSONObject().put("field", "email").put("value", "nobody@localhost")))
        val main = startMainActivity()
        main.signInToFirstModule()

        // The contacts module lists every contact under the first view.
        main.navigate(NavUtil.getNavDestination("contacts"))
        // The safe cast yields null while the primary fragment is still another screen, so the
        // lambdas below can be polled.
        val fragment = { main.navHost().childFragmentManager.primaryNavigationFragment as? ContactListV3Fragment }
        val list = { fragment()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val label = { fragment()!!.binding.filterSwitchLayout.findViewById<TextView>(R.id.filter_label_text_view).text.toString() }
        // Both contacts must be listed under the default view before any view is picked.
        runUntil { list()?.withText("alan@localhost") != null && list()?.withText("ada@localhost") != null }
        assertEquals("All Contacts", label())

        // The filter switch opens the views; a view is picked by its name.
        val pick = { name: String ->
            fragment()!!.binding.filterSwitchLayout.findViewById<View>(R.id.switch_layout).performClick()
            runUntil { dialogNodes().any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == name } } }
            dialogNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == name } }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }

        // A view that no contact meets shows the empty state with its message.
        pick("Nobody")
        val empty = { fragment()!!.binding.errorStateView }
        // The message is looked up from resources, so the check follows the current locale.
        waitFor { empty().isShown && app.getString(R.string.no_contacts_available) in texts(empty()) }
        // Repeats the wait condition as an assertion, with the shown texts as its failure message.
        assertTrue(texts(empty()).toString(), empty().isShown && app.getString(R.string.no_contacts_available) in texts(empty()))

        // Picking the unsubscribed view lists only Alan again.
        pick("Unsubscribed contacts")
        // Waiting for Ada to be gone, not only for Alan to be present, ensures the list now holds
        // the new view's results.
        waitFor { list()?.withText("ada@localhost") == null && list()?.withText("alan@localhost") != null }
        val shown = texts(list()!!)
        // The count of one catches Alan's row appearing twice.
        assertTrue(shown.toString(), "alan@localhost" in shown && "ada@localhost" !in shown && shown.count { it == "alan@localhost" } == 1)
        // The list and the empty state must not both be visible after switching away from the
        // empty view.
        assertTrue(list()!!.isShown && !empty().isShown)
        assertEquals("Unsubscribed contacts", label())
    }
}
