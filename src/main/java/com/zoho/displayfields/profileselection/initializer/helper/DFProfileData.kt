/*
 * Mutable record that ties a field id and display name to its profile type info.
 */
package com.zoho.displayfields.profileselection.initializer.helper

data class DFProfileData(var fieldId: String, var displayName: String, var dfProfileFieldType: DFProfileTypeInfo)
