/*
 * Chart layout helpers: degree and radian conversion with polar positioning, chart-type and
 * stacking checks read from the chart's plot options, bar grouping, and the bottom and top y of
 * each visible entry for rendering. The grouping functions take groups of indexes into barSets;
 * whenever they rebuild the groups, the result holds positions in
 * DataSet.getValidDataSets(barSets) instead. The four-argument stack grouping compares its
 * currentBarGroup with those positions, so it fits output such as getFinalGroupingForBar's. Each
 * y-value function returns a map keyed by a set's index in chart.data, each value a LinkedHashMap
 * from entry index to EntryRenderInfo. The object holds no state; every call works only on its
 * arguments.
 */
package com.drararex.core.utils

import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.data.plotoption.IPlotOptions
import com.drararex.core.data.plotoption.LinePlotOption
import com.drararex.core.data.plotoption.RadarPlotOptions
import com.drararex.core.data.plotoption.WaterfallPlotOption
import com.drararex.core.layout.Stack
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.DataInfo
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAsDoubleOrNan
import com.drararex.core.viz.getAxisIndex
import com.drararex.core.viz.isNullOrNan
import java.util.LinkedHashMap
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/*
* Common utils which has complex logics
* */
object CommonUtils {

    /**
     * Degrees-to-radians factor as a Float; getPosition multiplies angles in degrees by it before
     * calling cos and sin.
     */
    const val FDEG2RAD = (Math.PI / 180).toFloat()

    /**
     * Inverse of FDEG2RAD: multiplies radians by 180/π, so an input of about 1.5708 gives about
     * 90.
     */
    fun radToDegrees(alphaPhaseOffset: Float) =
        alphaPhaseOffset * (180f / Math.PI.toFloat())

    /**
     * Polar-to-Cartesian with the angle in degrees measured from the +x axis: center (10, 10),
     * dist 5 and angle 90 give about (10, 15). y grows with sin, so in a y-down screen space 90
     * degrees points downward.
     */
    fun getPosition(center: MPPointF, dist: Float, angle: Float): MPPointF {
        return MPPointF.getInstance(
            center.x + dist * cos((angle * FDEG2RAD).toDouble()).toFloat(),
            center.y + dist * sin((angle * FDEG2RAD).toDouble()).toFloat()
        )
    }

    /**
     * Line, area, radar and area-range count as the line family; every other chart type, bar
     * included, returns false.
     */
    fun isLineFamily(chartType: ChartType): Boolean {
        return when (chartType) {
            ChartType.LINE, ChartType.AREA, ChartType.RADAR, ChartType.AREA_RANGE -> true
            else -> false
        }
    }

    /**
     * True as soon as any chart type present in the plot options reports stacking through isStack;
     * an empty options map gives false.
     */
    fun isChartStack(zChart: ZChart): Boolean {
        for (key in zChart.plotConfig.plotOptions.keys) {
            if (isStack(zChart, key))
                return true
        }
        return false
    }

    /**
     * Reads the stack flag from the options stored under the given type. Bar and waterfall are
     * both read through BarPlotOptions, line and area through LinePlotOption. A type without
     * options, or any other type, returns false. The casts throw ClassCastException if the stored
     * options are of another class.
     */
    fun isStack(zChart: ZChart, type: ChartType): Boolean {
        val plotOptions: Map<ChartType, IPlotOptions> = zChart.plotConfig.plotOptions
        if (!plotOptions.containsKey(type)) return false
        return when (type) {
            ChartType.BAR, ChartType.WATERFALL -> {
                (plotOptions[type] as BarPlotOptions).isStack
            }
            ChartType.LINE, ChartType.AREA -> {
                (plotOptions[type] as LinePlotOption).isStack
            }
            ChartType.RADAR -> {
                (plotOptions[ChartType.RADAR] as RadarPlotOptions).isStack
            }
            else -> return false
        }
    }

    /**
     * Percent stacking is read only for bar charts; every other type, and a bar chart without
     * stored options, gives false.
     */
    fun isPercentStack(zChart: ZChart, type: ChartType): Boolean {
        if (!zChart.plotConfig.plotOptions.containsKey(type)) return false
        return when (type) {
            ChartType.BAR -> {
                (zChart.plotConfig.plotOptions[ChartType.BAR] as BarPlotOptions).isPercentStack
            }
            else -> return false
        }
    }

    /**
     * Collects the x of every visible entry in every non-empty set, if that x converts to a
     * number. Duplicates are dropped and the rest sorted ascending: x values {3, 1} and {1, 2,
     * NaN} give [1.0, 2.0, 3.0]. dataSets[0] only sizes the hash set, so the list must not be
     * empty; the caller in this object checks that before calling.
     */
    private fun getSortedUniqueNonNanXLinear(
        dataInfo: DataInfo,
        dataSets: List<DataSet>
    ): Array<Any?> {
        val samples = HashSet<Double>(dataSets[0].entryCount)
        for (set in dataSets) {
            if (set.isEmpty()) continue
            set.values.forEach { entry ->
                val x = getAsDoubleOrNan(dataInfo.getX(entry))
                if (entry.isVisible && !x.isNaN()) {
                    samples.add(x)
                }
            }
        }
        val sortedList = samples.sorted()
        return Array(sortedList.size) { i -> sortedList[i] }
    }

    /*
    * Grouping of bar data sets
    * step 1: discover all unique dataset which are part of the provided group
    * step 2: if defined dataSet count == validData set count, no re-ordering is required, return the provided group
    * step 3: calculate number of additional groups which need to be added to the default array
    * step 4: fill actual array value
    * */

