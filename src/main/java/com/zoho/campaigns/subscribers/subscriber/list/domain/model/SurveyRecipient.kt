/*
 * Holds a survey recipient's name, email and click count, all non-null.
 */
package com.zoho.campaigns.subscribers.subscriber.list.domain.model

data class SurveyRecipient(val firstName:String,val lastName:String,val emailAddress:String,val clickCount:Int)
