/*
 * Pairs a field label and its value with the group it belongs to.
 */
package com.zoho.campaigns.subscribers.subscriber.detail

data class Field(
  val label: String,
  val value: String,
  val type: FieldType
)