    fun getFinalGroupingForBar(
        barSets: List<DataSet>,
        isCategorical: Boolean,
        barGroup: List<List<Int>>
    ): List<List<Int>> {
        // validDataSets fixes the output index space: every rebuilt group holds positions in this
        // list, not indexes into barSets.
        val validDataSets = DataSet.getValidDataSets(barSets)
        val validDataSetCount = validDataSets.size
        // Counts over barGroup: allDistinctDataSetCount is the number of groups with at least one
        // non-empty visible set, allDefinedDataSetCount every listed index, and the third count
        // the listed indexes that point at such sets. Counting is per listed index, so a set
        // listed twice counts twice.
        var allDistinctDataSetCount = 0
        var allDefinedDataSetCount = 0
        var validDataSetCountInNonEmptyInitialGrouping = 0

        barGroup.forEach { dataGroupIndexes ->
            var foundValidDataSet = false
            dataGroupIndexes.forEach { dataSetIndex ->
                if (barSets[dataSetIndex].isNotEmptyAndVisible) {
                    foundValidDataSet = true
                    ++validDataSetCountInNonEmptyInitialGrouping
                }
            }
            allDefinedDataSetCount += dataGroupIndexes.size
            if (foundValidDataSet) {
                ++allDistinctDataSetCount
            }
        }

        //If initialGrouping can be used, then validDataSetCount == allDefinedDataSetCount
        if (validDataSetCount == allDefinedDataSetCount) {
            // Returned as given, so its indexes stay indexes into barSets rather than positions
            // among the valid sets.
            return barGroup

        } else {

            //Try to calculate initial array size
            val initialGroupingSize = allDistinctDataSetCount +
                    if (isCategorical) 1 else abs(validDataSetCount - validDataSetCountInNonEmptyInitialGrouping)

            // One slot per group with a valid set, plus room for leftovers: one shared group when
            // categorical, otherwise one slot per valid set not listed. Example with four valid
            // sets and barGroup [[0, 2]]: categorical gives 1 + 1 = 2 slots, non-categorical 1 +
            // |4 - 2| = 3.
            val finalGrouping = Array(initialGroupingSize) { IntArray(0) }
            // validDataSetCountFoundInStep1 counts the valid sets met in the groups;
            // finalGroupIndexStep1 is the next free slot, and only slots below it are returned.
            var validDataSetCountFoundInStep1 = 0
            var finalGroupIndexStep1 = 0

            //STEP1 : grab all valid entries(of initialGrouping index) from stackGrouping
            val remainingDataSetIndexes = barSets.toMutableList()
            //create initialGrouping from stack Grouping
            barGroup.forEach { dataGroupIndexes ->
                var foundValidDataSet = false
                // Sized for the whole group; only the first validDataSetIndexInArray slots are
                // filled, and only they are copied out.
                val validDataSetIndicesInStack = IntArray(dataGroupIndexes.size)
                var validDataSetIndexInArray = 0
                // Stores the filled prefix of the group as a new array in the next slot and sorts
                // it ascending. A group with no valid set takes no slot, so such groups vanish
                // from the result.
                fun pushFinalGroupIndexStep1() { // Push increment the index value
                    if (foundValidDataSet) {
                        finalGrouping[finalGroupIndexStep1] =
                            validDataSetIndicesInStack.copyOf(validDataSetIndexInArray)
                        if (finalGrouping[finalGroupIndexStep1].size > 1) {
                            finalGrouping[finalGroupIndexStep1].sort()
                        }
                        ++finalGroupIndexStep1
                    }
                }
                dataGroupIndexes.forEach { dataSetIndex ->

                    val dataSet = barSets[dataSetIndex]
                    // Empty or hidden sets are skipped here but still removed from the remaining
                    // list below, so step 2 never picks them up either.
                    if (dataSet.isNotEmptyAndVisible) {
                        //Convert to global index
                        validDataSetIndicesInStack[validDataSetIndexInArray] =
                            validDataSets.indexOf(dataSet)
                        foundValidDataSet = true
                        ++validDataSetCountFoundInStep1

                        ++validDataSetIndexInArray
                    }

                    // remainingDataSetIndexes holds DataSet objects, not indexes; removing each
                    // visited set leaves step 2 only the sets no group listed. remove drops the
                    // first equal element.
                    remainingDataSetIndexes.remove(dataSet)

                }
                // Runs after the inner loop, once the group's valid members are known.
                pushFinalGroupIndexStep1()
            }
            //If initialGrouping can be used, then validDataSetCount == matchedDataSetCountStep1 (NoNeedOfStep2)
            if (validDataSetCountFoundInStep1 < validDataSetCount) {

                // Only the categorical path fills separateIndicesRemaining, and there its size
                // equals the number of valid sets that no group listed.
                val remainingValidDataSetCount = if (isCategorical) {
                    validDataSetCount - validDataSetCountFoundInStep1
                } else {
                    1
                }

                val separateIndicesRemaining = IntArray(remainingValidDataSetCount)
                var validDataSetIndexInArrayStep2 = 0
                //STEP 2 : decide , if all values not covered in Step1 should be put in one group or simply separate
                remainingDataSetIndexes.forEach { dataSet ->
                    if (dataSet.isNotEmptyAndVisible) {
                        // Categorical charts put every leftover valid set into one shared group;
                        // other charts give each its own single-member group. Continuing the
                        // example: categorical gives [[0, 2], [1, 3]], non-categorical [[0, 2],
                        // [1], [3]].
                        if (isCategorical) {
                            separateIndicesRemaining[validDataSetIndexInArrayStep2] =
                                validDataSets.indexOf(dataSet)
                            ++validDataSetIndexInArrayStep2
                        } else {
                            finalGrouping[finalGroupIndexStep1] = intArrayOf(
                                validDataSets.indexOf(dataSet)
                            )
                            ++finalGroupIndexStep1
                        }
                    }
                }
                // The shared leftover group goes last, after all configured groups, and is sorted
                // like them.
                if (isCategorical) {
                    finalGrouping[finalGroupIndexStep1] = separateIndicesRemaining
                    ++finalGroupIndexStep1
                    if (finalGrouping[finalGroupIndexStep1 - 1].size > 1) {
                        finalGrouping[finalGroupIndexStep1 - 1].sort()
                    }
                }
            }
            // Cuts the array to the slots actually filled and turns each IntArray into a list.
            val list = finalGrouping.copyOf(finalGroupIndexStep1).mapNotNull {
                it?.toMutableList()
            }
            return list.toMutableList()
        }
    }

