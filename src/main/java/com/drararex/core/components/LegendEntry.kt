/*
 * Holds one legend item: its label, its colours, its type, an availability flag and attached data,
 * with an optional single-colour constructor.
 */
package com.drararex.core.components

import com.drararex.core.color.Color
import com.drararex.core.configs.LegendConfig

class LegendEntry {
    var label: String? = null
    var colors = mutableListOf<Color>()
    var type = LegendConfig.Type.DISCRETE
    var isAvailable = true
    var data : Any? = null

    constructor()
    constructor(label: String?, formColor: Color) {
        this.label = label
        this.colors.add(formColor)
    }
}
