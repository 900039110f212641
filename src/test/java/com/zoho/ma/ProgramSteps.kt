package com.zoho.ma

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zoho.ma.viewpresenter.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main thread's tasks one at a time (the download screen's progress bar animates without end) until [done]. */
fun runUntil(done: () -> Boolean) {
    repeat(600) {
        if (done()) return
        Thread.sleep(10)
        repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }
    }
}

/** The texts that [view] and its children show. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Starts the current program signed out, as its launcher does, with its start-up provider. */
fun startMainActivity(): MainActivity {
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** The navigation host of the main screen. */
fun MainActivity.navHost(): NavHostFragment =
    supportFragmentManager.findFragmentById(R.id.mainFragmentContainerView) as NavHostFragment

/** Signs in on the sign-in screen and waits for the download to open the first module of the default order. */
fun MainActivity.signInToFirstModule() {
    findViewById<View>(R.id.signInButton)!!.performClick()
    val firstModule = NavUtil.getNavDestination(NavConstants.INSTANCE.getDEFAULT_MODULE_ORDER().split(",").first())
    runUntil { navHost().navController.currentDestination!!.id == firstModule }
}

/**
 * The main screen that a portal or workspace switch on [more] starts again: a new task, with the
 * package's install record as on a device, waited for until the download opens the first module.
 */
fun startedAgainFrom(more: android.app.Activity): MainActivity {
    val restart = shadowOf(more).nextStartedActivity
    org.junit.Assert.assertEquals(MainActivity::class.java.name, restart.component!!.className)
    org.junit.Assert.assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    val app = more.application
    shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
    val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
    val firstModule = NavUtil.getNavDestination(NavConstants.INSTANCE.getDEFAULT_MODULE_ORDER().split(",").first())
    runUntil { main.navHost().navController.currentDestination!!.id == firstModule }
    return main
}

/** Opens [module] as the user picks it on the More screen, which the nav bar's last item starts and which hands the choice back. */
fun MainActivity.openModuleFromMore(module: String) {
    val bar = findViewById<BottomNavigationView>(R.id.navView)
    bar.selectedItemId = bar.menu.getItem(bar.menu.size() - 1).itemId
    val more = shadowOf(this).nextStartedActivityForResult
    shadowOf(this).receiveResult(more.intent, 100, Intent().putExtra(MainActivity.SELECTED_MODULE, module))
    runUntil { navHost().navController.currentDestination!!.id == NavUtil.getNavDestination(module) }
}

/** [runUntil] for up to ten times as long, for steps that wait on several requests of the servers' stand-in. */
fun waitFor(done: () -> Boolean) = repeat(10) { if (!done()) runUntil(done) }

/** The Compose root of the sheet shown last (a ModalBottomSheet's dialog window) and its merged semantics nodes, or null with none shown. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun shownSheet(): Pair<View, List<androidx.compose.ui.semantics.SemanticsNode>>? {
    val dialog = org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing } ?: return null
    val root = composeRoots(dialog.window!!.decorView).firstOrNull() ?: return null
    root.measureAndLayoutForTest()
    return (root as View) to root.semanticsOwner.getAllSemanticsNodes(true)
}

/** The Compose roots under [view], in view order. */
fun composeRoots(view: View): List<androidx.compose.ui.node.RootForTest> = when (view) {
    is androidx.compose.ui.node.RootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/** The merged semantics nodes of the latest dialog's Compose content, or none while no dialog shows. */
fun dialogNodes(): List<androidx.compose.ui.semantics.SemanticsNode> {
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
    return composeRoots(dialog.window!!.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
}

/** A semantics node's texts and content descriptions, joined. */
fun androidx.compose.ui.semantics.SemanticsNode.label(): String =
    (config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.Text) { emptyList() }.map { it.text } +
        config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription) { emptyList() }).joinToString()

/** Drags the knob of the shown sheet's slider named [label] from its start to its end, as a finger does. */
/** The shown sheet's clickable node whose label [matches]. */
fun clickableInSheet(matches: (String) -> Boolean) = shownSheet()?.second?.firstOrNull {
    androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config && matches(it.label()) }

/** Clicks [node] and lets the main thread run what the click started. */
fun tapNode(node: androidx.compose.ui.semantics.SemanticsNode) {
    node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }
}

/** The shown date picker's day [date] (its label ends with, e.g., "December 16, 2026"). */
fun pickerDay(date: java.time.LocalDate) =
    clickableInSheet { it.endsWith("${date.month.name.lowercase().replaceFirstChar(Char::uppercase)} ${date.dayOfMonth}, ${date.year}") }

/** Picks [date] (a day after [today]) in the shown date picker and confirms it with the toolbar's tick. */
fun pickDayAndConfirm(date: java.time.LocalDate, today: java.time.LocalDate) {
    if (date.month != today.month) tapNode(clickableInSheet { it == "Change to next month" }!!)
    tapNode(pickerDay(date)!!)
    val buttons = shownSheet()!!.second.filter {
        androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config && androidx.compose.ui.semantics.SemanticsProperties.Disabled !in it.config }
    tapNode(buttons.filter { it.boundsInRoot.top < buttons.minOf { b -> b.boundsInRoot.top } + 40f }.maxBy { it.boundsInRoot.left })
}

