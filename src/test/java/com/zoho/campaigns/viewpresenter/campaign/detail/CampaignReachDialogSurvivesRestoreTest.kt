/*
 * Opens the reach dialog by emitting counts through the main screen's reach-card collector. It
 * then stands in for process death: the activity's state is saved, written to a Parcel and read
 * back, and a new MainActivity is built from that bundle. The restored dialog must show its counts
 * again, with 11 as the total.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.app.Instrumentation
import android.os.Bundle
import android.os.Parcel
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.viewpresenter.main.MainActivityReachCardClickCollector
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignReachDialogSurvivesRestoreTest {

    @Test
    fun theReachDialogShowsItsCountsAgainAfterTheProcessIsRestored() {
        val main = signInToOlderMainScreen().first

        // A report's reach card opens the dialog with its six services and counts, as the report hands them.
        val reach = arrayListOf("Mail" to 7, "Twitter" to 3, "Facebook" to 0, "LinkedIn" to 0, "Others" to 1, "Total" to 11)
        // emit suspends, so runBlocking runs it to the end before the dialog is looked for.
        runBlocking { MainActivityReachCardClickCollector(main).emit(reach) }
        assertNotNull(waitFor { main.supportFragmentManager.findFragmentByTag(CampaignReachFragment.TAG)?.view?.withText("Twitter") })

        // The process is killed in the background: only the saved state (through a parcel) is left; the user comes back.
        val saved = Bundle().also { Instrumentation().callActivityOnSaveInstanceState(main, it) }
        // setDataPosition(0) rewinds the parcel; without it the read would start after the written
        // data.
        val parcel = Parcel.obtain().apply { saved.writeToParcel(this, 0); setDataPosition(0) }
        // The activity's class loader lets the program's own classes in the bundle be read back;
        // the parcel is recycled once read.
        val restored = parcel.readBundle(main.classLoader).also { parcel.recycle() }
        // The same intent plus the restored bundle, so the new activity goes through a restore
        // rather than a fresh start.
        val again = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup(restored).get()

        val dialog = waitFor { again.supportFragmentManager.findFragmentByTag(CampaignReachFragment.TAG)?.view }
        assertNotNull("the dialog is restored", dialog)
        // The total must be shown again, so the counts came through the parcel and not only the
        // dialog's title rows.
        assertNotNull("with its counts", waitFor { dialog!!.withText("11") })
    }
}
