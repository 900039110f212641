/*
 * Maps domain values to screen pixels and back through one of several interpolation scales,
 * picking the active one by zScaleType. Assigning zScaleType builds a fresh, empty scale of that
 * kind, so updateScale must run afterwards before any mapping. Forward mapping goes through the
 * scale, then touchMatrix, then offsetMatrix, and getDomain undoes the two matrices in reverse
 * order before inverting the scale. Point and band domains are padded on both sides with
 * dummyDomainCount placeholder entries.
 */
package com.drararex.core.scale

import com.drararex.core.utils.ZCMatrix
import com.drararex.core.viz.getAsDoubleOrNan
import com.drararex.core.utils.Vec2
import interpolation.BandScale
import interpolation.InterpolateNumberFunction
import interpolation.LinearScale
import interpolation.NumericRange
import interpolation.OrdinalScale
import interpolation.PointScale
import interpolation.PolarLinearScale
import interpolation.PolarPointScale
import interpolation.TimeScale
import interpolation.UninterpolateNumberFunction
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.round
import interpolation.DefaultOptions
import interpolation.PixelUnit

/**
 * The no-argument constructor leaves zScaleType at ORDINAL through its initializer, which bypasses
 * the setter, so no scale object exists until zScaleType is assigned.
 */
class ZScale() {
    constructor(domain: List<Any>, range: List<Any>, dummyDomainCount: Int, zScaleType: ZScaleType) : this() {
        this.domain = domain
        this.range = range
        this.zScaleType = zScaleType
        // Set before updateScale so that the point or band domain is padded on the first update.
        this.dummyDomainCount = dummyDomainCount
        updateScale(domain, range)
    }

    constructor(domain: List<Any>, range: List<Any>, zScaleType: ZScaleType) : this() {
        this.domain = domain
        this.range = range
        this.zScaleType = zScaleType
        updateScale(domain, range)
    }

    var linearScale: LinearScale? = null
    var ordinalScale: OrdinalScale? = null
    var bandScale: BandScale? = null
    var pointScale: PointScale? = null
    var polarPointScale: PolarPointScale? = null
    var polarLinearScale: PolarLinearScale? = null
    /**
     * Reads always return null and writes are discarded, and DATETIME is served by linearScale
     * instead.
     */
    var timeScale: TimeScale?
        get() = null
        set(value) {}
    var domain: List<Any> = mutableListOf()
    var range: List<Any> = mutableListOf()
    /**
     * Only the scale for the new type is created, and scales built for earlier types keep their
     * values.
     */
    var zScaleType: ZScaleType = ZScaleType.ORDINAL
        set(value) {
            field = value
            initializeScale()
        }

    /**
     * Applied to scale output before offsetMatrix, and inverted after it in getDomain.
     */
    var touchMatrix: ZCMatrix = ZCMatrix()
    var offset = 0.0

    /**
     * Forwarded to the active point or band scale on every assignment, and other types ignore it.
     */
    var padding: Double = 0.0
        set(value) {
            field = value
            updatePadding(value)
        }
    var reverse = false
    var outerPadding = 0.0

    /**
     * Holds only the x translation set by prepareMatrixOffset.
     */
    private val offsetMatrix = ZCMatrix()

