/*
 * Keeps lookup tables built from one chart configuration's data sets: for each set, a map from x
 * value to entry positions, plus the current x category list, the y category lists for each axis,
 * and the numeric x and y extents. getX and getY read each entry's values at the column data
 * indices from metaInfo, so they decide what every other method here sees.
 * calculateXYValueMapForAllSets must run after the sets change and before any getEntriesForX or
 * getVisibleEntry lookup, because those read only setEntryXYMap. The two category lists are
 * rebuilt by the prepare methods, and yMinMaxMap and xMinMax are written by the chart and read
 * back through the min/max getters.
 */
package com.drararex.core.viz

import com.drararex.core.configs.ZChartConfig
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.property.Range
import com.drararex.core.scale.ZDataType
import kotlin.math.abs

/**
 * Open so it can be subclassed. Because chartConfig is a var, a swapped config is read on the next
 * call, but the cached maps and lists stay as they are until their prepare method runs again.
 */
open class DataInfo (var chartConfig: ZChartConfig){

    /**
     * When false, every entry of a hidden data set counts as hidden in
     * prepareCurrentXCategoryList, but only when no category order is given. When true, a hidden
     * set's entries are sorted by their own isVisible flag instead. ZChart sets this when area,
     * line or radar plots are stacked.
     */
    internal var retainScale : Boolean = false

    //Category values of the x axis
    private val currentXCategoryList: MutableList<Any?> = mutableListOf()
    //{Y Axis Index, Category values}
    private val currentYCategoryMap: MutableMap<Int, MutableList<Any?>> = mutableMapOf()

    //{Y Axis Index, Min Max Values}
    internal val yMinMaxMap: MutableMap<Int, Range> = mutableMapOf()

    //x Axis min max values
    internal val xMinMax: Range = Range(0.0, 0.0)

    //{DataSet Index, {XValue, Entry ArrayIndex} }
    private val setEntryXYMap: MutableMap<Int, MutableMap<Any?, MutableList<Int>>> =  mutableMapOf()


    /**
     * Rebuilds the whole index, keyed by each set's position in dataSets. Entries with a null x
     * are left out, and a repeated x collects every entry position in order. Example: set 0 with x
     * values A, B, A gives {0: {A: [0, 2], B: [1]}}. The !! means this throws when chartData is
     * null.
     */
    internal fun calculateXYValueMapForAllSets(){
        setEntryXYMap.clear()
        chartConfig.chartData!!.dataSets.forEachIndexed { setIndex, dataSet ->
            val mapForDataSet: MutableMap<Any?, MutableList<Int> > = mutableMapOf()
            dataSet.values.forEachIndexed { eIndex, entry ->
                val x = getX(entry)
                x?.let {
                    mapForDataSet.getOrPut(x) { mutableListOf() }.add(eIndex)
                }
            }
            setEntryXYMap[setIndex] = mapForDataSet
        }
    }

    /**
     * Collects the entries for this x across all sets, then keeps those whose y equals yValue by
     * equals. A boxed Int 5 therefore never matches a Double 5.0. Visibility is ignored here,
     * unlike getVisibleEntriesForXYValue.
     */
    fun getAllEntriesForXYValue(xValue: Any, yValue: Any): List<Entry>{
        val entriesForX = getEntriesForX(xValue)
        return entriesForX.filter {
            getY(it) == yValue
        }
    }

    /**
     * Returns the stored list itself, not a copy, and prepareCurrentXCategoryList clears and
     * refills it on every call.
     */
    fun getCurrentXStrings(): MutableList<Any?> {
        return currentXCategoryList
    }

    /**
     * An axis that was never prepared gets a new empty list, so adding to that list changes
     * nothing that is stored.
     */
    fun getCurrentYStrings(yIndex: Int): MutableList<Any?> {
        return currentYCategoryMap[yIndex] ?: mutableListOf()
    }

    fun preProcessData(){

    }

