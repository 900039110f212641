/*
 * Marker subtype with no data or behavior beyond extending the shared base.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels

class SignUpSubscriptionViewModel : MailingListSelectionViewModelBase()
