/*
 * Animates a data path shape's path list: pathTo stores the from/to pair and the interpolator
 * under the same PATHLIST key, and a later call replaces both.
 */
package com.drararex.core.animation.shape

import com.drararex.core.animation.ObjectInterpolator
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.DataPathShape.PathObject
import com.drararex.core.shape.DatapathShapeEnum

open class DataPathShapeAnimator(val dataPathShape: DataPathShape) :
    ShapeAnimator(dataPathShape) {
    init {
        target = dataPathShape
        propertyMap = LinkedHashMap()
    }

    /**
     * toPath defaults to the shape's path list as it is when pathTo is called.
     */
    fun pathTo(
        fromPath: ArrayList<PathObject>,
        toPath: ArrayList<PathObject> = dataPathShape.listOfPath,
        interpolator: ObjectInterpolator<ArrayList<PathObject>> = DataPathListInterpolator()
    ) {
        propertyMap[DatapathShapeEnum.PATHLIST.property] = Pair(fromPath, toPath)
        objectEvaluatorMap[DatapathShapeEnum.PATHLIST.property] = interpolator
    }
}
