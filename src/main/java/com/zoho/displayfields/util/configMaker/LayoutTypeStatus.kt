/*
 * Layout type for status entries, holding how many items to fill.
 */
package com.zoho.displayfields.util.configMaker

data class LayoutTypeStatus(val itemTobeFilled: ItemsCount): LayoutType
