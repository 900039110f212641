/*
 * Tests whether a point lies inside a polygon of straight Line and quadratic Curve sides by
 * counting ray crossings under the even-odd rule. Builder takes vertices in order, adds a side
 * from each new vertex to the previous one, widens a bounding box, and adds a closing line to the
 * first vertex on close or build. Polygon.contains casts a leftward horizontal ray from the point
 * and counts the sides it crosses. Builder.isPointInPolygon and the companion functions run their
 * own tests on plain vertex lists.
 */
package com.drararex.core.utils.PolyUtils

class Polygon private constructor(val sides: List<Geometry>, private val boundingBox: BoundingBox) {

    /**
     * The ray ends at the tested point and has slope 0; for xMin 0 and xMax 100, xCut is 0.00001,
     * so the origin sits at x -0.00001.
     */
    private fun createRay(point: Point): Line {
        // Create a horizontal ray to the left, starting at inputted point that travels to past the leftmost point
        val xCut = (boundingBox.xMax - boundingBox.xMin) / 10000000
        // Offset slightly so the ray starts outside of the bounding box
        val origin = Point(boundingBox.xMin - xCut, point.y)
        return Line(origin, point)
    }

    private fun inBoundingBox(point: Point): Boolean {
        // Check the extreme cases
        return !(point.x < boundingBox.xMin || point.x > boundingBox.xMax ||
                point.y < boundingBox.yMin || point.y > boundingBox.yMax)
    }

    /**
     * Example: ray y = 5 and side (2,0)-(4,10) with a 5 and b -10 give x = (-10 - 5) / (0 - 5) = 3
     * and y = 5; the side spans y 0 to 10 with one end above 5, so it counts.
     */
    private fun intersect(ray: Line, line: Line): Boolean {
        // Find the x and y value that satisfies both the ray equation and the line equation
        val intersection: Point
        when {
            !ray.isVertical && !line.isVertical -> {
                // Parallel lines never meet
                if (ray.a - line.a == 0f) {
                    return false
                }
                val x = (line.b - ray.b) / (ray.a - line.a)
                val y = line.a * x + line.b
                intersection = Point(x, y)
            }
            // The ray is vertical only when a zero-width box puts its origin at the point's own x.
            ray.isVertical && !line.isVertical -> {
                val x = ray.start.x
                val y = line.a * x + line.b
                intersection = Point(x, y)
            }
            !ray.isVertical && line.isVertical -> {
                val x = line.start.x
                val y = ray.a * x + ray.b
                intersection = Point(x, y)
            }
            // Both vertical: no single intersection
            else -> return false
        }

        // The crossing must fall within both segments' extents, endpoints included, and the side
        // must have exactly one end above the ray so a shared vertex counts once.
        return line.isIntersecting(intersection) && ray.isIntersecting(intersection) &&
                ((line.start.y > ray.start.y) != (line.end.y > ray.start.y))
    }

    /**
     * ray.end is the tested point; the curve counts when that point sits at or right of the
     * curve's x at its height.
     */
    private fun intersectOnCurve(ray: Line, curve: Curve): Boolean {
        return curve.isIntersecting(ray.end)
    }

    // Get intersections between this ray, and every side of the polygon
    // Return true if the number of intersections is *ODD*
    fun contains(point: Point): Boolean {
        if (isValid() && inBoundingBox(point)) {
            val ray = createRay(point)
            val intersections = sides.count {
                when(it){
                    is Line -> {
                        intersect(ray, it)
                    }
                    else -> {
                        // Any side that is not a Line is cast to Curve, so another Geometry type
                        // here would throw ClassCastException.
                        intersectOnCurve(ray, it as Curve)
                    }
                }
            }
            return intersections % 2 != 0
        }
        return false
    }

    fun isValid(): Boolean {
        // Requires at least three sides, counting the closing side added by build.
        return sides.size >= 3
    }

