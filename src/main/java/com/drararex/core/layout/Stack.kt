/*
 * Groups the visible entries of several data sets by stackKey into per-key lists of
 * EntryRenderInfo. Each item runs from base to the entry's value. Entries whose key or value is
 * null are dropped. Each list keeps set order, then entry order. stackType then transforms the
 * grouped map.
 */
package com.drararex.core.layout

import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.utils.EntryRenderInfo

class Stack {
    /**
     * With the default null key, no entry is stacked and the map stays empty.
     */
    var stackKey: (entry: Entry) -> Any? = { null }
    var value: (entry: Entry) -> Number? = { null }
    var setIndex: (set: DataSet) -> Number = { 0 }
    var stackType: StackType = StackType.NONE

    enum class StackType {
        NONE, SUM, PERCENT;

        /**
         * Always returns the map it was given, so any effect of sum or percent reaches callers
         * only through changes to that map. NONE leaves it unchanged.
         */
        fun doStack(stackParams: Map<Any, List<EntryRenderInfo>>): Map<Any, List<EntryRenderInfo>> {
            when (this) {
                SUM -> sum(stackParams)
                PERCENT -> percent(stackParams)
                else -> {}
            }
            return stackParams
        }
    }

    /**
     * Calculates the stack of every [Entry] in `sets` based on its [stackType].
     */
    fun stack(sets: List<DataSet>, base: Number): Map<Any, List<EntryRenderInfo>> {

        // Stacked data
        val stacks = mutableMapOf<Any, MutableList<EntryRenderInfo>>()

        sets.forEach { set ->
            val setIndex = setIndex(set).toInt()

            set.values.forEachIndexed { entryIndex, baseEntry ->
                @Suppress("UNCHECKED_CAST")
                val currentEntry = baseEntry as Entry
                if (currentEntry.isVisible) {

                    val key = stackKey(currentEntry)
                    if (key != null) {

                        value(currentEntry)?.also { v ->
                            (stacks[key] ?: mutableListOf<EntryRenderInfo>().also {
                                stacks[key] = it
                            }).add(
                                EntryRenderInfo(
                                    x = key,
                                    from = base,
                                    to = v,
                                    actualY = v,
                                    entryIndex = entryIndex,
                                    setIndex = setIndex
                                )
                            )
                        }

                    }
                }
            }
        }

        return stackType.doStack(stacks)
    }
}

/**
 * Creates a StackGenerator, runs init on it and returns it.
 */
fun <T> stack(init: StackGenerator<T>.() -> Unit): StackGenerator<T> =
    StackGenerator<T>().also(init)
