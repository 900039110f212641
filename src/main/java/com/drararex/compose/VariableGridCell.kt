/*
 * Grid cell sizing that returns one size per column, each equal to 1, whatever maxSize is.
 */
package com.drararex.compose

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.Density

class VariableGridCell : GridCells {
    override fun Density.calculateCrossAxisCellSizes(
        columns: Int, maxSize: Int
    ) =
        List(columns) {
            1
        }
}
