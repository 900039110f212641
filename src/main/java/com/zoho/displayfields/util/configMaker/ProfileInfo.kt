/*
 * Pairs a profile id with its alignment, which defaults to START.
 */
package com.zoho.displayfields.util.configMaker

import com.zoho.displayfields.DisplayElementProfile

data class ProfileInfo(val id: String,val alignment: DisplayElementProfile.Companion.Alignment = DisplayElementProfile.Companion.Alignment.START)
