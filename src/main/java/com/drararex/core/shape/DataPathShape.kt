/*
 * Records drawing commands (moves, lines, curves, circles, arcs and closes) as an ordered list of
 * PathObject entries rather than a platform path, so a renderer can replay them later and the
 * shape can work out its own extent. The builder methods only append to listOfPath, and the first
 * moveTo also fixes startX and startY. A cursor lets callers walk the list one contour at a time
 * with nextContour, starting over after resetContour.
 */
package com.drararex.core.shape

import com.drararex.core.utils.DashEffectValues
import com.drararex.core.utils.RectBound

class DataPathShape() : AbstractShape() {
    var listOfPath: ArrayList<PathObject> =
        ArrayList()

    override var shapeRenderer: IShapeRenderer? = null
    var dashEffectValues: List<DashEffectValues?>? = null
    /**
     * The JVM names are changed because the property's default getter would also be named
     * isClosedPath() and clash with the isClosedPath() function below.
     */
    @get:JvmName("readIsClosedPath") @set:JvmName("writeIsClosedPath")
    var isClosedPath = false
    /**
     * Stays true until the first moveTo, which records its point as startX and startY; later moves
     * leave them unchanged.
     */
    private var isStartPoint = true
    var startX = 0f
    var startY = 0f
    /**
     * Index of the next entry nextContour reads; only nextContour advances it and only
     * resetContour sets it back to zero.
     */
    private var lastContourIndex = 0

    constructor(startX: Float, startY: Float) : this() {
        this.startX = startX
        this.startY = startY
        moveTo(startX, startY)
    }

    fun resetContour() {
        lastContourIndex = 0
    }

    /**
     * Counts one contour per MovePathObject, so move, line, line, move, line gives 2; entries
     * before the first move are not counted.
     */
    val contourSize: Int
        get() {
            if (listOfPath.size == 0) return 0
            var count = 0
            for (i in listOfPath.indices) {
                if (listOfPath[i] is MovePathObject) {
                    count++
                }
            }
            return count
        }

    /**
     * Returns the entries from the cursor up to, but not including, the next move, and always
     * takes the entry at the cursor. For move, line, line, move, line the first call yields three
     * entries and leaves the cursor at 3, and the second yields two. Any later call yields an
     * empty list until resetContour.
     */
    fun nextContour(): MutableList<PathObject> {
        val pathObjects: MutableList<PathObject> = ArrayList()
        if (lastContourIndex < listOfPath.size) {
            do {
                pathObjects.add(listOfPath[lastContourIndex++])
            } while (lastContourIndex < listOfPath.size && listOfPath[lastContourIndex] !is MovePathObject)
        }
        return pathObjects
    }

    /**
     * Spans the x and y stored in every entry, so control points, circle radii and arc rectangles
     * are left out; for (0,0), (10,5), (-3,8) it passes -3, 0, 10, 8. Arc and close entries hold
     * NaN, which fails every comparison and is skipped, unless such an entry comes first and seeds
     * all four values with NaN.
     */
    override val bound: RectBound
        get() {
            var minX: Float
            var minY: Float
            var maxX: Float
            var maxY: Float
            if (listOfPath.isEmpty()) {
                return RectBound(
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f
                )
            }
            minX = listOfPath[0].x
            minY = listOfPath[0].y
            maxX = minX
            maxY = minY
            var i = 1
            val l = listOfPath.size
            while (i < l) {
                if (listOfPath[i].x > maxX) {
                    maxX = listOfPath[i].x
                } else if (listOfPath[i].x < minX) {
                    minX = listOfPath[i].x
                }
                if (listOfPath[i].y > maxY) {
                    maxY = listOfPath[i].y
                } else if (listOfPath[i].y < minY) {
                    minY = listOfPath[i].y
                }
                i++
            }
            return RectBound(
                minX,
                minY,
                maxX,
                maxY
            )
        }