fun slideToEnd(label: String) {
    val (root, nodes) = shownSheet()!!
    val bounds = nodes.first { it.label() == label }.boundsInRoot
    val start = android.os.SystemClock.uptimeMillis()
    fun touch(action: Int, x: Float, step: Int) {
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + step * 16L, action, x, bounds.center.y, 0))
        repeat(5) { shadowOf(Looper.getMainLooper()).runOneTask() }
    }
    var x = bounds.left + 12f
    var step = 0
    touch(android.view.MotionEvent.ACTION_DOWN, x, step)
    while (x < bounds.right - 4f) { x += 8f; touch(android.view.MotionEvent.ACTION_MOVE, x, ++step) }
    touch(android.view.MotionEvent.ACTION_UP, x, ++step)
}

/** The campaign list's row of the campaign named [name], scrolling the list down from its top until it shows. */
fun MainActivity.scrolledToCampaign(name: String): View? {
    val list = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.campaignListRecyclerView) ?: return null
    val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in texts(it) } }
    list.scrollToPosition(0)
    repeat(10) { repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }; row()?.let { return it }; list.scrollBy(0, 300) }
    return row()
}

/** The views of [type] in [view] and its children (a view of that type, not the views it holds). */
fun <T> viewsOf(view: View, type: Class<T>): List<T> = when {
    type.isInstance(view) -> listOf(type.cast(view)!!)
    view is ViewGroup -> (0 until view.childCount).flatMap { viewsOf(view.getChildAt(it), type) }
    else -> emptyList()
}

/** The tabs of the tab strips in [view]. */
fun tabsIn(view: View): List<com.google.android.material.tabs.TabLayout.Tab> =
    viewsOf(view, com.google.android.material.tabs.TabLayout::class.java).flatMap { strip -> (0 until strip.tabCount).map { strip.getTabAt(it)!! } }

/** Waits for the main screen's list [listId] to show a row with the text [name], and taps that row. */
fun MainActivity.tapRow(listId: Int, name: String) {
    val list = { findViewById<androidx.recyclerview.widget.RecyclerView>(listId) }
    waitFor { list()?.let { name in texts(it) } == true }
    (0 until list()!!.childCount).map { list()!!.getChildAt(it) }.first { name in texts(it) }.performClick()
}

/** The campaign detail on top of the main screen's navigation, or null while it is not. */
fun MainActivity.campaignDetail(): com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment? =
    navHost().childFragmentManager.primaryNavigationFragment as? com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment

/** The texts that the Compose content under [view] shows, laid out first as a frame would. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun composeTexts(view: View): List<String> = when (view) {
    is androidx.compose.ui.node.RootForTest -> view.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(false)
        .flatMap { node -> node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { it.text } }
    is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Opens the More screen from the nav bar's last item, as the user taps it. */
fun MainActivity.openMoreScreen(): org.robolectric.android.controller.ActivityController<com.zoho.ma.viewpresenter.MoreActivity> {
    val barItems = findViewById<ViewGroup>(R.id.navView).getChildAt(0) as ViewGroup
    barItems.getChildAt(barItems.childCount - 1).performClick()
    return Robolectric.buildActivity(com.zoho.ma.viewpresenter.MoreActivity::class.java, shadowOf(this).nextStartedActivity).setup()
}

/** Opens the settings from the More screen's second quick action and waits for them to show. */
fun com.zoho.ma.viewpresenter.MoreActivity.openSettings(): com.zoho.ma.viewpresenter.setting.SettingsFragment {
    findViewById<ViewGroup>(R.id.quick_action_item_layout_wrapper).getChildAt(1).performClick()
    runUntil { supportFragmentManager.findFragmentByTag(com.zoho.ma.viewpresenter.setting.SettingsFragment.TAG)?.view != null }
    return supportFragmentManager.findFragmentByTag(com.zoho.ma.viewpresenter.setting.SettingsFragment.TAG) as com.zoho.ma.viewpresenter.setting.SettingsFragment
}

/**
 * Waits for a campaign detail's [toolbar] to offer its [send] item and for the server to have received what the
 * detail asks before sending ([asked]), then taps it until the send sheet shows and [ready] holds.
 */
fun openSendSheet(server: localserver.LocalServer, toolbar: () -> androidx.appcompat.widget.Toolbar?, send: Int, asked: List<String>, ready: () -> Boolean) {
    waitFor { toolbar()?.menu?.findItem(send)?.isVisible == true && server.received.containsAll(asked) }
    waitFor {
        if (shownSheet() == null) { toolbar()!!.menu.performIdentifierAction(send, 0); runUntil { shownSheet() != null } }
        ready()
    }
}
