/*
 * One displayed row of subscriber detail: label, value text, icon resource and the action kind of
 * its icon.
 */
package com.zoho.campaigns.viewpresenter.subscriber.detail

import com.zoho.campaigns.base.InferenceType

data class SubscriberDetailModel(
    val title:String,
    val data:String,
    val imageId:Int,
    val inferenceType: InferenceType
)
