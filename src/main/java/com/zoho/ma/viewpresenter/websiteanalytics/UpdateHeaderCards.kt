/*
 * Fills the first three header cards from a PlannerHeaderContainer, or swaps the scroll view for
 * the error view. A success with a non-zero visitor total shows the total, known and anonymous
 * visitors on the first, second and third cards. Null data, a null or zero total, or a full-screen
 * error hides the content and sets isFailed so the caller can see the screen failed. Other states
 * leave the views untouched.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.DataState
import kotlin.jvm.internal.Ref

fun updateHeaderCards(
    fragment: WebsiteAnalyticsFragment,
    headerContainerDataState: DataState<*>,
    isFailed: Ref.BooleanRef
) {
    when (headerContainerDataState) {
        is DataState.Success -> {
            // The cast is unchecked, so data of another type throws ClassCastException.
            val data = headerContainerDataState.data as PlannerHeaderContainer?
            val plannedTasks = data?.totalVisitors

            // A missing or zero visitor total is shown as the no-data state.
            if (data == null || plannedTasks == null || plannedTasks == 0L) {
                fragment.binding.scrollView.inVisible()
                fragment.binding.errorStateView.visible()
                fragment.binding.errorStateView.showNoDataError()
                // The flag is only ever set to true here, never reset, so one failure stays
                // recorded for the caller.
                isFailed.element = true
            } else {
                fragment.binding.scrollView.visible()
                fragment.binding.errorStateView.gone()
                val context = fragment.requireContext()

                val actualPlannedTasksString = plannedTasks.toString().getFormattedString(context) ?: ""
                fragment.binding.firstCard.updateCountAlone(actualPlannedTasksString)
                // Known and anonymous counts are optional; a null value leaves that card's count
                // blank instead of hiding the content.
                val expectedPlannedTasksString = data.knownVisitors?.toString()?.getFormattedString(context) ?: ""
                fragment.binding.secondCard.updateCountAlone(expectedPlannedTasksString)
                val completedTasksString = data.anonymousVisitors?.toString()?.getFormattedString(context) ?: ""
                fragment.binding.thirdCard.updateCountAlone(completedTasksString)
            }
        }

        is DataState.FullScreenError -> {
            fragment.binding.scrollView.inVisible()
            fragment.binding.errorStateView.visible()
            // The error view gets its content from the error state itself, while the first three
            // cards keep whatever they showed before.
            fragment.binding.errorStateView.showError(headerContainerDataState.toEmptyStateData())
            isFailed.element = true
        }
    }
}
