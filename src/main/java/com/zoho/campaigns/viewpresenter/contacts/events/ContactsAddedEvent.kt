/*
 * Declares an empty class; it carries no data beyond its type.
 */
package com.zoho.campaigns.viewpresenter.contacts.events

class ContactsAddedEvent
