/*
 * Reorders the bottom bar's modules through the More screen's Edit navigation and checks that the
 * new order reaches the More list, the result sent back to the main screen and the bar itself. The
 * expected names come from the default module order mapped to display names. MoreActivity is built
 * from the Intent main started for a result, and that result is delivered back to main by hand
 * with receiveResult. At each step runUntil waits for the screen or list to update before it is
 * read or clicked.
 */
package com.zoho.ma.viewpresenter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zoho.akNavigationbar.editnavigation.EditNavigationFragment
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.NavConstants
import com.zoho.ma.NavUtil
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ModuleOrderTest {

    @Test
    fun editingTheNavigationOnTheMoreScreenReordersTheMainScreensBar() {
        val app = RuntimeEnvironment.getApplication()
        localserver.startLocalServer(app)
        val main = startMainActivity()
        main.signInToFirstModule()
        // DEFAULT_MODULE_ORDER is a comma-separated list of module keys, and each key is mapped to
        // the name shown on screen.
        val names = NavConstants.INSTANCE.getDEFAULT_MODULE_ORDER().split(",").map { NavUtil.getAKNavItem(app, it).displayName }
        val navView = main.findViewById<BottomNavigationView>(R.id.navView)
        // Reads the bar's menu titles in order.
        fun bar() = (0 until navView.menu.size()).map { navView.menu.getItem(it).title.toString() }
        // Before any edit, the bar's first three titles follow the default order.
        assertEquals(names.take(3), bar().take(3))

        // More, then its menu's "Edit navigation".
        val barItems = navView.getChildAt(0) as ViewGroup
        // The bar's last item view opens More. Its click starts an activity for a result, which
        // the shadow records.
        barItems.getChildAt(barItems.childCount - 1).performClick()
        val moreIntent = shadowOf(main).nextStartedActivityForResult.intent
        // Robolectric does not launch started activities by itself, so MoreActivity is built from
        // the recorded Intent.
        val more = Robolectric.buildActivity(MoreActivity::class.java, moreIntent).setup().get()
        // Waits until the module list has items.
        runUntil { more.findViewById<RecyclerView>(R.id.module_list_recycler_view)?.adapter?.itemCount ?: 0 > 0 }
        more.findViewById<View>(R.id.aml_toolbar_customize_icon).performClick()
        // The popup's content is either the ListView itself or a group whose first child is that
        // ListView.
        val menu = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        assertEquals(app.getString(R.string.edit_navigation), menu.adapter.getItem(0))
        // performItemClick needs a row view, which the adapter builds here for position 0.
        menu.performItemClick(menu.adapter.getView(0, null, menu), 0, 0)
        runUntil { more.supportFragmentManager.findFragmentByTag(EditNavigationFragment::class.java.name)?.view != null }

        // The first module is taken off the bar and the fourth put on; saved.
        val edit = more.supportFragmentManager.findFragmentByTag(EditNavigationFragment::class.java.name)!!.requireView()
        val list = edit.findViewById<RecyclerView>(R.id.en_list_rv)
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.en_item_name).text == name }
        fun rowNames() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.en_item_name).text.toString() }
        // Unchecking the first module moves it below the first three rows, out of the bar's part
        // of the list.
        row(names[0]).findViewById<CheckBox>(R.id.en_item_checkbox).performClick()
        runUntil { rowNames().indexOf(names[0]) > 2 }
        // Checking the fourth module brings it into the first three, after the second and third.
        row(names[3]).findViewById<CheckBox>(R.id.en_item_checkbox).performClick()
        runUntil { rowNames().take(3) == listOf(names[1], names[2], names[3]) }
        assertEquals(listOf(names[1], names[2], names[3]), rowNames().take(3))
        // Saving closes the edit fragment, and the next line waits for that.
        edit.findViewById<View>(R.id.toolbar_nav_save_icon).performClick()
        runUntil { more.supportFragmentManager.findFragmentByTag(EditNavigationFragment::class.java.name) == null }

        // The More screen lists the modules in the new order; picking Lists there goes back to the main screen, which opens it and whose bar follows the new order.
        fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
        runUntil { find(more.findViewById(R.id.module_list_recycler_view), names[4]) != null }
        var row: View? = find(more.findViewById(R.id.module_list_recycler_view), names[4])
        // The old first module now follows the other three, and the rest keep their default order.
        // Blank texts are filtered out first.
        assertEquals(listOf(names[1], names[2], names[3], names[0]) + names.drop(4),
            texts(more.findViewById(R.id.module_list_recycler_view)).filter { it.isNotBlank() })
        // performClick returns true only when a click listener handled the click, so the loop
        // climbs from the label to the ancestor that reacts to it.
        while (row != null && !row.performClick()) row = row.parent as? View
        runUntil { more.isFinishing }
        assertEquals(true, more.isFinishing)
        // is_order_changed tells the main screen that the order was edited.
        assertEquals(true, shadowOf(more).resultIntent.getBooleanExtra("is_order_changed", false))
        // The result goes to main with the same Intent it started, so main's result handling runs.
        shadowOf(main).receiveResult(moreIntent, shadowOf(more).resultCode, shadowOf(more).resultIntent)
        runUntil { bar().take(3) == listOf(names[1], names[2], names[3]) }
        assertEquals(listOf(names[1], names[2], names[3]), bar().take(3))
        // The clicked module row must have led main's navigation to the lists destination.
        assertEquals(NavUtil.getNavDestination("lists"), main.navHost().navController.currentDestination!!.id)
    }
}