    /**
     * x and y hold each command's end point, or a circle's centre, and bound reads only these.
     */
    abstract class PathObject {
        var x = 0f
        var y = 0f
        override fun toString(): String {
            return "x:$x, y:$y,"
        }
    }

    class MovePathObject(x: Float, y: Float) : PathObject() {
        init {
            this.x = x
            this.y = y
        }
    }

    class LinePathObject(x: Float, y: Float) : PathObject() {
        init {
            this.x = x
            this.y = y
        }
    }

    open class CirclePathObject(
        x: Float,
        y: Float,
        var radius: Float,
        var direction: Direction
    ) : PathObject() {
        enum class Direction {
            CW, CCW
        }

        init {
            this.x = x
            this.y = y
        }
    }

    class ArcPathObject(
        var bound: RectBound,
        startAngle: Double,
        sweepAngle: Double
    ) : PathObject() {
        var startAngle: Double
        var sweepAngle: Double

        init {
            // An arc has no single end point of its own
            x = Float.NaN
            y = Float.NaN
            this.startAngle = startAngle
            this.sweepAngle = sweepAngle
        }
    }

    open class ClosePathObject : PathObject() {
        init {
            x = Float.NaN
            y = Float.NaN
        }
    }

    /**
     * Stores the end point before the two control points, the reverse of the order a canvas
     * cubicTo takes.
     */
    class CubicPathObject(
        x: Float, y: Float, var controlX1: Float,
        var controlY1: Float,
        var controlX2: Float,
        var controlY2: Float
    ) : PathObject() {
        init {
            this.x = x
            this.y = y
        }

        override fun toString(): String {
            return super.toString() + "controlX1:" + controlX1 +
                    ", controlY1:" + controlY1 +
                    ", controlX2:" + controlX2 +
                    ", controlY2:" + controlY2
        }
    }

    class QuadPathObject(x: Float, y: Float, var controlX1: Float, var controlY1: Float) :
        PathObject() {
        init {
            this.x = x
            this.y = y
        }

        override fun toString(): String {
            return super.toString() + "controlX1:" + controlX1 + ", controlY1:" + controlY1
        }
    }

    fun lineTo(x: Float, y: Float) {
        val lineObject = LinePathObject(x, y)
        listOfPath.add(lineObject)
    }

    fun moveTo(x: Float, y: Float) {
        val moveObject = MovePathObject(x, y)
        listOfPath.add(moveObject)
        if (isStartPoint) {
            isStartPoint = false
            startX = x
            startY = y
        }
    }

    fun cubicTo(
        x: Float, y: Float, controlX1: Float,
        controlY1: Float,
        controlX2: Float,
        controlY2: Float
    ) {
        val cubicPathObject =
            CubicPathObject(x, y, controlX1, controlY1, controlX2, controlY2)
        listOfPath.add(cubicPathObject)
    }

    fun quadTo(
        x: Float, y: Float, controlX1: Float,
        controlY1: Float
    ) {
        val cubicPathObject = QuadPathObject(x, y, controlX1, controlY1)
        listOfPath.add(cubicPathObject)
    }

    fun addCircle(
        x: Float,
        y: Float,
        radius: Float,
        direction: CirclePathObject.Direction
    ) {
        val circleObject = CirclePathObject(x, y, radius, direction)
        listOfPath.add(circleObject)
    }

    fun arcTo(bound: RectBound, startAngle: Double, sweepAngle: Double) {
        val arcPathObject =
            ArcPathObject(bound, startAngle, sweepAngle)
        listOfPath.add(arcPathObject)
    }

    /**
     * Also sets isClosedPath, which makes the renderer close the replayed path again after the
     * last entry.
     */
    fun close() {
        val closePathObject = ClosePathObject()
        listOfPath.add(closePathObject)
        isClosedPath = true
    }

    fun isClosedPath(): Boolean {
        return isClosedPath
    }

    /**
     * Clears the commands only; the start point, the closed flag and the contour cursor keep their
     * values.
     */
    fun reset() {
        listOfPath.clear()
    }
}
