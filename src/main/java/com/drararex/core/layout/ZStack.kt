/*
 * Stacks each group's render entries in list order, writing from and to as percentages or as
 * running sums.
 */
package com.drararex.core.layout

import com.drararex.core.utils.EntryRenderInfo
import kotlin.math.abs

/** 将每组各项的绝对值按组内总和换算为百分比并依次堆叠。 */
fun percent(map: Map<Any, List<EntryRenderInfo>>) {
    for (list in map.values) {
        var from = 0.0
        var total = 0.0
        list.forEach { info ->
            total += abs(info.actualY as Double)
        }
        list.forEach { info ->
            info.from = from
            // For example, values 3 and -1 give a total of 4 and spans 0–75 and 75–100.
            from += abs(info.actualY as Double) / total * 100.0
            info.to = from
        }
    }
}

/** 以每组第一项的 to 为起点，将后续各项依次累加堆叠。 */
fun sum(map: Map<Any, List<EntryRenderInfo>>) {
    for (list in map.values) {
        // Empty groups, or groups whose first to is not a Double, are skipped, and the first entry
        // keeps its bounds.
        val first = list.getOrNull(0)?.to as? Double
        if (first != null) {
            var acc: Double = first
            for (i in 1 until list.size) {
                val info = list[i]
                info.from = acc
                // For example, to values 2, 3, 4 become 2, 5, 9.
                info.to = (info.to as Double) + acc
                acc = info.to as Double
            }
        }
    }
}
