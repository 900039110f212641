package com.drararex.core.viz

import com.drararex.core.data.DataSet

var defaultFont: Any = Any()

var density = 1f

/**
 * yAxisColumnIndex holds [axis index, column index].
 */
val DataSet.axisIndex : Int
    get() = yAxisColumnIndex[0]

val DataSet.columnIndex : Int
    get() = yAxisColumnIndex[1]

/**
 * Scales by density: 4 dp at density 2.5 gives 10 px.
 */
fun getPx(dp: Double): Float{
    return (dp * density).toFloat()
}

fun getDP(px: Double): Float{
    return (px / density).toFloat()
}

fun getPx(dp: Float): Float{
    return (dp * density).toFloat()
}

fun getDP(px: Float): Float{
    return (px / density).toFloat()
}
