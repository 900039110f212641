/*
 * Sorts locations by locationCount in descending order.
 */
package com.zoho.campaigns.util

import com.zoho.campaigns.domain.campaign.model.OpensByLocation
import java.util.Comparator

class OpenByLocationComparator : Comparator<OpensByLocation> {

    override fun compare(location1: OpensByLocation?, location2: OpensByLocation?): Int {
        // A null on either side, or two equal counts, compares as equal.
        if (location1 == null || location2 == null || location1.locationCount == location2.locationCount)
            return 0
        // Counts 5 and 9 give 1, so 9 sorts first.
        return if (location1.locationCount < location2.locationCount) 1 else -1
    }
}