    /**
     * All bounds start at negative infinity until the Builder's first point sets them.
     */
    class BoundingBox {
        var xMax: Float = Float.NEGATIVE_INFINITY
        var xMin: Float = Float.NEGATIVE_INFINITY
        var yMax: Float = Float.NEGATIVE_INFINITY
        var yMin: Float = Float.NEGATIVE_INFINITY
    }

    class Builder {
        private var boundingBox = BoundingBox()
        private var firstPoint = true
        private var geometries: MutableList<Geometry> = mutableListOf()
        private var vertexes: MutableList<Point> = mutableListOf()
        /**
         * Set once a closing line is appended; the next added vertex then starts a new vertex
         * list.
         */
        private var isClosed:Boolean = false

        private fun inBoundingBox(point: Point): Boolean {
            return !(point.x < boundingBox.xMin || point.x > boundingBox.xMax ||
                    point.y < boundingBox.yMin || point.y > boundingBox.yMax)
        }

        /**
         * The first point sets all four bounds; later points only widen them, and since min <= max
         * a value can pass only one end.
         */
        private fun updateBoundingBox(point: Point) {
            if (firstPoint) {
                boundingBox = BoundingBox()
                boundingBox.xMax =  point.x
                boundingBox.xMin =  point.x
                boundingBox.yMax =  point.y
                boundingBox.yMin =  point.y
                firstPoint = false
                return
            }
            when {
                point.x > boundingBox.xMax -> boundingBox.xMax =  point.x
                point.x < boundingBox.xMin -> boundingBox.xMin =  point.x
            }
            when{
                point.y > boundingBox.yMax -> boundingBox.yMax =  point.y
                point.y < boundingBox.yMin ->  boundingBox.yMin =  point.y
            }
        }

        fun addCurve(quadPoint: QuadPoint): Builder {
            // A new vertex list begins, but the sides and the box keep earlier entries, so a
            // second ring joins the same polygon without linking to the first.
            if (isClosed){
                vertexes = mutableListOf()
                isClosed = false
            }
            // Only the QuadPoint's end coordinates enter the box, not controlX.
            updateBoundingBox(quadPoint)
            vertexes.add(quadPoint)
            if (vertexes.size>1){
                geometries.add(Curve(vertexes[vertexes.size-2],quadPoint))
            }
            return this
        }

        fun addVertex(point: Point): Builder {
            if (isClosed){
                vertexes = mutableListOf()
                isClosed = false
            }
            updateBoundingBox(point)
            vertexes.add(point)
            if (vertexes.size>1){
                geometries.add(Line(vertexes[vertexes.size-2],point))
            }

            return this
        }

        /**
         * Inclusive in either order: between(3, 5, 1) and between(3, 1, 5) are both true.
         */
        fun between(x: Double, a: Double, b: Double) =  (b <= x) && (x <= a) || (a <= x) && (x <= b)

        fun build(): Polygon {
            if (vertexes.isNotEmpty() && !isClosed){
                geometries.add(Line(vertexes[vertexes.size-1],vertexes[0]))
            }
            return Polygon(geometries, boundingBox)
        }

        fun close(): Builder {
            if (vertexes.isNotEmpty()){
                geometries.add(Line(vertexes[vertexes.size-1],vertexes[0]))
                isClosed = true
            }
            return this
        }

