/*
 * Holds a legend's config, entries and measured size, and forwards update requests to internally
 * installed callbacks. Those requests do nothing until the callbacks are set.
 */
package com.drararex.compose

import com.drararex.core.components.LegendEntry
import com.drararex.core.configs.LegendConfig
import com.drararex.core.utils.Size

class ComposeLegend() {
    var config = LegendConfig()
    var listener: ((ComposeLegend, LegendEntry) -> Boolean)? = null
    var entries: List<LegendEntry> = mutableListOf()
    var size = Size(0.0, 0.0)
        internal set

    internal var updateLegendCell: (() -> Unit)? = null
    internal var updateLegendLayout: (() -> Unit)? = null

    fun updateLegendContent() {
        updateLegendCell?.invoke()
    }

    fun updateLegendLayout() {
        updateLegendLayout?.invoke()
    }

    fun getLegendCellForLabel(label: String?): LegendEntry? {
        // Returns the first entry whose label equals the argument. Gives null if no entry matches.
        return entries.firstOrNull { it.label == label }
    }
}
