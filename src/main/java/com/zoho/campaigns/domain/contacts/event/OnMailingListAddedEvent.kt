/*
 * An empty marker event signalling that a mailing list was added.
 */
package com.zoho.campaigns.domain.contacts.event

class OnMailingListAddedEvent
