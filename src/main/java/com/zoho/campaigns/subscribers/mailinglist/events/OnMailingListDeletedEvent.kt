package com.zoho.campaigns.subscribers.mailinglist.events

/*
 * A class representing event, which is used to perform respective
 * operation once a mailing list is deleted
 */
class OnMailingListDeletedEvent
