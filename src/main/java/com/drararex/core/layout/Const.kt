@file:JvmName("ConstKt")

package com.drararex.core.layout

/**
 * A function that gives [value] for any argument.
 */
fun <T, R> const(value: R): (T) -> R = { value }
