package com.zoho.ma.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.mergetags.MergeTagsResponse
import com.zoho.ma.data.mergetags.MergeTagsUseCase
import f7.a_2
import f7.b_2
import kotlinx.coroutines.launch

class MergeTagsViewModel(private val mergeTagsUseCase: MergeTagsUseCase) : ViewModel() {

    /**
     * Null means the last fetch failed; observers must handle it as well as a map.
     */
    var mergeState :MutableLiveData<HashMap<String, String>?> = MutableLiveData()

    fun getMergeTags(portalId: String, workspaceId: String) {
        viewModelScope.launch {
            when (val result = mergeTagsUseCase.getMergeTags(portalId, workspaceId)) {
                is b_2 -> {
                    val mergeTagsResponse = result.a as Success<MergeTagsResponse>
                    // Maps each tag's value to its display name
                    val hashMap = HashMap<String, String>()
                    // Flattens every module into one map, so the module a tag came from is lost.
                    for (moduleData in mergeTagsResponse.data.mergeTags) {
                        for (item in moduleData.tagDetails) {
                            // A value repeated across modules keeps the display name seen last.
                            hashMap[item.value] = item.displayName
                        }
                    }
                    // setValue must run on the main thread; viewModelScope runs on the main
                    // dispatcher.
                    mergeState.value = hashMap
                }
                is a_2 -> {
                    val error = result.a as Error
                    mergeState.value = null
                }
            }
        }
    }
}
