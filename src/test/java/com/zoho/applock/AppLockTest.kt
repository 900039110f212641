/*
 * Walks the app lock through turning a passcode on in settings, leaving and returning to the
 * program, and unlocking. AppLock is set up once with a listener that records callback names.
 * PasscodeSettingsActivity starts PasscodeLockActivity for a result, and the INTENT_STARTED_FROM
 * extra in that intent carries a flow value, which the test checks. Lifecycles are driven by hand
 * in system order: settings pauses while the lock screen is in front, and it later stops so the
 * process is seen going to the background and coming back.
 */
package com.zoho.applock

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppLockTest {

    /**
     * Indexed by digit value, so the key for digit d sits at index d.
     */
    private val digitKeys = intArrayOf(R.id.keyZero, R.id.keyOne, R.id.keyTwo, R.id.keyThree, R.id.keyFour,
        R.id.keyFive, R.id.keySix, R.id.keySeven, R.id.keyEight, R.id.keyNine)

    private val calls = mutableListOf<String>()

    private val listener = object : AppLockListener {
        override fun forgotPin(status: Int) { calls += "forgotPin" }
        override fun passcodeOn() { calls += "passcodeOn" }
        override fun passcodeOff() { calls += "passcodeOff" }
        override fun passcodeChange() { calls += "passcodeChange" }
        override fun passcodeOnboardOn() { calls += "passcodeOnboardOn" }
        override fun successAttempt(attempt: Int) { calls += "successAttempt" }
        override fun maxAttemptsReached(status: Int) { calls += "maxAttemptsReached" }
        override fun fingerprintOff() {}
        override fun fingerprintOn() {}
        override fun durationStatus(duration: Int) {}
    }

    private fun PasscodeLockActivity.type(pin: String) {
        // digit - '0' turns a character such as '7' into the index 7, which selects keySeven.
        for (digit in pin) findViewById<View>(digitKeys[digit - '0']).performClick()
    }

    @Test
    fun aPasscodeSetOnTheSettingsScreenLocksTheAppUntilItIsEntered() {
        val app = RuntimeEnvironment.getApplication()
        // What the system does before the program runs: the start-up provider that lets
        // ProcessLifecycleOwner follow the activities.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        // Later calls pass the same arguments in order to read this instance's status.
        AppLock.getInstance(app, listener, R.mipmap.ic_launcher_logolinism)

        // Settings: turning the passcode on asks for a new PIN twice.
        val settings = Robolectric.buildActivity(PasscodeSettingsActivity::class.java).setup()
        settings.get().findViewById<View>(R.id.trunOnPasscodeLayout).performClick()
        // The lock screen's intent from settings is reused to build that screen with the same
        // extras.
        val setIntent = shadowOf(settings.get()).nextStartedActivityForResult.intent
        assertEquals(101, setIntent.getIntExtra("INTENT_STARTED_FROM", -1))
        // Settings pauses while the lock screen runs in front of it.
        settings.pause()
        val settingController = Robolectric.buildActivity(PasscodeLockActivity::class.java, setIntent).setup()
        val setting = settingController.get()
        setting.type("1357")
        // Entering the same PIN a second time confirms it. The screen then finishes with result
        // 201, and the status reads 1.
        setting.type("1357")
        assertTrue(setting.isFinishing)
        assertEquals(201, shadowOf(setting).resultCode)
        assertEquals(1, AppLock.getInstance(app, listener, R.mipmap.ic_launcher_logolinism).status)
        assertTrue("passcodeOn" in calls)
        // Settings resumes before the lock screen is torn down, in the order of a return from a
        // started activity.
        settings.resume()
        settingController.pause().stop().destroy()

        // The program goes to the background and comes back: the lock screen is started.
        settings.pause().stop()
        // Two seconds of looper time let the delayed background dispatch that
        // ProcessLifecycleOwner posts on the main looper run.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        val back = Robolectric.buildActivity(PasscodeSettingsActivity::class.java).setup().get()
        // The safe call keeps a missing lock screen from throwing, so assertNotNull can report
        // that case with its message.
        val lockIntent: Intent? = shadowOf(back).nextStartedActivityForResult?.intent
        assertNotNull("the lock screen opens on return", lockIntent)
        assertEquals(149, lockIntent!!.getIntExtra("INTENT_STARTED_FROM", -1))

        // A wrong passcode is refused; the right one opens the program.
        val lock = Robolectric.buildActivity(PasscodeLockActivity::class.java, lockIntent).setup().get()
        lock.type("2468")
        // A wrong PIN leaves the screen open and shows the wrong-PIN message.
        assertFalse(lock.isFinishing)
        assertEquals(lock.getString(R.string.generalsettings_applock_lockscreen_wrong_pin_message),
            lock.findViewById<TextView>(R.id.passcodeMessageString).text.toString())
        // Lets any delayed work queued after the wrong entry finish before the right PIN is typed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        lock.type("1357")
        // The correct PIN finishes the screen and reports successAttempt to the listener.
        assertTrue(lock.isFinishing)
        assertTrue("successAttempt" in calls)
    }
}
