/*
 * Data class, so equality and copy involve all four String fields.
 */
package com.zoho.campaigns.domain.org.model

data class Workspace(
    val id      : String,
    val name    : String,
    val status  : String,
    val desc    : String
)
