/*
 * Hosts the all-module list fragment in a test activity and checks three flows. Searching the list
 * finds and picks a module. Handing the list to the fragment again leaves the first row in place.
 * In the rearrange screen, a group that is collapsed and reopened still shows its modules at full
 * height. ModuleHostActivity is the listener each fragment receives through newInstance, so its
 * overrides supply what the fragments show and record what they report. Its subclass swaps in a
 * grouped list and opens the rearrange screen. Each step that changes fragments or text is
 * followed by idling the main looper, so posted work finishes before views are read.
 */
package com.zoho.akItemOrganizer

import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zoho.akItemOrganizer.fragments.allmodulelist.AMLToolBarDataModel
import com.zoho.akItemOrganizer.fragments.allmodulelist.quickList.ui.QuickActionListItem
import com.zoho.akItemOrganizer.fragments.allmodulelist.ui.AllModuleListFragment
import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.RearrangeModuleListFragment
import com.zoho.akItemOrganizer.fragments.searchlist.ui.SearchListFragment
import com.zoho.akItemOrganizer.interactions.AKNBActivityListener
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akItemOrganizer.utils.AKText
import com.zoho.akItemOrganizer.utils.component.TextIconLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Hosts the module list and its search as MoreActivity does. */
open class ModuleHostActivity : AppCompatActivity(), AKNBActivityListener {
    /**
     * Holds the moduleName of each clicked module, in click order.
     */
    val picked = mutableListOf<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView, so the views inflated
        // afterwards pick it up.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        // The container gets the CONTAINER id so that every fragment transaction here can target
        // it.
        setContentView(FrameLayout(this).apply { id = CONTAINER })
        // commitNow attaches the fragment synchronously, so it can be found under its class-name
        // tag as soon as onCreate returns.
        supportFragmentManager.beginTransaction()
            .replace(CONTAINER, AllModuleListFragment.newInstance(this), AllModuleListFragment::class.java.name).commitNow()
    }
    /**
     * Each moduleName is the display name lowercased with spaces turned into underscores. For
     * example, "Email Campaigns" becomes "email_campaigns", which is the value a click records.
     */
    override fun getModuleList() = ArrayList<AllModuleListViewItem>(listOf("Dashboard", "Contacts", "Email Campaigns", "Lists")
        .map { AllModuleListViewItem.ModuleItem(it, R.drawable.ic_aknb_arrow_down, it.lowercase().replace(' ', '_')) })
    override fun getSelectedModuleName() = "dashboard"
    override fun getAMLCustomizationList() = arrayListOf("Edit Navigation")
    override fun onAMLCustomizationItemCLick(selectedOption: String) {}
    override fun isDropDownOptionAvailable() = false
    override fun onAMLBackClicked() {}
    override fun onAMLToolBarTitleClicked() {}
    /**
     * The title text carries both a bold style and a serif typeface. The search test checks that
     * the bold style survives the typeface being applied.
     */
    override fun getToolBarDataModel() = AMLToolBarDataModel(null, AKText("Workspace", textStyle = Typeface.BOLD, typeface = Typeface.SERIF), null, null, null)
    override fun getAMLQuickActionList() = arrayListOf<QuickActionListItem>()
    override fun onAMLQuickActionItemClicked(quickActionListItem: QuickActionListItem) {}
    override fun hideAMLSearchBar() = true
    /**
     * The search fragment is added rather than replacing the list, so it is stacked over the list
     * in the same container.
     */
    override fun onAMLSearchBarClicked() {
        supportFragmentManager.beginTransaction()
            .add(CONTAINER, SearchListFragment.newInstance(this), SearchListFragment::class.java.name).commitNow()
    }
    override fun onSearchNavBackClicked() {}
    override fun onModuleItemClicked(moduleItem: AllModuleListViewItem.ModuleItem) { picked += moduleItem.moduleName }
    override fun getRearrangeToolbarHeaderName() = "Rearrange"
    override fun onCustomizationToolbarBackClicked() {}
    override fun onCustomizationToolbarSaveClicked(list: ArrayList<AllModuleListViewItem>) {}
    companion object { const val CONTAINER = 0x7f7f0002 }
}

@RunWith(RobolectricTestRunner::class)
class ModuleSearchTest {

