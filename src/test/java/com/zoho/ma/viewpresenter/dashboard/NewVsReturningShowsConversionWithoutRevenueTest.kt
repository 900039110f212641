package com.zoho.ma.viewpresenter.dashboard

import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.waitFor
import localserver.Reply
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class NewVsReturningShowsConversionWithoutRevenueTest {

    @Test
    fun theNewVsReturningCardGetsTheConversionRowWhenTheServerGivesNoRevenue() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // The account has an online store, so the dashboard offers its e-commerce module.
        server.records.add("ecommerceStores", JSONObject().put("id", "77001").put("org", "5001").put("service", "shopify")
            .put("name", "Local Store").put("sync_status", 1).put("account_status", 1).put("url", "https://store.localhost"))
        // The store's new and returning customers: a conversion rate for each, and no revenue yet.
        val entry = { field: String, value: Double -> JSONObject().put("field", field).put("sign", "up").put("trend_percentage", 5).put("value", value) }
        server.route("GET", "/api/v3/([^/]+)/ecommerce/([^/]+)/new_returning_stats") {
            Reply.json(JSONObject().put("status_code", 200).put("status_message", "success").put("new_returning_stats",
                JSONObject().put("revenue", JSONArray()).put("conversion", JSONArray().put(entry("new", 2.5)).put(entry("returning", 7.5)))))
        }
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("dashboard")

        // The dashboard asks for the store's figures as soon as it finds the store; the new vs returning card's
        // state then holds the conversion row with both rates.
        val dashboard = { main.navHost().childFragmentManager.fragments.firstOrNull { it is DashboardFragment } as DashboardFragment? }
        val state = { dashboard()?.dashboardViewModel?.metricComparisonStat?.value }
        waitFor { server.received.any { it.endsWith("/new_returning_stats") } && state() !is DataState.Loading }
        assertTrue(server.received.toString(), server.received.any { it.endsWith("/new_returning_stats") })
        val rows = (state() as? DataState.Success)?.data
        assertEquals(state().toString(), listOf(R.string.stats_conversion_rate), rows?.map { it.label.stringResource })
        assertEquals(listOf("2.5", "7.5"), listOf(rows!![0].startLabel.text, rows[0].endLabel.text))
    }
}
