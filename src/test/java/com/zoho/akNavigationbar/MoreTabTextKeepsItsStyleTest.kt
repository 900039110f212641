/*
 * Builds the bottom navigation view by reflection and sets up a bar whose More tab shows text
 * instead of an icon. It then checks that this text keeps both its serif typeface and its bold
 * style. AKNavigationManager receives the view, a data provider serving two items, a listener that
 * does nothing, items[0] and the More option carrying the text. setUpNavigationBar fills the bar,
 * and the main looper is idled before the text view is read.
 */
package com.zoho.akNavigationbar

import android.graphics.Typeface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zoho.akNavigationbar.listeners.AKNavigationDataProvider
import com.zoho.akNavigationbar.listeners.AKNavigationInteractionListener
import com.zoho.akNavigationbar.navigation.AKNavigationView
import com.zoho.akNavigationbar.util.AKNBIconDetails
import com.zoho.akNavigationbar.util.AKNBText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreTabTextKeepsItsStyleTest {

    @Test
    fun moreTabTextWithATypefaceAndBoldStyleShowsBold() {
        // Only create() is run, and the theme is set afterwards but before any view is built.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val items = ArrayList(listOf("contacts", "lists").map { AKNavigationBarItem(it, it.uppercase(), R.drawable.ic_more) })
        val provider = object : AKNavigationDataProvider {
            override fun getAllItems() = items
            override fun getEditableItems() = ArrayList(items)
            override fun getEditNavigationToolBarTitle() = "Edit Navigation"
        }
        val listener = object : AKNavigationInteractionListener {
            override fun onMenuItemClicked(selectedItem: AKNavigationBarItem) {}
            override fun onMoreOptionClicked(moreOption: AKNavigationBarMoreOption) {}
            override fun onMoreOptionLongPressed(moreOption: AKNavigationBarMoreOption) {}
            override fun onMoreOptionDoubleTapped(moreOption: AKNavigationBarMoreOption) {}
        }
        // The class is loaded by name and built through its one-argument Context constructor, the
        // same way an inflater builds a view named by class. The result is used both as a
        // BottomNavigationView and as an AKNavigationView.
        val navView = Class.forName("com.zoho.akNavigationbar.navigation.AKBottomNavigationView")
            .getConstructor(android.content.Context::class.java).newInstance(activity) as BottomNavigationView
        activity.setContentView(navView)
        // The More tab shows the user's initials in a serif face, bold.
        val initials = AKNBIconDetails.AKNBIconAsText(AKNBText("JD", textStyle = Typeface.BOLD, typeface = Typeface.SERIF))
        AKNavigationManager(activity, navView as AKNavigationView, provider, listener, items[0], activity,
            AKNavigationBarMoreOption(AKNavigationBarItem("more", "MORE", R.drawable.ic_more), initials), false)
            .setUpNavigationBar()
        shadowOf(Looper.getMainLooper()).idle()

        val text = navView.findViewById<TextView>(R.id.custom_bottom_navigation_primary_text)
        assertEquals("JD", text.text.toString())
        // typeface.style reports the style the view actually draws with, not the style that was
        // requested.
        assertEquals(Typeface.BOLD, text.typeface.style)
    }
}
