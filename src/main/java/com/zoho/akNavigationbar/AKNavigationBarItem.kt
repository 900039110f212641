/*
 * Immutable navigation entry: string id, display name and icon resource.
 */
package com.zoho.akNavigationbar

data class AKNavigationBarItem(val id: String, val displayName: String, val iconRes: Int)
