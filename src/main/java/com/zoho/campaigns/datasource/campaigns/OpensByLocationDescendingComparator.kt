/*
 * Sorts OpensByLocation entries by locationCount from highest to lowest, because compare passes e2
 * before e1.
 */
package com.zoho.campaigns.datasource.campaigns

import com.zoho.campaigns.domain.campaign.model.OpensByLocation

import java.util.Comparator

class OpensByLocationDescendingComparator<T> : Comparator<OpensByLocation> {
    override fun compare(e1: OpensByLocation, e2: OpensByLocation): Int {
        return compareValues(e2.locationCount, e1.locationCount)
    }
}
