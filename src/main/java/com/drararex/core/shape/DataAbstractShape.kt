/*
 * Adds a value, a label, a payload and an optional list of child shapes to IShape, and hit-tests
 * against the shape's bound rectangle.
 */
package com.drararex.core.shape

abstract class DataAbstractShape : IShape() {
    var value: Any? = 0.0
    var label: String = ""
    var data: Any? = null
    var subShapes: MutableList<IShape>? = null

    override fun contains(x: Float, y: Float): Boolean {
        return bound.contains(x, y)
    }

    open fun addSubShape(shape: IShape) {
        if (subShapes == null) subShapes = mutableListOf()
        subShapes?.add(shape)
    }

    open fun addAllSubShape(shapes: List<IShape>?) {
        if (subShapes == null) subShapes = mutableListOf()
        // shapes must not be null: the !! throws after the empty list has already been created.
        subShapes?.addAll(shapes!!)
    }

    /**
     * Copies from this shape into the argument; subShapes is assigned by reference, so both shapes
     * then share one child list.
     */
    fun copy(dataAbstractShape: DataAbstractShape) {
        dataAbstractShape.isEnabled = this.isEnabled
        dataAbstractShape.label = this.label
        dataAbstractShape.value = this.value
        dataAbstractShape.data = this.data
        dataAbstractShape.subShapes = this.subShapes
    }
}
