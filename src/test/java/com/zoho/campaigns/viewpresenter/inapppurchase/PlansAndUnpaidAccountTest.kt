/*
 * Signs in by hand with a billing service component registered and bound to a PlayBillingStandIn
 * object, then opens the purchase screen from the account sheet's upgrade button. The pager must
 * list two plans including a monthly one, and the server must have been asked for subscriptions.
 * Restoring purchases must show the no-purchases alert, and the values recorded in store.received
 * must match a fixed list exactly, in order.
 */
package com.zoho.campaigns.viewpresenter.inapppurchase

import android.content.ComponentName
import android.content.DialogInterface
import android.content.IntentFilter
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import androidx.viewpager.widget.ViewPager
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import localbilling.PlayBillingStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class PlansAndUnpaidAccountTest {

    @Test
    fun theUpgradeShowsTheStoresPlansAndTheAccountHasNothingToRestore() {
        val app = RuntimeEnvironment.getApplication()
        // Registering InitializationProvider under this authority runs the androidx startup
        // initializers as an app launch would.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        // The local server is started before any activity so every request from sign-in on reaches
        // it.
        val server = localserver.startLocalServer(app)
        // The package gets an install record with null fields.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        // The device's store: its billing service resolves and binds to the stand-in (an account that has bought nothing).
        val store = PlayBillingStandIn()
        // The component lives in PlayBillingStandIn.PACKAGE; with the service and its intent
        // filter added, an intent with ACTION resolves to it.
        val service = ComponentName(PlayBillingStandIn.PACKAGE, "com.android.vending.billing.InAppBillingService")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(PlayBillingStandIn.ACTION))
        // Binding to that component hands store to the program as the service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(service, store)

        // Signed in (past the rooted-device warning), downloaded, on the dashboard past the introduction and the notifications prompt.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The login screen is built from the intent the launcher started.
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.flow).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(login)).setup().get()
        // The introduction is skipped, and the notifications prompt is answered with its negative
        // button.
        waitFor { main.findViewById<View>(R.id.skipButton) }!!.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // The account sheet's upgrade opens the purchase screen, which lists the plans that the server names and the store sells.
        main.findViewById<View>(R.id.upgradeButton).performClick()
        // nextScreen(main) gives the intent the upgrade button started.
        val purchase = Robolectric.buildActivity(InAppPurchaseActivity::class.java, nextScreen(main)).setup().get()
        // takeIf keeps waiting until the pager has an adapter, which happens once the plans are
        // known.
        val pager = waitFor { purchase.findViewById<ViewPager>(R.id.inAppPurchaseViewPager)?.takeIf { it.adapter != null } }
        assertNotNull("the plans are listed", pager)
        // Exactly two pages: the plans the server names that the store also sells.
        assertEquals(2, pager!!.adapter!!.count)
        assertNotNull(purchase.window.decorView.withText(app.getString(R.string.inapppurchases_monthly)))
        // The plan list is fetched from the server.
        assertTrue(server.received.contains("GET /iap/getmobileappsubscriptions"))

        // Restoring finds no purchase in the store: the account is unpaid.
        val before = ShadowDialog.getLatestDialog()
        waitFor { pager.findViewById<View>(R.id.restorePurchaseLabel) }!!.performClick()
        // it !== before excludes any dialog that was already showing, so only the restore's answer
        // ends the wait.
        val alert = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== before && it.isShowing } }
        assertNotNull("the restore answers", alert)
        assertNotNull(alert!!.window!!.decorView.withText(app.getString(R.string.inapppurchases_no_purchases_to_restore)))
        // toList() copies the recorded values, and the equality checks their order and count as
        // well as the values.
        assertEquals("the store was asked for the plans and for the account's purchases", listOf(1, 1, 901, 11), store.received.toList())
    }
}
