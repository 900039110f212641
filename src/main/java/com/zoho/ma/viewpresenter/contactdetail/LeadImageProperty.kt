/*
 * Pairs an image identifier with its inference type as one immutable value.
 */
package com.zoho.ma.viewpresenter.contactdetail

import com.zoho.ma.base.InferenceType

data class LeadImageProperty(
    val imageId: Int,
    val inferenceType: InferenceType
)
