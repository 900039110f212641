/*
 * Walks three settings sub-screens from the More screen. Privacy and security reflects the
 * analytics tracking state. Ticking "send anonymously" changes that state to usage and crash
 * tracking without PII, and the box stays ticked when the screen is reopened. About shows the
 * version "3.0.1". Acknowledgements lists ten libraries, including the event bus and Coil, each
 * under an Apache or BSD licence. Each sub-screen is found by its class name as the fragment tag,
 * and the back press between steps returns to the settings.
 */
package com.zoho.ma.viewpresenter.setting

import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.openMoreScreen
import com.zoho.ma.openSettings
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.settings.PrivacyAndSecurityFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class PrivacyAboutAcknowledgementsTest {

    @Test
    fun theSettingsShowPrivacyAndSecurityAboutAndAcknowledgements() {
        val app = RuntimeEnvironment.getApplication()
        localserver.startLocalServer(app)
        val main = startMainActivity()
        main.signInToFirstModule()
        val more = main.openMoreScreen().get()
        // The settings sub-screens are added to the More activity's fragment manager, so every
        // lookup below uses it.
        val fragments = more.supportFragmentManager
        val settings = more.openSettings()

        // Privacy and security: the boxes show the analytics library's tracking state; "send anonymously"
        // ticked is kept as the state without the user's identity and shown ticked when the screen opens again.
        AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)
        // Taps the privacy row, waits for the fragment's view and returns it. It is used twice, so
        // that the reopened screen reads the state afresh.
        val openPrivacy = {
            settings.binding.privacyRowView.binding.root.performClick()
            runUntil { fragments.findFragmentByTag(PrivacyAndSecurityFragment::class.java.name)?.view != null }
            fragments.findFragmentByTag(PrivacyAndSecurityFragment::class.java.name)!!.requireView()
        }
        // Reads the three boxes in a fixed order: diagnostics and usage, crash report, then send
        // anonymously.
        val boxes = { privacy: android.view.View ->
            listOf(R.id.diagnosticsAndUsage, R.id.crashReport, R.id.sendAnonymously).map { privacy.findViewById<CompoundButton>(it).isChecked }
        }
        val privacy = openPrivacy()
        // With tracking WITH_PII, usage and crash are ticked and "send anonymously" is not.
        assertEquals(listOf(true, true, false), boxes(privacy))
        privacy.findViewById<CompoundButton>(R.id.sendAnonymously).performClick()
        more.onBackPressedDispatcher.onBackPressed()
        // Waits for the fragment to be removed, so the next openPrivacy builds a new screen and
        // does not reuse the old view.
        runUntil { fragments.findFragmentByTag(PrivacyAndSecurityFragment::class.java.name) == null }
        // The reopened screen shows all three ticked, read back from the saved state.
        assertEquals(listOf(true, true, true), boxes(openPrivacy()))
        // The tick was stored as the analytics state without the user's identity.
        assertEquals(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII, AppticsSettings.getTrackingStatus())
        // Leaves privacy, so the About row on the settings screen can be tapped next.
        more.onBackPressedDispatcher.onBackPressed()

        // About: the program's name and version.
        settings.binding.aboutRowView.binding.root.performClick()
        runUntil { fragments.findFragmentByTag(AboutFragment::class.java.name)?.view != null }
        val about = fragments.findFragmentByTag(AboutFragment::class.java.name)!!.requireView()
        // The expected text is the version string formatted with "3.0.1".
        assertEquals(app.getString(R.string.label_version_param0, "3.0.1"), about.findViewById<TextView>(R.id.app_version_text_view).text.toString())
        more.onBackPressedDispatcher.onBackPressed()

        // Acknowledgements: one row per library the program uses.
        settings.binding.acknowledgementRowView.binding.root.performClick()
        runUntil { fragments.findFragmentByTag(AcknowledgementFragment::class.java.name)?.view != null }
        // Each acknowledgement is one direct child of this layout.
        val rows = fragments.findFragmentByTag(AcknowledgementFragment::class.java.name)!!.requireView()
            .findViewById<ViewGroup>(R.id.acknowledgement_linear_layout)
        val names = texts(rows)
        // containsAll allows other libraries, as long as these two names are among the row texts.
        assertTrue("$names", names.containsAll(listOf(app.getString(R.string.common_eventBus), app.getString(R.string.coil))))
        // Each row shows its library's licence.
        val licences = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.license_text_view).text.toString() }
        // Exactly ten rows, so adding or removing a library changes this count.
        assertEquals(10, licences.size)
        // The message lists any licence that names neither Apache nor BSD.
        assertTrue(licences.filterNot { "Apache License" in it || "BSD License" in it }.toString(), licences.all { "Apache License" in it || "BSD License" in it })
    }
}
