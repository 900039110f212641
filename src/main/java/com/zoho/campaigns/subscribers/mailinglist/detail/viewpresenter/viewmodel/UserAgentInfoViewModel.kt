/*
 * Fieldless row model with a false divider flag; as a plain class, its instances compare by
 * identity.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel

class UserAgentInfoViewModel : MailingListDetailBaseViewModel(false)
