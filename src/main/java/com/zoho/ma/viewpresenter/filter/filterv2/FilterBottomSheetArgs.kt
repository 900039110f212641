/*
 * Holds the filter bottom sheet's two navigation arguments, a FilterPreferenceV2 and a
 * FilterModule, and moves them into and out of a Bundle or a SavedStateHandle. Writers and readers
 * share the string keys "currentFilter" and "moduleType", so renaming a key on one side alone
 * makes the matching reader throw for a missing argument. Each writer checks the declared class at
 * runtime and tries the Parcelable route before the Serializable one. Each reader rejects absent
 * or null values, so toBundle output reads back through fromBundle, and toSavedStateHandle output
 * through fromSavedStateHandle.
 */
package com.zoho.ma.viewpresenter.filter.filterv2

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Both properties are non-null, so every reader turns a missing key or a stored null into an
 * IllegalArgumentException rather than building a partial object.
 */
data class FilterBottomSheetArgs(
    val currentFilter: FilterPreferenceV2,
    val moduleType: FilterModule
) : NavArgs {
    /**
     * Writes both arguments into a fresh Bundle; fromBundle looks each key up by name, so the
     * order of the two blocks does not matter for reading.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the declared class, not the instance, so it gives the same answer on
        // every call. A class that is both Parcelable and Serializable takes this first branch,
        // and a Java enum, being Serializable, takes the second.
        if (Parcelable::class.java.isAssignableFrom(FilterPreferenceV2::class.java)) {
            result.putParcelable("currentFilter", this.currentFilter as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FilterPreferenceV2::class.java)) {
            result.putSerializable("currentFilter", this.currentFilter as Serializable)
        } else {
            // Thrown before moduleType is handled, so the partly filled Bundle is never returned.
            throw UnsupportedOperationException(FilterPreferenceV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(FilterModule::class.java)) {
            result.putParcelable("moduleType", this.moduleType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FilterModule::class.java)) {
            result.putSerializable("moduleType", this.moduleType as Serializable)
        } else {
            throw UnsupportedOperationException(FilterModule::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    /**
     * Mirrors toBundle for a SavedStateHandle, with the same keys and the same branch order, so
     * that fromSavedStateHandle can read the result back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(FilterPreferenceV2::class.java)) {
            result.set("currentFilter", this.currentFilter as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FilterPreferenceV2::class.java)) {
            result.set("currentFilter", this.currentFilter as Serializable)
        } else {
            throw UnsupportedOperationException(FilterPreferenceV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(FilterModule::class.java)) {
            result.set("moduleType", this.moduleType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FilterModule::class.java)) {
            result.set("moduleType", this.moduleType as Serializable)
        } else {
            throw UnsupportedOperationException(FilterModule::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterBottomSheetArgs {
            // Points the bundle at this class's loader so app-defined Parcelable or Serializable
            // classes can be found when the bundle's contents are unmarshalled, as happens for a
            // bundle restored from a parcel.
            bundle.setClassLoader(FilterBottomSheetArgs::class.java.getClassLoader())
            val currentFilter: FilterPreferenceV2?
            if (bundle.containsKey("currentFilter")) {
                // Unlike the writers, the reader accepts either interface in one test and leaves
                // the exact type to the cast below.
                if (Parcelable::class.java.isAssignableFrom(FilterPreferenceV2::class.java) || Serializable::class.java.isAssignableFrom(
                        FilterPreferenceV2::class.java
                    )
                ) {
                    // The nullable cast lets a stored null through to the check below, while a
                    // value of some other type fails here with a ClassCastException. For example,
                    // a bundle holding currentFilter = null ends in the IllegalArgumentException,
                    // not a cast failure.
                    currentFilter = bundle.get("currentFilter") as FilterPreferenceV2?
                    if (currentFilter == null) {
                        throw IllegalArgumentException("Argument \"currentFilter\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        FilterPreferenceV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // Presence is tested before nullness, so a bundle with no currentFilter entry at
                // all ends here rather than in the null check above.
                throw IllegalArgumentException("Required argument \"currentFilter\" is missing and does not have an android:defaultValue")
            }

            val moduleType: FilterModule?
            if (bundle.containsKey("moduleType")) {
                if (Parcelable::class.java.isAssignableFrom(FilterModule::class.java) || Serializable::class.java.isAssignableFrom(
                        FilterModule::class.java
                    )
                ) {
                    moduleType = bundle.get("moduleType") as FilterModule?
                    if (moduleType == null) {
                        throw IllegalArgumentException("Argument \"moduleType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        FilterModule::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"moduleType\" is missing and does not have an android:defaultValue")
            }

            // Reached only when both values are present and non-null, so the nullable locals
            // smart-cast to the constructor's non-null parameters.
            return FilterBottomSheetArgs(currentFilter, moduleType)
        }

        /**
         * Follows fromBundle step by step, using the handle's contains and typed get in place of
         * the Bundle lookups and setting no class loader.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterBottomSheetArgs {
            val hasCurrentFilter = savedStateHandle.contains("currentFilter")
            val currentFilter: FilterPreferenceV2?
            if (hasCurrentFilter) {
                if (Parcelable::class.java.isAssignableFrom(FilterPreferenceV2::class.java) || Serializable::class.java.isAssignableFrom(
                        FilterPreferenceV2::class.java
                    )
                ) {
                    currentFilter = savedStateHandle.get<FilterPreferenceV2>("currentFilter")
                    if (currentFilter == null) {
                        throw IllegalArgumentException("Argument \"currentFilter\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(
                        FilterPreferenceV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentFilter\" is missing and does not have an android:defaultValue")
            }

            val moduleType: FilterModule?
            if (savedStateHandle.contains("moduleType")) {
                if (Parcelable::class.java.isAssignableFrom(FilterModule::class.java) || Serializable::class.java.isAssignableFrom(
                        FilterModule::class.java
                    )
                ) {
                    moduleType = savedStateHandle.get<FilterModule>("moduleType")
                    if (moduleType == null) {
                        throw IllegalArgumentException("Argument \"moduleType\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(
                        FilterModule::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"moduleType\" is missing and does not have an android:defaultValue")
            }

            return FilterBottomSheetArgs(currentFilter, moduleType)
        }
    }
}
