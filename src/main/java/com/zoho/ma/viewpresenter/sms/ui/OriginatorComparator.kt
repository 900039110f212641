/*
 * Orders OriginatorViewItem entries by countryCode: any "IN" item sorts before any non-"IN" item,
 * and a "CA" item sorts before a "US" item.
 */
package com.zoho.ma.viewpresenter.sms.ui

import com.zoho.ma.viewpresenter.sms.ui.viewitems.OriginatorViewItem

class OriginatorComparator : Comparator<OriginatorViewItem> {

    // Indian originators first, then Canada ahead of US; everything else keeps its order
    override fun compare(first: OriginatorViewItem?, second: OriginatorViewItem?): Int {
        return when {
            first?.countryCode == "IN" -> {
                if (second?.countryCode == "IN") 0 else -1
            }

            second?.countryCode == "IN" -> {
                1
            }

            first?.countryCode == "US" && second?.countryCode == "CA" -> {
                1
            }

            first?.countryCode == "CA" && second?.countryCode == "US" -> {
                -1
            }

            else -> {
                // Any other pair, including null items or null codes, compares as equal, so
                // comparing US with GB gives 0.
                0
            }
        }
    }
}
