/*
 * Keeps a chart's list of DataSet objects, whether any of them has visible content, and a lookup
 * of sets by chart type. The constructors run the emptiness check and build the per-type map, and
 * the two list constructors then call notifyDataChanged to rebuild each visible set's entry index
 * maps. The per-type map is filled only in the constructors, so getDataSetByType and
 * getDatasetTypes reflect the sets present then. Bar and stack groupings are stored as requested
 * in barGroup and stackGroup, and prepareCurrentBarGroup resolves them through CommonUtils and
 * stamps groupNo and stackNo onto the sets of one type.
 */
package com.drararex.core.data

import com.drararex.core.color.Color
import com.drararex.core.utils.CommonUtils
import com.drararex.core.viz.ChartType

class ChartData {
  private var isEmpty: Boolean = false
  private val datasetTypes = hashMapOf<ChartType, ArrayList<DataSet>>()
  /**
   * Assigning barGroup also resets currentBarGroup to the same list, until prepareCurrentBarGroup
   * replaces it with the resolved grouping.
   */
  var barGroup: MutableList<MutableList<Int>> = ArrayList()
    set(stackGrouping) {
      field = stackGrouping
      currentBarGroup = stackGrouping
    }
  /**
   * Inner lists hold positions counted only over non-empty visible sets, as setGroupNoForSets
   * numbers them; for example [[0,2],[1]] puts the first and third such sets in group 0.
   */
  var currentBarGroup: List<List<Int>> = ArrayList()
    private set
  var currentstackgroup: List<List<Int>> = ArrayList()
    private set
  /**
   * Assigning stackGroup also resets currentstackgroup to the same list, until
   * prepareCurrentBarGroup replaces it with the resolved grouping.
   */
  var stackGroup: List<List<Int>> = ArrayList()
    set(stackGrouping) {
      field = stackGrouping
      currentstackgroup = stackGrouping
    }
  var dataSets: MutableList<DataSet> = ArrayList()
  var userData: Any? = null

  // Index of the bar group that contains the given set position, or -1.
  private fun getGroupNoOfBarSet(index: Int): Int {
    // If a position appears in more than one group, the first group in the list wins.
    for (group in currentBarGroup.indices) {
      for (member in currentBarGroup[group]) {
        if (member == index) return group
      }
    }
    return -1
  }

  // Index of the stack group that contains the given set position, or -1.
  private fun getGroupNoOfBarSetInStack(index: Int): Int {
    for (group in currentstackgroup.indices) {
      for (member in currentstackgroup[group]) {
        if (member == index) return group
      }
    }
    return -1
  }

  /**
   * With no sets, isEmpty becomes true and the type map stays empty, and notifyDataChanged is not
   * called.
   */
  constructor() {
    dataSets = ArrayList()
    isEmptyCheck()
    prepareDatasetTypeList()
  }

  constructor(vararg dataSets: DataSet) {
    // toMutableList makes a new list, so the vararg array is not shared.
    this.dataSets = dataSets.toMutableList()
    isEmptyCheck()
    prepareDatasetTypeList()
    notifyDataChanged()
  }

  constructor(sets: MutableList<DataSet>) {
    // The caller's list is kept by reference, so later changes to it, and clearValues, act on the
    // same list.
    dataSets = sets
    isEmptyCheck()
    prepareDatasetTypeList()
    notifyDataChanged()
  }

  /**
   * Each set refreshes its own empty flag first, so the chart counts as empty when no set is both
   * non-empty and visible; a set with valid entries that is hidden still leaves the chart empty.
   */
  private fun isEmptyCheck() {
    if (dataSets.isEmpty()) {
      isEmpty = true
      return
    }
    dataSets.forEach { set ->
      set.notifyDataSetChanged()
    }
    isEmpty = !dataSets.any { it.isNotEmptyAndVisible }
  }

  /**
   * Sets keep their list order within each type's bucket, and only the types actually present
   * become keys.
   */
  private fun prepareDatasetTypeList() {
    datasetTypes.clear()
    dataSets.forEach { dataset ->
      if (!datasetTypes.containsKey(dataset.chartType)) {
        datasetTypes[dataset.chartType] = arrayListOf()
      }
      var list = datasetTypes[dataset.chartType]
      list!!.add(dataset)
    }
  }

  /**
   * The position advances only for non-empty visible sets, so hidden or empty sets keep their old
   * groupNo and stackNo; for sets [visible A, hidden B, visible C], A gets position 0 and C gets
   * position 1.
   */
  private fun setGroupNoForSets(list: List<DataSet>) {
    var index = 0
    list.forEach {
      if (it.isNotEmptyAndVisible) {
        it.groupNo = getGroupNoOfBarSet(index)
        it.stackNo = getGroupNoOfBarSetInStack(index)
        index++
      }
    }
  }