    /**
     * Builds bar stack groups from stackGroup, which holds indexes into barSets, and from
     * currentBarGroup, whose members are compared with positions among the valid sets.
     * Non-categorical charts ignore stackGroup and get a copy of currentBarGroup.
     */
    fun getFinalStackGroupingForBar(
        barSets: List<DataSet>,
        isCategorical: Boolean,
        currentBarGroup: List<List<Int>>,
        stackGroup: List<List<Int>>
    ): List<List<Int>> {

        /* --------         *
        * STACK GROUPING    *
        *         --------  */

        val validDataSets = DataSet.getValidDataSets(barSets)
        val validDataSetCount = validDataSets.size

        if (isCategorical) {
            // Counts every listed index, whether or not its set is empty or hidden.
            var allDefinedDataSetCountInPlotOptionsStackGroup = 0

            stackGroup.forEach { dataGroupIndexes ->
                dataGroupIndexes.forEach { dataSetIndex ->
                    barSets[dataSetIndex].isNotEmptyAndVisible
                }
                allDefinedDataSetCountInPlotOptionsStackGroup += dataGroupIndexes.size
            }

            // When the counts match, stackGroup is returned unchanged, still in barSets indexes.
            if (validDataSetCount == allDefinedDataSetCountInPlotOptionsStackGroup) { //No Special Merging needs to be done
                return stackGroup
            } else {
                //Try to calculate array size
                val stackGroupingSize = stackGroup.size + currentBarGroup.size

                // Worst case is one slot per stack group plus one per bar group; the trailing
                // slots not filled are cut off before returning.
                val finalStackGrouping = arrayOfNulls<IntArray>(stackGroupingSize)
                var finalStackGroupingIndex = 0

                // Positions, among the valid sets, of every set a stack group claims; used below
                // to strip those sets out of the bar groups.
                val dataSetIndexesInPlotOptionsStackGroup = mutableSetOf<Int>()
                var validDataSetCountFoundInStackGroup = 0
                stackGroup.forEach { dataGroupIndexes ->
                    var foundValidDataSet = false
                    val validDataSetIndicesInStack = IntArray(dataGroupIndexes.size)
                    var validDataSetIndexInArrayStackGrouping = 0
                    dataGroupIndexes.forEach { dataSetIndex ->
                        val dataSet = barSets[dataSetIndex]
                        if (dataSet.isNotEmptyAndVisible) {
                            //Convert to global index
                            val index = validDataSets.indexOf(dataSet)
                            validDataSetIndicesInStack[validDataSetIndexInArrayStackGrouping] = index
                            ++validDataSetCountFoundInStackGroup
                            dataSetIndexesInPlotOptionsStackGroup.add(index)
                            ++validDataSetIndexInArrayStackGrouping
                            foundValidDataSet = true
                        }
                    }

                    // Stores the group's valid positions and then sorts them; sorting after
                    // storing works because the slot holds the same array. A group with no valid
                    // set adds nothing.
                    fun pushFinalGroupIndexInStack() { // Push increment the index value
                        if (foundValidDataSet) {
                            val validDataSetIndices = validDataSetIndicesInStack.copyOf(
                                validDataSetIndexInArrayStackGrouping
                            )
                            finalStackGrouping[finalStackGroupingIndex] = validDataSetIndices
                            if (validDataSetIndices.size > 1) {
                                validDataSetIndices.sort()
                            }
                            ++finalStackGroupingIndex
                        }
                    }
                    pushFinalGroupIndexInStack()
                }
                // The bar groups are appended only when some valid set appears in no stack group.
                if (validDataSetCountFoundInStackGroup < validDataSetCount) {
                    // Each bar group is copied without the positions a stack group already
                    // claimed. Example: four valid sets, stackGroup [[0, 1]] and currentBarGroup
                    // [[0, 2], [1, 3]] give [[0, 1], [2], [3]]. A bar group whose members are all
                    // claimed still adds an empty group.
                    currentBarGroup.forEach { dataGroupIndexes ->
                        val validDataSetIndicesInStack = IntArray(dataGroupIndexes.size)
                        var validDataSetIndexIndex = 0
                        dataGroupIndexes.forEach { dataSetIndex ->
                            if (!dataSetIndexesInPlotOptionsStackGroup.contains(dataSetIndex)) {
                                validDataSetIndicesInStack[validDataSetIndexIndex] = dataSetIndex
                                ++validDataSetIndexIndex
                            }
                        }
                        val validDataSetIndices = validDataSetIndicesInStack.copyOf(validDataSetIndexIndex)
                        finalStackGrouping[finalStackGroupingIndex] = validDataSetIndices
                        if (validDataSetIndices.size > 1) {
                            validDataSetIndices.sort()
                        }
                        ++finalStackGroupingIndex
                    }
                }
                //Remove null Values
                return finalStackGrouping
                    .copyOf(finalStackGroupingIndex)
                    .mapNotNull { array ->
                        array?.toMutableList()
                    }.toMutableList()
            }
        } else {

            //Return N Number of row
            return currentBarGroup.take(currentBarGroup.size).toMutableList()
        }
    }

