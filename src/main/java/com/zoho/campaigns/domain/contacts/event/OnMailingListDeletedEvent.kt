/*
 * An empty marker event signalling that a mailing list was deleted.
 */
package com.zoho.campaigns.domain.contacts.event

class OnMailingListDeletedEvent
