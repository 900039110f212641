package com.zoho.displayfields.helper

/**
 * Screen buckets of the customizer: landscape below 600dp, and the 600dp and 720dp smallest-width
 * buckets in each orientation. The names match the values of the screen_size resource string.
 */
enum class DFScreenSize {
    LAND,
    LAND_SW_600DP,
    SW_600DP,
    LAND_SW_720DP,
    SW_720DP,
}
