/*
 * Lays out pie slices. The total sweep from startAngle to endAngle is split among the data in
 * proportion to their absolute values, and padding is added to each slice. The angle lambdas see
 * the whole array once, while value is called once per datum. Slices come back in input order, and
 * each starts where the previous one ended.
 */
package com.drararex.core.layout

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class PieGenerator<D> {

    var value: (D) -> Double  = const(0.0)
    var startAngle: (Array<D>) -> Double  = const(0.0)
    var endAngle: (Array<D>) -> Double  = const(LayoutUtilsKt.getTau())
    var padAngle: (Array<D>) -> Double  = const(0.0)

    fun render(data: Array<D>): Array<ArcParams<D>> {
        val n = data.size
        val index = Array(n) { it }
        // Placeholders use a nullable type so they can hold null data. Every slot is replaced in
        // the loop below.
        val arcs = Array(n) { ArcParams<D?>(0.0,0.0,0.0,null,null,null) }
        val x = Array(n) { 0.0 }
        val a1 = startAngle(data)
        // The sweep is clamped between -getTau() and getTau().
        val k = min(LayoutUtilsKt.getTau(), max(-LayoutUtilsKt.getTau(), endAngle(data) - a1))
        // The pad is capped at |k|/n so that n pads never exceed the sweep. When n = 0, abs(k)/0
        // is Infinity, so padAngle is used and an empty array results.
        val pa = min(abs(k) / n, padAngle(data))
        val pad = if (k < 0) -pa else pa
        var sum = 0.0

        for(i in index) {
            val v = value(data[i])
            x[i] = v
            sum += abs(v)
        }

        var a0 = a1
        // da is the angle per unit of value once the padding is removed. If the sum is 0, each
        // slice spans only its pad.
        val da = if (sum > 0) {
            (k - n * pad) / sum
        } else {
            0.0
        }
        for(i in index) {
            val v =x[i]
            // Example: k = 10, pad = 1, values 1 and 3. da = (10 - 2) / 4 = 2, so the slices are
            // 0..3 and 3..10, which ends at a1 + k.
            val a3 = da * abs(v) + a0 + pad


            arcs[i] = ArcParams<D?>(
                    startAngle = a0,
                    endAngle = a3,
                    padAngle = pa,
                    value = v,
                    index = i,
                    data = data[i]
            )
            a0 = a3
        }

        // The cast holds because every placeholder now holds data[i].
        @Suppress("UNCHECKED_CAST")
        return arcs as Array<ArcParams<D>>
    }
}
