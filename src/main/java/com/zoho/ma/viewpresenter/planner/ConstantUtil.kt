package com.zoho.ma.viewpresenter.planner

import com.zoho.ma.R

object ConstantUtil {
    /**
     * Text shown in place of the revenue when it cannot be told in which currency it is.
     */
    val INTEGRATION_REQUIRED = R.string.planner_integration_required
}
