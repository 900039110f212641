/*
 * Publishes the stage held in the Ref holder as a LeadStageSuccessState, turning a null stage into
 * an empty name.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.viewmodel.ContactDetailViewModel.LeadStageSuccessState
import kotlin.jvm.internal.Ref

private fun ContactDetailViewModel.showLeadStageSuccess(currentStage: Ref.ObjectRef<String?>) {
    leadStageUiState.value = LeadStageSuccessState(leadName = currentStage.element.orEmpty())
}