    /**
     * Rebuilds the x category list from the x values of all entries, split into visible and
     * hidden. Without a categoryOrder, the list holds the visible x values in first-seen order,
     * because mutableSetOf keeps insertion order and drops duplicates. With a categoryOrder, that
     * order is kept, and a category is dropped only when it appears among hidden entries and never
     * among visible ones. Categories that have no entries at all stay. Example: order [A, B, C]
     * with visible {A} and hidden {B} gives [A, C]. Nothing happens when chartData or its sets are
     * null.
     */
    internal fun prepareCurrentXCategoryList(categoryOrder: List<Any?>) {
        chartConfig.chartData?.dataSets?.let {
            currentXCategoryList.clear()
            val allXsOfVisibleEntries= mutableSetOf<Any?>()
            val allXsOfInvisibleEntries= mutableSetOf<Any?>()
            val chartData = chartConfig.chartData!!
            chartData.dataSets.forEach { dataSet ->
                dataSet.values.forEach { entry ->
                    if(!dataSet.isVisible && categoryOrder.isEmpty() && !retainScale){
                        getX(entry)?.let {
                            allXsOfInvisibleEntries.add(it)
                        }
                    }else{
                        val xValue = getX(entry)
                        if(!entry.isVisible && xValue != null){
                            allXsOfInvisibleEntries.add(xValue)
                        } else if(entry.isVisible && xValue != null){
                            allXsOfVisibleEntries.add(xValue) }
                    }
                }
            }

            if(categoryOrder.isEmpty()) {
                for (xValue in allXsOfVisibleEntries) {
                    currentXCategoryList.add(xValue) //Only add visible entries
                }
            }else{
                for (xValue in categoryOrder) {
                    if(allXsOfVisibleEntries.contains(xValue) || !allXsOfInvisibleEntries.contains(xValue)){
                        currentXCategoryList.add(xValue)
                    }
                }
            }
        }
    }


    /**
     * Collects the distinct y values of visible entries in visible sets on this axis, then orders
     * them by position in categoryList. sortBy is stable, and indexOf gives -1 for values missing
     * from categoryList, so those values come first in first-seen order. Example: found [c, a, x]
     * with categoryList [a, b, c] gives [x, a, c]. With an empty categoryList, every value gets -1
     * and the first-seen order stays.
     */
    internal fun prepareCurrentYCategoryList(axisIndex: Int, categoryList: List<Any?>) {
        val currentYCategoryList = mutableListOf<Any?>()
        if (chartConfig.chartData?.dataSets == null) {
            return
        }
        val previousYCategoryList = currentYCategoryMap[axisIndex]
        // The old list is emptied in place before it is replaced. A caller still holding it from
        // getCurrentYStrings therefore sees it become empty rather than keep the old values.
        previousYCategoryList?.clear()
        val chartData = chartConfig.chartData!!
        chartData.dataSets.forEach { dataSet ->
            if(dataSet.axisIndex == axisIndex && dataSet.isVisible) {
                dataSet.values.forEach { entry ->
                    val yValue = getY(entry)
                    // Distinctness is checked with List.contains, so each new value scans the
                    // values collected so far.
                    if (entry.isVisible && yValue != null && !currentYCategoryList.contains(yValue)) {
                        currentYCategoryList.add(yValue) //Only add visible entries
                    }
                }
            }
        }

        if(currentYCategoryList.size > 1){
            currentYCategoryList.sortBy {
                categoryList.indexOf(it)
            }
        }

        currentYCategoryMap[axisIndex] = currentYCategoryList
    }

    /**
     * Looks up the position of the x column in each entry's values, reading metaInfo on every
     * call. An xColumnIndex outside columns throws.
     */
    fun xIndex(): Int{
        return chartConfig.metaInfo.columns[chartConfig.metaInfo.xColumnIndex].dataIndex
    }

