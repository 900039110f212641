/*
 * Toggles selection of a single tapped bar. A first tap selects its entry, tapping the selected
 * bar again clears the selection, and tapping another bar replaces it. The chart's
 * lastSelectedEntries is the only state consulted.
 */
package com.drararex.core.handler.bar

import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ZChart

class SingleBarTapHandler : ChartEventHandler {
    override fun execute(
        shape: IShape?,
        chart: ZChart,
        recognizer: EventRecognizer
    ) {
        shape?:return
        if (chart.lastSelectedEntries == null) { // 第一次选中某个 shape
            chart.selectEntryAndHighlight(
                mutableListOf((shape as BarShape).data as Entry)
            )
        } else {
            // 第二次点击, 则判断是否是点的自己, 如果是则取消选中
            if (chart.lastSelectedEntries!!.contains((shape as BarShape).data)) {
                chart.selectEntryAndHighlight(null)
            } else {
                // 第二次点击且点击于另一个shape, 将选中这个shape, 并取消上一次选中的shape
                chart.selectEntryAndHighlight(mutableListOf(shape.data as Entry))
            }
        }
    }
}
