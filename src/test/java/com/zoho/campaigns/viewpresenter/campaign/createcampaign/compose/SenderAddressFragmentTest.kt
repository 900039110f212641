/*
 * openSenderScreen signs in, opens the campaign editor from the bottom bar and pushes a
 * SenderAddressFragment for "Test User" into the editor's container on the back stack. Each test
 * class starts from this helper. One class taps done before any address has loaded and expects no
 * sender in the shared view model, with the screen still added. The other supplies an empty
 * address list directly and expects the form to appear with a blank email.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomappbar.BottomAppBar
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.domain.campaign.model.SenderAddress
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.CreateCampaignActivity
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.ComposeCampaignSharedViewModel
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.SenderAddressListViewModel
import com.zoho.campaigns.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The campaign editor with the sender screen opened on top, for a sender named Test User and no address passed in. */
private fun openSenderScreen(): Pair<CreateCampaignActivity, SenderAddressFragment> {
    // The server half of the pair is not needed here and is discarded.
    val (main, _) = signInToOlderMainScreen()
    val bar = main.findViewById<BottomAppBar>(R.id.bottomAppBar)
    waitFor { bar.menu.findItem(R.id.create_campaign_toolbar_menu) }
    bar.menu.performIdentifierAction(R.id.create_campaign_toolbar_menu, 0)
    val editor = Robolectric.buildActivity(CreateCampaignActivity::class.java, nextScreen(main, 5)!!).setup().get()
    val from = SenderAddressFragment.newInstance("Test User", null, null)
    // Added to the back stack like a real navigation step, so a done that closed the screen would
    // remove it and make isAdded false.
    editor.supportFragmentManager.beginTransaction().add(R.id.container, from).addToBackStack(null).commit()
    // Waits until the fragment's view exists, so callers can look up views in it right away.
    waitFor { from.view }!!
    return editor to from
}

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SenderAddressDoneWhileLoadingTest {
    @Test
    fun doneBeforeAnyAddressIsKnownKeepsTheScreenOpen() {
        val (editor, from) = openSenderScreen()

        // Done while the addresses are still loading: nothing is saved and the screen stays.
        shadowOf(editor).clickMenuItem(R.id.done)
        waitFor(1) { null }
        // The shared view model is read from the activity's store; its sender must still be null
        // because nothing was chosen.
        assertNull(ViewModelProvider(editor).get(ComposeCampaignSharedViewModel::class.java).senderLiveData.value)
        assertEquals(true, from.isAdded)
    }
}

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class EmptySenderAddressListTest {
    @Test
    fun anEmptyAddressListShowsTheFormWithNoAddress() {
        val (_, from) = openSenderScreen()

        // The account has no sender address: the form shows with no address chosen.
        ViewModelProvider(from).get(SenderAddressListViewModel::class.java).dataStateLiveData.value =
            DataState.Success(emptyList<SenderAddress>())
        // Waits for the scroll view holding the form to become visible, which is how the empty
        // result shows.
        assertNotNull(waitFor(5) { from.requireView().findViewById<View>(R.id.senderAddressScrollView).takeIf { it.visibility == View.VISIBLE } })
        // With no address in the list, the email line stays empty.
        assertEquals("", from.requireView().findViewById<TextView>(R.id.senderEmailAddressTextView).text.toString())
    }
}
