/*
 * Holds one Boolean per action, matching the eight constants of the Permissions enum.
 */
package com.zoho.campaigns.domain.org.model

class Permission(
    val view        : Boolean,
    val edit        : Boolean,
    val activate    : Boolean,
    val create      : Boolean,
    val launch      : Boolean,
    val delete      : Boolean,
    val export      : Boolean,
    val viewReport  : Boolean
)
