/*
 * Holds a multi-select property's values and name; index is where chips collapse into a count.
 */
package com.zoho.ma.viewpresenter.contactdetail

data class LeadPropertyLookUp(
    val list: ArrayList<String>,
    val displayName:String,
    val index:Int = -1
):LeadProperty
