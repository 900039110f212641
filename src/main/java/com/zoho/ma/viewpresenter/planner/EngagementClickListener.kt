/*
 * Opens the planner report screen from the planner detail fragment, passing the visitor type, the
 * planner type, this listener's status, the planner ID and the detail data's collection start
 * date.
 */
package com.zoho.ma.viewpresenter.planner

import android.view.View
import androidx.navigation.fragment.findNavController
import com.zoho.ma.NavGraphDirections

class EngagementClickListener(private val fragment: PlannerDetailFragment, private val status: String?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Each !! throws a NullPointerException at click time if its value is null; the report
        // updater checks the start date only when it attaches this listener.
        fragment.findNavController().navigate(
            NavGraphDirections.plannerReportFragmentAction(
                fragment.visitorType!!,
                fragment.args.plannerType,
                status!!,
                fragment.args.plannerId,
                (fragment.plannerDetailViewModel.plannerDetailDataState.data)!!.dataCollectionStartDate!!,
            ),
        )
    }
}