    private fun getInvertFromScale(screenVal: Double): Any? {
        var index = 0
        return when (zScaleType) {
            ZScaleType.POINT -> {
                val ordinalDomain = pointScale!!.domain
                val vSize = ordinalDomain.values.size
                // Normalises a descending range so the clamping below works in either direction.
                val rangeMin = if (pointScale!!.range.to < pointScale!!.range.from) pointScale!!.range.to else pointScale!!.range.from
                val rangeMax = if (pointScale!!.range.to > pointScale!!.range.from) pointScale!!.range.to else pointScale!!.range.from
                // Outer padding in pixels, as the scale's padding fraction times its step.
                val padding = pointScale!!.padding * pointScale!!.getStep()
                // Positions inside the outer padding clamp to the first or last entry. For
                // example, with range 0..100, step 20 and padding 0.5 (10px), a screenVal of 55
                // gives round(45 / 20) = 2. With dummyDomainCount > 0 the result can be a
                // DUMMYDOMAIN placeholder.
                index = if (screenVal < rangeMin + padding) {
                    0
                } else if (screenVal > rangeMax - padding) {
                    vSize - 1
                } else {
                    round((screenVal - rangeMin - padding) / pointScale!!.getStep()).toInt().coerceIn(0, vSize - 1)
                }
                // A descending range lists the entries from the far end, so the index is mirrored.
                ordinalDomain.values[if (pointScale!!.range.to < pointScale!!.range.from) vSize - 1 - index else index]
            }
            ZScaleType.BAND -> {
                val ordinalDomain = bandScale!!.domain
                val vSize = ordinalDomain.values.size
                val rangeMin = if (bandScale!!.range.to < bandScale!!.range.from) bandScale!!.range.to else bandScale!!.range.from
                val rangeMax = if (bandScale!!.range.to > bandScale!!.range.from) bandScale!!.range.to else bandScale!!.range.from
                val padding = bandScale!!.padding * bandScale!!.getStep()
                index = if (screenVal < rangeMin + padding) {
                    0
                } else if (screenVal > rangeMax - padding) {
                    vSize - 1
                } else {
                    // Floor rather than round, because a band covers the whole step that starts at
                    // its position. For example, range 0..100, step 20 and no padding map
                    // screenVal 45 to index 2.
                    floor((screenVal - rangeMin - padding) / bandScale!!.getStep()).toInt()
                }
                ordinalDomain.values[index]
            }
            ZScaleType.POLAR_POINT -> {
                val ordinalDomain = polarPointScale!!.domain
                val vSize = ordinalDomain.values.size
                val rangeMin = if (polarPointScale!!.range.to < polarPointScale!!.range.from) polarPointScale!!.range.to else polarPointScale!!.range.from
                val rangeMax = if (polarPointScale!!.range.to > polarPointScale!!.range.from) polarPointScale!!.range.to else polarPointScale!!.range.from
                val padding = polarPointScale!!.padding * polarPointScale!!.getStep()
                index = when {
                    screenVal < rangeMin + padding -> {
                        0
                    }
                    screenVal > rangeMax - padding -> {
                        vSize - 1
                    }
                    else -> {
                        floor((screenVal - rangeMin - padding) / polarPointScale!!.getStep()).toInt()
                    }
                }
                ordinalDomain.values[index]
            }
            ZScaleType.DATETIME, ZScaleType.LINEAR -> {
                linearScale!!.invert(screenVal)
            }
            ZScaleType.POLAR_LINEAR -> {
                polarLinearScale!!.invert(screenVal)
            }
            ZScaleType.ORDINAL -> {
                // The domain value at the position of the range value nearest to screenVal.
                index = range.indices.minByOrNull { abs(range[it].getAsDoubleOrNan() - screenVal) } ?: -1
                // An empty range gives index -1, so the result is null instead of an exception.
                ordinalScale!!.domain.values.getOrNull(index)
            }
        }
    }

    /**
     * Continuous scales have no band, so they report 0, which makes getBandwidth return 0 after
     * the matrices.
     */
    private fun getScaleBandwidth(): Double {
        return when (zScaleType) {
            ZScaleType.POINT -> {
                pointScale!!.getBandwidth()
            }
            ZScaleType.BAND -> {
                bandScale!!.getBandwidth()
            }
            ZScaleType.LINEAR, ZScaleType.ORDINAL, ZScaleType.DATETIME, ZScaleType.POLAR_LINEAR -> {
                0.0
            }
            ZScaleType.POLAR_POINT -> {
                polarPointScale!!.getBandwidth()
            }
        }
    }

    private fun getScaleStep(): Double {
        return when (zScaleType) {
            ZScaleType.POINT -> {
                pointScale!!.step
            }
            ZScaleType.BAND -> {
                bandScale!!.step
            }
            ZScaleType.LINEAR, ZScaleType.ORDINAL, ZScaleType.DATETIME, ZScaleType.POLAR_LINEAR -> {
                0.0
            }
            ZScaleType.POLAR_POINT -> {
                polarPointScale!!.step
            }
        }
    }

    /**
     * Returns the position in scale coordinates, before touchMatrix and offsetMatrix are applied.
     */
    private fun getValueFromScale(domainVal: Any?): Double {
        return when (zScaleType) {
            ZScaleType.POINT -> {
                pointScale!!.invoke(domainVal)
            }
            ZScaleType.BAND -> {
                val stPos = bandScale!!.invoke(domainVal)
                // bandScale returns the band's start, so half the bandwidth is added to give its
                // centre.
                stPos + (bandScale!!.getBandwidth() / 2.0)
            }
            ZScaleType.DATETIME, ZScaleType.LINEAR -> {
                (linearScale!!.invoke(domainVal.getAsDoubleOrNan()) as Number).toDouble()
            }
            ZScaleType.POLAR_LINEAR -> {
                polarLinearScale!!.scale(domainVal.getAsDoubleOrNan())
            }
            ZScaleType.ORDINAL -> {
                // The ordinal result is cast straight to Double, so the ordinal range must hold
                // Double values.
                ordinalScale!!.invoke(domainVal) as Double
            }
            ZScaleType.POLAR_POINT -> {
                polarPointScale!!.invoke(domainVal)
            }
        }
    }

