package com.zoho.ma

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.assertOnScreen
import com.zoho.campaigns.touch
import com.zoho.ma.viewpresenter.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneScreenWalkTest {

    /** The first row of the shown list [id], once it has rows, with its texts on the screen. */
    private fun MainActivity.firstRow(id: Int): View {
        waitFor { findViewById<RecyclerView>(id)?.takeIf { it.isShown }?.childCount?.let { it > 0 } == true }
        val row = findViewById<RecyclerView>(id).getChildAt(0)
        viewsOf(row, android.widget.TextView::class.java).filter { it.isShown && it.text.isNotBlank() }.forEach(::assertOnScreen)
        return row
    }

    /** Lets the nav bar's slide back in, an animation that a detail's closing starts, come to its end. */
    private fun MainActivity.settle() = runUntil {
        findViewById<View>(R.id.navView).translationY == 0f
    }

    @Test
    fun aPhoneOf360By740DpShowsEachScreenFromTheStartAndTakesItsTouches() {
        localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        touch(main.findViewById(R.id.signInButton))
        val modules = NavConstants.INSTANCE.getDEFAULT_MODULE_ORDER().split(",")
        val email = NavUtil.getNavDestination(modules.first())
        runUntil { main.navHost().navController.currentDestination!!.id == email }

        // The e-mail campaigns: the toolbar's search, the filter chips and a row, which opens the campaign's detail.
        val row = main.firstRow(R.id.campaignListRecyclerView)
        assertOnScreen(main.findViewById(R.id.search))
        viewsOf(main.findViewById(R.id.utility_bar), android.widget.TextView::class.java).forEach(::assertOnScreen)
        touch(row)
        waitFor { main.campaignDetail()?.view != null }
        assertNotNull(main.campaignDetail()?.view)
        main.onBackPressedDispatcher.onBackPressed()
        runUntil { main.navHost().navController.currentDestination!!.id == email }
        main.settle()

        // Each other tab of the nav bar opens its module, whose first row opens its detail.
        val items = main.findViewById<ViewGroup>(R.id.navView).getChildAt(0) as ViewGroup
        for (tab in 1 until items.childCount - 1) {
            touch(items.getChildAt(tab))
            val module = main.navHost().navController.currentDestination!!.id
            assertEquals(NavUtil.getNavDestination(modules[tab]), module)
            touch(main.firstRow(R.id.smsCampListRecyclerView))
            runUntil { main.navHost().navController.currentDestination!!.id != module }
            assertNotEquals(module, main.navHost().navController.currentDestination!!.id)
            main.onBackPressedDispatcher.onBackPressed()
            main.settle()
        }

        // The last tab opens the More screen, whose quick action opens the settings.
        touch(items.getChildAt(items.childCount - 1))
        runUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val more = org.robolectric.Robolectric.buildActivity(com.zoho.ma.viewpresenter.MoreActivity::class.java,
            shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        touch((more.findViewById<ViewGroup>(R.id.quick_action_item_layout_wrapper)).getChildAt(1))
        runUntil { more.supportFragmentManager.findFragmentByTag(com.zoho.ma.viewpresenter.setting.SettingsFragment.TAG)?.view != null }
        assertNotNull(more.supportFragmentManager.findFragmentByTag(com.zoho.ma.viewpresenter.setting.SettingsFragment.TAG)?.view)
    }
}
