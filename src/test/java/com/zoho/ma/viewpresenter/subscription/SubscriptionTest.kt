package com.zoho.ma.viewpresenter.subscription

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.viewpresenter.MoreActivity
import com.zoho.ma.viewpresenter.setting.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SubscriptionTest {

    /** The texts that the Compose content under [view] shows, laid out first as a frame would. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun composeTexts(view: View): List<String> = when (view) {
        is RootForTest -> view.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theSettingsPlanCardOpensThePlanWithItsUsageCounted() {
        val app = RuntimeEnvironment.getApplication()
        localserver.startLocalServer(app)
        val main = startMainActivity()
        main.signInToFirstModule()
        val barItems = main.findViewById<ViewGroup>(R.id.navView).getChildAt(0) as ViewGroup
        barItems.getChildAt(barItems.childCount - 1).performClick()
        val more = Robolectric.buildActivity(MoreActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        more.findViewById<ViewGroup>(R.id.quick_action_item_layout_wrapper).getChildAt(1).performClick()
        runUntil { (more.supportFragmentManager.findFragmentByTag(SettingsFragment.TAG) as SettingsFragment?)?.view?.findViewById<android.widget.TextView>(R.id.planCounr)?.text?.isNotEmpty() == true }
        val settings = more.supportFragmentManager.findFragmentByTag(SettingsFragment.TAG) as SettingsFragment

        // The settings' plan card: the account's plan (Standard) with its active contacts counted against the limit.
        assertEquals(app.getString(R.string.label_standard), settings.binding.planName.text.toString())
        assertEquals("1/2,000 ", settings.binding.planCounr.text.toString())

        // It opens the plan: name, expiry, contacts and users used against the limits.
        settings.binding.planUICardView.performClick()
        runUntil { more.supportFragmentManager.findFragmentByTag(SubscriptionFragment::class.java.name)?.view?.let { composeTexts(it).isNotEmpty() } == true }
        val shown = composeTexts(more.supportFragmentManager.findFragmentByTag(SubscriptionFragment::class.java.name)!!.requireView())
        assertTrue("$shown", shown.containsAll(listOf(app.getString(R.string.label_standard), app.getString(R.string.module_contacts), "1/2,000", "1/3")))
    }
}
