/*
 * Base card that gives subclasses inflated from XML the design system's container background,
 * border and rounded corners. init sets the background, then a radius from cardCornerRadius or a
 * ref_padding_16 default, then the stroke. Finally it layers any bmcv per-corner sizes onto the
 * resulting shape.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import com.zoho.ma.R
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import com.zoho.zohomarketingfocas.dimension.ZohoMarketingGardetiaPadding
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

open class BaseMaterialCardView : MaterialCardView {

    /**
     * There is no init call here, so a card built with only a context keeps plain MaterialCardView
     * styling.
     */
    constructor(context: Context) : super(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attributeSet: AttributeSet) {
        setCardBackgroundColor(context.getColor(ZohoMarketingGardetiaColor.sys_container_primary.resId))
        val textStyle =
            ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
                ZohoMarketingGardetiaTextStyle.primary_medium,
                context
            )
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            intArrayOf(R.attr.cardCornerRadius)
        )
        val cornerRadius = context.getResources().getDimension(
            ZohoMarketingGardetia.Paddings.getPaddingResId(ZohoMarketingGardetiaPadding.ref_padding_16)
        )
        // indexCount is 0 when cardCornerRadius is absent, so the radius falls back to the
        // ref_padding_16 dimension. When the attribute is present, its value at index 0 wins.
        setRadius(if (typedArray.indexCount > 0) typedArray.getDimension(0, cornerRadius) else cornerRadius)
        typedArray.recycle()
        // Stroke width and colour come from app and design-system resources, not from XML
        // attributes.
        this.setStrokeWidth(context.resources.getDimensionPixelSize(R.dimen.cardViewStrokeWidth))
        val strokeColor = context.getColor(ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_border_1))
        this.setStrokeColor(strokeColor)
        // The builder copies the model after setRadius, so corners without a bmcv attribute keep
        // that radius.
        val shapeAppearance = shapeAppearanceModel.toBuilder()
        // Per-corner sizes from the BaseMaterialCardView attributes override the current shape
        val styledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.BaseMaterialCardView)
        // hasValue guards each corner, so the 0f fallback never squares off a corner the layout
        // did not set.
        if (styledAttributes.hasValue(R.styleable.BaseMaterialCardView_bmcvTopLeftRadius))
            shapeAppearance.setTopLeftCornerSize(styledAttributes.getDimension(R.styleable.BaseMaterialCardView_bmcvTopLeftRadius, 0f))
        if (styledAttributes.hasValue(R.styleable.BaseMaterialCardView_bmcvTopRightRadius))
            shapeAppearance.setTopRightCornerSize(styledAttributes.getDimension(R.styleable.BaseMaterialCardView_bmcvTopRightRadius, 0f))
        if (styledAttributes.hasValue(R.styleable.BaseMaterialCardView_bmcvBottomRightRadius))
            shapeAppearance.setBottomRightCornerSize(styledAttributes.getDimension(R.styleable.BaseMaterialCardView_bmcvBottomRightRadius, 0f))
        if (styledAttributes.hasValue(R.styleable.BaseMaterialCardView_bmcvBottomLeftRadius))
            shapeAppearance.setBottomLeftCornerSize(styledAttributes.getDimension(R.styleable.BaseMaterialCardView_bmcvBottomLeftRadius, 0f))
        // Each typed array is recycled right after its last read and must not be used afterwards.
        styledAttributes.recycle()
        setShapeAppearanceModel(shapeAppearance.build())
    }
}
