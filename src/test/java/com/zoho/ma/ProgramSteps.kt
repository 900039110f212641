package com.zoho.ma

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
