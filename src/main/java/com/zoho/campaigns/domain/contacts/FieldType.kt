/*
 * Two field kinds, each built with a human-readable display name.
 */
package com.zoho.campaigns.domain.contacts

enum class FieldType(displayName: String) {
  CUSTOM("Custom Fields"), ACCOUNT_CUSTOM("Account Custom Fields")
}
