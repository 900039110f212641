/*
 * Supplies, for each data value on an axis, the size of its tick and the shape to draw at a given
 * tick size and position.
 */
package com.drararex.core.configs;

import com.drararex.core.components.ZAxis;
import com.drararex.core.shape.IShape;
import com.drararex.core.utils.FSize;

public interface ITickProvider {
    IShape getTickShapeForData(ZAxis zAxis, Object data, float tickSize, float tickPosition);

    FSize getTickSizeForData(ZAxis zAxis, Object data);
}
