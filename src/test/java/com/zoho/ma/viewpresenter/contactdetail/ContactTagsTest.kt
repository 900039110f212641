/*
 * Signs in, opens the contacts module and taps Ada's row. It then checks that her detail header
 * shows exactly one tag chip, "Speaker", and that the app asked for her associated tags. The list
 * and chip lookups are lambdas, so each check reads the fragments and views as they are at that
 * moment rather than ones captured earlier.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.withText
import com.zoho.ma.BaseApplication
import com.zoho.ma.NavUtil
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ContactTagsTest {

    @Test
    fun aContactsDetailShowsItsTags() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()
        main.navigate(NavUtil.getNavDestination("contacts"))
        // Looked up afresh on each call, so it yields null rather than throwing before the
        // contacts fragment exists or its view is inflated.
        val list = { main.navHost().childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        runUntil { list()?.withText("ada@localhost") != null }
        var row = list()!!.withText("ada@localhost")!!
        // Climbs from the matched text to the list's direct child, the row view that takes the
        // click.
        while (row.parent != list()) row = row.parent as View
        row.performClick()

        // Ada's header shows her tag as a chip.
        val chips = {
            main.navHost().childFragmentManager.fragments.firstOrNull { it is ContactDetailV3Fragment }?.view
                ?.findViewById<ViewGroup>(R.id.flowParentConstraintLayout)?.let { flow -> (0 until flow.childCount).map { flow.getChildAt(it) }.filterIsInstance<Chip>() }
        }
        runUntil { chips()?.any { it.isShown } == true }
        // Compares the whole list, so a second chip would also fail the check.
        assertEquals(listOf("Speaker"), chips()!!.map { it.text.toString() })
        assertTrue(server.received.contains("GET /api/v3/5001/leaddetailview/9001/associatedtags"))
    }
}
