/*
 * Carries the two arguments of the folder list screen and moves them in and out of a Bundle or a
 * SavedStateHandle under the keys "selectedFolderId" and "moduleName", which writers and readers
 * must spell the same way. selectedFolderId is required, while moduleName falls back to an empty
 * string when its key is absent. Both readers throw IllegalArgumentException when a key is present
 * but holds null. A round trip through toBundle and fromBundle, or through toSavedStateHandle and
 * fromSavedStateHandle, therefore gives back an equal instance.
 */
package com.zoho.ma.viewpresenter.filter.filterv2

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FolderListFragmentArgs(
    val selectedFolderId: String,
    val moduleName: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("selectedFolderId", this.selectedFolderId)
        result.putString("moduleName", this.moduleName)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["selectedFolderId"] = selectedFolderId
        result["moduleName"] = moduleName
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FolderListFragmentArgs {
            // Makes the Bundle unparcel its contents with this class's loader before any value is
            // read.
            bundle.setClassLoader(FolderListFragmentArgs::class.java.classLoader)
            val __selectedFolderId : String?
            if (bundle.containsKey("selectedFolderId")) {
                __selectedFolderId = bundle.getString("selectedFolderId")
                if (__selectedFolderId == null) {
                    throw IllegalArgumentException("Argument \"selectedFolderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedFolderId\" is missing and does not have an android:defaultValue")
            }
            val __moduleName : String?
            if (bundle.containsKey("moduleName")) {
                __moduleName = bundle.getString("moduleName")
                if (__moduleName == null) {
                    throw IllegalArgumentException("Argument \"moduleName\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key yields the same empty-string default as the constructor, so a
                // bundle holding only selectedFolderId "a" reads back as ("a", "").
                __moduleName = ""
            }
            return FolderListFragmentArgs(__selectedFolderId, __moduleName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FolderListFragmentArgs {
            val __selectedFolderId : String?
            if (savedStateHandle.contains("selectedFolderId")) {
                __selectedFolderId = savedStateHandle["selectedFolderId"]
                if (__selectedFolderId == null) {
                    throw IllegalArgumentException("Argument \"selectedFolderId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedFolderId\" is missing and does not have an android:defaultValue")
            }
            val __moduleName : String?
            if (savedStateHandle.contains("moduleName")) {
                __moduleName = savedStateHandle["moduleName"]
                if (__moduleName == null) {
                    throw IllegalArgumentException("Argument \"moduleName\" is marked as non-null but was passed a null value")
                }
            } else {
                __moduleName = ""
            }
            return FolderListFragmentArgs(__selectedFolderId, __moduleName)
        }
    }
}
