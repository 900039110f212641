/*
 * Wraps a list of TemplateData as a ZMASuccess result.
 */
package com.zoho.ma.kmp.whatsapp.datamodel

import com.zoho.ma.kmp.base.ZMASuccess

data class TemplateListData(val data : List<com.zoho.ma.kmp.whatsapp.datamodel.TemplateData>) : ZMASuccess()
