/*
 * Open, empty common supertype that other classes in this package extend.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels

open class MailingListSelectionViewModelBase()
