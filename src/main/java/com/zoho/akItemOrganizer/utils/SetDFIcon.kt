/*
 * Applies the library's icon and text descriptors to standard views. setAKIcon picks how to load
 * the image by the icon's kind, and setAKText copies text, size, theme-resolved color and typeface
 * onto a TextView.
 */
package com.zoho.akItemOrganizer.utils

import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.akItemOrganizer.R

internal fun ImageView.setAKIcon(icon: AKIcon?) {
    when (icon) {
        is AKIcon.AKIconDrawable -> {
            setImageDrawable(icon.iconDrawable)
            // A null scaleType leaves whatever scale type the view already has.
            icon.scaleType?.let {
                scaleType = it
            }
        }

        is AKIcon.AKIconRes -> {
            setImageResource(icon.iconResId)
            icon.scaleType?.let {
                scaleType = it
            }
        }

        is AKIcon.AKIconBitmap -> {
            // Bitmaps go through Glide with a placeholder and centerCrop, so this branch never
            // reads a scaleType from the icon.
            Glide.with(this).load(icon.bitmap)
                .apply(RequestOptions().placeholder(R.drawable.ic_aknb_default_profile_image).centerCrop())
                .into(this)
        }

        else -> {}
    }
}

internal fun TextView.setAKText(akText: AKText) {
    text = akText.text
    // Dynamic sizes use SP so they follow the user's font scale, while DIP keeps the size fixed.
    // Both units fall back to 14 when no size is given.
    if (akText.supportsDynamicFontSize) {
        akText.textSizeInSp?.let {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
        } ?: setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    } else {
        akText.textSizeInSp?.let {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, it.toFloat())
        } ?: setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
    }
    akText.textColor?.let {
        setTextColor(AKColorUtil.getColorForTheme(context, it))
    }
    akText.textStyle?.let {
        setTypeface(akText.typeface, it.toInt())
    }
    // With a style, the styled typeface above already holds this typeface.
    akText.typeface?.takeIf { akText.textStyle == null }?.let {
        setTypeface(it)
    }
}
