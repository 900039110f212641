/*
 * Extends the bubble plot options with a pack mode that defaults to PACK.
 */
package com.drararex.core.data.plotoption

class PackedBubblePlotOption : BubblePlotOptions() {
    enum class PackMode {
        PACK, FLAT
    }

    var packMode = PackMode.PACK
}
