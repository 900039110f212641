/*
 * Completion handler for a custom-view list request that reports its outcome through three
 * caller-owned Ref holders instead of a return value. On success it reorders the views so default
 * views lead, rebuilds the list and sets the flag true. On failure it stores the error and sets
 * the flag false. The caller reads the refs after onComplete has run.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.customview.datamodel.CustomViewList
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import kotlin.jvm.internal.Ref

class ContactFilterCompleteHandler(
    private val error: Ref.ObjectRef<ZMAError?>,
    private val isSuccess: Ref.BooleanRef,
    private val customViewList: Ref.ObjectRef<CustomViewList?>
) : GlobalOnCompleteHandler<CustomViewList>() {

    override suspend fun onComplete(result: ApiResult<CustomViewList, ZMAError>) {
        super.onComplete(result)

        when (result) {

            is ApiResultSuccess<CustomViewList> -> {

                val cvList = result.value

                // Default views come first
                val sortedViews = cvList.customViews
                    .sortedByDescending { cv -> cv.isDefaultView }

                // The sort is stable, so views [A non-default, B default, C default] become [B, C,
                // A] and keep their relative order; the status message and code are copied
                // unchanged.
                customViewList.element = CustomViewList(
                    cvList.statusMessage,
                    cvList.statusCode,
                    sortedViews
                )

                isSuccess.element = true
            }

            is ApiFailure<ZMAError> -> {
                error.element = result.value
                isSuccess.element = false
            }
        }
    }
}
