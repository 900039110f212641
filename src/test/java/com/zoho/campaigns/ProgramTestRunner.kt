package com.zoho.campaigns

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs a test of the older program with what a device has before the program's application
 * starts: the system's HTTP agent (BaseApplication.onCreate reads it) and the help centre's server
 * setting (BaseApplication.onCreate starts the help-centre library, which reads it), pointed at the
 * servers' stand-in.
 */
class ProgramTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        if (System.getProperty("http.agent") == null) System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
        if (System.getProperty("desk_domain") == null) {
            val server = localserver.HelpCentreRoutes.install(localserver.LocalServer("local-access-token")).start()
            System.setProperty("desk_domain", server.baseUrl + "/")
        }
    }
}

/** Lets the program's requests answer and its main thread (and animations) run until [activity] starts another screen. */
fun nextScreen(activity: Activity, seconds: Int = 60): Intent? {
    repeat(seconds * 10) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(activity).nextStartedActivity?.let { return it }
    }
    return null
}

/** Lets the requests answer and the main thread run until [found] gives something (at most [seconds]). */
fun <T> waitFor(seconds: Int = 30, found: () -> T?): T? {
    repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        found()?.let { return it }
        Thread.sleep(100)
    }
    return null
}

/** As [waitFor], failing with [what] and the requests that [server] received when nothing is found. */
fun <T> waitFor(what: String, server: localserver.LocalServer?, found: () -> T?): T =
    waitFor(10, found) ?: throw AssertionError("not seen: $what; requests: ${server?.received}")

fun View.withText(text: String): View? = when {
    this is TextView && this.text.toString() == text && isShown -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** The view of this row that takes the tap. */
fun View.tapped(): View? = if (hasOnClickListeners()) this
    else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).tapped() } }

/**
 * Signs in against the servers' stand-in (with the records that [seed] adds; past the rooted-device
 * warning), skips the first start's introduction and declines the notifications prompt: the main screen.
 */
fun signInToOlderMainScreen(seed: (localserver.LocalServer) -> Unit = {}): Pair<com.zoho.campaigns.viewpresenter.main.MainActivity, localserver.LocalServer> {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
    val server = localserver.startLocalServer(app).also(seed)
    shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
    val launcher = org.robolectric.Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    val login = org.robolectric.Robolectric.buildActivity(com.zoho.campaigns.viewpresenter.login.LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    login.findViewById<View>(R.id.flow)!!.performClick()
    (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    val main = org.robolectric.Robolectric.buildActivity(com.zoho.campaigns.viewpresenter.main.MainActivity::class.java, nextScreen(login)).setup().get()
    waitFor { main.findViewById<View>(R.id.skipButton) }!!.performClick()
    waitFor { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing } }!!
        .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
    return main to server
}

/**
 * Signs in against the servers' stand-in (past the rooted-device warning), skips the first start's
 * introduction, declines the notifications prompt and opens the settings from the main screen.
 */
fun openSettingsOfMainScreen(): Pair<com.zoho.campaigns.viewpresenter.main.MainActivity, localserver.LocalServer> {
    val (main, server) = signInToOlderMainScreen()
    main.openSettingsFragment(false)
    waitFor { main.findViewById<View>(R.id.cardSizeRowView) }!!
    return main to server
}

/** The value that a settings row shows. */
fun Activity.settingsValue(row: Int): String = findViewById<View>(row).findViewById<TextView>(R.id.valueTextView).text.toString()

/**
 * Signs in against the servers' stand-in (with the records that [seed] adds), opens the campaign
 * list from the dashboard's campaign card and the campaign named [name]; returns its detail.
 */
fun openCampaignDetail(name: String, seed: (localserver.LocalServer) -> Unit = {}): androidx.fragment.app.Fragment =
    openCampaignFromList(signInToOlderMainScreen(seed).first, name)

/** The row of the list (RecyclerView) that holds this view. */
fun View.listRow(): View {
    var item = this
    while (item.parent !is androidx.recyclerview.widget.RecyclerView) item = item.parent as View
    return item
}

/**
 * Opens the campaign list from the main screen's campaign card and the campaign named [name], scrolling the
 * list down until its row shows; returns the campaign's detail.
 */
fun openCampaignFromList(main: com.zoho.campaigns.viewpresenter.main.MainActivity, name: String): com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment {
    waitFor { main.findViewById<View>(R.id.campaignStatCardView) }!!.performClick()
    val list = waitFor { main.supportFragmentManager.findFragmentByTag(com.zoho.campaigns.viewpresenter.campaign.list.CampaignListFragment.TAG) }!!
    val rows = waitFor { list.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.campaignListRecyclerView)?.takeIf { it.childCount > 0 } }!!
    waitFor { list.view?.withText(name) ?: null.also { rows.scrollBy(0, rows.height / 2) } }!!.listRow().tapped()!!.performClick()
    return waitFor { main.supportFragmentManager.fragments.firstOrNull { it is com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment }
        as com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment? }!!
}