    /**
     * Numeric-axis layout for every non-empty visible set. With isStacked and not isPercent,
     * entries at each x stack across sets on running positive and negative sums. With both flags,
     * each x is scaled to 100. With isStacked false, each set is laid out on its own. Results are
     * keyed by the set's index in chart.data, then by entry index.
     */
    fun getFinalYValuesForSetsNumericAxis(
        chart: ZChart, chartSets: List<DataSet>?,
        isStacked: Boolean, isPercent: Boolean
    ): Map<Int, LinkedHashMap<Int, EntryRenderInfo>> {
        // initialValue seeds the waterfall running totals and is the low end for unstacked entries
        // without a usable x or y.
        val initialValue = 0.0
        val resultMap = mutableMapOf<Int, LinkedHashMap<Int, EntryRenderInfo>>()
        if (chartSets.isNullOrEmpty())
            return resultMap
        // The first set's axis supplies the base value for all sets; without that axis the result
        // is empty.
        val axis = chart.getYAxis(chartSets[0].getAxisIndex())
            ?: return resultMap

        // The as Double cast requires the base value to be a Double.
        val baseValue = axis.getBaseValueOrDefault(initialValue) as Double
        // Stacking walks x keys: the current category strings if any exist, otherwise the sorted
        // distinct numeric x of all sets. Unstacked layout uses only the key count, to size the
        // maps.
        val xKeys: Array<out Any?> = if (isStacked) {
            if (chart.dataInfo.getCurrentXStrings().isNotEmpty()) {
                chart.dataInfo.getCurrentXStrings().toTypedArray()
            } else {
                getSortedUniqueNonNanXLinear(chart.dataInfo, chartSets)
            }
        } else {
            Array(chartSets[0].entryCount) {
                Unit
            }
        }
        // Pre-creates one map per non-empty visible set so the stacking loops can fetch it with
        // !!.
        chartSets.forEach { set1 ->
            if (!set1.isEmptyOrHidden()) {
                resultMap[chart.data!!.getIndexOfDataSet(set1)] =
                    LinkedHashMap(xKeys.size)
            }
        }

        if (isStacked && !isPercent) {
            // Running total of every waterfall data set, keyed by its position in chartSets
            val negSums = mutableMapOf<Int, Double>()
            // Only waterfall sets get an entry, starting at initialValue; the !! lookup below
            // relies on it.
            chartSets.forEachIndexed { index, set1 ->
                if (set1.chartType == ChartType.WATERFALL) {
                    negSums[index] = initialValue
                }
            }

            // Carried across x keys: posSum and negSum are the tops of the positive and negative
            // stacks, and carriedSum is the waterfall offset. cascadeReverted tells whether a
            // cascade entry was met at the last x. negSumIndices is the next placeholder key,
            // counting down from -1 over the whole call.
            var cascadeReverted = false
            var negSumIndices = 0
            var negSum = baseValue
            var posSum = negSum
            var carriedSum = 0.0
            for (x in xKeys) {
                // Carry the higher of the previous x's stacks over to the waterfall offset
                val previousTop = if (-negSum > posSum) negSum else posSum
                // After a cascade at the previous x, the offset restarts from that x's top instead
                // of adding to it. With base 0, the first x gets carriedSum 0, since both sums
                // start at the base.
                carriedSum = if (!cascadeReverted) carriedSum + previousTop else previousTop
                negSum = baseValue
                posSum = negSum
                cascadeReverted = false
                // lastWasPositive decides which side a NaN entry joins and where an empty set's
                // placeholder sits; each x starts on the positive side.
                var lastWasPositive = true
                for (index in chartSets.indices) {
                    val set1 = chartSets[index]
                    if (set1.isEmptyOrHidden()) continue
                    val isWaterfall = set1.chartType == ChartType.WATERFALL
                    val waterfallOption: WaterfallPlotOption?
                    val starterValueWaterfall: Double
                    // Waterfall sets start from their own running total in negSums; other sets
                    // from the base value.
                    if (isWaterfall) {
                        waterfallOption =
                            chart.plotConfig.plotOptions[ChartType.WATERFALL] as WaterfallPlotOption
                        starterValueWaterfall = negSums[index]!!
                    } else {
                        waterfallOption = null
                        starterValueWaterfall = baseValue
                    }
                    val entries = chart.dataInfo.getVisibleEntriesForX(set1, x)
                    val resultResult =
                        resultMap[chart.data!!.getIndexOfDataSet(set1)]!!
                    if (entries.isNotEmpty()) {
                        // Per set and x: posAdd and negAdd build the set's height on each side,
                        // and maxPos and maxNeg record how far it reached. Those later raise
                        // posSum and negSum so the next set stacks above or below. lastX limits
                        // line and area sets to one point per x.
                        var offset = baseValue
                        var maxPos = baseValue
                        var maxNeg = baseValue
                        var negAdd = baseValue
                        var posAdd = baseValue
                        var lastX: Any? = Double.NaN
                        for (e in entries) {
                            if (e != null && e.isVisible) {
                                //If cascade found
                                val isCascadeCategories = if (isWaterfall) {
                                    // A waterfall entry counts as a cascade category when the
                                    // value at the configured data index parses as a non-zero
                                    // integer. The value goes through toString().toInt(), so
                                    // non-integer text throws NumberFormatException. An index
                                    // outside values means no cascade category.
                                    waterfallOption!!.cascadeCategoriesDataIndex != -1 &&
                                            e.values.size > waterfallOption.cascadeCategoriesDataIndex &&
                                            e.values[waterfallOption.cascadeCategoriesDataIndex].toString()
                                                .toInt() != 0
                                } else false
                                var value =
                                    getAsDoubleOrNan(chart.dataInfo.getY(e))
                                // A NaN y gets the base value as both value and height, so with
                                // base 0 it adds nothing. It leaves lastWasPositive unchanged, so
                                // it joins the previous entry's side; a real y resets the flag so
                                // its own sign picks the side.
                                var entryValue = value - baseValue
                                if (value.isNaN()) {
                                    value = baseValue
                                    entryValue = value
                                } else {
                                    lastWasPositive = true
                                }
                                // A cascade entry without its own height takes the set's running
                                // total as its height.
                                if (isCascadeCategories && entryValue == baseValue) {
                                    entryValue = starterValueWaterfall
                                }
                                // Positive side. Bar values add up within the set, so two entries
                                // of one bar set at the same x stack on each other; waterfall and
                                // other types use the entry's own value.
                                if (entryValue >= 0.0 && lastWasPositive) {
                                    if (set1.chartType == ChartType.BAR) {
                                        posAdd += entryValue
                                    } else if (isWaterfall) {
                                        // Cascade entries draw from the stack top without the
                                        // offset; other waterfall entries are shifted by
                                        // carriedSum.
                                        if (isCascadeCategories) {
                                            posAdd = entryValue
                                            cascadeReverted = true
                                        } else {
                                            offset = carriedSum
                                            posAdd = entryValue
                                        }
                                    } else if (set1.chartType != ChartType.AREA && set1.chartType != ChartType.LINE || x != lastX) {
                                        posAdd = entryValue
                                    }

                                    val entryIndex = set1.getEntryIndex(e)
                                    // Example with three bar sets at one x, base 0 and values 3,
                                    // -2 and 4. The first spans 0..3 and raises posSum to 3; the
                                    // second goes to the negative side and spans 0..-2; the third
                                    // spans 3..7.
                                    val yHigh = posSum + posAdd + offset

                                    // Line and area keep only their first visible entry per x;
                                    // later entries at the same x are not recorded.
                                    if (set1.chartType == ChartType.AREA || set1.chartType == ChartType.LINE) {
                                        if (x != lastX) {
                                            resultResult[entryIndex] = EntryRenderInfo(
                                                x,
                                                yHigh - entryValue,
                                                yHigh, value, entryIndex, index
                                            )
                                            lastX = x
                                        }
                                    } else {
                                        resultResult[entryIndex] = EntryRenderInfo(
                                            x,
                                            yHigh - entryValue,
                                            yHigh, value, entryIndex, index
                                        )
                                    }
                                    if (posAdd > maxPos) maxPos = posAdd
                                    lastWasPositive = true

                                } else {
                                    // Mirror of the positive side: bar values accumulate below
                                    // negSum, and other types use their own value.
                                    if (set1.chartType == ChartType.BAR) {
                                        negAdd += entryValue
                                    } else if (isWaterfall) {
                                        if (isCascadeCategories) {
                                            negAdd = entryValue
                                            cascadeReverted = true
                                        } else {
                                            offset = carriedSum
                                            negAdd = entryValue
                                        }
                                    } else {
                                        negAdd = entryValue
                                    }
                                    val entryIndex = set1.getEntryIndex(e)
                                    val yHigh = negSum + negAdd + offset
                                    resultResult[entryIndex] = EntryRenderInfo(
                                        x,
                                        yHigh - entryValue,
                                        yHigh, value, entryIndex, index
                                    )
                                    if (negAdd < maxNeg) maxNeg = negAdd
                                    lastWasPositive = false
                                }
                            }
                        }
                        // The set's extremes raise the stack tops for the sets after it at this x.
                        posSum += maxPos
                        negSum += maxNeg

                        //If cascade category is true , a reverse needs to be done
                        if (isWaterfall) {
                            // Without a cascade at this x, the set's running total moves on by
                            // this x's net change; after one, it restarts from that net change
                            // alone.
                            if (!cascadeReverted) {
                                negSums[index] =
                                    starterValueWaterfall + maxPos + maxNeg
                            } else {
                                negSums[index] =
                                    maxPos +
                                            maxNeg
                            }
                        }
                    } else if (lastWasPositive) {
                        // A set with no visible entry at x still gets a zero-height placeholder at
                        // the current positive or negative stack top, with NaN value and entry
                        // index -1. Each takes a fresh negative key, so placeholders never
                        // overwrite each other.
                        --negSumIndices
                        resultResult[negSumIndices] =
                            EntryRenderInfo(x, posSum, posSum, Double.NaN, -1, index)
                    } else {
                        --negSumIndices
                        resultResult[negSumIndices] =
                            EntryRenderInfo(x, negSum, negSum, Double.NaN, -1, index)
                    }
                }
            }
            // not STACKED
        } else {
            // Percent stacking: the first pass sums each x's values and the second assigns each
            // set a band within 0..100.
            if (isStacked && isPercent) {
                var negSumIndices = 0
                for (x in xKeys) {
                    // mutableMapOf keeps insertion order, so bands stack in chartSets order.
                    val concurrent = mutableMapOf<DataSet, List<Entry>>()
                    // Negative and NaN values count as the base value, both in the total and in
                    // the bands, so only values above the base take space.
                    var posSum = baseValue
                    chartSets.forEach { set1 ->
                        if (!set1.isEmptyOrHidden()) {
                            val entries = chart.dataInfo.getVisibleEntriesForX(set1, x)
                            entries.forEach { e ->
                                var posAdd =
                                    getAsDoubleOrNan(chart.dataInfo.getY(e))
                                if (posAdd.isNaN() || posAdd < baseValue) {
                                    posAdd = baseValue
                                }
                                posSum += posAdd
                            }
                            concurrent[set1] = entries
                        }
                    }
                    // stackBase is the bottom of the next band, in percent.
                    var stackBase = 0.0
                    for (set in concurrent.keys) {
                        val entries = concurrent[set]!!
                        val indexOfDataSet = chart.data!!.getIndexOfDataSet(set)
                        val resultResult =
                            resultMap[indexOfDataSet]!!
                        // A set with no entries at this x gets a zero-height placeholder at the
                        // current band bottom under a fresh negative key.
                        if (entries.isEmpty()) {
                            --negSumIndices
                            resultResult[negSumIndices] =
                                EntryRenderInfo(
                                    x,
                                    stackBase,
                                    stackBase, Double.NaN, -1,
                                    indexOfDataSet
                                )
                            continue
                        }
                        var posMax = baseValue
                        var lastPercent = posMax
                        for (e in entries) {
                            var posAdd =
                                getAsDoubleOrNan(chart.dataInfo.getY(e))
                            if (posAdd.isNaN() || posAdd < baseValue) {
                                posAdd = baseValue
                            }
                            // Example with base 0 and two sets valued 30 and 10 at one x: the
                            // total is 40, the first set spans 0..75 and the second 75..100. A
                            // zero value or a zero total gives 0 percent instead of dividing.
                            var percent = if (posAdd == baseValue || posSum == baseValue) {
                                0.0
                            } else {
                                posAdd / posSum * 100
                            }
                            // Bars of the same set are stacked on top of each other
                            if (set.chartType == ChartType.BAR) {
                                // Within a bar set, percent becomes cumulative, so its largest
                                // value, added to stackBase by posMax, is the set's whole band.
                                percent = lastPercent + percent
                            }
                            val entryIndex = set.getEntryIndex(e)
                            resultResult[entryIndex] = EntryRenderInfo(
                                x, stackBase, stackBase + percent,
                                posAdd,
                                entryIndex, indexOfDataSet
                            )
                            lastPercent = percent
                            if (lastPercent > posMax) {
                                posMax = lastPercent
                            }
                        }
                        stackBase += posMax
                    }
                }
            } else {
                // Unstacked: each set is walked by entry index on its own, with running sums that
                // live only inside that set.
                for (setIndex in chartSets.indices) {
                    val set1 = chartSets[setIndex]
                    if (set1.isEmptyOrHidden()) continue

                    val isAreaRange = set1.chartType == ChartType.AREA_RANGE
                    val isWaterfall = set1.chartType == ChartType.WATERFALL
                    val isBar = set1.chartType == ChartType.BAR
                    val isBoxPlot = set1.chartType == ChartType.BOXPLOT
                    val isBarRange = set1.chartType == ChartType.BAR_RANGE

                    // -1 means no cascade column, so no entry counts as a cascade.
                    val cascadeDataIndex = if (isWaterfall) {
                        (chart.plotConfig.plotOptions[ChartType.WATERFALL] as WaterfallPlotOption)
                            .cascadeCategoriesDataIndex
                    } else -1

                    val resultResult = LinkedHashMap<Int, EntryRenderInfo>()
                    val noOfEntries = set1.entryCount //Total no of entries in set1
                    var lastSubX: Any? = Double.NaN //Stores the last visited x of a bar stack
                    // negYSum and posYSum are the set's bar stack tops at the current x.
                    // runningSum is the waterfall total, and for bars and other types it also
                    // briefly holds the low end written into the result.
                    var negYSum = baseValue
                    var posYSum = negYSum
                    var runningSum = posYSum
                    for (j in 0 until noOfEntries) {
                        val entry = set1.getEntryForIndex(j)!!
                        if (!entry.isVisible) continue
                        var yHigh =
                            getAsDoubleOrNan(chart.dataInfo.getY(entry))
                        var yLow =
                            getAsDoubleOrNan(chart.dataInfo.getY0(entry))
                        // Bars and waterfalls with a NaN y use the base value, and range types
                        // fill both ends. For other types a NaN y stays NaN and takes the fallback
                        // branch below.
                        if (isBar || isWaterfall) {
                            if (yHigh.isNaN()) {
                                yHigh = baseValue
                            }
                        } else if (isAreaRange || isBoxPlot || isBarRange) {
                            if (yHigh.isNaN()) {
                                yHigh = baseValue
                            }
                            if (yLow.isNaN()) {
                                yLow = baseValue
                            }
                        }
                        // Any low end still NaN becomes the base value, so every later use has a
                        // number.
                        if (yLow.isNaN()) {
                            yLow = baseValue
                        }

                        val subX = chart.dataInfo.getX(entry)

                        if (!isNullOrNan(subX) && !yHigh.isNaN()) {
                            // stackedY starts as the value's height above the base.
                            var stackedY = yHigh - baseValue
                            val nextRunningSum: Double
                            if (isBar) {
                                // A new x starts new positive and negative stacks
                                if (isNullOrNan(lastSubX) || lastSubX != subX) {
                                    lastSubX = subX
                                    negYSum = baseValue
                                    posYSum = negYSum
                                }
                                // Example for one bar set with entries 2, 3 and -1 at the same x
                                // and base 0: they span 0..2, 2..5 and 0..-1.
                                if (stackedY >= 0.0) {
                                    stackedY = posYSum + stackedY
                                    // nextRunningSum saves the total because runningSum briefly
                                    // holds this entry's low end and is restored after the entry
                                    // is written.
                                    nextRunningSum = runningSum
                                    runningSum = posYSum
                                    posYSum = stackedY
                                } else {
                                    stackedY = negYSum - abs(stackedY)
                                    nextRunningSum = runningSum
                                    runningSum = negYSum
                                    negYSum = stackedY
                                }
                            } else if (isWaterfall) {
                                // Cascade entry, using the same test as in the stacked branch: it
                                // spans from the base value to the running total, or to its own y
                                // if it has one, and that becomes the new total. Example with base
                                // 0 and entries 5, -2, then a cascade without a y: 0..5, 5..3,
                                // then 0..3.
                                if (cascadeDataIndex != -1 && entry.values.size > cascadeDataIndex &&
                                    entry.values[cascadeDataIndex].toString().toInt() != 0
                                ) {
                                    if (yHigh != baseValue) {
                                        runningSum = yHigh
                                    }
                                    stackedY = runningSum
                                    nextRunningSum = stackedY
                                    runningSum = baseValue
                                } else {
                                    // Non-cascade waterfall entries add their change to the total,
                                    // with the previous total as their low end.
                                    stackedY = runningSum + stackedY
                                    nextRunningSum = stackedY
                                }
                            } else {
                                // Other types keep their own low end, y0 or the base value, and
                                // their top is the height above the base.
                                nextRunningSum = runningSum
                                runningSum = yLow
                            }
                            if (!isAreaRange && !isBoxPlot && !isBarRange) {
                                resultResult[j] = EntryRenderInfo(
                                    subX, runningSum, stackedY, yHigh, j, setIndex
                                )
                            } else {
                                resultResult[j] = EntryRenderInfo(
                                    subX, runningSum, stackedY, yHigh, j, setIndex
                                )
                            }
                            // Restores the running total after the low end was written.
                            runningSum = nextRunningSum
                        } else if (!isAreaRange && !isBoxPlot && !isBarRange) {
                            resultResult[j] = EntryRenderInfo(
                                subX, initialValue, yHigh, yHigh, j, setIndex
                            )
                        } else {
                            resultResult[j] = EntryRenderInfo(
                                subX, yLow, yHigh, yHigh, j, setIndex
                            )
                        }
                    }
                    // Replaces the pre-created map for this set with the one just filled.
                    resultMap[chart.data!!.getIndexOfDataSet(set1)] = resultResult
                }
            }
        }

        return resultMap
    }

