/*
 * Draws a pie chart and, below it, a column of legend rows inside a ConstraintLayoutScope that the
 * caller owns. Each composition resets the scope and creates new refs. The scope's helpers hash is
 * compared before and after, so onHelpersChanged runs only when this pass changed the helpers.
 */
package com.zoho.ma.component.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.drararex.compose.Chart
import com.drararex.core.data.Entry
import com.zoho.ma.util.KMPChartHelper

class HalfPieChartCardContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val entryList: List<Entry>,
    private val colorList: List<Int>,
    private val chartData: List<PieChartDetail>
) {
    @Composable
    operator fun invoke() {
        // This is read before reset, so the final comparison catches helpers that this pass added
        // or removed.
        val previousHelpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (chartRenderer, legendRenderer) = createRefs()
            // show the chart renderer section
            Chart(KMPChartHelper.getPieChartConfig(LocalContext.current, entryList, colorList),
                modifier = Modifier
                    .constrainAs(chartRenderer, HalfPieChartCardCenterConstraints())
                    .height(200.dp)
            )

            Column(modifier = Modifier
                .padding(start = 16.dp)
                .constrainAs(legendRenderer, HalfPieChartCardChartConstraints(chartRenderer)),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Legend rows follow chartData order, and each colour is chosen by index, wrapping
                // around colorList. For example, with 3 colours the fourth entry reuses the first.
                chartData.forEachIndexed { index, data ->
                    val coloToAssign = colorList[index % colorList.size]
                    StatLegend(StatLegendDetail(coloToAssign, data.label, data.stat))
                }
            }
        }

        // helpers added or removed during this pass require a new measure policy
        if (scope.helpersHashCode != previousHelpersHashCode) onHelpersChanged()
    }
}