    /**
     * Each branch replaces only its own scale, leaving the domain and range empty until
     * updateScale.
     */
    private fun initializeScale() =
            when (zScaleType) {
                ZScaleType.DATETIME, ZScaleType.LINEAR -> {
                    val defaultOptions = DefaultOptions.Default
                    this.linearScale = interpolation.LinearScale(interpolate = InterpolateNumberFunction.instance, uninterpolate = UninterpolateNumberFunction.instance, options = defaultOptions)
                }
                ZScaleType.POINT -> {
                    this.pointScale = interpolation.PointScale().apply {
                        paddingInner = 1.0
                        update()
                    }
                }
                ZScaleType.BAND -> {
                    this.bandScale = interpolation.BandScale()
                }
                ZScaleType.POLAR_LINEAR -> {
                    this.polarLinearScale = interpolation.PolarLinearScale()
                }
                ZScaleType.POLAR_POINT -> {
                    this.polarPointScale = interpolation.PolarPointScale().apply {
                        paddingInner = 0.0
                        update()
                        // reverse is set after update() runs.
                        reverse = true
                    }
                }
                ZScaleType.ORDINAL -> {
                    this.ordinalScale = interpolation.OrdinalScale()
                }
            }

    /**
     * The value goes through PixelUnit.convert, and a scale that has not been created yet is
     * skipped.
     */
    private fun updatePadding(padding: Double) {
        when (zScaleType) {
            ZScaleType.POINT -> {
                this.pointScale?.let {
                    it.padding = PixelUnit.convert(padding)
                    it.update()
                }
            }
            ZScaleType.BAND -> {
                this.bandScale?.let {
                    it.paddingInner = PixelUnit.convert(padding)
                    it.update()
                }
            }
            else -> {}
        }
    }

    /**
     * Uses the band's start without the half-bandwidth shift that getRange applies, and falls back
     * to getRange whenever bandScale is null.
     */
    fun getBandStart(value: Any?): Double {
        bandScale?.let {
            // A null value is replaced by domain[0], so the domain must not be empty.
            val x = it.invoke(value ?: domain[0])
            val coord = Vec2(x, 0.0)
            return offsetMatrix.transform(touchMatrix.transform(coord)).x
        }
        return getRange(value)
    }

    /**
     * Subtracting the transformed origin cancels any translation and keeps only the scaling. For
     * example, a touchMatrix zoom of 2 turns a scale bandwidth of 10 into 20.
     */
    fun getBandwidth(): Double {
        val scaleBandwidth = getScaleBandwidth() + 0.0
        val p = offsetMatrix.transform(touchMatrix.transform(Vec2(0.0, 0.0)))
        val q = offsetMatrix.transform(touchMatrix.transform(Vec2(scaleBandwidth, 0.0)))
        return q.x - p.x
    }

    // Pads the domain with placeholder entries on both sides
    fun getDummyDomain(dummyDomainCount: Int, domain: List<Any>): List<Any> {
        // With a count of 2 and domain [a, b], the result is DUMMYDOMAIN1, DUMMYDOMAIN2, a, b,
        // DUMMYDOMAIN3, DUMMYDOMAIN4, and a count of 0 returns a new list holding only the domain.
        val leftDummyDomain: MutableList<Any> = mutableListOf()
        for (dmy in 1..dummyDomainCount) {
            leftDummyDomain.add("DUMMYDOMAIN${dmy}")
        }
        val retDomain: MutableList<Any> = leftDummyDomain
        retDomain.addAll(domain)
        // Numbering continues from count + 1, so every placeholder name differs from those on the
        // left.
        for (i in dummyDomainCount + 1..(dummyDomainCount + dummyDomainCount)) {
            retDomain.add("DUMMYDOMAIN${i}")
        }
        return retDomain
    }

