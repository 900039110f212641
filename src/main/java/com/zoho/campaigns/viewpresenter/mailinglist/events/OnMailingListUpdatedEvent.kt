/*
 * A marker class with no fields, so an instance carries nothing beyond its type.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.events

class OnMailingListUpdatedEvent
