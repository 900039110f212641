package com.drararex.core.shape

import com.drararex.core.utils.DashEffectValues
import com.drararex.core.utils.FSize
import com.drararex.core.utils.RectBound

/**
 * Shape drawing a marker symbol
 */
class MarkerShape : AbstractShape() {

    /**
     * Selects the MarkerRenderer method. CUSTOM delegates to customRenderer and draws nothing if
     * it is null.
     */
    enum class MarkerType {
        /**
         * Star
         */
        STAR,

        /**
         * Circle
         */
        CIRCLE,

        /**
         * horizontal line
         */
        LINE,

        /**
         * custom drawing
         */
        CUSTOM,

        /**
         * Arrow (needle) shape
         */
        ARROW
    }

    /**
     * Left position
     */
    var x: Float = 0f

    /**
     * Top position
     */
    var y: Float = 0f

    /**
     * Marker size
     */
    var boundSize: FSize = FSize()

    var type: MarkerType = MarkerType.CIRCLE

    /**
     * Used when rendering horizontal lines. Optional or null
     */
    @get:JvmName("readDashEffectValues") @set:JvmName("writeDashEffectValues")
    var dashEffectValues: List<DashEffectValues>? = null

    /**
     * Renderer used when the type is CUSTOM
     */
    @get:JvmName("readCustomRenderer") @set:JvmName("writeCustomRenderer")
    var customRenderer: IShapeRenderer? = null

    /**
     * Rotation angle of the marker, in degrees
     */
    var rotationAngle: Float = 0f

    /**
     * Gets dashEffectValues.
     *
     * @return the value of dashEffectValues
     */
    fun getDashEffectValues() = dashEffectValues

    /**
     * Sets dashEffectValues
     *
     * @param dashEffectValues the value of dashEffectValues to set
     */
    fun setDashEffectValues(dashEffectValues: List<DashEffectValues>?) {
        this.dashEffectValues = dashEffectValues
    }

    /**
     * Gets customRenderer.
     * Used when MarkerType is set to Custom, assign a value
     *
     * @return the value of customRenderer
     */
    fun getCustomRenderer() = customRenderer

    /**
     * Sets customRenderer
     * Used when MarkerType is set to Custom, assign a value
     *
     * @param customRenderer the value of customRenderer to set
     */
    fun setCustomRenderer(customRenderer: IShapeRenderer?) {
        this.customRenderer = customRenderer
    }

    /**
     * Returns the renderer used to render the shape
     *
     * @return The renderer
     */
    override var shapeRenderer: IShapeRenderer? = null

    /**
     * Returns the rectangle surrounding the shape
     *
     * @return The rectangle
     */
    override val bound: RectBound get() {
        // Spans from the top-left (x, y) to (x + width, y + height).
        return RectBound(
            x, y, x + boundSize.width, y + boundSize.height
        )
    }


    /**
     * Edges derive from x, y and boundSize. E.g. x = 10 and width = 20 give right = 30 and centerX
     * = 20.
     */
    val left get() = x
    val top get() = y
    val right get() = x + boundSize.width
    val bottom get() = y + boundSize.height
    val centerX get() = (left + right) / 2
    val centerY get() = (top + bottom) / 2


    /**
     * Copies all properties of the current shape to the destination shape.
     *
     * @param destShape the destination shape to which properties will be copied (default is a new instance of `MarkerShape`)
     */
    fun copy(destShape: MarkerShape = MarkerShape()) {
        // Base properties are copied first. Size gets a new FSize and dash values a new list, so
        // editing one shape's size or list leaves the other alone. The renderer instance is
        // shared.
        super.copy(destShape)
        destShape.x = this.x
        destShape.y = this.y
        destShape.boundSize = FSize(this.boundSize.width, this.boundSize.height)
        destShape.type = this.type
        destShape.dashEffectValues = this.dashEffectValues?.toMutableList()
        destShape.rotationAngle = this.rotationAngle
        destShape.customRenderer = this.customRenderer
    }
}
