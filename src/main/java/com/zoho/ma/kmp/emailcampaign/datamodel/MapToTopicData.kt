/*
 * Immutable value holding a topic id, status, lawful basis code and mapping flag.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class MapToTopicData(
    val lawfulBasis : Int,
    val topicId : String,
    val status : String,
    val mapToTopic : Boolean
)
