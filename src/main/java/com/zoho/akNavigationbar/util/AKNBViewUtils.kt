/*
 * Extension functions that apply AKNBIcon and AKNBText values to image and text views. Drawable
 * and resource icons are set directly on the view, while bitmap icons are loaded through Glide.
 * Text gets its size, then its color, then its typeface, and each optional field that is null
 * leaves that property of the view unchanged.
 */
package com.zoho.akNavigationbar.util

import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.zoho.akNavigationbar.R

import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.bumptech.glide.request.RequestOptions

object AKNBViewUtils {

    fun ImageView.setAKIcon(icon: AKNBIcon?) {
        // A null icon, or any kind not matched below, leaves the view showing whatever it showed
        // before.
        when (icon) {
            is AKNBIcon.AKNBIconDrawable -> {
                setImageDrawable(icon.iconDrawable)
                icon.scaleType?.let {
                    scaleType = icon.scaleType
                }
            }

            is AKNBIcon.AKNBIconRes -> {
                setImageResource(icon.iconResId)
                icon.scaleType?.let {
                    scaleType = icon.scaleType
                }
            }

            is AKNBIcon.AKNBIconBitmap -> {

                val wSampleAvatarOptions =
                    RequestOptions().placeholder(R.drawable.ic_default_profile_image)
                        .centerCrop()



                // Bitmaps load through Glide with disk caching off and are center-cropped, with
                // the default profile drawable shown until the load completes.
                Glide.with(this).load(icon.bitmap).apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                ).apply(wSampleAvatarOptions).into(this)
            }

            else -> {}
        }
    }


    fun TextView.setAKText(akText: AKNBText) {
        text = akText.text

        // Sp units follow the user's font-scale setting and dip ignores it; in both branches a
        // missing size falls back to 14.
        if (akText.supportsDynamicFontSize) {
            akText.textSizeInSp?.let {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
            } ?: run {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        } else {

            akText.textSizeInSp?.let {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, it)
            } ?: run {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
        }
        akText.textColor?.let {
            setTextColor(AKNBColorUtil.getColorForTheme(context, it))
        }
        akText.textStyle?.let {
            // When the typeface is null, the style is applied to the platform default typeface
            // instead.
            setTypeface(akText.typeface, it)
        }
        // With a style, the styled typeface above already holds this typeface.
        akText.typeface?.takeIf { akText.textStyle == null }?.let {
            typeface = it
        }
    }


}
