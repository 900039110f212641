/*
 * Template variant that pairs cell layout options with filler settings for sub-headings, sub-items
 * and status items.
 */
package com.zoho.displayfields.util.configMaker

import com.zoho.displayfields.helper.DFAllLayoutOptions

data class BasicTemplate(val cellTypes: List<DFAllLayoutOptions>,
                         val subHeadingFillerStyle: SubHeadingFiller = SubHeadingFiller.BOTH,
                         val subItemsToBeFilled: ItemsCount = ItemsCount.FOUR,
                         val statusItemsToBeFilled: ItemsCount = ItemsCount.FOUR): Template
