/*
 * Wraps a list of store details; the list is empty when no argument is given.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class EcommerceStores(val stores: List<EcommerceStoreDetail> = emptyList())
