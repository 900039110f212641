/*
 * Holds one property row: its title, value text and an optional icon that sets the tap behavior.
 */
package com.zoho.ma.viewpresenter.contactdetail

data class LeadPropertyModel(
    val title: String,
    val data: String,
    val leadImageProperty: LeadImageProperty?,
):LeadProperty
