/*
 * Fixed set of modules, each matched by the raw keys that appear in mapping JSON.
 */
package com.zoho.ma.kmp.common.CheckMapping

/**
 * A module can accept several keys, and matching against them is exact and case-sensitive.
 */
enum class MappingModule(val keys: List<String>) {
    EMAIL_CAMPAIGNS(
        keys = listOf("campaigns")
    ),
    SMS_CAMPAIGNS(
        keys = listOf("smscmp", "smsCamapigns")
    ),
    PLANNER(
        keys = listOf("planner")
    ),
    JOURNEY(
        keys = listOf("journeys", "programs", "workflow")
    ),
    SIGNUP_FORM(
        keys = listOf("signupform")
    ),
    SMART_POPUPS(
        keys = listOf("smartPopup")
    );

    companion object {
        fun fromKey(key: String): MappingModule? {
            // Returns the first entry whose list holds the key, so "programs" gives JOURNEY and an
            // unlisted key gives null.
            return entries.firstOrNull {
                key in it.keys
            }
        }
    }
}
