/*
 * Singleton no-argument action that does nothing, for places that require a callback.
 */
package com.zoho.displayfields

object AnimateProfileRemoveSample1NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
