/*
 * Fetches merge tags for a portal and workspace through the use case and publishes the outcome in
 * mergeState. A success becomes a flat map from tag value to display name, and a failure becomes
 * null, so observers can tell a failure apart from a success with no tags, which is an empty map.
 */
package com.zoho.ma.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.mergetags.MergeTagsResponse
import com.zoho.ma.data.mergetags.MergeTagsUseCase
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import kotlinx.coroutines.launch

class MergeTagsViewModel(private val mergeTagsUseCase: MergeTagsUseCase) : ViewModel() {

    /**
     * Holds no value until the first request finishes. Each later request replaces it completely.
     */
    var mergeState :MutableLiveData<HashMap<String, String>?> = MutableLiveData()

    fun getMergeTags(portalId: String, workspaceId: String) {
        viewModelScope.launch {
            when (val result = mergeTagsUseCase.getMergeTags(portalId, workspaceId)) {
                is ApiResultSuccess -> {
                    val mergeTagsResponse = result.value as Success<MergeTagsResponse>
                    // Maps each tag's value to its display name
                    val hashMap = HashMap<String, String>()
                    for (moduleData in mergeTagsResponse.data.mergeTags) {
                        for (item in moduleData.tagDetails) {
                            // Tags from every module go into one map, so a repeated value keeps
                            // the last display name seen: value X read as A and then as B ends up
                            // as B.
                            hashMap[item.value] = item.displayName
                        }
                    }
                    // Assigning value is valid here because viewModelScope runs on the main
                    // dispatcher.
                    mergeState.value = hashMap
                }
                is ApiFailure -> {
                    val error = result.value as Error
                    mergeState.value = null
                }
            }
        }
    }
}
