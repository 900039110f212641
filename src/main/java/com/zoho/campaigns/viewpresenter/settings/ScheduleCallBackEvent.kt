/*
 * Event class with no fields, carrying no data.
 */
package com.zoho.campaigns.viewpresenter.settings

class ScheduleCallBackEvent
