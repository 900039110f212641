/*
 * Wraps an action as a Runnable whose selector picks the route: 0 goes through
 * AKSwipeCustomizerFragment.invokeSaveCallback, 1 through invokeCallback, and any other value
 * calls the action directly.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

internal class DispatchRunnable(
    private val selector: Int,
    private val action: Function0<kotlin.Unit>
) : Runnable {
    override fun run() {
        when (selector) {
              0 -> AKSwipeCustomizerFragment.invokeSaveCallback(action)
              1 -> AKSwipeCustomizerFragment.invokeCallback(action)
              // Cases 2 to 6 behave the same as the else branch, which also catches negative
              // selectors.
              2 -> Unit.also { action.invoke() }
              3 -> Unit.also { action.invoke() }
              4 -> Unit.also { action.invoke() }
              5 -> Unit.also { action.invoke() }
              6 -> Unit.also { action.invoke() }
            else -> Unit.also { action.invoke() }
        }
    }
}
