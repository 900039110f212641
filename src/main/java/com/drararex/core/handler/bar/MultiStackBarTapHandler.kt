/*
 * Handles a tap on a bar by toggling selection on the chart, either of the whole data set that
 * holds the tapped entry or of one entry per visible data set at the tapped x. Which mode runs
 * depends on what the chart already has selected: a data set, entries, or nothing, where nothing
 * starts the data set mode. previousSelectedSet keeps the data set last selected here and is
 * resynced from the chart before each toggle test.
 */
package com.drararex.core.handler.bar

import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

/**
 * chartType limits which data sets are gathered in the entry-group branch; it defaults to bars.
 */
class MultiStackBarTapHandler(val chartType: ChartType = ChartType.BAR) : ChartEventHandler {

    private var previousSelectedSet: DataSet? = null

    override fun execute(
        shape: IShape?,
        chart: ZChart,
        recognizer: EventRecognizer
    ) {
        // A tap that hit no shape changes nothing.
        shape?:return
        if (chart.lastSelectedDataSet == null && chart.lastSelectedEntries == null ) {
            // 没有选中的dataSet, 开始选中
            previousSelectedSet = chart.data!!.getDataSetForEntry((shape as BarShape).data as Entry)
            // 选中装有该Entry的DataSet
            chart.selectDataSetAndHighlight(previousSelectedSet)
            return
        }
        if (chart.lastSelectedDataSet != null) {  // 已经选中了 dataSet, 再次点击同一个dataSet则取消选中
            // Resync so the toggle test below compares against the chart's current selection
            // rather than a stale value held here.
            if (previousSelectedSet != chart.lastSelectedDataSet) {
                previousSelectedSet = chart.lastSelectedDataSet
            }
            val dataSet = chart.data!!.getDataSetForEntry((shape as BarShape).data as Entry)
            if (dataSet == previousSelectedSet) {
                // 再次点击, 则取消选中
                chart.selectDataSetAndHighlight(null)
                return
            }
            previousSelectedSet = dataSet
            chart.selectDataSetAndHighlight(dataSet)
        } else if (chart.lastSelectedEntries != null) {
            // 属于同一个x的不同y落在了一个group上, 这里遍历所有可见且类型为chartType的dataSet,
            // 然后拿到这些entries, 再判断是否和lastSelectedEntries相同, 相同则取消选中, 否则选中entries
            val x = chart.dataInfo.getX((shape as BarShape).data as Entry) as String
            val entries = mutableListOf<Entry>()
            for (set in chart.data!!.getDataSetByType(chartType)) {
                if (set.isVisible) {
                    // Only the first entry of each set at x is taken; sets with no entry at x are
                    // skipped.
                    chart.dataInfo.getEntriesForX(set, x).getOrNull(0)?.let {
                        entries.add(it)
                    }
                }
            }
            // List equality compares elements in order, so this deselects only when the same
            // entries come back in the same set order.
            if (entries == chart.lastSelectedEntries) {
                chart.selectEntryAndHighlight(null)
                return
            }
            // If no visible set has an entry at x, the current selection is left as it is.
            if (entries.isNotEmpty()) {
                chart.selectEntryAndHighlight(entries)
            }
        }
    }
}
