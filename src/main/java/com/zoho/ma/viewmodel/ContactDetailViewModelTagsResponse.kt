/*
 * Fetches a lead's associated tags through associatedTagsUseCase and returns a TagsUiState:
 * Success with the AssociatedTagResponse payload, or Error with the failure value.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.contactdetail.tags.AssociatedTagResponse
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess

internal suspend fun ContactDetailViewModel.fetchAssociatedTags(portalId: String, workspaceId: String, leadId: String): ContactDetailViewModel.TagsUiState {
    return when (val response = associatedTagsUseCase.getAssociatedTags(portalId, workspaceId, leadId)) {
        is ApiResultSuccess -> {
            val payload = response.value.data as AssociatedTagResponse
            ContactDetailViewModel.TagsUiState.Success(payload)
        }

        is ApiFailure -> ContactDetailViewModel.TagsUiState.Error(response.value)
    }
}