/** A new campaign's content open in the template editor: the campaign's editor, the template editor, its page and the campaign's key. */
class TemplateEditing(val server: localserver.LocalServer, val composer: com.zoho.campaigns.viewpresenter.campaign.createcampaign.CreateCampaignActivity,
    val editor: com.zoho.campaigns.viewpresenter.campaign.createcampaign.TemplateEditorActivity, val page: android.webkit.WebView, val key: String)

/** What the WebView was last given to show. */
fun android.webkit.WebView.shown(): String = shadowOf(this).lastLoadDataWithBaseURL?.data.orEmpty()

/**
 * Signs in against the servers' stand-in, creates a campaign from the dashboard's bottom bar and
 * chooses the account's template named [template] (with the records that [seed] adds); returns the template editor showing its content.
 */
fun openTemplateEditor(template: String, seed: (localserver.LocalServer) -> Unit = {}): TemplateEditing {
    val (main, server) = signInToOlderMainScreen(seed)
    val bar = main.findViewById<com.google.android.material.bottomappbar.BottomAppBar>(R.id.bottomAppBar)
    waitFor { bar.menu.findItem(R.id.create_campaign_toolbar_menu) }
    bar.menu.performIdentifierAction(R.id.create_campaign_toolbar_menu, 0)
    val composer = org.robolectric.Robolectric.buildActivity(com.zoho.campaigns.viewpresenter.campaign.createcampaign.CreateCampaignActivity::class.java, nextScreen(main, 5)!!).setup().get()
    waitFor("choose template", server) { composer.findViewById<View>(R.id.chooseTemplateButton)?.takeIf { it.isShown } }.performClick()
    val templates = waitFor("template list", server) {
        composer.supportFragmentManager.findFragmentByTag(com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates.TemplateListFragment::class.java.name)?.view }
    var row: View = waitFor(template, server) { templates.withText(template) }
    while (!row.hasOnClickListeners()) row = row.parent as View
    row.performClick()
    val editor = org.robolectric.Robolectric.buildActivity(com.zoho.campaigns.viewpresenter.campaign.createcampaign.TemplateEditorActivity::class.java, nextScreen(composer, 10)!!).setup().get()
    val id = server.records.list("templates").single { it.optString("displayName") == template }.getString("id")
    val key = server.records.list("campaigns").single { it.optString("template_id") == id }.getString("id")
    val page = waitFor("template editor", server) { editor.supportFragmentManager.findFragmentByTag(
        com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates.EditTemplateFragment::class.java.name)?.view?.findViewById<android.webkit.WebView>(R.id.templateWebView) }
    waitFor("the template's content", server) { page.shown().takeIf { it.contains("</body>") } }
    return TemplateEditing(server, composer, editor, page, key)
}

/** A tap on a block of the page: the page's script hands the block to the program (the script runs in a WebView only). */
fun TemplateEditing.tapBlock(type: String, id: String) =
    (shadowOf(page).getJavascriptInterface("ANDROID") as com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates.EditTemplateFragment.CustomJavaScriptInterface)
        .dispatchComponentDataToNative("""{"type":"$type","id":"$id"}""")

/** The campaign's content holds [html], and the template editor's page and the campaign editor's preview show it. */
fun TemplateEditing.savedAndPreviewed(html: String): Boolean {
    waitFor("saved content", server) { server.records.get("campaigns", key).optString("content_html").takeIf { it.contains(html) } }
    waitFor("editor page updated", server) { page.shown().takeIf { it.contains(html) } }
    val compose = composer.supportFragmentManager.findFragmentByTag(com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose.ComposeCampaignFragment::class.java.name)!!
    val preview = compose.requireView().findViewById<android.webkit.WebView>(R.id.campaignContentWebView)
    return waitFor(5) { preview.shown().takeIf { it.contains(html) } } != null
}