    /**
     * Only the first and last elements of yColumnOrder are used, and the default (0, 0) picks the
     * first column of the first axis. When metaInfo has no such column the result is -1, and getY
     * then yields null through getOrNull.
     */
    fun yIndex(yColumnOrder: MutableList<Int> = mutableListOf(0, 0)): Int{
        return chartConfig.metaInfo.getYColumn(yColumnOrder.first(), yColumnOrder.last())?.dataIndex ?: -1
    }

    fun getEntriesForX(entryForX: Entry): MutableList<Entry>{
        return getEntriesForX(getX(entryForX))
    }

    /**
     * Walks every indexed set and collects the entries stored under xValue, set by set and in
     * entry order within each set. The !! assertions throw if a stored set or entry index no
     * longer resolves, so the index must be rebuilt after the sets change. A null xValue finds
     * nothing, because null x values are never indexed.
     */
    fun getEntriesForX(xValue: Any?): MutableList<Entry>{
        val entries = mutableListOf<Entry>()
        setEntryXYMap.keys.forEach {setIndex->
            val mapForDataSet = setEntryXYMap[setIndex]!!
            if(mapForDataSet.containsKey(xValue)){
                val dataSet = chartConfig.chartData!!.getDataSetByIndex(setIndex)!!
                mapForDataSet[xValue]!!.forEach {eIndex->
                    val entry = dataSet.getEntryForIndex(eIndex)!!
                    entries.add(entry) }
            }

        }

        return entries
    }

    fun getEntriesForX(set: DataSet, entryForX: Entry): MutableList<Entry>{
        return getEntriesForX(set, getX(entryForX))
    }

    /**
     * The set is found by indexOf, that is by equals, in dataSets. A set that is not in chartData
     * gives -1, which finds no map, so the result is empty.
     */
    fun getEntriesForX(set: DataSet, xValue: Any?): MutableList<Entry>{
        val entries = mutableListOf<Entry>()

        val setIndex = chartConfig.chartData!!.dataSets.indexOf(set)
        setEntryXYMap[setIndex]?.let { mapForDataSet ->
            mapForDataSet[xValue]?.forEach {eIndex->
                entries.add(set.values[eIndex])
            }
        }

        return entries
    }

    fun getVisibleEntriesForX(set: DataSet, entry: Entry): MutableList<Entry>{
        return getVisibleEntriesForX(set, getX(entry))
    }

    /**
     * Same as getAllEntriesForXYValue, except that hidden entries are also dropped.
     */
    fun getVisibleEntriesForXYValue(xValue: Any, yValue: Any): List<Entry>{
        val entriesForX = getEntriesForX(xValue)
        return entriesForX.filter {
            it.isVisible && getY(it) == yValue
        }
    }

    /**
     * Returns a new list, so changing it does not touch the data set.
     */
    fun getVisibleEntriesForX(set: DataSet, xValue: Any?): MutableList<Entry>{
        return getEntriesForX(set, xValue).filter {
            it.isVisible
        }.toMutableList()
    }


    /** @param yValue is used when there are multiple entries for a single x value.
     * if yAxis is ordinal, it returns the last entry
     * @return Entry */
    fun getVisibleEntryForX(set: DataSet, xValue: Any?, yValue: Any? = Double.NaN): Entry? {
        // When several visible entries share this x, an ordinal y axis (chosen by the set's axis
        // index) takes the last one. Otherwise a NaN or non-numeric yValue also takes the last
        // one, and a numeric yValue picks the entry whose y is nearest. Ties keep the earlier
        // entry because the test is strictly less. Entries with a NaN y never win, so if no entry
        // has a numeric y, the last one is returned. Example: y values 2, 8, 5 with yValue 6 give
        // distances 4, 2, 1, so the entry with 5 wins.
        val allVisibleEntriesForX = getVisibleEntriesForX(set, xValue)
        val yDouble = getAsDoubleOrNan(yValue)

        if(isYOrdinal(set.axisIndex)){
            return allVisibleEntriesForX.lastOrNull()
        }

        var entryForX : Entry? = allVisibleEntriesForX.lastOrNull()

        if(yDouble.isNaN()){
            return entryForX
        }

        var distYValue = Double.MAX_VALUE
        allVisibleEntriesForX.forEach { entry: Entry ->
            val entryYValue: Double =  getAsDoubleOrNan(getY(entry))
            val distance = entryYValue - yDouble
            if(abs(distance) < distYValue){
                distYValue = abs(distance)
                entryForX = entry
            }
        }

        return entryForX
    }

