/*
 * One detail row: title, value text, icon resource and inference type.
 */
package com.zoho.ma.viewpresenter.subscriber.detail

import com.zoho.ma.base.InferenceType

data class SubscriberDetailModel(val title: String, val data: String, val imageId: Int,
                                 val inferenceType: InferenceType)
