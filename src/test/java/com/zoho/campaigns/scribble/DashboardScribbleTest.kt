package com.zoho.campaigns.scribble

import android.content.DialogInterface
import android.hardware.input.InputManager
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.startup.InitializationProvider
import com.google.mlkit.vision.digitalink.DigitalInkRecognition
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.scribble.ink.RecognitionTask
import com.zoho.campaigns.scribble.ink.ScribbleView
import com.zoho.campaigns.scribble.ink.StrokeManager
import com.zoho.campaigns.viewpresenter.dashboard.DashboardFragment
import com.zoho.campaigns.viewpresenter.globalsearch.GlobalSearchResultsFragment
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInputManager

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class DashboardScribbleTest {

    private fun <T> Any.field(name: String): T =
        javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    /** A stylus event at (x, y) on [view]. */
    private fun stylus(view: View, action: Int, x: Float, y: Float, downTime: Long) {
        val properties = MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_STYLUS }
        val coords = MotionEvent.PointerCoords().apply { this.x = x; this.y = y; pressure = 1f; size = 1f }
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 1, arrayOf(properties), arrayOf(coords),
            0, 0, 1f, 1f, STYLUS_ID, 0, InputDevice.SOURCE_STYLUS, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /** Signed in with a stylus on the device; returns the main screen, its dashboard and the dashboard's pad. */
    private fun dashboardPad(): Triple<MainActivity, DashboardFragment, ScribbleView> {
        val app = RuntimeEnvironment.getApplication()
        // The device has a stylus (the dashboard's pad is set up only then).
        Shadow.extract<ShadowInputManager>(app.getSystemService(InputManager::class.java))
            .addInputDevice(InputDevice.Builder().setId(STYLUS_ID).setName("stylus").setSources(InputDevice.SOURCE_STYLUS).build())
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        localserver.startLocalServer(app)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)

        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.flow)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(login)).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The first start shows the onboarding; skipping it opens the dashboard.
        main.findViewById<View>(R.id.skipButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dashboard = main.supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.name) as DashboardFragment
        return Triple(main, dashboard, dashboard.requireView().findViewById(R.id.zi_scribble_drawing_view)!!)
    }

    /** A stroke with the pen; at its end the ink goes to the recognizer of the default language. */
    private fun stroke(pad: ScribbleView) {
        val down = SystemClock.uptimeMillis()
        stylus(pad, MotionEvent.ACTION_DOWN, 10f, 10f, down)
        stylus(pad, MotionEvent.ACTION_MOVE, 40f, 30f, down)
        stylus(pad, MotionEvent.ACTION_UP, 60f, 50f, down)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun recognizerAnswersNothingAgain() = DigitalInkRecognition.answerForTest()

    @Test
    fun aWordWrittenOnTheDashboardReachesTheRecognizerAndNoCandidateOpensNoSearch() {
        val (main, dashboard, pad) = dashboardPad()

        // The stroke is drawn, and the ink goes to the recognizer.
        stroke(pad)
        val strokes = dashboard.scribbleHelper.field<StrokeManager>("strokeManager")
        assertEquals(StrokeManager.Status.READY, strokes.status.status)
        val task = strokes.field<RecognitionTask?>("recognitionTask")
        assertNotNull("the ink went to the recognizer", task)

        // The recognizer finds no candidate: no word, so no search opens, and the ink stays for the next stroke.
        assertFalse(task!!.done())
        assertNull(task.result())
        assertTrue(strokes.content.isEmpty())
        assertFalse(pad.field<android.graphics.Path>("currentStroke").isEmpty)
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(DashboardFragment::class.java.name, main.supportFragmentManager.fragments.lastOrNull { it.isVisible }?.tag)
    }

    @Test
    fun aRecognisedWordOpensTheSearchWithItAndFindsTheRecords() {
        // The handwriting stands for a contact's first name (the recognizer has no model here: the test gives its answer).
        DigitalInkRecognition.answerForTest("Ada")
        val (main, _, pad) = dashboardPad()

        stroke(pad)
        val search = waitFor { main.supportFragmentManager.findFragmentByTag("globalSearchResultsFragment") as GlobalSearchResultsFragment? }
        assertNotNull("the word opens the search", search)
        assertEquals("Ada", search!!.requireView().findViewById<SearchView>(R.id.searchView).query.toString())
        assertNotNull("the contact is found", waitFor { search.view?.withText("ada@localhost") })
    }

    private companion object {
        const val STYLUS_ID = 7
    }
}
