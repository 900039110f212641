/*
 * Maps numeric planner status ids to named statuses: ids 0 to 3 resolve to shared singleton
 * objects, and any other id becomes an Unknown carrying that id with the label Unknown.
 */
package com.zoho.ma.kmp.planner

sealed class PlannerStatus(val id: Int, val value: String) {

    object Active: PlannerStatus(0, "Active")
    object Paused: PlannerStatus(1, "Paused")
    object Draft: PlannerStatus(2, "Draft")
    object Completed: PlannerStatus(3, "Completed")

    class Unknown(id: Int): PlannerStatus(id, "Unknown")

    companion object {
        fun getEnumFor(id: Int): PlannerStatus {
            return when(id) {
                0 -> Active
                1 -> Paused
                2 -> Draft
                3 -> Completed
                else -> {
                    // A new Unknown is created on each call and has no custom equals, so two
                    // Unknown(5) results are not equal; match it by type and read its id.
                    Unknown(id)
                }
            }
        }
    }
}
