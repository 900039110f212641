/*
 * Customizable sub-header layout type that holds its horizontal filler style.
 */
package com.zoho.displayfields.util.configMaker

data class LayoutTypeSubHeader(val horizontalFiller: SubHeadingFiller): LayoutType, CustomizableLayoutType