    /**
     * d is reduced by twice padding, and both it and 0.0 go through getRange. The results are then
     * used as y coordinates and transformed again, and their y difference is returned. For
     * example, padding 5 and d 30 map 20.
     */
    fun getPixelRangeForDomainValue(d: Double): Double {
        val dR = (d - padding * 2)
        val valueR0 = getRange(dR)
        val valueR1 = getRange(0.0)

        val p = offsetMatrix.transform(touchMatrix.transform(Vec2(0.0, valueR1)))
        val q = offsetMatrix.transform(touchMatrix.transform(Vec2(0.0, valueR0)))
        return q.y - p.y
    }

    /**
     * Works like getBandwidth but on the step, so the distance between neighbouring entries
     * follows zoom and ignores translation.
     */
    fun getStep(): Double {
        val scaleBandwidth = getScaleStep() + 0.0
        val p = offsetMatrix.transform(touchMatrix.transform(Vec2(0.0, 0.0)))
        val q = offsetMatrix.transform(touchMatrix.transform(Vec2(scaleBandwidth, 0.0)))
        return q.x - p.x
    }

    fun isOrdinal(): Boolean {
        return this.zScaleType == ZScaleType.ORDINAL || this.zScaleType == ZScaleType.BAND || this.zScaleType == ZScaleType.POINT || this.zScaleType == ZScaleType.POLAR_POINT
    }

    /**
     * Resets the matrix first, so repeated calls replace the shift rather than adding to it.
     */
    fun prepareMatrixOffset(offset: Double) {
        this.offset = offset
        offsetMatrix.reset()
        offsetMatrix.translate(offset, 0.0)
    }

    /**
     * Point, band and polar-point types read only range[0] and range[1], so range needs at least
     * two elements.
     */
    fun updateScale(domain: List<Any>, range: List<Any>) {
        this.domain = domain
        this.range = range
        when (zScaleType) {
            ZScaleType.POINT -> {
                this.pointScale?.let {
                    // dummyDomainCount is read at this call, so changing it takes effect only on
                    // the next updateScale.
                    val dummyDomain = this.getDummyDomain(dummyDomainCount, domain)
                    it.domain.setValues(dummyDomain)
                    it.update()
                }
                this.pointScale?.let {
                    // The domain is applied first, then the range, and the scale is recomputed
                    // after each.
                    it.range = NumericRange(range[0].getAsDoubleOrNan(), range[1].getAsDoubleOrNan())
                    it.update()
                }
            }
            ZScaleType.BAND -> {
                this.bandScale?.let {
                    val dummyDomain = this.getDummyDomain(dummyDomainCount, domain)
                    it.domain.setValues(dummyDomain)
                    it.update()

                }
                this.bandScale?.let {
                    it.range = NumericRange(range[0].getAsDoubleOrNan(), range[1].getAsDoubleOrNan())
                    it.update()
                }
            }
            ZScaleType.POLAR_POINT -> {
                this.polarPointScale?.let {
                    it.domain.setValues(domain)
                    it.update()
                }
                this.polarPointScale?.let {
                    it.range = NumericRange(range[0].getAsDoubleOrNan(), range[1].getAsDoubleOrNan())
                    it.update()
                }
            }
            ZScaleType.DATETIME, ZScaleType.LINEAR -> {
                // Linear, datetime and polar-linear scales get the whole range list, not only its
                // first two entries.
                this.linearScale?.domain = domain
                this.linearScale?.setRange(range)
            }
            ZScaleType.POLAR_LINEAR -> {
                this.polarLinearScale?.domain = domain
                this.polarLinearScale?.setRange(range)
            }
            ZScaleType.ORDINAL -> {
                this.ordinalScale?.let {
                    // The same range list is also kept in this.range, which getInvertFromScale
                    // searches for the nearest value.
                    it.domain.setValues(domain)
                }
                this.ordinalScale?.let {
                    it.setRange(range)
                }
            }
        }
    }

    /**
     * Inverts offsetMatrix before touchMatrix, the reverse of the order getRange applies them.
     */
    fun getDomain(pixelPosition: Double): Any? {
        val coord = Vec2(pixelPosition, 0.0)
        return getInvertFromScale(this.touchMatrix.inverseTransform(offsetMatrix.inverseTransform(coord)).x)
    }

    /**
     * A null value is mapped as domain[0].
     */
    fun getRange(value: Any?): Double {
        val pos = getValueFromScale(value ?: domain[0])
        val coord = Vec2(pos, 0.0)
        return offsetMatrix.transform(this.touchMatrix.transform(coord)).x
    }

    /**
     * Declared after the constructors but still initialised to 0 before their bodies run, because
     * they delegate to the primary constructor.
     */
    var dummyDomainCount: Int = 0

}
