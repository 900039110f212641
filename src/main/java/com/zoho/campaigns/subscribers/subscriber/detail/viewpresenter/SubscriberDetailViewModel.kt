/*
 * Pairs a detail row's view type with its untyped data, plus three mutable position flags that
 * start as false.
 */
package com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter

data class SubscriberDetailViewModel(val viewType: SubscriberDetailViewType, val data: Any) {
    var isFirst: Boolean = false
    var isLast: Boolean = false
    var isOnlyItem: Boolean = false

    /**
     * String constants that name the header's image URL, its placeholder text and its four text
     * lines.
     */
    companion object {
        val SUBSCRIBER_IMAGE_URL = "subscriber_image_url"
        val SUBSCRIBER_IMAGE_PLACE_HOLDER_TEXT = "subscriber_image_place_holder_text"
        val LINE_1 = "line1"
        val LINE_2 = "line2"
        val LINE_3 = "line3"
        val LINE_4 = "line4"
    }
}
