/*
 * Models a chart data point as raw values plus an optional payload, label and child entries;
 * validity comes from walking the child tree for a visible leaf.
 */
package com.drararex.core.data

class Entry {

    /** the primitive x-value and y-value of this entry  */
    var values: List<Any> = listOf()

    var data: Any? = null
    var childEntries: MutableList<Entry> = mutableListOf()
    var isVisible: Boolean = true
    var label: String = ""

    constructor(vararg values: Any?) { // a null x (a null category) is skipped by the x lookups of DataInfo
        this.values = values.toMutableList() as List<Any>
    }

    constructor(valueList: List<Any>) {
        this.values = valueList.toMutableList()
    }

    private fun isAnyChildEntryVisible(it: Entry): Boolean {
        // A childless entry counts only if it is visible; an entry with children ignores its own
        // flag and succeeds on the first visible descendant leaf.
        if (it.isVisible && it.childEntries.size == 0)
            return true
        else if (it.childEntries.size > 0)
            it.childEntries.forEach { if (isAnyChildEntryVisible(it)) return true }
        return false
    }

    fun copy(): Entry {
        return Entry().also {
            it.values = this.values
            it.data = this.data
            // The lists are shared, not duplicated, so edits to children or values show in both
            // entries.
            it.childEntries = this.childEntries
            it.isVisible = this.isVisible
            it.label = this.label
        }
    }

    fun isValidEntry() = isAnyChildEntryVisible(this)

    override fun toString(): String {
        return "Entry : " + values
    }
}
