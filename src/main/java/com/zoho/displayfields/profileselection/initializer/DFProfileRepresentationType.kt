package com.zoho.displayfields.profileselection.initializer

/**
 * How the image options of the profile sheet are drawn: round cards or oval ones.
 */
enum class DFProfileRepresentationType {
    ROUND,
    OVAL,
}
