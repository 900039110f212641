/*
 * Drives the program end to end under Robolectric to check that a passcode set in settings is
 * asked for when the main screen comes back from the background. It starts the androidx.startup
 * provider and the local server, signs in through LauncherActivity and LoginActivityV2, and opens
 * app lock settings from MainActivity. It sets a passcode in PasscodeLockActivity, then stops and
 * restarts MainActivity and expects it to start PasscodeLockActivity for a result. Each later
 * screen is built from the intent the previous one recorded as started, and the lifecycle calls
 * follow the order the system would use.
 */
package com.zoho.campaigns.settings.applock

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import com.zoho.applock.PasscodeLockActivity
import com.zoho.applock.PasscodeSettingsActivity
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.R
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class AppLockOnReturnTest {

    /**
     * Indexed by digit value: entry n is the id of the key for n, which type() relies on.
     */
    private val digitKeys = intArrayOf(com.zoho.applock.R.id.keyZero, com.zoho.applock.R.id.keyOne, com.zoho.applock.R.id.keyTwo,
        com.zoho.applock.R.id.keyThree, com.zoho.applock.R.id.keyFour, com.zoho.applock.R.id.keyFive, com.zoho.applock.R.id.keySix,
        com.zoho.applock.R.id.keySeven, com.zoho.applock.R.id.keyEight, com.zoho.applock.R.id.keyNine)

    private fun Activity.type(pin: String) {
        // digit - '0' turns a character into its index, e.g. '7' - '0' = 7; any non-digit
        // character gives an index outside 0..9 and throws.
        for (digit in pin) findViewById<View>(digitKeys[digit - '0']).performClick()
    }

    @Test
    fun withAPasscodeSetComingBackToTheProgramAsksForIt() {
        val app = RuntimeEnvironment.getApplication()
        // Creates the androidx.startup provider under the given authority so its initializers run
        // before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        localserver.startLocalServer(app)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)

        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The login screen is built from the intent the launcher started, so it gets the same
        // extras.
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.flow).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val mainController = Robolectric.buildActivity(MainActivity::class.java, nextScreen(login)).setup()
        val main = mainController.get()

        // Settings, app lock: the passcode is turned on and set.
        main.openSettingsFragment(false)
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.appLockRowView).performClick()
        val settingsIntent = shadowOf(main).nextStartedActivity
        assertEquals(PasscodeSettingsActivity::class.java.name, settingsIntent.component!!.className)
        // Main is paused before settings is set up, as the system pauses an activity when another
        // comes in front of it.
        mainController.pause()
        val settings = Robolectric.buildActivity(PasscodeSettingsActivity::class.java, settingsIntent).setup()
        settings.get().findViewById<View>(com.zoho.applock.R.id.trunOnPasscodeLayout).performClick()
        // The passcode screen is started for a result, so its intent comes from the for-result
        // queue, not from nextStartedActivity.
        val setIntent = shadowOf(settings.get()).nextStartedActivityForResult.intent
        settings.pause()
        val setting = Robolectric.buildActivity(PasscodeLockActivity::class.java, setIntent).setup()
        setting.get().type("1357")
        setting.get().type("1357")
        // isFinishing shows the passcode screen closed itself after the two entries.
        assertTrue(setting.get().isFinishing)
        // Settings resumes before the passcode screen is torn down, matching the order of a return
        // to the calling activity.
        settings.resume()
        setting.pause().stop().destroy()
        settings.pause().stop().destroy()
        // Main is stopped so that restart() below stands for coming back to the program.
        mainController.stop()

        // The program goes to the background and comes back: the lock screen asks for the passcode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        mainController.restart().resume()
        // The ?. lets a missing lock intent reach assertNotNull with its message instead of
        // failing with a null pointer.
        val lockIntent = shadowOf(main).nextStartedActivityForResult?.intent
        assertNotNull("the lock screen opens on return", lockIntent)
        assertEquals(PasscodeLockActivity::class.java.name, lockIntent!!.component!!.className)
        val lock = Robolectric.buildActivity(PasscodeLockActivity::class.java, lockIntent).setup().get()
        lock.type("1357")
        // The same passcode unlocks, and the lock screen finishes itself.
        assertTrue(lock.isFinishing)
    }
}
