package com.drararex.core.layout

/**
 * Builds a generator and runs init to set series, order and offset.
 */
fun <T> stack(init: StackGenerator<T>.() -> Unit): StackGenerator<T> =
    StackGenerator<T>().also(init)
