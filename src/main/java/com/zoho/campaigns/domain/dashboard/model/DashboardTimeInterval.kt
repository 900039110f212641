package com.zoho.campaigns.domain.dashboard.model

// Time range shown on the dashboard
enum class DashboardTimeInterval(val value: String) {
    /**
     * Months are declared before weeks, so ordinal order doesn't follow the length of the range.
     */
    THREE_MONTHS("3m"),
    SIX_MONTHS("6m"),
    ONE_YEAR("1y"),
    ONE_WEEK("1w"),
    TWO_WEEKS("2w"),
    THREE_WEEKS("3w"),
    FOUR_WEEKS("4w")
}