        // Even-odd test; points on a vertex or an edge count as inside
        fun isPointInPolygon(point: Point): Boolean {
            // Closing here sets isClosed, so a later add starts a new vertex list.
            if (!isClosed){
                close()
            }

            // Lists of fewer than four stored vertices, or points outside the box, return false.
            if (vertexes.size > 3  && inBoundingBox(point)){
                var i: Int
                var j: Int = vertexes.size - 1
                var contains = false

                i = 0
                while (i < vertexes.size) {
                    val vertI = vertexes[i]
                    val vertJ = vertexes[j]
                    if (point.x == vertI.x && point.y == vertI.y || point.x == vertJ.x && point.y == vertJ.y) {
                        return true
                    }
                    if (vertI.y == vertJ.y && point.y == vertI.y && between(
                            point.x.toDouble(),
                            vertI.x.toDouble(),
                            vertJ.x.toDouble()
                        )
                    ) {
                        return true
                    }
                    // The point's y must lie in the edge's y span, and a point at an end's height
                    // counts only when that end is the higher one: for edge (0,0)-(0,10), y 10
                    // passes and y 0 is skipped.
                    if (between(
                            point.y.toDouble(),
                            vertI.y.toDouble(),
                            vertJ.y.toDouble()
                        ) && (point.y != vertI.y || !(vertJ.y >= vertI.y)) && (point.y != vertJ.y || !(vertI.y >= vertJ.y))
                    ) {
                        // d is the cross product of the vectors from the point to each end; 0
                        // means the point lies on the edge, since its y is already within the
                        // span.
                        val d =
                            ((vertI.x - point.x) * (vertJ.y - point.y) - (vertJ.x - point.x) * (vertI.y - point.y)).toDouble()
                        if (d == 0.0) {
                            return true
                        }
                        if (vertI.y < vertJ.y == d.toFloat() > 0) {
                            contains = !contains
                        }
                    }
                    j = i++
                }
                return contains

            }
            return false
        }

        fun reset(){
            vertexes = mutableListOf()
            geometries = mutableListOf()
            boundingBox = BoundingBox()
            firstPoint = true
            isClosed = false
        }
    }

    companion object {
        fun Builder(): Builder {
            return Builder()
        }

        /**
         * Counts edges crossed by an upward ray from the point; an odd count means inside.
         */
        fun contains(point: Point,polygon:List<Point>):Boolean  {
            if (polygon.size<3) throw IllegalStateException("Polygons must have at least 3 points.")
            var counter = 0
            // Each entry is paired with the next, wrapping from the last back to the first.
            for (i in 0 until polygon.size) {
                if (isRayIntersection(
                        polygon[i],
                        polygon[(i + 1).rem(polygon.size)],
                        point
                    )
                ) counter++
            }
            return counter % 2 != 0
        }

        /**
         * pivotPoint1 is the end with the larger x, point2 on a tie, and pivotPoint2 the other;
         * the x range excludes the left end and includes the right.
         */
        private fun isRayIntersection(point1: Point, point2: Point, rayPoint: Point): Boolean {
            val pivotPoint1 =
                if (point1.x > point2.x) point1
                else point2

            val pivotPoint2 =
                if (point1.x > point2.x) point2
                else point1

            if (rayPoint.x <= pivotPoint2.x) {
                return false;
            }
            // A point right of the whole edge is never crossed by the upward ray.
            if (rayPoint.x > pivotPoint1.x) {
                return false
            }

            // Here left x < point x <= right x, so the edge is not vertical.
            val k = (pivotPoint2.y -pivotPoint1.y)/(pivotPoint2.x -pivotPoint1.x)
            // Example: edge (0,0)-(4,8) gives k 2 and b 0; point (2,1) meets edge y 4, and 1 <= 4
            // counts as a crossing.
            val b = pivotPoint2.y - k*pivotPoint2.x
            val y = k*rayPoint.x + b


            return  rayPoint.y <= y
        }



        /**
         * Counts crossings of a rightward ray from (x, y); the strict > comparisons skip
         * horizontal edges, and an empty list returns false because the loop never runs. For
         * square (0,0),(10,0),(10,10),(0,10) and (5,5), only the edge at x 10 lies right of 5, so
         * one toggle gives true.
         */
        fun insidePoly(poly: List<Point>, x: Double, y: Double): Boolean {
            var i: Int
            var j: Int = poly.size - 1
            var inPoly = false
            i = 0
            while (i < poly.size) {
                if (poly[i].y > y != poly[j].y > y) {
                    val dx = (poly[j].x - poly[i].x).toDouble()
                    if (x < (y - poly[i].y) * dx / (poly[j].y - poly[i].y) + poly[i].x) {
                        inPoly = !inPoly
                    }
                }
                j = i++
            }
            return inPoly
        }
    }
}