    /**
     * Same output shape as getFinalYValuesForSetsNumericAxis, computed by Stack. Entries are
     * stacked by their x, valued by their y as Double, and tagged with the set's index in
     * chart.data, or 0 when chart.data is null. A null chartSets throws.
     */
    fun getFinalYValuesForSetsNumericAxisPOC(
        chart: ZChart,
        chartSets: List<DataSet>?,
        isStacked: Boolean,
        isPercent: Boolean
    ): Map<Int, LinkedHashMap<Int, EntryRenderInfo>> {
        val stack = Stack()
        stack.stackType = (
            when {
                isStacked && isPercent -> Stack.StackType.PERCENT
                isStacked -> Stack.StackType.SUM
                else -> Stack.StackType.NONE
            }
        )
        stack.stackKey = { entry ->
            chart.dataInfo.getX(entry)
        }
        stack.value = { entry ->
            getAsDoubleOrNan(chart.dataInfo.getY(entry))
        }
        stack.setIndex = { set ->
            chart.data?.getIndexOfDataSet(set) ?: 0
        }

        val initialValue = 0.0
        // Each value of the returned map is a list of results that can mix several sets.
        val results = stack.stack(chartSets!!, initialValue)
        val finalResultMap: LinkedHashMap<Int, LinkedHashMap<Int, EntryRenderInfo>> = LinkedHashMap()

        chartSets.forEachIndexed { _, set ->
            val indexOfDataSet = chart.data!!.getIndexOfDataSet(set)
            val resultMap = LinkedHashMap<Int, EntryRenderInfo>()
            // Gathers this set's results from every list, keyed by entry index; a later result
            // with the same entry index replaces an earlier one.
            for (entry in results.entries) {
                val value = entry.value
                val listOfResults = value.filter { result ->
                    result.setIndex == indexOfDataSet
                }
                resultMap.putAll(
                    listOfResults.associateBy { inMap ->
                        inMap.entryIndex
                    }
                )
            }
            finalResultMap[indexOfDataSet] = resultMap
        }
        return finalResultMap
    }

