/*
 * A global-search result wrapping one Subscriber, with data-class equality.
 */
package com.zoho.campaigns.domain.globalsearch.model

import com.zoho.campaigns.domain.contacts.model.Subscriber

data class SubscriberSearchResults(val subscriber: Subscriber) : BaseSearchResults()
