/*
 * Converts the one required search-screen argument, a SearchModule, between this data class and
 * Android's two argument containers, Bundle and SavedStateHandle. Both writers and both readers
 * use the key "currentModule", so that string must stay identical in all four methods. Every
 * branch checks SearchModule's class at runtime, preferring Parcelable over Serializable, and
 * throws UnsupportedOperationException if it is neither. The readers throw
 * IllegalArgumentException when the key is absent or holds null, because the argument has no
 * default.
 */
package com.zoho.ma.viewpresenter.search

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zoho.ma.data.search.SearchModule
import java.io.Serializable

data class SearchFragmentArgs(
    val currentModule: SearchModule,
): NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a SearchModule that implements both interfaces is always
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SearchModule::class.java)) {
            result.putParcelable("currentModule", this.currentModule as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchModule::class.java)) {
            result.putSerializable("currentModule", this.currentModule as Serializable)
        } else {
            throw UnsupportedOperationException(SearchModule::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Same type choice as toBundle, so a handle built here can be read back by
        // fromSavedStateHandle.
        if (Parcelable::class.java.isAssignableFrom(SearchModule::class.java)) {
            result.set("currentModule", this.currentModule as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchModule::class.java)) {
            result.set("currentModule", this.currentModule as Serializable)
        } else {
            throw UnsupportedOperationException(SearchModule::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            // The Bundle needs this class loader to rebuild the app's own SearchModule class when
            // it unparcels the stored value.
            bundle.setClassLoader(SearchFragmentArgs::class.java.classLoader)
            val __currentModule : SearchModule?
            if (bundle.containsKey("currentModule")) {
                if (Parcelable::class.java.isAssignableFrom(SearchModule::class.java) ||
                    Serializable::class.java.isAssignableFrom(SearchModule::class.java)) {
                    // Bundle.get returns an untyped value, and the cast succeeds for null. A value
                    // of another type under this key fails here with ClassCastException.
                    __currentModule = bundle.get("currentModule") as SearchModule?
                } else {
                    throw UnsupportedOperationException(SearchModule::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key whose value is null is rejected, just like a missing key.
                if (__currentModule == null) {
                    throw IllegalArgumentException("Argument \"currentModule\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentModule\" is missing and does not have an android:defaultValue")
            }
            return SearchFragmentArgs(__currentModule)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFragmentArgs {
            val __currentModule : SearchModule?
            if (savedStateHandle.contains("currentModule")) {
                if (Parcelable::class.java.isAssignableFrom(SearchModule::class.java) ||
                    Serializable::class.java.isAssignableFrom(SearchModule::class.java)) {
                    // This typed get is unchecked, so a wrongly typed stored value would surface
                    // later, at its first use as a SearchModule.
                    __currentModule = savedStateHandle.get<SearchModule>("currentModule")
                } else {
                    throw UnsupportedOperationException(SearchModule::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__currentModule == null) {
                    throw IllegalArgumentException("Argument \"currentModule\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentModule\" is missing and does not have an android:defaultValue")
            }
            return SearchFragmentArgs(__currentModule)
        }
    }
}
