/*
 * Has no fields, so receivers can tell it apart only by its type.
 */
package com.zoho.campaigns.viewpresenter.main.events

class OnOrgDeletedEvent
