/*
 * Stateless helpers for chart geometry and number formatting: anchor ratios for rotated labels,
 * bounding sizes of rotated rectangles, angle normalization, rounding to one significant digit and
 * the decimal count derived from it, data set filtering and point mapping for flipped or polar
 * charts. The degree overloads multiply by pi/180 and delegate to the radian versions, which
 * either return a size from FSize.getInstance or write into a size the caller supplies.
 * getDecimals depends on roundToNextSignificant.
 */
package com.drararex.core.utils

import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.viz.defaultFont
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.sqrt

object Utils {

    /**
     * Whether the 45-degree step count rounds up to even or odd decides between the fraction past
     * the last multiple of 45 and one minus it. Examples: 30 gives 1 - 0.667 = 0.333, 60 gives
     * 0.333, 45 gives 0, 90 gives 1. Negative angles leave a fraction of zero or less, so they
     * give 1 or 0.
     */
    fun anchorRatioForRotationAngle(angle: Float): Float =
        if (angle == 0f) {
            1f
        }
        else {
            val angleOffset = angle % 45
            val modAngle = angleOffset / 45
            val totalStep = angle/45
            if (ceil(totalStep.toDouble()) % 2 == 0.0) {
                if (modAngle > 0) {
                    modAngle
                } else {
                    1f
                }
            } else {
                1 - if (modAngle > 0) {
                    modAngle
                } else {
                    1f
                }
            }
        }

    /**
     * Example: 0.0123 rounds to 0.01, and ceil(2) + 2 gives 4 decimals; 123 rounds to 100, giving
     * -2 + 2 = 0 decimals. Zero, NaN and infinity round to 0.0 and give 0.
     */
    fun getDecimals(value: Double): Int {
        val nextSignificant: Double = roundToNextSignificant(value)
        return if (nextSignificant.isInfinite() || nextSignificant == 0.0) 0 else ceil(-log10(nextSignificant)).toInt() + 2
    }

    fun getDistBetweenPoints(x1: Double, y1: Double, x2: Double, y2: Double): Double =
        sqrt(((x1 - x2).pow(2.0)) + ((y1 - y2).pow(2.0)))

    fun getFont(font: AFont?): AFont {
        if (font == null) {
            return defaultFont;
        }
        return font
    }

    /**
     * Adds 360 until the angle is not negative, then wraps: -30 becomes 330 and 720 becomes 0.
     */
    fun getNormalizedAngle(angle: Float): Float {
        var newAngle = angle
        while (newAngle < 0f) {
            newAngle += 360f
        }
        return newAngle % 360f
    }

    fun getSizeOfRotatedRectangleByDegrees(rectangleSize: FSize, degrees: Float): FSize {
        return getSizeOfRotatedRectangleByRadians(
            rectangleSize.width,
            rectangleSize.height,
            degrees * 0.017453292f
        )
    }

    fun getSizeOfRotatedRectangleByDegrees(
        rectangleWidth: Float,
        rectangleHeight: Float,
        degrees: Float
    ): FSize {
        return getSizeOfRotatedRectangleByRadians(
            rectangleWidth,
            rectangleHeight,
            degrees * 0.017453292f
        )
    }

    fun getSizeOfRotatedRectangleByDegrees(
        rectangleWidth: Float,
        rectangleHeight: Float,
        degrees: Float,
        outputSize: FSize
    ) {
        getSizeOfRotatedRectangleByRadians(
            rectangleWidth,
            rectangleHeight,
            degrees * 0.017453292f,
            outputSize
        )
    }

    /**
     * Returns the size of the axis-aligned box around the rotated rectangle; e.g. 100 by 20 at 90
     * degrees gives about 20 by 100.
     */
    fun getSizeOfRotatedRectangleByRadians(
        rectangleWidth: Float, rectangleHeight: Float, radians: Float
    ): FSize {
        return FSize.getInstance(
            abs((rectangleWidth * cos(radians))) + abs(
                (rectangleHeight * sin(
                    radians
                ))
            ),
            abs((rectangleWidth * sin(radians))) + abs(
                (rectangleHeight * cos(
                    radians
                ))
            )
        )
    }

    fun getSizeOfRotatedRectangleByRadians(
        rectangleWidth: Float, rectangleHeight: Float, radians: Float, outputSize: FSize
    ) {
        outputSize.width = abs(rectangleWidth * cos(radians)) + abs(rectangleHeight * sin(radians))
        outputSize.height = abs(rectangleWidth * sin(radians)) + abs(rectangleHeight * cos(radians))
    }

    fun getValidDataSets(sets: List<DataSet>): List<DataSet> {
        val finalDataSet:MutableList<DataSet> = ArrayList()
        for (set in sets) {
            if (set.isNotEmptyAndVisible) {
                finalDataSet.add(set)
            }
        }
        return finalDataSet
    }

    /** Returns resulting x and y values, swapped when flipped and placed around the origin when polar */
    fun getXYPixelForChart(
        isPolar: Boolean = false,
        originPoint: MPPointF = MPPointF.getInstance(),
        flipped: Boolean,
        resultPoint: MPPointF,
        x: Float,
        y: Float
    ): MPPointF {
        // The polar case passes y before x to CommonUtils.getPosition and copies its coordinates,
        // so every branch returns the caller's resultPoint.
        if (isPolar) {
            val nextPt: MPPointF = CommonUtils.getPosition(originPoint, y, x)
            resultPoint.x = nextPt.x
            resultPoint.y = nextPt.y
        }
        else if (flipped) {
            resultPoint.x = y
            resultPoint.y = x
        }
        else {
            resultPoint.x = x
            resultPoint.y = y
        }
        return resultPoint
    }

    /**
     * Stops at the first data set that contains the entry; an empty list gives false.
     */
    fun isEntryAvailableInDataSets(entry: Entry, dataSets: List<DataSet>): Boolean {
        var isContains = false
        for (item in dataSets) {
            if (item.contains(entry)) {
                isContains = true
                break
            }
        }
        return isContains
    }

    /**
     * Adding 0.0 turns -0.0 into +0.0. Stepping the raw bits by one then gives the next larger
     * double, upward for non-negative values and toward zero for negative ones; 0.0 becomes the
     * smallest positive double.
     */
    fun nextUp(d: Double): Double {
        if (d == Double.POSITIVE_INFINITY) {
            return d
        } else {
            val value = d + 0.0
            return java.lang.Double.longBitsToDouble(
                java.lang.Double.doubleToRawLongBits(value) + if (value >= 0.0) 1L else -1L
            )
        }
    }


    /**
     * Keeps one significant digit, rounding to the nearest: 0.0123 gives 0.01, 87 gives 90 and 123
     * gives 100. The digit count comes from the absolute value, so the sign is kept.
     */
    fun roundToNextSignificant(number: Double): Double {
        if (number.isInfinite() || number.isNaN() || number == 0.0) return 0.0

        val d = ceil(log10(if (number < 0) -number else number)).toInt()
        val pw = 1 - d
        val magnitude = 10.0.pow(pw.toDouble())
        val shifted = round(number * magnitude)
        return 10.0.pow(-pw.toDouble()) * shifted
    }

    /**
     * Pads with leading zeros up to len: (7, 3) gives "007", and a number already as long, like
     * (1234, 2), comes back unchanged. A negative number or a len below 1 gives an empty string.
     */
    fun zeroPrefixed(num: Int, len: Int): String {
        if (num < 0 || len < 1) return ""
        var str = num.toString()
        val difference = len - str.length
        if (difference <= 0) return str
        var temp = ""
        for(i in 0 until difference) {
            temp += "0"
        }
        temp += str
        return  temp
    }
}
