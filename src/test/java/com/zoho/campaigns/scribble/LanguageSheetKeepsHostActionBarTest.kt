/*
 * Checks that showing and closing the handwriting language sheet over an activity that uses its
 * own Toolbar as the support action bar leaves that action bar in place. LanguageSheetHost's whole
 * content is one Toolbar, which it registers as the action bar. The test shows the sheet and idles
 * the main looper so the sheet's transaction runs. It then fires the sheet's first toolbar menu
 * item and confirms that a title set through supportActionBar lands on the host's own toolbar.
 */
package com.zoho.campaigns.scribble

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.R
import com.zoho.campaigns.scribble.interactions.LanguageInteractionListener
import com.zoho.campaigns.scribble.ui.LanguageModelListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A screen with its own action bar that opens the handwriting language sheet, as the campaign editor does. */
class LanguageSheetHost : AppCompatActivity(), LanguageInteractionListener {
    /**
     * Kept so the test can read the title back from the exact Toolbar registered as the action
     * bar; lateinit because it exists only once onCreate has run.
     */
    lateinit var toolbar: Toolbar
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity's views are made under this theme.
        setTheme(R.style.campaignTheme)
        super.onCreate(savedInstanceState)
        toolbar = Toolbar(this)
        setContentView(toolbar)
        setSupportActionBar(toolbar)
    }
    /**
     * Required by LanguageInteractionListener; language changes play no part in this test.
     */
    override fun onLanguageChanged(changedLanguage: String) {}
}

@RunWith(RobolectricTestRunner::class)
class LanguageSheetKeepsHostActionBarTest {

    @Test
    fun theLanguageSheetDoneLeavesTheHostsActionBarInPlace() {
        val host = Robolectric.buildActivity(LanguageSheetHost::class.java).setup().get()
        val sheet = LanguageModelListFragment.newInstance(LanguageModelListFragment.LanguageModelListFragmentArgs(setOf("en-US"), "en-US"))
        sheet.show(host.supportFragmentManager, null)
        // show() only commits a fragment transaction; idling the main looper runs it, so
        // requireView() below has a view.
        shadowOf(Looper.getMainLooper()).idle()

        // The sheet's toolbar carries its done item; done closes the sheet.
        val sheetToolbar = sheet.requireView().findViewById<Toolbar>(R.id.zi_language_model_layout_toolbar)
        // Item 0 of the sheet toolbar's menu is taken as its done item; performIdentifierAction
        // fires it as a tap would.
        sheetToolbar.menu.performIdentifierAction(sheetToolbar.menu.getItem(0).itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)

        // The host's action bar is still its own toolbar.
        host.supportActionBar!!.title = "Campaign"
        // The title set through supportActionBar shows on host.toolbar only if that toolbar is
        // still the action bar.
        assertEquals("Campaign", host.toolbar.title)
    }
}
