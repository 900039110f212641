/*
 * One status entry: id, text, icon, position and custom flag.
 */
package com.zoho.ma.kmp.planner.datamodel

data class PlannerStatusList(
    val iconIdentifier: Int,
    val statusId: String,
    val isCustom: Boolean,
    val position: Int,
    val status: String,

    )
