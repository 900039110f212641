/*
 * Loads merge tags through the injected GetMergeTags use case and publishes the results as
 * DataState values in two LiveData fields: one for the category groups and one for the tags of a
 * single category. Each call goes through the use case handler. Its callback is built around the
 * LiveData it targets, and onSuccess writes the Success state to that LiveData.
 */
package com.zoho.campaigns.viewpresenter.mergetags

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.detail.domain.usecase.GetMergeTags
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.MergeTag
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallbackV2
import com.zoho.campaigns.viewpresenter.DataState

class MergeTagsViewModel(application: Application) : AndroidViewModel(application) {

    private val useCaseHandler = Injection.provideUseCaseHandler()
    private val getMergeTags: GetMergeTags = Injection.provideGetMergeTags(application)
    /**
     * Each item is a pair of category key and category display name, taken from the merge tags and
     * narrowed to the allowed categories.
     */
    val mergeTagGroupsLiveData = MutableLiveData<DataState<List<Pair<String, String>>>>()
    val mergeTagsLiveData = MutableLiveData<DataState<List<MergeTag>>>()

    fun getMergeTagGroups(allowedCategories: Array<String>) {
        // Uses DATABASE_AND_NETWORK with no second argument, so the groups come from whatever tags
        // the use case returns across both sources.
        useCaseHandler.execute(getMergeTags, GetMergeTags.RequestValue(RequestType.DATABASE_AND_NETWORK, null), object : BaseUseCaseCallbackV2<List<Pair<String, String>>, GetMergeTags.ResponseValue>(mergeTagGroupsLiveData) {
            override fun onSuccess(response: GetMergeTags.ResponseValue) {
                // Pairs are compared by both fields, so the same category with two different
                // display names gives two groups.
                val mergeTagGroups = response.mergeTagList.map { it.category to it.categoryDisplayName }
                val configuredMergeTagGroups = mutableListOf<Pair<String, String>>()
                // Keep the groups in the order given by allowedCategories
                mergeTagGroups.toSet().filter { allowedCategories.contains(it.first) }.run {
                    allowedCategories.forEach { category ->
                        configuredMergeTagGroups.addAll(this.filter { it.first == category })
                    }
                }
                mergeTagGroupsLiveData.value = DataState.Success(data = configuredMergeTagGroups)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
            }
        })
    }


    fun getMergeTags(category: String) {
        // Reads DATABASE_ONLY and passes the category as the third request argument.
        useCaseHandler.execute(getMergeTags, GetMergeTags.RequestValue(RequestType.DATABASE_ONLY, null, category), object : BaseUseCaseCallbackV2<List<MergeTag>, GetMergeTags.ResponseValue>(mergeTagsLiveData) {
            override fun onSuccess(response: GetMergeTags.ResponseValue) {
                // The returned list is published as is, with no category filtering or ordering
                // here.
                mergeTagsLiveData.value = DataState.Success(data = response.mergeTagList)
            }
        })
    }
}
