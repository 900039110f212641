/*
 * Bundles a quantity-string resource id, its count and format arguments.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

class TotalQualifiedViewData(val quantityString: Int, val quantity : Int, val arguments : Array<String>) {

}
