/*
 * Creates the medium sans-serif typeface on the first get call and hands back that same instance
 * on every later call.
 */
package com.zoho.campaigns.base

import android.graphics.Typeface

object FontCache {
    private var tf: Typeface? = null

    fun get(): Typeface? {
        if (tf == null) {
            tf = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
        return tf
    }
}
