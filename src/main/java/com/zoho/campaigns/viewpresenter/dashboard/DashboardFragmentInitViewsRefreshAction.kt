/*
 * Function object that, when invoked, calls refreshData on the given fragment.
 */
package com.zoho.campaigns.viewpresenter.dashboard

class DashboardFragmentInitViewsRefreshAction(
    private val fragment: DashboardFragment
): () -> Unit {

    override fun invoke() {
        fragment.refreshData()
    }
}
