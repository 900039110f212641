/*
 * Turns on workspaces for the seeded portal, adds a second workspace, and switches to it from the
 * settings screen. Picking it sends the app to the login activity, whose next screen is a new main
 * activity. The test builds each activity from the intent the previous one started, then reads the
 * workspace row in the new settings. The row must read Default before the switch and Marketing
 * after it.
 */
package com.zoho.campaigns.viewpresenter.org.workspace

import android.view.View
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.listRow
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.settingsValue
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SelectWorkspaceTest {

    @Test
    fun switchingToAnotherWorkspaceReloadsTheProgramInIt() {
        // A portal with workspaces: its default one and Marketing.
        val (main, server) = signInToOlderMainScreen { server ->
            server.records.update("portals", "5001", JSONObject().put("is_workspace_enabled", true))
            // id and workspace_id carry the same value, and org ties the workspace to the portal
            // updated above.
            server.records.add("workspaces", JSONObject().put("id", "6002").put("workspace_id", "6002").put("org", "5001")
                .put("name", "Marketing").put("status", "active").put("description", "Campaigns of the marketing team"))
        }
        main.openSettingsFragment(false)
        // The block yields the row's value only when it equals Default and null otherwise, so a
        // missing row or a different text fails the assert.
        assertEquals("Default", waitFor { main.findViewById<View>(R.id.workspaceRowView)?.let { main.settingsValue(R.id.workspaceRowView) }?.takeIf { it == "Default" } })

        // The settings' workspace row lists the workspaces; the user picks Marketing.
        main.findViewById<View>(R.id.workspaceRowView).performClick()
        // The picker fragment is tagged with its class name.
        val list = waitFor("the workspace list", server) { main.supportFragmentManager.findFragmentByTag(SelectWorkspaceFragment::class.java.name)?.view }
        // This form of waitFor's result is used without a null check, because listRow is called on
        // it directly.
        waitFor("Marketing", server) { list.withText("Marketing") }.listRow().performClick()

        // The program downloads the portal again in that workspace and starts over in it.
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, nextScreen(main)).setup().get()
        val again = Robolectric.buildActivity(MainActivity::class.java, nextScreen(login)).setup().get()
        again.openSettingsFragment(false)
        // Read from the new activity, which must show the workspace picked in the old one.
        assertEquals("Marketing", waitFor { again.findViewById<View>(R.id.workspaceRowView)?.let { again.settingsValue(R.id.workspaceRowView) }?.takeIf { it == "Marketing" } })
    }
}
