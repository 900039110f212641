/*
 * Holds one series of Entry values with a label and chart type, plus state derived from those
 * values. The values setter and notifyDataSetChanged recompute the empty flag, which is true when
 * no entry passes isValidEntry. updateEntryIndexMapping separately numbers the visible entries, so
 * that getEnabledEntryIndex and getEnabledEntryForIndex translate between an entry and its
 * position among visible entries. These two kinds of state are refreshed separately, so after
 * entry visibility changes, updateEntryIndexMapping must run again. Child-entry searches walk
 * childEntries recursively for hierarchical charts.
 */
package com.drararex.core.data

import com.drararex.core.data.datasetoption.IDataSetOption
import com.drararex.core.viz.ChartType

class DataSet(values: MutableList<Entry>, label: String, chartType: ChartType) : BaseDataSet() {


    var label: String = label
    var chartType: ChartType = chartType
    val entryIterator: Iterator<Entry> get() = values.iterator()

    /**
     * The setter refreshes only the empty flag, not the visible-entry index maps.
     */
    var values: MutableList<Entry> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var yAxisColumnIndex: List<Int> = mutableListOf(0, 0)
    /**
     * -1 means no group has been assigned yet; ChartData sets this value through its internal
     * setter.
     */
    var groupNo: Int = -1
        internal set
    var stackNo: Int = -1
        internal set
    private var isEmpty = false
    private var entryIndexMapping = hashMapOf<Entry, Int>()
    private var indexEntryMapping = hashMapOf<Int, Entry>()
    var visibleEntryCount = 0
        private set
    var dataSetOption: IDataSetOption? = null

    /**
     * Assigning through the setter already runs the emptiness check; the index maps are then built
     * so that visible positions are usable right after construction.
     */
    init {
        this.values = values
        notifyDataSetChanged()
        updateEntryIndexMapping()
    }


    /**
     * Depth-first search in which the starting entry itself counts as a match; entry1 must be
     * non-null unless it equals e.
     */
    private fun isChildEntryPresent(entry1: Entry?, e: Entry): Boolean {
        if (entry1 == e) return true

        for (child in entry1!!.childEntries) {
            if (isChildEntryPresent(child, e)) {
                return true
            }
        }
        return false
    }

    /**
     * For values [invalid, valid], the scan stops at the second entry and isEmpty becomes false.
     */
    private fun isEmptyCheck() {
        if (values.isEmpty()) isEmpty = true
        else {
            for (i in values.indices) {
                if (values.get(i).isValidEntry()) {
                    isEmpty = false
                    return
                }
            }
            isEmpty = true
        }
    }


    fun clear() {
        values.clear()
        isEmpty = true
        notifyDataSetChanged()
    }

    fun containsChildEntry(entry: Entry): Boolean {
        for (i in this.values.indices) {
            if (isChildEntryPresent(this.values.get(i), entry)) return true
        }
        return false
    }

    fun copy(): DataSet {
        // The copy gets its own entry list and index maps; the entries themselves are shared.
        val copied = DataSet(ArrayList(values), label, chartType)
        super.copy(copied)
        // 复制具体属性
        copied.yAxisColumnIndex = yAxisColumnIndex
        copied.groupNo = groupNo
        copied.stackNo = stackNo
        copied.isEmpty = isEmpty
        copied.entryIndexMapping = HashMap(entryIndexMapping)
        copied.indexEntryMapping = HashMap(indexEntryMapping)
        copied.visibleEntryCount = visibleEntryCount
        copied.dataSetOption = dataSetOption
        return copied
    }

    /**
     * Returns null for any position outside 0 until visibleEntryCount, as numbered by the last
     * mapping update.
     */
    fun getEnabledEntryForIndex(index : Int): Entry? {
        return if (indexEntryMapping.containsKey(index)) indexEntryMapping.get(index) else null
    }

    fun getEnabledEntryIndex(entry: Entry): Int {
        if (entryIndexMapping.containsKey(entry)) {
            return entryIndexMapping.get(entry)!!
        }
        return -1
    }

    override val entryCount: Int
        get() {
            return this.values.size
        }

    override fun getEntryForIndex(index: Int): Entry? {
        return if (index >= 0 && index < this.values.size) this.values[index] else null
    }

    /**
     * Returns the position in the full list, counting hidden entries, unlike getEnabledEntryIndex.
     */
    fun getEntryIndex(e: Entry): Int {
        return this.values.indexOf(e)
    }


    fun isEmpty(): Boolean {
        return isEmpty
    }

    fun isEmptyOrHidden(): Boolean {
        return isEmpty || !isVisible
    }

    val isNotEmptyAndVisible: Boolean
        get() = !isEmpty && isVisible

    fun notifyDataSetChanged() {
        isEmptyCheck()
    }

    /**
     * trimIndent removes the leading newline and the shared indentation, so the text starts with
     * "DataSet, label:".
     */
    fun toSimpleString(): String {
        return ("\n" +
                "             DataSet, label: " + this.label + ", entries: " + this.values.size + "\n" +
                "             \n" +
                "             ").trimIndent()
    }

    override fun toString(): String {
        val buffer = StringBuilder()
        buffer.append(toSimpleString())
        for (i in values.indices) buffer.append(values[i].toString() + " ")
        return buffer.toString()
    }

    /**
     * For entries [A visible, B hidden, C visible], A maps to 0 and C maps to 1, and
     * visibleEntryCount becomes 2.
     */
    fun updateEntryIndexMapping() {
        entryIndexMapping.clear()
        indexEntryMapping.clear()
        var iCounter = 0

        visibleEntryCount = 0
        values.forEach { entry ->
            if (entry.isVisible) {
                entryIndexMapping[entry] = iCounter
                indexEntryMapping[iCounter] = entry
                iCounter++
            }
        }
        visibleEntryCount = entryIndexMapping.size
    }

    companion object {
        private val DUMMY_LIST: List<Double> = ArrayList()

        /**
         * Keeps the sets that are non-empty and visible, in their original order.
         */
        fun getValidDataSets(sets: List<DataSet>): List<DataSet> {
            val list = arrayListOf<DataSet>()
            sets.forEach {
                if (it.isNotEmptyAndVisible) {
                    list.add(it)
                }
            }
            return list
        }
    }
}
