/*
 * Holds a subscriber's contact fields; only the email address cannot be null.
 */
package com.zoho.campaigns.subscribers.subscriber.list.domain.model

data class Subscriber(val firstName:String?,val lastName:String?,val emailAddress:String,val phoneNumber:String?,val companyName:String?)
