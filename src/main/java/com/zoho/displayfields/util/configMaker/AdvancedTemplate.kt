/*
 * Template variant that holds a list of layout types.
 */
package com.zoho.displayfields.util.configMaker

data class AdvancedTemplate(val listOfTypesWithDisplayStyle: List<LayoutType>): Template