  fun clearValues() {
    dataSets.clear()
    isEmpty = true
    notifyDataChanged()
  }

  fun contains(dataSet: DataSet): Boolean {
    return dataSets.any { it == dataSet }
  }

  /**
   * Each set copy has its own entry list but shares the entries themselves; the list constructor
   * rebuilds emptiness and the type map, while the bar and stack groupings are not carried over.
   */
  fun copy(): ChartData {
    var dataSets: MutableList<DataSet> = arrayListOf()

    for (set in this.dataSets) {
      var copy = set.copy()
      copy.notifyDataSetChanged()
      dataSets.add(copy)
    }

    var copy = ChartData(dataSets)
    copy.userData = userData
    return copy
  }

  /**
   * Works only on the list passed in, not on the stored sets.
   */
  fun getChartTypeDataSetMap(sets: List<DataSet>): Map<ChartType, List<DataSet>> {
    val map: MutableMap<ChartType, MutableList<DataSet>> = HashMap()
    for (s1 in sets) {
      if (!map.containsKey(s1.chartType)) {
        map[s1.chartType] = ArrayList()
      }
      var s2 = map[s1.chartType]
      s2!!.add(s1)
    }
    return map
  }

  /**
   * Entries whose set cannot be found by either lookup are left out of the map.
   */
  fun getChartTypeEntryMap(entries: List<Entry>): Map<ChartType, List<Entry>> {
    val map: MutableMap<ChartType, MutableList<Entry>> = HashMap()
    entries.forEach { entry ->
      var set = getDataSetForEntry(entry)
      if (set == null) {
        set = getDataSetForChildEntry(entry)
        if (set == null) {
          return@forEach
        }
      }
      if (!map.containsKey(set.chartType)) {
        map[set.chartType] = ArrayList()
      }
      var list = map[set.chartType]
      list!!.add(entry)
    }
    return map
  }

  /**
   * Concatenates each set's colors in set order.
   */
  val colors: List<Color>
    get() {
      var k = 0
      for (i in this.dataSets.indices) {
        k += this.dataSets[i].colors.size
      }
      val colors: MutableList<Color> = ArrayList()
      var i: Int = 0
      val c1 = dataSets.size
      while (i < c1) {
        val c: Iterator<Color> = dataSets[i].colors.iterator()
        while (c.hasNext()) colors.add(c.next())
        ++i
      }
      return colors
    }

  fun getDataSetByIndex(index: Int): DataSet? {
    return if (index >= 0 && index < this.dataSets.size) this.dataSets[index] else null
  }

  /**
   * When several sets match, the first matching label wins.
   */
  fun getDataSetByLabel(label: String, ignorecase: Boolean): DataSet? {
    val index: Int = this.getDataSetIndexByLabel(this.dataSets, label, ignorecase)
    return if (index >= 0 && index < this.dataSets.size) this.dataSets[index] else null
  }

  fun getDataSetByType(type: ChartType): List<DataSet> {
    return if (datasetTypes.containsKey(type)) datasetTypes[type]!! else arrayListOf()
  }

  val dataSetCount: Int
    get() = this.dataSets.size

  /**
   * Only PACKED_BUBBLE and SUNBURST sets are searched, and their entries are walked recursively
   * through their child entries.
   */
  fun getDataSetForChildEntry(entry: Entry): DataSet? {
    dataSets.forEach { set ->
      if ((set.chartType == ChartType.PACKED_BUBBLE || set.chartType == ChartType.SUNBURST) && set.containsChildEntry(entry)) {
        return set
      }
    }
    return null

  }

  /**
   * For hierarchical types a match at any depth counts, including the top level, while other types
   * use plain list membership; the first matching set is returned.
   */
  fun getDataSetForEntry(e: Entry): DataSet? {
    for (i in this.dataSets.indices) {
      val ds = this.dataSets[i]
      if (ds.chartType == ChartType.PACKED_BUBBLE || ds.chartType == ChartType.SUNBURST) {
        if (ds.containsChildEntry(e)) return ds
      } else {
        if (ds.contains(e)) {
          return ds
        }
      }
    }
    return null
  }

  /**
   * The list must be non-null because of the !! operator; the result is -1 when no label matches.
   */
  fun getDataSetIndexByLabel(list: List<DataSet>?, label: String, ignoreCase: Boolean): Int {
    return if (ignoreCase) {
      list!!.indices.firstOrNull { label.equals(list[it].label, true) } ?: -1
    } else {
      list!!.indices.firstOrNull { label == list[it].label } ?: -1
    }
  }

  /**
   * Array positions line up with dataSets positions.
   */
  val dataSetLabels: Array<String?>
    get() {
      val types = arrayOfNulls<String?>(this.dataSets.size)
      for (i in 0 until this.dataSets.size) {
        types[i] = this.dataSets[i].label
      }
      return types
    }

