/*
 * Passes both string arguments unchanged to the repository and returns its ApiResult as is, with
 * no caching, validation or error mapping added here.
 */
package com.zoho.ma.data.mergetags

import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class MergeTagsUseCase(private val mergeTagsRepository: MergeTagsRepository) {

    suspend fun getMergeTags(firstValue: String, secondValue: String): ApiResult<Success<Any>, Error> {
        return mergeTagsRepository.getMergeTags(firstValue, secondValue)
    }

}
