/*
 * Kinds of A/B test, matched case-insensitively against stored testing_with text.
 */
package com.zoho.campaigns.campaign

enum class ABTestType {
    SUBJECT,
    CONTENT,
    SENDER
}
