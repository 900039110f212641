/*
 * Checks that picking another workspace in the settings starts the program again in that
 * workspace. The portal record is updated to turn workspaces on, and a second workspace is added.
 * After sign-in, the settings reached from the More screen show Default; the workspace row opens a
 * picker and its second row is tapped. The test then follows the restarted main activity, opens
 * its settings again and checks three things: the workspace label, the request for the new
 * workspace's current details, and the id saved in the default shared preferences.
 */
package com.zoho.ma.viewpresenter.org.workspace

import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.openMoreScreen
import com.zoho.ma.openSettings
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.startedAgainFrom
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
class WorkspaceSwitchTest {

    @Test
    fun switchingTheWorkspaceInTheSettingsStartsTheProgramInIt() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        // The portal has workspaces turned on, with a second workspace beside its default one.
        server.records.update("portals", "5001", JSONObject().put("is_workspace_enabled", true))
        server.records.add("workspaces", JSONObject("""{"id": "6002", "workspace_id": "6002", "org": "5001", "name": "Marketing", "status": "active", "description": "The marketing team's workspace"}"""))
        val main = startMainActivity()
        main.signInToFirstModule()
        val more = main.openMoreScreen().get()
        val settings = more.openSettings()
        runUntil { settings.binding.workspaceRowView.binding.valueTextView.text.toString() == "Default" }
        assertEquals("Default", settings.binding.workspaceRowView.binding.valueTextView.text.toString())

        // The workspace row lists the portal's workspaces; the other one is picked.
        settings.binding.workspaceRowView.binding.root.performClick()
        val workspaces = { more.supportFragmentManager.findFragmentByTag(SelectWorkspaceFragment::class.java.name)?.view?.findViewById<RecyclerView>(R.id.workspaceRecyclerView) }
        runUntil { workspaces()?.let { "Marketing" in texts(it) } == true }
        // Blank texts are dropped so that only the workspace names are compared, in list order,
        // which is why child 1 below is Marketing.
        assertEquals(listOf("Default", "Marketing"), texts(workspaces()!!).filter { it.isNotBlank() })
        workspaces()!!.getChildAt(1).performClick()

        // The program starts again in that workspace: its privileges are asked for, and the settings name it.
        val newMain = startedAgainFrom(more)
        val newSettings = newMain.openMoreScreen().get().openSettings()
        runUntil { newSettings.binding.workspaceRowView.binding.valueTextView.text.toString() == "Marketing" }
        assertEquals("Marketing", newSettings.binding.workspaceRowView.binding.valueTextView.text.toString())
        assertTrue(server.received.toString(), "GET /api/v3/5001/workspaces/6002/current" in server.received)
        // The default preferences file is named after the package with the _preferences suffix,
        // and mode 0 is private mode.
        assertEquals("6002", app.getSharedPreferences(app.packageName + "_preferences", 0).getString("workspace_id", null))
    }
}
