/*
 * Maps this library's color, icon and text models onto the list library's AKL models through
 * Kotlin extension functions. Colors map one to one by kind. Icons always come back as drawables,
 * with any tint resolved for the current theme at conversion time, so a later theme change is not
 * picked up. Both text conversions copy the same size, color, style, typeface and dynamic-font
 * fields. Only the AKSTextProperties form can set padding.
 */
package com.zoho.mobile.components.akswipelibrary.util

import android.content.Context
import com.zoho.mobile.aklist.model.AKLColor
import com.zoho.mobile.aklist.model.AKLIcon
import com.zoho.mobile.aklist.ui.uimodel.AKLPaddingInDp
import com.zoho.mobile.aklist.ui.uimodel.AKLTextUIModel
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSIcon
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSText
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSTextProperties

object AKStoAKLConverterUtil {
    fun AKSColor.getAKLColor(): AKLColor {
        return when (this) {
            is AKSColor.AKSColorInt -> {
                AKLColor.AKLColorInt(
                    color = this.color, nightModeColor = this.nightModeColor
                )
            }

            is AKSColor.AKSColorRes -> {
                AKLColor.AKLColorRes(colorRes = this.colorRes)
            }
        }
    }

    /**
     * convert [AKSIcon] to [AKLIcon.AKLIconDrawable]
     *
     * @param context
     * @return [AKLIcon.AKLIconDrawable]
     */
    fun AKSIcon.getAKLIconWithColor(context: Context): AKLIcon.AKLIconDrawable {
        return when (this) {
            is AKSIcon.AKSIconDrawable -> {
                // mutate gives this drawable its own state, so setting the tint does not change
                // other drawables that share the same constant state.
                val finalDrawable = iconDrawable.mutate()
                // With no icon color, the drawable keeps its own colors and is wrapped untinted.
                this.iconColor?.let {
                    val finalColor = AKSColorUtil.getColorForTheme(context, it)
                    finalDrawable.setTint(finalColor)
                }
                AKLIcon.AKLIconDrawable(finalDrawable)
            }

            is AKSIcon.AKSIconRes -> {
                // The resource is loaded into a drawable here, instead of being passed on as a
                // resource id, so the tint can be applied to this instance.
                val finalDrawable = context.getDrawable(iconResId)!!.mutate()
                this.iconColor?.let {
                    val finalColor = AKSColorUtil.getColorForTheme(context, it)
                    finalDrawable.setTint(finalColor)
                }
                AKLIcon.AKLIconDrawable(finalDrawable)
            }
        }
    }

    /**
     * Convert [AKSTextProperties] to [AKLTextUIModel].
     *
     * @param padding
     * @return [AKLTextUIModel]
     */
    fun AKSTextProperties.getAKLTextUIModel(padding: AKLPaddingInDp? = null): AKLTextUIModel {
        // A null text color stays null in the list model, and padding is null unless the caller
        // passes one.
        return AKLTextUIModel(
            textSizeInSp = this.textSizeInSp,
            textColor = this.textColor?.getAKLColor(),
            textStyle = this.textStyle,
            typeface = this.typeface,
            textPaddingInDp = padding,
            supportsDynamicFontSize = this.supportsDynamicFontSize
        )
    }


    fun AKSText.getAKLTextUIModel(): AKLTextUIModel {
        // Unlike the AKSTextProperties overload, this one takes no padding, so textPaddingInDp is
        // not set.
        return AKLTextUIModel(
            textSizeInSp = this.textSizeInSp,
            textColor = this.textColor?.getAKLColor(),
            textStyle = this.textStyle,
            typeface = this.typeface,
            supportsDynamicFontSize = this.supportsDynamicFontSize
        )
    }


}
