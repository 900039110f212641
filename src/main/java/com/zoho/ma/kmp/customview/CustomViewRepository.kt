/*
 * Asks CustomViewApi for a module's custom views and maps the response models into CustomView data
 * models. The outcome goes to an OnCompleteHandler instead of being returned.
 */
package com.zoho.ma.kmp.customview

import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.customview.datamodel.CustomView
import com.zoho.ma.kmp.customview.datamodel.CustomViewList
import com.zoho.ma.kmp.customview.responsemodel.CustomViewListResponse
import com.zoho.ma.kmp.ktextensions.transformResult

class CustomViewRepository(private val customViewApi: CustomViewApi) {

    suspend fun getCustomViews(parameter: CustomViewParameter, handler: OnCompleteHandler<CustomViewList>) {
        val apiResult = customViewApi.getCustomViews(parameter)
        // Only the mapping lambda is defined here, and transformResult decides what reaches the
        // handler. Fields are copied one for one in constructor order, and an empty customViews
        // list yields an empty list.
        apiResult.transformResult(handler) { response: CustomViewListResponse ->
            val customViews = response.customViews.map { customView ->
                CustomView(
                        customView.cvId,
                        customView.createdTime,
                        customView.isDefaultView,
                        customView.isShared,
                        customView.hasPinned,
                        customView.isEditable,
                        customView.viewUniqueKey,
                        customView.viewName
                )
            }
            // Status message and code pass through unchanged beside the mapped views.
            CustomViewList(response.statusMessage, response.statusCode, customViews)
        }
    }
}