    /**
     * Ordinal-axis layout with no stacking. Each visible entry of a non-empty visible set spans
     * from the axis base value to its y; range types span from y0 to y. Values are kept as given,
     * not converted to Double.
     */
    fun getFinalYValuesForSetsOrdinalAxis(
        chart: ZChart,
        chartSets: List<DataSet>?
    ): Map<Int, LinkedHashMap<Int, EntryRenderInfo>> {
        val resultMap = mutableMapOf<Int, LinkedHashMap<Int, EntryRenderInfo>>()
        if (chartSets.isNullOrEmpty())
            return resultMap

        val axis = chart.getYAxis(chartSets[0].getAxisIndex())
            ?: return resultMap
        val baseValue = axis.baseValue

        // Only the length matters here, to size the per-set maps.
        val xKeys =
            Array<Any>(chartSets[0].entryCount) { Unit }

        chartSets.forEach { set1 ->
            if (!set1.isEmptyOrHidden()) {
                resultMap[chart.data!!.getIndexOfDataSet(set1)] =
                    LinkedHashMap(xKeys.size)
            }

        }
        // The set index written into each result is the position in chartSets, while the outer map
        // is keyed by the index in chart.data.
        chartSets.forEachIndexed { setIndexValue, set1 ->
            if (!set1.isEmptyOrHidden()) {

                val isAreaRange = set1.chartType == ChartType.AREA_RANGE
                val isBar = set1.chartType == ChartType.BAR
                val isBoxPlot = set1.chartType == ChartType.BOXPLOT
                val isBarRange = set1.chartType == ChartType.BAR_RANGE

                val resultResult = LinkedHashMap<Int, EntryRenderInfo>()
                val noOfEntries = set1.entryCount //Total no of entries in set1
                for (j in 0 until noOfEntries) {
                    val entry = set1.getEntryForIndex(j)!!
                    if (!entry.isVisible) continue
                    var yHigh: Any? = chart.dataInfo.getY(entry)
                    var yLow: Any? = chart.dataInfo.getY0(entry)

                    // Missing bar values use the base value, and range types fill both ends. Other
                    // types keep their y as read, and a null y is written as NaN below.
                    if (isBar && isNullOrNan(yHigh)) {
                        yHigh = baseValue
                    } else if (isAreaRange || isBoxPlot || isBarRange) {
                        if (isNullOrNan(yHigh)) {
                            yHigh = baseValue
                        }
                        if (isNullOrNan(yLow)) {
                            yLow = baseValue
                        }
                    }
                    val subX = chart.dataInfo.getX(entry)
                    // Range types assert both ends non-null with !!.
                    if (isAreaRange || isBoxPlot || isBarRange) {
                        resultResult[j] =
                            EntryRenderInfo(
                                subX, yLow!!,
                                yHigh!!, yHigh, j, setIndexValue
                            )
                    } else {
                        resultResult[j] = EntryRenderInfo(
                            subX,
                            baseValue,
                            yHigh ?: Double.NaN,
                            yHigh ?: Double.NaN,
                            j, setIndexValue
                        )
                    }
                }
                resultMap[chart.data!!.getIndexOfDataSet(set1)] =
                    resultResult
            }
        }
        return resultMap
    }

