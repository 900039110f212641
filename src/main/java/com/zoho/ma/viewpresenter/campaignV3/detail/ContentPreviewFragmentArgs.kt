/*
 * Carries the preview URL between navigation destinations and converts it to and from a Bundle or
 * a SavedStateHandle under the key previewUrl. Both read paths throw IllegalArgumentException when
 * the key is missing or its value is null, so a built instance holds a URL.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ContentPreviewFragmentArgs(
    val previewUrl: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("previewUrl", this.previewUrl)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("previewUrl", this.previewUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContentPreviewFragmentArgs {
            // Lets the bundle resolve classes with this class's loader before any value is read.
            bundle.setClassLoader(ContentPreviewFragmentArgs::class.java.classLoader)
            val __previewUrl : String?
            if (bundle.containsKey("previewUrl")) {
                __previewUrl = bundle.getString("previewUrl")
                // A key that is present but holds null fails separately from a missing key, with
                // its own message.
                if (__previewUrl == null) {
                    throw IllegalArgumentException("Argument \"previewUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"previewUrl\" is missing and does not have an android:defaultValue")
            }
            return ContentPreviewFragmentArgs(__previewUrl)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContentPreviewFragmentArgs {
            // Applies the same missing-key and null checks as fromBundle, without the class-loader
            // step.
            val __previewUrl : String?
            if (savedStateHandle.contains("previewUrl")) {
                __previewUrl = savedStateHandle["previewUrl"]
                if (__previewUrl == null) {
                    throw IllegalArgumentException("Argument \"previewUrl\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"previewUrl\" is missing and does not have an android:defaultValue")
            }
            return ContentPreviewFragmentArgs(__previewUrl)
        }
    }
}
