/*
 * Shows or hides the chart data tied to a legend entry. Each method walks chart.data.dataSets in
 * order and branches on each data set's chartType, then hands the match to that type's helper.
 * Most types match a whole data set by label against legendEntry.data. Pie and funnel match single
 * entries by their x value. Sankey gathers every link whose x or y equals legendEntry.label.
 * onLegendEnabled repeats onLegendDisabled branch for branch with the matching add helper, so a
 * change to one usually needs the same change in the other.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.components.LegendEntry
import com.drararex.core.data.Entry
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

/**
 * Holds no state, so both methods work only on the chart and legend entry passed in.
 */
object LegendHelper {
    /**
     * chart.data and its dataSets are forced non-null with !!, so calling this before the chart
     * has data throws a NullPointerException. Because forEach is inline, each return inside it
     * leaves the whole method: only the first match is removed and later data sets are never
     * examined.
     */
    fun onLegendDisabled(chart:ZChart,legendEntry:LegendEntry){
        chart.data!!.dataSets!!.forEach { dataSet ->
            when(dataSet.chartType){
                ChartType.BAR -> {
                    // Wraps the single matched data set in a one-element list, since the removal
                    // helpers take collections.
                    if(dataSet.label == legendEntry.data){
                        CommonHelper.removeDataSets(chart, arrayListOf(dataSet), 0.5)
                        return
                    }
                }

                ChartType.PIE -> {
                    // Pie legend items refer to slices, not data sets, so each entry's x value
                    // from chart.dataInfo is compared with legendEntry.data.
                    dataSet.entryIterator.forEach {entry->
                        if(chart.dataInfo.getX(entry) == legendEntry.data){
                            PieHelper.removeEntries(chart, arrayListOf(entry), 1.0)
                            return
                        }
                    }
                }

                ChartType.FUNNEL -> {
                    dataSet.entryIterator.forEach {entry->
                        if(chart.dataInfo.getX(entry) == legendEntry.data){
                            // FunnelHelper takes the entry list before the chart, unlike the other
                            // helpers.
                            FunnelHelper.removeEntries(listOf(entry), chart, 1.0)
                            return
                        }
                    }
                }

                // This branch has no return, so scanning goes on through later data sets. It
                // matches on legendEntry.label, not legendEntry.data. For a node "A" with links
                // A→B and C→A, both links are collected: the first by x, the second by y.
                ChartType.SANKEY ->{
                    // Collect every link that starts or ends at the selected node
                    val selectedNodeLabel = legendEntry.label
                    val collectorEntries = ArrayList<Entry>()
                    dataSet.entryIterator.forEach {entry->
                        if(chart.dataInfo.getX(entry) == selectedNodeLabel  || chart.dataInfo.getY(entry) == selectedNodeLabel){
                            collectorEntries.add(entry)
                        }
                    }
                    // Runs even when no link matched, so the helper receives an empty list.
                    CommonHelper.removeEntries(chart, collectorEntries, 1.0)
                }

                ChartType.BUBBLE_PIE ->{
                    if(dataSet.label == legendEntry.data){
                        BubblePieHelper.doBubblePieSeriesRemoveSetAnimation(chart, arrayListOf(dataSet), 0.7)
                        return
                    }
                }

                ChartType.SUNBURST ->{
                    if(dataSet.label == legendEntry.data){
                        SunBurstHelper.doSunBurstDataSetRemoveAnimation(chart, arrayListOf(dataSet), 0.7)
                        return
                    }
                }

                ChartType.PACKED_BUBBLE -> {
                    if(dataSet.label == legendEntry.data){
                        PackedBubbleHelper.doPackedBubbleRemoveDatasetsAnimation(chart, arrayListOf(dataSet), 0.7)
                        return
                    }
                }

                ChartType.WORD_CLOUD -> {
                    if(dataSet.label == legendEntry.data){
                        WordCloudHelper.removeDataSets(chart, arrayListOf(dataSet), 1.0)
                        return
                    }
                }

                else -> {
                    if(dataSet.label == legendEntry.data){
                        CommonHelper.removeDataSets(chart, arrayListOf(dataSet), 0.8)
                        return
                    }
                }
            }
        }
    }

    /**
     * Uses the same !! checks and the same early return out of forEach as onLegendDisabled. Only
     * the first matching data set or entry is restored, except in the sankey branch.
     */
    fun onLegendEnabled(chart: ZChart,legendEntry: LegendEntry){
        chart.data!!.dataSets!!.forEach { dataSet ->
            when(dataSet.chartType){
                ChartType.BAR -> {
                    if(dataSet.label == legendEntry.data){
                        CommonHelper.addDataSets(chart, arrayListOf(dataSet), 0.5)
                        return
                    }
                }

                // Matches slices by x value, the same way as the pie branch in onLegendDisabled.
                ChartType.PIE -> {
                    dataSet.entryIterator.forEach {entry->
                        if(chart.dataInfo.getX(entry) == legendEntry.data){
                            PieHelper.addEntries(chart, arrayListOf(entry), 1.0)
                            return
                        }
                    }
                }

                ChartType.FUNNEL -> {
                    dataSet.entryIterator.forEach {entry->
                        if(chart.dataInfo.getX(entry) == legendEntry.data){
                            FunnelHelper.addEntries(listOf(entry), chart, 1.0)
                            return
                        }
                    }
                }

                // Collects links touching the node named by legendEntry.label, the same way as in
                // onLegendDisabled. Each sankey data set is scanned.
                ChartType.SANKEY -> {
                    // Collect every link that starts or ends at the selected node
                    val selectedNodeLabel = legendEntry.label
                    val collectorEntries = ArrayList<Entry>()
                    dataSet.entryIterator.forEach {entry->
                        if(chart.dataInfo.getX(entry) == selectedNodeLabel  || chart.dataInfo.getY(entry) == selectedNodeLabel){
                            collectorEntries.add(entry)
                        }
                    }
                    // Restores every collected link at once, even if the list is empty.
                    CommonHelper.addEntries(chart, collectorEntries, 1.0)
                }

                ChartType.BUBBLE_PIE ->{
                    if(dataSet.label == legendEntry.data){
                        BubblePieHelper.doBubblePieSeriesAddSetAnimation(chart, arrayListOf(dataSet), 0.7)
                        return
                    }
                }

                ChartType.SUNBURST ->{
                    if(dataSet.label == legendEntry.data){
                        SunBurstHelper.doSunBurstAddSetAnimation(chart, arrayListOf(dataSet), 0.7)
                        return
                    }
                }

                ChartType.PACKED_BUBBLE -> {
                    if(dataSet.label == legendEntry.data){
                        PackedBubbleHelper.doPackedBubbleAddDatasetsAnimation(chart, arrayListOf(dataSet), 0.7)
                        return
                    }
                }

                ChartType.WORD_CLOUD -> {
                    if(dataSet.label == legendEntry.data){
                        WordCloudHelper.addDataSets(chart, arrayListOf(dataSet), 1.0)
                        return
                    }
                }

                else -> {
                    // The fallback passes 0.7 here, while onLegendDisabled's fallback passes 0.8.
                    if(dataSet.label == legendEntry.data){
                        CommonHelper.addDataSets(chart, arrayListOf(dataSet), 0.7)
                        return
                    }
                }
            }
        }
    }
}
