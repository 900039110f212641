/*
 * Wraps a list of Project entries; the projects key has no default, so decoding requires it.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.Serializable

@Serializable
data class ProjectsResponse(

    val projects: List<Project>
)
