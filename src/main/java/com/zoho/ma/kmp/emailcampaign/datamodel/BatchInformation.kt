/*
 * Pairs a maximum batch count with a list of allowed batch time gaps.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

import com.zoho.ma.kmp.base.ZMASuccess

data class BatchInformation(val maximumBatches: Int, val batchTimeGap: List<Int>) : ZMASuccess()
