/*
 * Opens the edit-navigation fragment in a test host with four modules, three of them on the bar,
 * toggles two checkboxes and saves. The fragment reports to its host through
 * AKEditNavigationInteractionListener. On save, the host records the saved ids and writes them to
 * shared preferences as one comma-joined string. The test checks the list's row order, the bar
 * preview and what reaches onSaveClicked.
 */
package com.zoho.akNavigationbar

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zoho.akNavigationbar.editnavigation.EditNavigationFragment
import com.zoho.akNavigationbar.editnavigation.listeners.AKEditNavigationInteractionListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The edit screen reports to its host activity, as it does to MoreActivity. */
class EditHostActivity : AppCompatActivity(), AKEditNavigationInteractionListener {
    /**
     * Holds one entry per save call, each entry being the saved items' ids in order.
     */
    val saved = mutableListOf<List<String>>()
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
    }
    override fun onEditNavigationBackConfirmed() {}
    override fun onSaveClicked(items: ArrayList<AKNavigationBarItem>) {
        // MoreActivity stores the chosen items first, then the rest, as "module_order".
        saved += items.map { it.id }
        // For example, the three saved items are written as "email_campaigns,lists,dashboard".
        // apply() writes asynchronously, and the test reads only saved.
        getSharedPreferences("com.zoho.campaigns_preferences", MODE_PRIVATE).edit()
            .putString("module_order", items.map { it.id }.joinToString(",")).apply()
    }
    companion object { const val CONTAINER = 0x7f7f0001 }
}

@RunWith(RobolectricTestRunner::class)
class EditNavigationTest {

    @Test
    fun editingTheNavigationReordersItAndSavesTheNewOrder() {
        val activity = Robolectric.buildActivity(EditHostActivity::class.java).setup().get()
        // Each item's title is its id uppercased, so rows are found by names such as "CONTACTS".
        val all = ArrayList("contacts,email_campaigns,lists,dashboard".split(",")
            .map { AKNavigationBarItem(it, it.uppercase(), R.drawable.ic_more) })
        // As MoreActivity opens it: the first three are on the bar, all modules listed.
        val fragment = EditNavigationFragment.getNewInstance(ArrayList(all.take(3)), all, "Edit Navigation",
            AKNavigationBarItem("more", "MORE", R.drawable.ic_more), false)
        // commitNow followed by idle() leaves the list rows bound and laid out before they are
        // read.
        activity.supportFragmentManager.beginTransaction()
            .add(EditHostActivity.CONTAINER, fragment, EditNavigationFragment::class.java.name).commitNow()
        idle()
        val root = fragment.requireView()
        val list = root.findViewById<RecyclerView>(R.id.en_list_rv)
        // Rows are found by name on every call, because reordering changes which child shows which
        // item.
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.en_item_name).text == name }
        fun rowNames() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.en_item_name).text.toString() }
        assertEquals(listOf("CONTACTS", "EMAIL_CAMPAIGNS", "LISTS", "DASHBOARD"), rowNames())

        // Unticking "contacts" takes it off the bar; ticking "dashboard" then "contacts" puts them back, last.
        row("CONTACTS").findViewById<CheckBox>(R.id.en_item_checkbox).performClick(); idle()
        row("DASHBOARD").findViewById<CheckBox>(R.id.en_item_checkbox).performClick(); idle()
        // Unticking contacts leaves email_campaigns and lists on the bar, and ticking dashboard
        // appends it after them. Contacts, now unticked, is listed last.
        assertEquals(listOf("EMAIL_CAMPAIGNS", "LISTS", "DASHBOARD", "CONTACTS"), rowNames())
        val preview = root.findViewById<android.view.ViewGroup>(R.id.en_preview_items_layout)
        // The preview shows the three items on the bar followed by the title of the more item
        // passed to the fragment.
        assertEquals(listOf("EMAIL_CAMPAIGNS", "LISTS", "DASHBOARD", "MORE"),
            (0 until preview.childCount).map { preview.getChildAt(it).findViewById<TextView>(R.id.en_preview_item_name).text.toString() })

        root.findViewById<View>(R.id.toolbar_nav_save_icon).performClick(); idle()
        // Exactly one save happened, and it holds only the ticked items in bar order, with
        // contacts left out.
        assertEquals(listOf(listOf("email_campaigns", "lists", "dashboard")), activity.saved)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
