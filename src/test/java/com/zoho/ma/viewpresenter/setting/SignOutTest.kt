/*
 * Checks signing out from the settings. The test taps the nav bar's last item and builds the More
 * activity from the intent Robolectric captured. The module list must contain the display name of
 * every default module. It then opens the settings, triggers sign-out from the toolbar and
 * confirms the dialog. The user must be signed out, portal_id cleared, and a newly built
 * MainActivity must start on the login destination.
 */
package com.zoho.ma.viewpresenter.setting

import android.content.DialogInterface
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.NavConstants
import com.zoho.ma.NavUtil
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.openSettings
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.viewpresenter.MoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SignOutTest {

    @Test
    fun signingOutFromTheSettingsClearsTheUserAndReturnsToTheSignInScreen() {
        val app = RuntimeEnvironment.getApplication()
        localserver.startLocalServer(app)
        val main = startMainActivity()
        main.signInToFirstModule()

        // The nav bar's last item is "more": it opens the More screen, which lists the modules.
        val barItems = main.findViewById<ViewGroup>(R.id.navView).getChildAt(0) as ViewGroup
        barItems.getChildAt(barItems.childCount - 1).performClick()
        // Robolectric records started activities instead of launching them. This takes the
        // recorded intent.
        val moreIntent = shadowOf(main).nextStartedActivity
        assertEquals(MoreActivity::class.java.name, moreIntent.component!!.className)
        // setup() runs the activity through create, start and resume, with the captured intent.
        val more = Robolectric.buildActivity(MoreActivity::class.java, moreIntent).setup().get()
        // Elvis binds tighter than `>`, so a missing list or adapter counts as 0 items and the
        // poll keeps waiting.
        runUntil { more.findViewById<RecyclerView>(R.id.module_list_recycler_view)?.adapter?.itemCount ?: 0 > 0 }
        val modules = texts(more.findViewById(R.id.module_list_recycler_view))
        // The default order is a comma-separated list of module keys, each mapped to its display
        // name.
        val names = NavConstants.INSTANCE.getDEFAULT_MODULE_ORDER().split(",").map { NavUtil.getAKNavItem(app, it).displayName }
        assertTrue("$modules lacks $names", modules.containsAll(names))

        // Its second quick action opens the settings; the toolbar's sign-out item asks, then signs out.
        val settings = more.openSettings()
        // performIdentifierAction returns true only when the menu handles the item.
        assertTrue(settings.binding.toolbar.menu.performIdentifierAction(R.id.sign_out, 0))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The user is forgotten, the account's settings cleared, and a new main screen starts at sign-in.
        runUntil { shadowOf(more).peekNextStartedActivity() != null }
        // The poll above only peeks, so the restart intent is still there for the assertions
        // below.
        assertFalse(IAMOAuth2SDK.getInstance(app).isUserSignedIn())
        val preferences = app.getSharedPreferences(app.packageName + "_preferences", android.content.Context.MODE_PRIVATE)
        // The portal_id key is gone after sign-out, so the lookup falls back to null.
        assertNull(preferences.getString("portal_id", null))
        // Now consumes the intent, which must start MainActivity.
        val restart = shadowOf(more).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        val newMain = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        // The rebuilt main screen starts at the login destination.
        assertEquals(R.id.loginFragment, newMain.navHost().navController.currentDestination!!.id)
    }
}
