/*
 * Declares an empty class with no fields or methods, so instances carry nothing but their type.
 */
package com.zoho.campaigns.viewpresenter.topic.events

class OnAddTopicListUpdatedEvent
