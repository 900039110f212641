/*
 * Merges several highlighters, as in a combo chart, into one answer per touch. getHighlight asks
 * each registered highlighter and keeps the result horizontally nearest the touch. A bar result at
 * the same x-pixel wins, and the winning highlighter is remembered for entry lookups and
 * getLastHighlighted.
 */
package com.drararex.core.highlight

import com.drararex.core.data.Entry
import com.drararex.core.viz.ChartType
import kotlin.math.abs

class ChartHighlighterManager {
    private val highlighters: MutableList<IHighlighter> = ArrayList()
    private var previousSelectedHighlighter: IHighlighter? = null
    private var barHighlighter: IHighlighter? = null
    private var isBarPresent = false

    fun add(highlighter: IHighlighter) {
        // The first bar highlighter is kept; a later one replaces it only when the stored one's
        // chart type is BAR.
        if (highlighter is BarHighlighter) {
            isBarPresent = true;
            if (barHighlighter != null) {
                if (((barHighlighter as? BarHighlighter)?.chartType
                        ?: null) === ChartType.BAR
                ) {
                    barHighlighter = highlighter
                }
            } else {
                barHighlighter = highlighter
            }
        }
        if (!highlighters.contains(highlighter)) {
            highlighters.add(highlighter)
        }
    }

    fun getEntryForHighlight(highlight: Highlight): Entry? {
        return previousSelectedHighlighter?.getEntryForHighlight(highlight)
    }

    fun getHighlight(x: Float, y: Float): Highlight? {
        var minDistance = Float.MAX_VALUE
        var barHighlight: Highlight? = null
        var highlight: Highlight? = null

        for (highlighter in highlighters) {
            val current = highlighter.getHighlight(x, y) ?: continue
            if (highlighter == barHighlighter) {
                barHighlight = current
            }
            // Horizontal distance only. Example: with a touch at x 50, a line hit at 48 beats a
            // bar hit at 55, and on a tie the earlier-registered highlighter stays.
            if (abs(x - current.xPx) < minDistance) {
                minDistance = abs(x - current.xPx)
                previousSelectedHighlighter = highlighter
                highlight = current
            }
        }
        // If nothing matched, both sides are null and equal, so the bar highlighter becomes
        // selected and null is returned.
        if (isBarPresent && barHighlight?.xPx == highlight?.xPx) {
            previousSelectedHighlighter = barHighlighter;
            return barHighlight
        }
        // Relies on the winner's getLastHighlighted returning the highlight it just produced.
        return previousSelectedHighlighter?.getLastHighlighted()
    }

    fun getLastHighlighted(): Highlight? {
        return previousSelectedHighlighter?.getLastHighlighted()
    }

    val isCombo: Boolean
        get() = highlighters.size > 1
}
