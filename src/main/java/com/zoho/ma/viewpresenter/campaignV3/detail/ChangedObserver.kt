/*
 * Adapts a lambda to a LiveData Observer whose identity is the lambda itself, so two wrappers
 * built around one function count as the same observer whenever LiveData compares them.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData observer adapter that keeps matching observers as the same callback wrapper.
 */
private class ChangedObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * The hash comes from the delegate so it stays consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> =
            function
}
