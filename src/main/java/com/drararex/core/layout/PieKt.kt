/*
 * Builds a PieGenerator and applies the caller's configuration block to it.
 */
@file:JvmName("PieKt")

package com.drararex.core.layout

inline fun <D> pieLayout(init: PieGenerator<D>.() -> Unit): PieGenerator<D> {
    val gen = PieGenerator<D>()
    gen.init()
    return gen
}