    /**
     * Bar stack grouping that also records in the optional map which output group each data set
     * ends up in. Categorical charts keep the configured groups and put unlisted valid sets into
     * one extra group. Other charts give each valid set its own group. On the categorical path
     * every group in stackGroup must be non-null, or !! throws.
     */
    fun getFinalStackGroupingForBar(
        barSets: List<DataSet>,
        isCategorical: Boolean,
        stackGroup: List<List<Int>?>,
        isGroupingDueToUnbalancedStackDataSetHashMap: HashMap<DataSet, Int>? = null
    ): List<List<Int>?> {
        val validDataSets = DataSet.getValidDataSets(barSets)
        val validDataSetCount = validDataSets.size

        if (isCategorical) {
            // Counts the listed indexes and the groups holding at least one non-empty visible set.
            var allDefinedDataSetCount = 0
            var allDistinctDataSetCount = 0
            for (dataGroupIndexes in stackGroup) {
                var foundValidDataSet = false
                for (dataSetIndex in dataGroupIndexes!!) {
                    if (barSets[dataSetIndex].isNotEmptyAndVisible) {
                        foundValidDataSet = true
                    }
                }
                allDefinedDataSetCount += dataGroupIndexes.size
                if (foundValidDataSet) {
                    ++allDistinctDataSetCount
                }
            }

            // Counts match: stackGroup is returned unchanged, in barSets indexes. The map records
            // each listed set, empty or hidden ones included, under its group's position, and
            // groups without a valid set take a position too.
            if (validDataSetCount == allDefinedDataSetCount) {
                // Remember the stack group of every data set
                var groupIndex = 0
                for (dataGroupIndexes in stackGroup) {
                    for (dataSetIndex in dataGroupIndexes!!) {
                        val dataSet = barSets[dataSetIndex]
                        isGroupingDueToUnbalancedStackDataSetHashMap?.put(dataSet, groupIndex)
                    }
                    groupIndex++
                }
                return stackGroup
            }

            // One extra group collects all valid data sets that are not part of any stack group
            val finalStackGrouping = arrayOfNulls<IntArray>(allDistinctDataSetCount + 1)
            // Copy of barSets from which each listed set is removed, leaving the sets no group
            // lists.
            val remainingDataSets = ArrayList(barSets)
            var validDataSetCountFoundInStackGroup = 0
            var finalStackGroupingIndex = 0
            for (dataGroupIndexes in stackGroup) {
                val validDataSetIndicesInStack = IntArray(dataGroupIndexes!!.size)
                var foundValidDataSet = false
                var validDataSetIndexInArray = 0
                for (dataSetIndex in dataGroupIndexes) {
                    val dataSet = barSets[dataSetIndex]
                    if (dataSet.isNotEmptyAndVisible) {
                        //Convert to global index
                        validDataSetIndicesInStack[validDataSetIndexInArray] =
                            validDataSets.indexOf(dataSet)
                        ++validDataSetIndexInArray
                        ++validDataSetCountFoundInStackGroup
                        // Here the recorded group is the output position, which skips groups
                        // without a valid set.
                        isGroupingDueToUnbalancedStackDataSetHashMap?.put(dataSet, finalStackGroupingIndex)
                        foundValidDataSet = true
                    }
                    remainingDataSets.remove(dataSet)
                }
                if (foundValidDataSet) {
                    val validDataSetIndices = validDataSetIndicesInStack.copyOf(validDataSetIndexInArray)
                    finalStackGrouping[finalStackGroupingIndex] = validDataSetIndices
                    ++finalStackGroupingIndex
                    // Sorting after storing works because the slot holds the same array.
                    validDataSetIndices.sort()
                }
            }
            // Example: four valid sets and stackGroup [[0, 2]] give [[0, 2], [1, 3]]. The map
            // records sets 0 and 2 under group 0, and sets 1 and 3 under group 1.
            if (validDataSetCountFoundInStackGroup < validDataSetCount) {
                val remainingValidDataSetCount = validDataSetCount - validDataSetCountFoundInStackGroup
                val remainingIndices = IntArray(remainingValidDataSetCount)
                var remainingIndex = 0
                for (dataSet in remainingDataSets) {
                    if (dataSet.isNotEmptyAndVisible) {
                        remainingIndices[remainingIndex] = validDataSets.indexOf(dataSet)
                        ++remainingIndex
                        isGroupingDueToUnbalancedStackDataSetHashMap?.put(dataSet, finalStackGroupingIndex)
                    }
                }
                finalStackGrouping[finalStackGroupingIndex] = remainingIndices
                ++finalStackGroupingIndex
                remainingIndices.sort()
            }
            //Remove null Values
            return finalStackGrouping
                .copyOf(finalStackGroupingIndex)
                .mapNotNull { array ->
                    array?.toMutableList()
                }.toMutableList()
        }

        // Every valid data set gets its own group
        val finalGrouping = Array(validDataSetCount) { IntArray(1) }
        // Non-categorical: four valid sets give [[0], [1], [2], [3]], and each set is mapped to
        // its own position.
        for (index in 0 until validDataSetCount) {
            finalGrouping[index][0] = index
            isGroupingDueToUnbalancedStackDataSetHashMap?.put(validDataSets[index], index)
        }
        return finalGrouping.map { it.toMutableList() }.toMutableList()
    }
}
