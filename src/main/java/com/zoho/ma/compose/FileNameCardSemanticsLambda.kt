package com.zoho.ma.compose

import androidx.constraintlayout.compose.Measurer
import j3.w_2
import n2.v_2

/**
 * Keeps the measurer so every invocation passes it along with the semantics value.
 */
class FileNameCardSemanticsLambda(private val measurer: Measurer) : (v_2) -> Unit {
    override fun invoke(semantics: v_2) = w_2.a(semantics, measurer)
}
