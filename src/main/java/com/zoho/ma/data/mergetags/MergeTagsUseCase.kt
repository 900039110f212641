package com.zoho.ma.data.mergetags

import result.ApiResult

class MergeTagsUseCase(private val mergeTagsRepository: MergeTagsRepository) {

    /**
     * Passes both values to the repository unchanged and in the same order.
     */
    suspend fun getMergeTags(firstValue: String, secondValue: String): ApiResult {
        return mergeTagsRepository.getMergeTags(firstValue, secondValue)
    }

}