    /**
     * An index outside the entry's values gives null instead of throwing.
     */
    fun getValue(entry: Entry, index: Int): Any?{
        return entry.values.getOrNull(index)
    }

    /**
     * A single number becomes a one-element list. A list counts only when every element is a
     * Number, and an empty list passes that test and yields an empty list. Anything else,
     * including a mixed list, gives null.
     */
    fun getLevelMarkerValues(entry: Entry, valueIndex: Int): List<Double>?{
        return when(val value = getValue(entry, valueIndex)){
            is Number -> listOf(getAsDoubleOrNan(value))
            is List<*> -> if(value.all { it is Number }){ value.map { getAsDoubleOrNan(it) } } else null
            else -> null
        }
    }

    /**
     * Returns the range ZChart last stored; it is 0.0 to 0.0 until then.
     */
    fun getXMax(): Double{
        return xMinMax.to
    }

    fun getXMin(): Double{
        return xMinMax.from
    }

    /**
     * An axis with no stored range reads 0.0 for both bounds.
     */
    fun getYMin(yAxisIndex: Int): Double{
        return yMinMaxMap[yAxisIndex]?.from ?: 0.0
    }

    fun getYMax(yAxisIndex: Int): Double{
        return yMinMaxMap[yAxisIndex]?.to ?: 0.0
    }

    /**
     * Spans all axes; minOf throws NoSuchElementException when yMinMaxMap is empty.
     */
    fun getYMin(): Double{
        return yMinMaxMap.values.minOf { it.from }
    }

    /**
     * Spans all axes; maxOf throws when yMinMaxMap is empty.
     */
    fun getYMax(): Double{
        return yMinMaxMap.values.maxOf { it.to }
    }

    /**
     * A null entry, or an entry with fewer values than the x column index, gives null.
     */
    fun getX(entry: Entry?): Any?{
        return entry?.values?.getOrNull(xIndex())
    }

    fun isXNullOrNan(entry: Entry): Boolean{
        return isNullOrNan(getX(entry))
    }

    /**
     * Unlike isXNullOrNan, this indexes values directly, so an index out of range throws.
     */
    fun isValueNullOrNan(entry: Entry, index: Int): Boolean{
        return isNullOrNan(entry.values[index])
    }

    /**
     * A paired value (Array, DoubleArray or List) yields its element at index 1, while getY0
     * yields the element at index 0. Doubles, strings and any other type come back unchanged.
     * Example: [3.0, 7.0] gives getY 7.0 and getY0 3.0. A pair with fewer than two elements
     * throws.
     */
    fun getY(entry: Entry?): Any?{
        return when(val yValue = entry?.values?.getOrNull(yIndex())){
            is Double -> yValue
            is String -> yValue
            is Array<*> -> yValue[1]
            is DoubleArray -> yValue[1]
            is List<*> -> yValue[1]
            else -> yValue
        }
    }

    /**
     * Mirror of getY that takes element 0 of a pair. For single values both methods return the
     * same value.
     */
    fun getY0(entry: Entry?): Any?{
        return when(val yValue = entry?.values?.getOrNull(yIndex())){
            is Double -> yValue
            is String -> yValue
            is Array<*> -> yValue[0]
            is DoubleArray -> yValue[0]
            is List<*> -> yValue[0]
            else -> yValue
        }
    }

