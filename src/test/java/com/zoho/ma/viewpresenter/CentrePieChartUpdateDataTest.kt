/*
 * Opens the sent campaign's report, replaces the opens card's rows through the adapter's
 * updateData, and checks that the card's pie chart and its row texts both show the new counts. The
 * second card is passed back unchanged. The card at position 0 is looked up again on each check
 * because its view holder may be rebound.
 */
package com.zoho.ma.viewpresenter

import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.campaignDetail
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignReportFragment
import com.zoho.ma.viewpresenter.planner.LabelWithPercentageViewItem
import com.zoho.ma.viewsOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CentrePieChartUpdateDataTest {

    @Test
    fun updatedCountsRedrawTheCardsPieAsWellAsItsRows() {
        localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()

        // The sent campaign's report fills its open and click stats cards.
        main.tapRow(R.id.campaignListRecyclerView, "December news")
        val list = { main.campaignDetail()?.childFragmentManager?.fragments?.firstOrNull { it is CampaignReportFragment }?.view?.findViewById<RecyclerView>(R.id.campaign_stat_recycler_view) }
        runUntil { list()?.let { main.getString(R.string.reliable_clicks) in texts(it) } == true }
        val adapter = list()!!.adapter as CentrePieChartRVAdapter

        // The opens card gets new counts through the light refresh.
        val opens = adapter.models[0]
        // One count per row, computed as (index + 2) * 3. With three rows this gives 6, 9 and 12,
        // all distinct, so a pie in the wrong order or with stale values would not match.
        val counts = opens.list.indices.map { (it + 2) * 3 }
        // Each row keeps its name, takes its count as the value text and gets null as the third
        // argument. opens.copy keeps the card's other fields.
        adapter.updateData(arrayListOf(opens.copy(list = ArrayList(opens.list.mapIndexed { i, it -> LabelWithPercentageViewItem(it.name, counts[i].toString(), null) })), adapter.models[1]))
        val card = { list()!!.findViewHolderForAdapterPosition(0)?.itemView }
        // Reads the values of the single PieChart inside the card, in entry order, as integers.
        val slices = { viewsOf(card()!!, PieChart::class.java).single().data.dataSet.let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).value.toInt() } } }
        // Both conditions must hold. The last count among the card's texts shows the rows redrew,
        // and the slice values show the pie was rebuilt from the same data.
        runUntil { counts.last().toString() in texts(card()!!) && slices() == counts }

        // Its pie is drawn from the new counts, as its rows are.
        assertEquals(counts, slices())
    }
}
