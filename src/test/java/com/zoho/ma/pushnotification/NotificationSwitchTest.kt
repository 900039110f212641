/*
 * Registers and deregisters this install for push notifications, watching both the server's
 * pushRegistrations records and the settings UI. A device from startPushServices supplies the
 * token the server should receive. After sign-in the first-run prompt is accepted. The More
 * screen's settings row then opens a Compose NotificationFragment, and its switch is found and
 * clicked through semantics. Each step waits for the server records and the switch state together,
 * since the request and the redraw finish separately.
 */
package com.zoho.ma.pushnotification

import android.Manifest
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.state.ToggleableState
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.startPushServices
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.composeRoots
import com.zoho.ma.openMoreScreen
import com.zoho.ma.openSettings
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.viewpresenter.setting.NotificationFragment
import com.zoho.ma.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class NotificationSwitchTest {

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun theFirstSignInsPromptAndTheSettingsSwitchRegisterThisDeviceAndTheSwitchDeregistersIt() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        val device = startPushServices(app)
        // The user lets the program post notifications.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = startMainActivity()
        main.signInToFirstModule()
        // A lambda, so each call reads the server's current records instead of a snapshot.
        val registrations = { server.records.list("pushRegistrations") }

        // The first sign-in's prompt: allowed, this install's token is registered with the server.
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(prompt.isShowing)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Registration reaches the server asynchronously, so the test waits for a record before
        // reading it.
        waitFor { registrations().isNotEmpty() }
        val registered = registrations().single()
        // nfid must carry the token the device issued for this package, and appid must carry the
        // application id the test expects.
        assertEquals(device.tokenOf(app.packageName), registered.getString("nfid"))
        assertEquals("com.zoho.campaigns", registered.getString("appid"))

        // The settings show notifications on; their switch, on, turns them off.
        val controller = main.openMoreScreen()
        // controller is kept because both the settings screen and the notification fragment are
        // reached through the activity it holds.
        val settings = controller.get().openSettings()
        // The row's value text shows the on label, which matches the registration just made.
        assertEquals(app.getString(R.string.label_on), settings.binding.pushNotificationRowView.binding.valueTextView.text.toString())
        // Tapping the row opens NotificationFragment, tagged with its class name, which the lookup
        // below finds.
        settings.binding.pushNotificationRowView.binding.root.performClick()
        // Returns null until that fragment has a view. After that it lays out each Compose root in
        // the view and takes the first semantics node with a toggle state, which is the switch.
        val switch = {
            controller.get().supportFragmentManager.findFragmentByTag(NotificationFragment::class.java.name)?.view?.let { view ->
                composeRoots(view).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }
                    .firstOrNull { SemanticsProperties.ToggleableState in it.config }
            }
        }
        // Reads the toggle state, or null when there is no node.
        val state = { node: SemanticsNode? -> node?.config?.get(SemanticsProperties.ToggleableState) }
        waitFor { switch() != null }
        assertEquals(ToggleableState.On, state(switch()))
        // The OnClick semantics action is invoked directly, as an accessibility click would,
        // instead of a touch at a screen position.
        switch()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { registrations().isEmpty() && state(switch()) == ToggleableState.Off }
        assertEquals(ToggleableState.Off, state(switch()))
        assertTrue("deregistered", registrations().isEmpty())
        // The settings row's value text follows the switch and now shows the off label.
        assertEquals(app.getString(R.string.label_off), settings.binding.pushNotificationRowView.binding.valueTextView.text.toString())

        // On again: registered again, with the token that the device holds.
        switch()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { registrations().isNotEmpty() && state(switch()) == ToggleableState.On }
        assertEquals(ToggleableState.On, state(switch()))
        // single also checks that turning notifications on again leaves exactly one registration
        // and not a duplicate.
        assertEquals(device.tokenOf(app.packageName), registrations().single().getString("nfid"))
        assertEquals(app.getString(R.string.label_on), settings.binding.pushNotificationRowView.binding.valueTextView.text.toString())
    }
}