    fun isY0NullOrNan(entry: Entry): Boolean{
        return isNullOrNan(getY0(entry))
    }

    fun isYNullOrNan(entry: Entry): Boolean{
        return isNullOrNan(getY(entry))
    }

    /**
     * Strings compare by their position in the current x category list; everything else compares
     * as doubles. shouldFullyFill selects the inclusive comparison. A string missing from the list
     * has position -1, so it ranks below every listed category. A non-numeric value becomes NaN,
     * and every comparison with NaN is false. Example: with categories [Jan, Feb, Mar],
     * isXGreaterThan("Mar", "Feb", false) compares 2.0 > 1.0 and is true. A null first value
     * always gives false.
     */
    fun isXGreaterThan(xValue1: Any?, xValue2: Any, shouldFullyFill: Boolean): Boolean{
        if(xValue1 == null){ return false }
        val func = if(shouldFullyFill) greaterThanOrEqualTo else greaterThan
        return if(xValue1 is String){
            func(currentXCategoryList.indexOf(xValue1).toDouble(), currentXCategoryList.indexOf(xValue2).toDouble() )
        }else{
            func(getAsDoubleOrNan(xValue1), getAsDoubleOrNan(xValue2))
        }
    }

    /**
     * Same rules as isXGreaterThan, using the less-than comparisons.
     */
    fun isXLowerThan(xValue1: Any?, xValue2: Any, shouldFullyFill: Boolean): Boolean{
        if(xValue1 == null){ return false }
        val func = if(shouldFullyFill) lessThanOrEqualTo else lessThan
        return if(xValue1 is String){
            func(currentXCategoryList.indexOf(xValue1).toDouble(), currentXCategoryList.indexOf(xValue2).toDouble() )
        }else{
            func(getAsDoubleOrNan(xValue1), getAsDoubleOrNan(xValue2))
        }
    }

    /**
     * Checks only the first column of the given y axis. A missing column counts as not ordinal.
     */
    private fun isYOrdinal(yAxisIndex: Int): Boolean {
        val columnInfo = chartConfig.metaInfo.getYColumn(yAxisIndex, 0)
        return columnInfo?.dataType == ZDataType.ORDINAL
    }

    /**
     * Checks each top-level entry in order and then searches its children depth first. The first
     * entry whose x equals xValue wins, so a match deep under an earlier entry beats a later
     * top-level one.
     */
    private fun getChildEntryForX(dataSet: DataSet, xValue: Any?): Entry?{
        dataSet.values.forEach {
            if(getX(it) == xValue){ return it }
            if(it.childEntries.isNotEmpty()){
                val lastChild = traverseFlatTree(it, xValue)
                if(lastChild != null){ return lastChild }
            }
        }

        return null
    }

    /**
     * Pre-order search: each child is tested, then its own subtree, before the next sibling.
     * Recursion depth equals the depth of the tree.
     */
    private fun traverseFlatTree(entry: Entry, xValue: Any?): Entry? {
        if(getX(entry) == xValue){ return entry }
        entry.childEntries.forEach {
            if(getX(it) == xValue){ return it }
            val lastChild = traverseFlatTree(it, xValue)
            if(lastChild != null){ return lastChild }
        }
        return null
    }

    /**
     * Comparison lambdas held once in the companion; isXGreaterThan and isXLowerThan pick between
     * the strict and inclusive forms from shouldFullyFill.
     */
    companion object{
        private val lessThan: (Double, Double)-> Boolean = {v1,v2-> v1<v2}
        private val lessThanOrEqualTo: (Double, Double)-> Boolean = {v1,v2-> v1<=v2}
        private val greaterThan: (Double, Double)-> Boolean = {v1,v2-> v1>v2}
        private val greaterThanOrEqualTo: (Double, Double)-> Boolean = {v1,v2-> v1>=v2}
    }

}
