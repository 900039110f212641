/*
 * Bundles icon, icon color and background color resource ids, each with a default.
 */
package com.zoho.ma.compose

import com.zoho.ma.R

data class IconParams(val icon: Int = R.drawable.warning_24, val iconColor: Int = R.color.ref_orange_500,
    val iconBackGroundColor: Int = R.color.sys_tags_orange_fill)
