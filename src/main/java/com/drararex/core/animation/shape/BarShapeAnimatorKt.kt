/*
 * Builds the bar chart's entry animation and holds the axis-swapping helpers. barInitialAnimation
 * walks the current x-axis categories. For each category it groups the bars by y-axis index and
 * then by data set groupNo, takes a base per group from BarHelper.getBase, and gives each bar an
 * animator that moves its position from that base to its drawn value while its length grows from
 * 0. All animators run in one ZAnimatorSet that hides sub-shapes during the run and redraws the
 * chart on every update and at the end.
 */
@file:JvmName("BarShapeAnimatorKt")

package com.drararex.core.animation.shape

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.IPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.utils.RectBound
import com.drararex.core.utils.helpers.BarHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.DataInfo
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAxisIndex

fun barInitialAnimation(chart: ZChart, chartType: ChartType, duration: Double) {
    val plotObject : IPlotObject? = chart.plotObjects[chartType] as IPlotObject?
    val series = BarHelper.getPlotSeries(plotObject, chartType)
    // This is a copy of the series' shapes, so the series list is left untouched. Bars matched to
    // a category are removed from it, so later categories scan fewer shapes.
    val bars : MutableList<IShape> = series.shapeList.toMutableList()
    val animators = ArrayList<ZAnimator>()

    // Chart data must be present here, otherwise this throws.
    val data = chart.data!!
    val barSets = data.getDataSetByType(chartType)

    val rotated = chart.plotConfig.isRotated
    // 同值不同组数据集；不同Y轴
    val groupBarClusterMap = mutableMapOf<Int, ArrayList<BarShape>>()
    val groupBaseMap = mutableMapOf<Int, Float>()

    val categories = chart.xAxis?.currentCategories ?: arrayListOf<Any>()

    for (category in categories) {

        // xValue相同的bars
        val xBars = findXBarShapes(chart.dataInfo, barSets, bars, category)

        // 按数据集分组号归类的bars
        val groupBarMap = mutableMapOf<Int, ArrayList<BarShape>>()

        // Both maps are cleared for each category, so bases never carry over between categories.
        groupBarClusterMap.clear()
        groupBaseMap.clear()

        for (axisIndex in xBars.keys) {
            // -1 is the empty bucket that findXBarShapes returns when it gets no bar list.
            if (axisIndex == -1)
                continue

            // Every axis index that is found must resolve to a y axis.
            val axis = chart.getYAxis(axisIndex)!!

            val bs = xBars[axisIndex]!!
            bars.removeAll(bs)

            if (!groupBarClusterMap.containsKey(axisIndex)) {
                groupBarClusterMap[axisIndex] = arrayListOf()
            }

            for (bar: BarShape in xBars[axisIndex]!!) {
                val entry = bar.data as? Entry
                if (entry != null) {
                    // Bars whose entry belongs to no data set in barSets get no group and so no
                    // animator.
                    val set = ChartData.getDataSetForEntry(barSets, entry) ?: continue
                    if (!groupBarMap.containsKey(set.groupNo)) {
                        groupBarMap[set.groupNo] = arrayListOf()
                    }
                    groupBarMap[set.groupNo]!!.add(bar)
                }
            }

            // groupBarMap spans all axes of this category, so the bar !in bs check limits each
            // pass to the bars on the current axis.
            for (index: Int in groupBarMap.keys) {
                var base = Float.NaN
                for (bar: BarShape in groupBarMap[index]!!) {
                    if (bar !in bs) continue
                    groupBarClusterMap[axisIndex]!!.add(bar)

                    val tempBase = base
                    base = BarHelper.getBase(bar, base,axis.configs.reverse,
                            rotated,
                            axis.isGreaterThanBase(chart.dataInfo.getY(bar.data as? Entry)))

                    // A group's base is stored whenever getBase returns something other than what
                    // it was given. Since base starts as NaN, which never equals itself, the first
                    // bar of every group stores one.
                    if (tempBase == base) {
                        base = tempBase
                    } else {
                        groupBaseMap[index] = base
                    }
                }
            }
        }


        for (index: Int in groupBarMap.keys) {
            if (index == -1) {
                continue
            }

            for (bar: BarShape in groupBarMap[index]!!) {
                // These are the value-axis position and length: x and width when rotated, y and
                // height otherwise.
                val y = getY(rotated, bar)
                val height = getHeight(rotated, bar)

                var animator = BarShapeAnimator(bar)
                // The position moves from the group base to its drawn value while the length grows
                // from 0. For example, base 300, y 200 and height 100 give y from 300 to 200 and
                // height from 0 to 100.
                animator.yTo(groupBaseMap[index]!!, y, rotated)
                animator.heightTo(0f, height, rotated)
                animator.duration = duration
                animators.add(animator)
            }
        }
    }

    val animatorSet = ZAnimatorSet().apply {
        this.animators = animators
        this.listener = object : ZAnimatorListener {
            override fun onAnimationCancel(animator: ZAnimator) {

            }

            override fun onAnimationEnd(animator: ZAnimator) {
                series.drawSubShapes(true)
                chart.invalidate()
            }

            override fun onAnimationStart(animator: ZAnimator) {
                series.drawSubShapes(false)
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        }
        this.duration = duration
    }
    animatorSet.start()

}

/**
 * Collects the bars of the chartType series whose x value equals label by ==. Every shape in that
 * series must be a BarShape.
 */
fun findXBarShapes(chart: ZChart, label: Any?, chartType: ChartType): List<BarShape> {
    val array = ArrayList<BarShape>()

    val plotObject : IPlotObject? = chart.plotObjects[chartType] as IPlotObject?
    val bars : List<BarShape> = BarHelper.getPlotSeries(
            plotObject, chartType)
            .shapeList
            .map { org -> org as BarShape }.toList()

    for (bar in bars) {
        val entry = bar.data as Entry?
        val xVal = chart.dataInfo.getX(entry)

        if (xVal == label) {
            array.add(bar)
        }
    }
    return array
}

/** 将x值等于value的bars按Y轴索引分组 */
fun findXBarShapes(dataInfo: DataInfo, barSets: List<DataSet>, bars: List<IShape>?, value: Any?): Map<Int, List<BarShape>> {
    val maps = mutableMapOf<Int, ArrayList<BarShape>>()

    // With no bar list, the result holds only an empty list under -1.
    if (bars == null) {
        maps[-1] = arrayListOf()
        return maps
    }

    for (shape in bars) {
        val bar = shape as BarShape
        val entry = bar.data as Entry
        val xVal = dataInfo.getX(entry)

        val set : DataSet

        // A null x value never matches, not even when value is null.
        if (xVal != null  && xVal.equals(value)) {
            set = ChartData.getDataSetForEntry(barSets, entry) ?: continue

            // Bars are keyed by the y-axis index of their data set. Bars whose entry has no data
            // set in barSets are left out.
            if (!maps.containsKey(getAxisIndex(set))) {
                maps[getAxisIndex(set)] = arrayListOf()
            }

            maps[getAxisIndex(set)]!!.add(bar)
        }
    }
    return maps
}

// region rotation helpers

fun getX(rotated: Boolean, bar: BarShape): Float {
    // A rotated chart swaps axes, so the x helpers read y and the y helpers read x, and width and
    // height trade places the same way.
    return if (rotated) {
        bar.y
    } else {
        bar.x
    }
}

fun getY(rotated: Boolean, bar: BarShape): Float {
    return if (rotated) {
        bar.x
    } else {
        bar.y
    }
}

fun getHeight(rotated: Boolean, bar: BarShape): Float {
    return if (rotated) {
        bar.width
    } else {
        bar.height
    }
}

fun getWidth(rotated: Boolean, bar: BarShape): Float {
    return if (rotated) {
        bar.height
    } else {
        bar.width
    }
}

/**
 * Writes x when rotated, mirroring getY.
 */
fun setY(rotated: Boolean, bar: BarShape, y: Float) {
    if (rotated) {
        bar.x = y
    } else {
        bar.y = y
    }
}

fun getWidth(rotated: Boolean, bar: RectBound): Float {
    return if (rotated) {
        bar.height()
    } else {
        bar.width()
    }
}

/**
 * For a RectBound, rotation maps left to top, top to right, right to bottom and bottom to left,
 * and each setter writes the same mapped side.
 */
fun getLeft(rotated: Boolean, bar: RectBound): Float {
    return if (rotated) {
        bar.top
    } else {
        bar.left
    }
}

fun setLeft(rotated: Boolean, bar: RectBound, left: Float) {
    if (rotated) {
        bar.top = left
    } else {
        bar.left = left
    }
}

fun getTop(rotated: Boolean, bar: RectBound): Float {
    return if (rotated) {
        bar.right
    } else {
        bar.top
    }
}

fun setTop(rotated: Boolean, bar: RectBound, top: Float) {
    if (rotated) {
        bar.right = top
    } else {
        bar.top = top
    }
}

fun getRight(rotated: Boolean, bar: RectBound): Float {
    return if (rotated) {
        bar.bottom
    } else {
        bar.right
    }
}

fun setRight(rotated: Boolean, bar: RectBound, right: Float) {
    if (rotated) {
        bar.bottom = right
    } else {
        bar.right = right
    }
}

fun getBottom(rotated: Boolean, bar: RectBound): Float {
    return if (rotated) {
        bar.left
    } else {
        bar.bottom
    }
}

fun setBottom(rotated: Boolean, bar: RectBound, bottom: Float) {
    if (rotated) {
        bar.left = bottom
    } else {
        bar.bottom = bottom
    }
}

// endregion
