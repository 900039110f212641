/*
 * Carries a numeric status and its message as a ZMASuccess result.
 */
package com.zoho.ma.kmp.common.datamodel

import com.zoho.ma.kmp.base.ZMASuccess

data class StatusResponse(val status: Int, val statusMessage: String) : ZMASuccess()
