/*
 * An empty final marker type with no fields, methods or behaviour of its own.
 */
package com.zoho.ma.viewpresenter.sms;

public final class DeleteSmsCampaignEvent {
}
