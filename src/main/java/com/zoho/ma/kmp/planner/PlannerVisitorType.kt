/*
 * Visitor filter values sent as visitor_type; getEnumFor matches the exact lowercase string and
 * falls back to ALL_VISITORS for anything else, such as "Known".
 */
package com.zoho.ma.kmp.planner

enum class PlannerVisitorType(
    val value: String
) {

    KNOWN("known"),
    ANONYMOUS("anonymous"),
    ALL_VISITORS("all_visitors");

    companion object {
        private val idToEnumMap = entries.associateBy { it.value }

        fun getEnumFor(value: String): PlannerVisitorType {
            return idToEnumMap[value] ?: ALL_VISITORS
        }
    }
}
