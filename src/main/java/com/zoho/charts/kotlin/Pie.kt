/*
 * Builds a PieGenerator and runs the caller's configuration block on it before returning it.
 */
package com.zoho.charts.kotlin

fun <D> pieLayout(init: PieGenerator<D>.() -> Unit): PieGenerator<D> {
    val generator = PieGenerator<D>()
    init(generator)
    return generator
}
