/*
 * Walks a phone-sized screen from the launcher through sign-in to a campaign's detail, touching
 * each control through its window as a finger would. assertOnScreen, called directly and through
 * touch, requires every touched view to lie wholly inside the window. The test waits with waitFor
 * while requests to the local server answer. It passes through the rooted-device dialog, the
 * introduction's skip and the notifications prompt, then goes from the dashboard's campaign card
 * to the list and from the list's first row to the detail fragment.
 */
package com.zoho.campaigns

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Sets a 360×740 dp screen at xxhdpi. With native graphics, views get real measured sizes and
 * places, which the on-screen checks use.
 */
@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneScreenWalkTest {

    /** The dialog that shows, once one does. */
    private fun shownDialog() = waitFor("a dialog", null) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }

    @Test
    fun aPhoneOf360By740DpShowsEachScreenFromTheStartAndTakesItsTouches() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val server = localserver.startLocalServer(app)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // The sign-up, demo and sign-in controls must each fit on this screen size.
        listOf(R.id.signUpButton, R.id.tryDemoButton, R.id.signInTextView).forEach { assertOnScreen(login.findViewById(it)) }

        // Signing in passes the rooted-device warning, the introduction and the notifications prompt to the dashboard.
        touch(login.findViewById(R.id.flow))
        // The positive button goes on past the rooted-device warning.
        touch(shownDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(login)).setup().get()
        touch(waitFor("the introduction's skip", server) { main.findViewById<View>(R.id.skipButton) })
        // The negative button declines the notifications prompt.
        touch(shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE))

        // The dashboard's campaign card opens the campaign list, whose first row opens the campaign's detail.
        touch(waitFor("the campaign card", server) { main.findViewById<View>(R.id.campaignStatCardView)?.takeIf { it.isShown } })
        // More than 0 children means the list has laid out at least one row.
        val rows = waitFor("the campaign list", server) { main.findViewById<RecyclerView>(R.id.campaignListRecyclerView)?.takeIf { it.childCount > 0 } }
        // The row's tappable view is itself or its first descendant that has a click listener.
        touch(rows.getChildAt(0).tapped()!!)
        // A non-null view means the detail fragment was added and created its view.
        waitFor("the campaign's detail", server) { main.supportFragmentManager.fragments.firstOrNull { it is CampaignDetailContainerFragment }?.view }
    }
}
