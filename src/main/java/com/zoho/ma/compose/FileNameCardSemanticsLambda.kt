package com.zoho.ma.compose

import j3.u_2
import j3.w_2
import n2.v_2

/**
 * Keeps the measurer so every invocation passes it along with the semantics value.
 */
class FileNameCardSemanticsLambda(private val measurer: u_2) : (v_2) -> Unit {
    override fun invoke(semantics: v_2) = w_2.a(semantics, measurer)
}
