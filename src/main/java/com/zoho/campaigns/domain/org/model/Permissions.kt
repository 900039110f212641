/*
 * Names eight actions, one per Boolean field of Permission.
 */
package com.zoho.campaigns.domain.org.model

enum class Permissions {
    VIEW,
    EDIT,
    ACTIVATE,
    CREATE,
    LAUNCH,
    DELETE,
    EXPORT,
    VIEW_REPORT
}
