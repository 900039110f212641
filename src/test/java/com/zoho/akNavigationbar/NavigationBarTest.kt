/*
 * Sets up the bottom navigation bar from four modules in a saved order and checks that the bar
 * shows the first three plus MORE, with the first one checked. It then taps a tab and checks both
 * the selection and the listener call. The provider offers all four items, and a copy of the first
 * three as the editable ones. The listener records each tapped item's id, or "more" for the More
 * option.
 */
package com.zoho.akNavigationbar

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.zoho.akNavigationbar.listeners.AKNavigationDataProvider
import com.zoho.akNavigationbar.listeners.AKNavigationInteractionListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zoho.akNavigationbar.navigation.AKNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationBarTest {

    @Test
    fun barShowsModulesInSavedOrderAndATapSelectsOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // The saved order, as MainActivity reads it from "module_order" and its NavDataProvider turns into items.
        val savedOrder = "contacts,email_campaigns,lists,dashboard".split(",")
        // Each title is the id uppercased, which is what the menu titles are compared against.
        val items = ArrayList(savedOrder.map { AKNavigationBarItem(it, it.uppercase(), R.drawable.ic_more) })
        val provider = object : AKNavigationDataProvider {
            override fun getAllItems() = items
            // subList(0, 3) is copied into a new ArrayList, so changing the editable list leaves
            // items untouched.
            override fun getEditableItems() = ArrayList(items.subList(0, 3))
            override fun getEditNavigationToolBarTitle() = "Edit Navigation"
        }
        val tapped = mutableListOf<String>()
        val listener = object : AKNavigationInteractionListener {
            override fun onMenuItemClicked(selectedItem: AKNavigationBarItem) { tapped += selectedItem.id }
            override fun onMoreOptionClicked(moreOption: AKNavigationBarMoreOption) { tapped += "more" }
            override fun onMoreOptionLongPressed(moreOption: AKNavigationBarMoreOption) {}
            override fun onMoreOptionDoubleTapped(moreOption: AKNavigationBarMoreOption) {}
        }
        // activity_new_main.xml names the view by class; the inflater builds it by that name the same way
        // (the class is internal in the last green build, so it cannot be named here).
        val navView = Class.forName("com.zoho.akNavigationbar.navigation.AKBottomNavigationView")
            .getConstructor(android.content.Context::class.java).newInstance(activity) as BottomNavigationView
        activity.setContentView(navView)
        // Unlike the style test, the More option here carries no icon details.
        val manager = AKNavigationManager(activity, navView as AKNavigationView, provider, listener, items[0], activity,
            AKNavigationBarMoreOption(AKNavigationBarItem("more", "MORE", R.drawable.ic_more), null), false)
        manager.setUpNavigationBar()
        shadowOf(Looper.getMainLooper()).idle()

        val titles = (0 until navView.menu.size()).map { navView.menu.getItem(it).title.toString() }
        // Three modules followed by MORE: dashboard, the fourth saved module, is not on the bar.
        assertEquals(listOf("CONTACTS", "EMAIL_CAMPAIGNS", "LISTS", "MORE"), titles)
        // items[0], contacts, starts out checked.
        assertTrue(navView.menu.getItem(0).isChecked)

        // A tap on the third tab selects "lists" and tells the program.
        navView.findViewById<android.view.View>(navView.menu.getItem(2).itemId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one call was made: "lists" was reported once, and the More listener was not
        // called.
        assertEquals(listOf("lists"), tapped)
        // Both the view's selected id and the menu item's checked state have moved to the third
        // tab.
        assertEquals(navView.menu.getItem(2).itemId, navView.selectedItemId)
        assertTrue(navView.menu.getItem(2).isChecked)
    }
}
