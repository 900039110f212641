package com.zoho.ma.viewpresenter.contactdetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.withText
import com.zoho.ma.BaseApplication
import com.zoho.ma.NavUtil
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ContactNotesTest {

    /**
     * Opens a contact's detail from the contacts list and checks its notes. It then adds a note on
     * the server, goes back and opens the detail again, expecting the new note above the old one.
     * openAda waits for a stable row before each click. The notes lambda finds the notes layout in
     * the current detail fragment.
     */
    @Test
    fun aContactsDetailListsItsNotesAndANoteAddedIsListedNextTime() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()
        main.navigate(NavUtil.getNavDestination("contacts"))
        val list = { main.navHost().childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // Waits until 9001's row is at adapter position 0 or 1 and the adapter has no pending
        // updates, so the click lands on a settled row after the list reloads on return.
        val openAda = {
            val row = {
                var row = list()?.withText("ada@localhost")
                while (row != null && row.parent != list()) row = row.parent as View
                row
            }
            runUntil { row()?.let { list()!!.getChildAdapterPosition(it) } in 0..1 && !list()!!.hasPendingAdapterUpdates() }
            row()!!.performClick()
        }
        val notes = { main.navHost().childFragmentManager.fragments.firstOrNull { it is ContactDetailV3Fragment }?.view?.findViewById<ViewGroup>(R.id.notesInnerLayout) }

        // Ada's detail shows her note.
        openAda()
        runUntil { notes()?.let { "Met at the analytics conference" in texts(it) } == true }
        // Notes are fetched with a GET to the contact's note endpoint.
        assertTrue(server.received.contains("GET /api/v3/5001/lead/9001/note"))

        // A note added to her record is listed, newest first, the next time her detail opens.
        server.records.add("notes", JSONObject().put("org", "5001").put("contact", "9001").put("zuid", "1000")
            .put("note", "Wants the quarterly report").put("modified_time", "2026-12-14T09:00:00"))
        main.onBackPressedDispatcher.onBackPressed()
        // Waits for the contacts destination before reopening, so openAda finds the list and not
        // the old detail.
        runUntil { main.navHost().navController.currentDestination!!.id == NavUtil.getNavDestination("contacts") }
        openAda()
        runUntil { notes()?.let { "Wants the quarterly report" in texts(it) } == true }
        // Blank texts are dropped, leaving only the note bodies. The note with the later
        // modified_time comes first.
        assertEquals(listOf("Wants the quarterly report", "Met at the analytics conference"), texts(notes()!!).filter { it.isNotBlank() })
    }
}
