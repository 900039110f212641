/*
 * Holds the two navigation arguments of the note sheet and converts them to and from a Bundle or a
 * SavedStateHandle. currentItem is required, and both readers throw IllegalArgumentException when
 * it is absent. title is optional and falls back to the text "null" when its key is missing. The
 * writers always store both keys, so a round trip keeps every value, including a null title.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ContactDetailNoteFragmentArgs(
    val currentItem: Int,
    val title: String? = "null"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("currentItem", this.currentItem)
        result.putString("title", this.title)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("currentItem", this.currentItem)
        result.set("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactDetailNoteFragmentArgs {
            bundle.setClassLoader(ContactDetailNoteFragmentArgs::class.java.classLoader)
            val __currentItem : Int
            // An Int has no null form in a Bundle, so only the key's presence is checked before
            // reading.
            if (bundle.containsKey("currentItem")) {
                __currentItem = bundle.getInt("currentItem")
            } else {
                throw IllegalArgumentException("Required argument \"currentItem\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                __title = "null"
            }
            return ContactDetailNoteFragmentArgs(__currentItem, __title)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContactDetailNoteFragmentArgs {
            val __currentItem : Int?
            if (savedStateHandle.contains("currentItem")) {
                __currentItem = savedStateHandle["currentItem"]
                // The handle can store null under any key, so a present but null currentItem is
                // rejected rather than unboxed.
                if (__currentItem == null) {
                    throw IllegalArgumentException("Argument \"currentItem\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentItem\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
            } else {
                __title = "null"
            }
            return ContactDetailNoteFragmentArgs(__currentItem, __title)
        }
    }
}
