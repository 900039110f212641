/*
 * Plain holder of six required strings describing a template, without serialization annotations.
 */
package com.zoho.ma.kmp.whatsapp.datamodel

data class TemplateData(
    val templateCategory: String,
    val templateName: String,
    val templateStatus: String,
    val templateId: String,
    val createdDate: String,
    val thumbnailUrl: String
)
