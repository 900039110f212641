package com.drararex.core.data.datasetoption

import com.drararex.core.shape.IShapeRenderer

/**
 * Base of the per data set options; [shapeRenderer], when set, draws the data set's shapes in
 * place of the default renderer.
 */
abstract class IDataSetOption {
    var shapeRenderer: IShapeRenderer? = null
}
