/*
 * Customizable sub-item layout type that holds how many items it shows.
 */
package com.zoho.displayfields.util.configMaker

data class LayoutTypeSubItem(val itemCount: ItemsCount): LayoutType, CustomizableLayoutType
