/*
 * Holds optional config, display name and start drawable values; each defaults to null, so callers
 * may pass only some.
 */
package com.zoho.displayfields.viewPresenter.helper

import android.graphics.drawable.Drawable
import com.zoho.displayfields.DisplayElementConstraintLayout

data class DetailsToBeUpdated(
    val updatedConfig: DisplayElementConstraintLayout.Config? = null,
    val displayName: CharSequence? = null,
    val startDrawable: Drawable? = null
)
