/*
 * Extension functions that copy the library's UI models (background, text, text properties, icon)
 * onto Android views, plus dp and pixel conversions. Each setter branches on the model's subtype
 * or on its nullable fields, and any null field leaves that property of the view unchanged.
 * Colours are resolved through AKSColorUtil.getColorForTheme with the view's own context. The text
 * setters apply size, colour, typeface, style and gravity in that order, and keep no state between
 * calls.
 */
package com.zoho.mobile.components.akswipelibrary.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSIcon
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSBackground
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSText
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSTextProperties

import kotlin.math.round

/**
 * Uses the system display metrics, not a view's context, and rounds to a whole pixel; for example
 * 10f at 480 dpi gives 10 * 3 = 30f.
 */
fun Float.convertDpToPixel(): Float {
  return (round(this * (Resources.getSystem().displayMetrics.densityDpi / 160f)))
}

/**
 * Divides by density with no rounding, so 45 px at density 3.0 gives 15f.
 */
fun Int.pxToDp(context: Context): Float {
  return this / context.resources.displayMetrics.density
}

fun Float.pxToDp(context: Context): Float {
  return this / context.resources.displayMetrics.density
}

fun View.setAKSBackground(aksBackground: AKSBackground) {
  when (aksBackground) {
    is AKSBackground.AKSBackgroundColor -> {
      background = AKSViewUtils.getRectangularRoundedCornerBackground(
        context = context,
        aksColor = aksBackground.backgroundColor,
        aksCornerRadius = aksBackground.cornerRadiusInDp,
      )
    }

    is AKSBackground.AKSBackgroundDrawable -> {
      // Dark mode is read from a boolean resource, and a null darkModeDrawable falls back to the
      // light drawable.
      val drawableBackground = if (context.resources.getBoolean(R.bool.isDarkMode)) {
        aksBackground.darkModeDrawable ?: aksBackground.drawable
      } else {
        aksBackground.drawable
      }
      background = drawableBackground
    }

    is AKSBackground.AKSBackgroundRes -> {
      setBackgroundResource(aksBackground.resId)
    }
  }
}

fun TextView.setAKSText(aksText: AKSText) {
  text = aksText.text
  // SP follows the user's font scale and DIP ignores it. The elvis branch runs only when
  // textSizeInSp is null, which falls back to 14 in the same unit choice.
  aksText.textSizeInSp?.run {
    if (aksText.supportsDynamicFontSize)
      setTextSize(TypedValue.COMPLEX_UNIT_SP, toFloat())
    else
      setTextSize(TypedValue.COMPLEX_UNIT_DIP, toFloat())
  } ?: if (aksText.supportsDynamicFontSize)
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
  else
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
  aksText.textColor?.let {
    setTextColor(AKSColorUtil.getColorForTheme(context, it))
  }
  // The plain typeface is set first, and the style is then applied to aksText.typeface, which
  // may be null, so a style such as bold is kept.
  aksText.typeface?.let { tf ->
    setTypeface(tf)
  }
  aksText.textStyle?.let {
    setTypeface(aksText.typeface, it.toInt())
  }
  // textAlignment is changed only when gravity is exactly START or END, so CENTER or a combined
  // value such as START or CENTER_VERTICAL leaves the earlier alignment in place.
  gravity = aksText.gravity
  when (aksText.gravity) {
    Gravity.START -> {
      textAlignment = View.TEXT_ALIGNMENT_VIEW_START
    }

    Gravity.END -> {
      textAlignment = View.TEXT_ALIGNMENT_VIEW_END
    }
  }
}

/**
 * Applies the same size, colour, typeface and gravity steps as setAKSText, but never touches the
 * text itself.
 */
fun TextView.setAKSTextProperties(textProperties: AKSTextProperties) {
  textProperties.textSizeInSp?.run {
    if (textProperties.supportsDynamicFontSize)
      setTextSize(TypedValue.COMPLEX_UNIT_SP, toFloat())
    else
      setTextSize(TypedValue.COMPLEX_UNIT_DIP, toFloat())
  } ?: if (textProperties.supportsDynamicFontSize)
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
  else
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
  textProperties.textColor?.let {
    setTextColor(AKSColorUtil.getColorForTheme(context, it))
  }
  textProperties.typeface?.let { tf ->
    setTypeface(tf)
  }
  textProperties.textStyle?.let {
    setTypeface(textProperties.typeface, it.toInt())
  }
  gravity = textProperties.gravity
  when (textProperties.gravity) {
    Gravity.START -> {
      textAlignment = View.TEXT_ALIGNMENT_VIEW_START
    }

    Gravity.END -> {
      textAlignment = View.TEXT_ALIGNMENT_VIEW_END
    }
  }
}

/**
 * A null icon or an unmatched subtype leaves the current image. A colour filter is set only when
 * iconColor is present, so a filter from an earlier call is not cleared.
 */
fun ImageView.setSCIcon(aksIcon: AKSIcon?) {
  when (aksIcon) {
    is AKSIcon.AKSIconRes -> setImageResource(aksIcon.iconResId)
    is AKSIcon.AKSIconDrawable -> setImageDrawable(aksIcon.iconDrawable)
    else -> {}
  }
  aksIcon?.iconColor?.let {
    setColorFilter(AKSColorUtil.getColorForTheme(context, it))
  }
}

fun MaterialButton.setSCIcon(aksIcon: AKSIcon?) {
  when (aksIcon) {
    is AKSIcon.AKSIconRes -> setIconResource(aksIcon.iconResId)
    is AKSIcon.AKSIconDrawable -> icon = aksIcon.iconDrawable
    else -> {}
  }
  aksIcon?.iconColor?.let {
    // A single-colour list tints the icon the same way in every state.
    iconTint = ColorStateList.valueOf(AKSColorUtil.getColorForTheme(context, it))
  }
}
