/*
 * Names two field categories, each constructed with a descriptive text label.
 */
package com.zoho.campaigns.subscribers.subscriber.detail

enum class FieldType(type: String) {
  CUSTOM("Custom Fields"),
  ACCOUNT_CUSTOM("Account Custom Fields")
}
