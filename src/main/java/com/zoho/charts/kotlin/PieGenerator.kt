/*
 * Lays out pie slices. Replaceable accessors give each datum's value and the overall start, end
 * and pad angles, and render turns an array of data into one ArcParams per datum, in input order,
 * with consecutive slices sharing boundaries.
 */
package com.zoho.charts.kotlin

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PieGenerator<D> {

    var value: (D) -> Double
    var startAngle: (Array<D>) -> Double
    var endAngle: (Array<D>) -> Double
    var padAngle: (Array<D>) -> Double

    /**
     * With the defaults, every value is 0 and the span runs from 0 to tau, so each slice has zero
     * width.
     */
    init {
        this.value = const_(0.0)
        this.startAngle = const_(0.0)
        this.endAngle = const_(tau)
        this.padAngle = const_(0.0)
    }

    fun render(data: Array<D>): Array<ArcParams<D>> {
        val n = data.size
        val indexArray = Array(n) { 0 }
        val arcs = Array<ArcParams<D?>>(n) { ArcParams(0.0, 0.0, 0.0, null, null, null) }
        val valueArray: Array<Double> =
            Array(n) { _ -> 0.0 }
        var a0 = startAngle(data)
        // The span is clamped to plus or minus tau, and a negative span lays slices out in the
        // reverse direction.
        val da = min(tau, max(-tau, endAngle(data) - a0))
        // Padding is capped at an even share of the span, so the pads alone never exceed it.
        val p = min(abs(da) / n, padAngle(data))
        val pa = if (da < 0) -p else p
        var sum = 0.0
        for (i in 0 until n) {
            indexArray[i] = i
            val v = value(data[i])
            valueArray[i] = v
            sum += abs(v)
        }
        // k converts absolute value to angle after reserving one pad per slice. For example, span
        // 360, pad 0 and values 1 and 3 give k 90 and slices 0–90 and 90–360; a zero sum gives k
        // 0.
        val k = if (sum > 0) (da - n * pa) / sum else 0.0
        for (i in 0 until n) {
            val j = indexArray[i]
            val v: Double = valueArray[j]
            // The pad is counted inside each slice's own angles, after its value share.
            val a1 = abs(v) * k + a0 + pa
            arcs[j] = ArcParams(
                startAngle = a0,
                endAngle = a1,
                padAngle = p,
                value = v,
                index = i,
                data = data[j]
            )
            a0 = a1
        }
        @Suppress("UNCHECKED_CAST")
        return arcs as Array<ArcParams<D>>
    }
}
