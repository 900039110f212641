/*
 * Holds the paging, filter and sort settings for getTemplateList, which copies every field into
 * the request params.
 */
package com.zoho.ma.kmp.whatsapp

import com.zoho.ma.kmp.base.BaseParameter

/**
 * fromIndex and limit are strings. searchString stays null unless given, and the other fields
 * default to folder "all", category "marketing", and sorting by created_time descending.
 */
class TemplateListParameter(portalId : String,
                            workSpaceId: String,
                            val campaignId : String,
                            val fromIndex : String,
                            val limit : String,
                            val searchString: String? = null,
                            val folderId : String ="all",
                            val templateCategory : String = "marketing",
                            val sortBy : String = "created_time",
                            val sortOrder : String = "desc") : BaseParameter(portalId,workSpaceId)
{


}
