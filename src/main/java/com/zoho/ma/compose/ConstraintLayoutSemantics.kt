package com.zoho.ma.compose

/**
 * One measurer per instance; every invocation passes that same measurer along.
 */
class ConstraintLayoutSemantics(private val measurer: androidx.constraintlayout.compose.Measurer) : (n2.v_2) -> Unit {
    // Attaches the layout's measurer to the semantics receiver.
    override operator fun invoke(semantics: n2.v_2) {
        j3.w_2.a(semantics, measurer)
    }
}
