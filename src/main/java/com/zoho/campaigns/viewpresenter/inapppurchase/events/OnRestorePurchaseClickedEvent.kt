/*
 * Empty event class with no data; its type alone carries the signal.
 */
package com.zoho.campaigns.viewpresenter.inapppurchase.events

class OnRestorePurchaseClickedEvent
