/*
 * Orders items by orderMaintain, smallest first, through compareValues. Any null value would sort
 * before all non-null ones.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.mapping

import com.zoho.campaigns.domain.importandcontacts.model.FileAndAccountMetaData

class SortMappedListComparator<T> : Comparator<FileAndAccountMetaData> {
    override fun compare(o1: FileAndAccountMetaData, o2: FileAndAccountMetaData): Int {
        return compareValues(o1.orderMaintain, o2.orderMaintain)
    }

}