/**
 * Starts the servers' stand-in and the analytics library as the older program's BaseApplication.onCreate
 * starts it, with what the system gives the program (the start-up provider, ProcessLifecycleOwner, and a
 * network); the library sends to the stand-in.
 */
fun startAnalyticsLibrary(app: android.app.Application): localserver.LocalServer {
    val server = localserver.startLocalServer(app)
    org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
    sendAnalyticsTo(server, app)
    com.zoho.apptics.analytics.AppticsAnalytics.init(app)
    com.zoho.apptics.appupdates.AppticsInAppUpdates.init(app)
    com.zoho.apptics.rateus.AppticsInAppRatings.init(app)
    com.zoho.apptics.crash.AppticsCrashTracker.init(app)
    com.zoho.apptics.logger.AppticsLogger.init(app)
    com.zoho.apptics.remoteconfig.AppticsRemoteConfig.init(app)
    com.zoho.apptics.logger.AppticsLogger.enable()
    com.zoho.apptics.rateus.AppticsInAppRatings.setShowAndroidPlayCoreAlertOnFulFillingCriteria(true)
    return server
}

/** Points the analytics library at [server] and gives the program the network with internet that a device has. */
fun sendAnalyticsTo(server: localserver.LocalServer, app: android.app.Application) {
    System.setProperty("apptics.base_url", server.baseUrl)
    val connectivity = app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        .also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
}

/**
 * Opens the mailing lists from the main screen's contact card, the list named [list] once its detail counts [count]
 * active contacts, and its active contacts; returns their list once it holds [count] rows.
 */
fun openActiveContactsOfList(main: com.zoho.campaigns.viewpresenter.main.MainActivity, list: String, count: Int): androidx.recyclerview.widget.RecyclerView {
    waitFor { main.findViewById<View>(R.id.contactStatCardView) }!!.performClick()
    waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LISTS_FRAGMENT")?.view?.withText(list) }!!.listRow().tapped()!!.performClick()
    val detail = waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LIST_DETAIL_FRAGMENT") }!!
    waitFor { detail.view?.findViewById<TextView>(R.id.countOfSubscribers)?.takeIf { it.isShown && it.text.toString() == "$count" } }!!
    detail.requireView().findViewById<View>(R.id.lastMonthCard1).performClick()
    val contacts = waitFor { main.supportFragmentManager.findFragmentByTag("SUBSCRIBER_LIST") }!!
    return waitFor { contacts.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.subscriberListRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) >= count } }!!
}

/**
 * What a device gives either program's push registration: Google Play services (its token service stands in as
 * stubs/localpush, bound for the intent that firebase-messaging binds) and Firebase's start (FirebaseInitProvider,
 * set up as the system sets up the manifest's providers).
 */
fun startPushServices(app: android.app.Application): localpush.PlayServicesTokenStandIn {
    val service = localpush.PlayServicesTokenStandIn()
    @Suppress("DEPRECATION")
    shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
        packageName = localpush.PlayServicesTokenStandIn.PACKAGE
        versionCode = localpush.PlayServicesTokenStandIn.VERSION
        applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = localpush.PlayServicesTokenStandIn.PACKAGE }
    })
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        Intent(localpush.PlayServicesTokenStandIn.ACTION).setPackage(localpush.PlayServicesTokenStandIn.PACKAGE),
        android.content.ComponentName(localpush.PlayServicesTokenStandIn.PACKAGE, localpush.PlayServicesTokenStandIn::class.java.name), service.messenger.binder)
    org.robolectric.Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider::class.java, "com.zoho.ma.firebaseinitprovider")
    return service
}

/** Fails unless [view] shows on its window's screen: shown, not 0 px, and wholly inside the window; gives its place in the window. */
fun assertOnScreen(view: View): IntArray {
    val root = view.rootView
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val what = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName) +
        ((view as? TextView)?.text?.let { " \"$it\"" } ?: "")
    org.junit.Assert.assertTrue("$what is not shown or 0 px: ${view.width}x${view.height}", view.isShown && view.width > 0 && view.height > 0)
    org.junit.Assert.assertTrue("$what is off the screen at ${at.toList()} in ${root.width}x${root.height}",
        at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= root.width && at[1] + view.height <= root.height)
    return at
}

/** Touches [view] as a finger does, at its centre through its window, once [assertOnScreen] holds, and lets the main thread run its next tasks. */
fun touch(view: View) {
    val at = assertOnScreen(view)
    val root = view.rootView
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = android.os.SystemClock.uptimeMillis()
    root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }
}