  /**
   * Returns the map's live key set.
   */
  fun getDatasetTypes(): Set<ChartType> {
    return datasetTypes.keys
  }

  val entryCount: Int
    get() {
      var count = 0
      for (dataset in dataSets) {
        count += dataset.entryCount
      }
      return count
    }

  fun getIndexOfDataSet(dataSet: DataSet): Int {
    return this.dataSets.indexOf(dataSet)
  }

  /**
   * Counts visibility only, so an empty visible set still counts.
   */
  val visibleDataSetCount: Int
    get() {
      var counter = 0
      for (set in dataSets) if (set.isVisible) counter++
      return counter
    }

  /**
   * Sums each set's visibleEntryCount as of its last updateEntryIndexMapping, so it only reflects
   * changes after notifyDataChanged.
   */
  val visibleEntryCount: Int
    get() {
      var count = 0
      for (dataset in dataSets) {
        if (dataset.isVisible) {
          count += dataset.visibleEntryCount
        }
      }
      return count
    }

  fun isEmpty(): Boolean {
    return isEmpty
  }

  fun isHighlightEnabled(): Boolean {
    // all returns true for an empty list.
    return dataSets.all { it.isHighlightEnabled }
  }

  fun notifyDataChanged() {
    isEmptyCheck()
    dataSets.forEach {
      if (it.isNotEmptyAndVisible) {
        it.updateEntryIndexMapping()
      }
    }
  }

  /**
   * The stack grouping is derived from the just-resolved currentBarGroup, so the bar grouping has
   * to be resolved first; groupNo and stackNo are then assigned to this type's sets only.
   */
  fun prepareCurrentBarGroup(chartType: ChartType, stacked100: Boolean) {
    currentBarGroup = CommonUtils.getFinalGroupingForBar(getDataSetByType(chartType), stacked100, barGroup)
    currentstackgroup = CommonUtils.getFinalStackGroupingForBar(getDataSetByType(chartType), stacked100, currentBarGroup, stackGroup)
    setGroupNoForSets(getDataSetByType(chartType))
  }

  fun setDrawValues(enabled: Boolean) {
    for (set in this.dataSets) {
      set.isDrawValuesEnabled = enabled
    }
  }

  fun setHighlightEnabled(enabled: Boolean) {
    for (set in this.dataSets) {
      set.isHighlightEnabled = enabled
    }
  }

  fun setValueTextColor(color: Color) {
    for (set in this.dataSets) {
      set.valueTextColor = color
    }
  }

  fun setValueTextColors(colors: List<Color>) {
    for (set in this.dataSets) {
      // Each set gets its own mutable copy of the list.
      set.valueTextColors = colors.toMutableList()
    }
  }

  fun setValueTextSize(size: Float) {
    for (set in this.dataSets) {
      set.valueTextSize = size
    }
  }

  companion object {

    /**
     * The order comes from a HashSet, so it is not tied to the order of the sets.
     */
    fun getChartTypes(sets: List<DataSet>): List<ChartType> {
      var set = HashSet<ChartType>()
      sets.forEach { set.add(it.chartType) }
      return set.toList()
    }

     fun getDataSetByType(sets: List<DataSet>, type: ChartType): ArrayList<DataSet> {
      var list = arrayListOf<DataSet>()
      sets.forEach {
        if (it.chartType == type) {
          list.add(it)
        }
      }
      return list
    }

    /**
     * Unlike the instance method, this checks only top-level list membership, not child entries.
     */
    fun getDataSetForEntry(dataSets: List<DataSet>, e: Entry): DataSet? {
      for (i in dataSets.indices) {
        val set = dataSets[i]
        if (set.contains(e)) return set
      }
      return null
    }

    fun getVisibleDataSetByType(sets: List<DataSet>, type: ChartType): ArrayList<DataSet> {
      var list = arrayListOf<DataSet>()
      sets.forEach {
        if (it.isVisible && it.chartType == type) {
          list.add(it)
        }
      }
      return list
    }
  }

  fun getVisibleDataSetCount(list: List<DataSet>?): Int {
    if (list == null) return 0
    var count = 0
    for (set in list) {
      if (set.isVisible) count++
    }
    return count
  }

  /**
   * Searches only PACKED_BUBBLE sets, while the instance overload also searches SUNBURST.
   */
  fun getDataSetForChildEntry(sets: List<DataSet>, entry: Entry): DataSet? {
    for (i in sets.indices) {
      val set = sets[i]
      if (set.chartType == ChartType.PACKED_BUBBLE) {
        if (set.containsChildEntry(entry)) return set
      }
    }
    return null
  }

  fun getDataSetForEntry(dataSets: List<DataSet>, e: Entry): DataSet? {
    return Companion.getDataSetForEntry(dataSets, e)
  }
}