    @Test
    fun moduleListAndItsSearchFindAModuleByName() {
        // setup() drives the activity to resumed and visible, which commits the list fragment
        // during onCreate.
        val activity = Robolectric.buildActivity(ModuleHostActivity::class.java).setup().get()
        idle()
        val moduleList = activity.supportFragmentManager.findFragmentByTag(AllModuleListFragment::class.java.name)!!
            .requireView().findViewById<RecyclerView>(R.id.module_list_recycler_view)
        // One row for each of the four modules the host supplies.
        assertEquals(4, moduleList.adapter!!.itemCount)
        // The toolbar's title keeps the bold style given with its typeface.
        val title = activity.findViewById<TextIconLayout>(R.id.aml_profile_header_wrapper).textView
        // Text and style are compared as one pair, so a failure shows both values.
        assertEquals("Workspace" to Typeface.BOLD, title.text.toString() to title.typeface.style)

        activity.onAMLSearchBarClicked(); idle()
        val search = activity.supportFragmentManager.findFragmentByTag(SearchListFragment::class.java.name)!!.requireView()
        // "campa" occurs in only one of the four names, "Email Campaigns", so exactly one result
        // is expected.
        search.findViewById<EditText>(R.id.search_list_search_text).setText("campa"); idle()
        val results = search.findViewById<RecyclerView>(R.id.search_list_module_list_recycler_view)
        assertEquals(1, results.adapter!!.itemCount)
        // The child count confirms the result row was laid out, not merely counted by the adapter.
        assertEquals(1, results.childCount)
        val row = results.getChildAt(0)
        assertEquals("Email Campaigns", row.findViewById<TextView>(R.id.aml_item_name).text.toString())

        // The click reaches onModuleItemClicked, which appends "email_campaigns" to picked.
        row.performClick(); idle()
        assertEquals(listOf("email_campaigns"), activity.picked)
    }

    /**
     * Runs every task queued on the paused main looper. Posted layout and fragment work takes
     * effect only at this point.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

@RunWith(RobolectricTestRunner::class)
class ModuleListUpdateKeepsRowSpacingTest {

    @Test
    fun theHostUpdatingTheListKeepsTheFirstRowWhereItWas() {
        val activity = Robolectric.buildActivity(ModuleHostActivity::class.java).setup().get()
        idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag(AllModuleListFragment::class.java.name) as AllModuleListFragment
        val moduleList = fragment.requireView().findViewById<RecyclerView>(R.id.module_list_recycler_view)
        // The first row's top before any update is the reference position for the final check.
        val firstRowTop = moduleList.getChildAt(0).top

        // The host hands the list over again twice, as after a module order change.
        fragment.updateAMLModuleList(activity.getModuleList()); idle()
        fragment.updateAMLModuleList(activity.getModuleList()); idle()
        assertEquals(4, moduleList.adapter!!.itemCount)
        assertEquals(firstRowTop, moduleList.getChildAt(0).top)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

/** A module list with a group of two modules; "Rearrange" opens the rearrange screen. */
class GroupedModuleHostActivity : ModuleHostActivity() {
    /**
     * One plain module followed by a group holding two modules.
     */
    override fun getModuleList() = arrayListOf(
        AllModuleListViewItem.ModuleItem("Dashboard", R.drawable.ic_aknb_arrow_down, "dashboard"),
        AllModuleListViewItem.GroupItem("Campaigns", false, arrayListOf(
            AllModuleListViewItem.ModuleItem("Email Campaigns", R.drawable.ic_aknb_arrow_down, "email_campaigns"),
            AllModuleListViewItem.ModuleItem("SMS Campaigns", R.drawable.ic_aknb_arrow_down, "sms_campaigns"))))
    /**
     * Every customization option opens the rearrange screen, because the option text is not
     * inspected.
     */
    override fun onAMLCustomizationItemCLick(selectedOption: String) {
        supportFragmentManager.beginTransaction()
            .add(CONTAINER, RearrangeModuleListFragment.newInstance(this), RearrangeModuleListFragment::class.java.name).commitNow()
    }
}

@RunWith(RobolectricTestRunner::class)
class RearrangeGroupReopenedShowsItsModulesTest {

    @Test
    fun aGroupCollapsedAndExpandedAgainShowsItsModules() {
        val activity = Robolectric.buildActivity(GroupedModuleHostActivity::class.java).setup().get()
        // This override ignores the text passed here.
        activity.onAMLCustomizationItemCLick("Rearrange"); idle()
        val list = activity.supportFragmentManager.findFragmentByTag(RearrangeModuleListFragment::class.java.name)!!
            .requireView().findViewById<RecyclerView>(R.id.rearrange_recyclerview)
        // The group row and its inner list are looked up again after each click, because redrawing
        // can rebind or replace rows.
        fun group() = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.re_module_list_group_name)?.text == "Campaigns" }
        fun modules() = group().findViewById<RecyclerView>(R.id.re_group_items_list)

        // The first click opens the group, after which its inner list shows both modules with a
        // height above zero.
        group().performClick(); idle()
        assertEquals(2, modules().childCount)
        val openHeight = modules().height
        assertEquals(true, openHeight > 0)

        // Collapsed (animated), then expanded again: its modules show at their height.
        group().performClick(); idle()
        group().performClick(); idle()
        assertEquals(2, modules().childCount)
        assertEquals(openHeight, modules().height)
    }

    /**
     * idleFor advances the main looper's clock by one second and runs whatever falls due, so
     * delayed animation frames run too, unlike a plain idle().
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
