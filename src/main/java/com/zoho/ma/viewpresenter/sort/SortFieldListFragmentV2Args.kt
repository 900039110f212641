/*
 * Carries the sort screen's three navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "sortBy", "sortOrder" and "default". The default argument is
 * required. When sortBy or sortOrder is absent, it falls back to the literal four-letter string
 * "null", not a Kotlin null.
 */
package com.zoho.ma.viewpresenter.sort

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SortFieldListFragmentV2Args(
  val default: String,
  val sortBy: String? = "null",
  val sortOrder: String? = "null"
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // All three keys are written even when sortBy or sortOrder is null. Reading the result back
    // therefore gives null, not the "null" string fallback.
    result.putString("sortBy", this.sortBy)
    result.putString("sortOrder", this.sortOrder)
    result.putString("default", this.default)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("sortBy", this.sortBy)
    result.set("sortOrder", this.sortOrder)
    result.set("default", this.default)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SortFieldListFragmentV2Args {
      bundle.classLoader = SortFieldListFragmentV2Args::class.java.classLoader
      val __sortBy : String?
      if (bundle.containsKey("sortBy")) {
        __sortBy = bundle.getString("sortBy")
      } else {
        __sortBy = "null"
      }
      val __sortOrder : String?
      if (bundle.containsKey("sortOrder")) {
        __sortOrder = bundle.getString("sortOrder")
      } else {
        __sortOrder = "null"
      }
      val __default : String?
      if (bundle.containsKey("default")) {
        __default = bundle.getString("default")
        if (__default == null) {
          throw IllegalArgumentException("Argument \"default\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"default\" is missing and does not have an android:defaultValue")
      }
      return SortFieldListFragmentV2Args(__default, __sortBy, __sortOrder)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SortFieldListFragmentV2Args {
      val hasSortBy = savedStateHandle.contains("sortBy")
      val __sortBy : String?
      if (hasSortBy) {
        __sortBy = savedStateHandle.get<String>("sortBy")
      } else {
        __sortBy = "null"
      }
      val hasSortOrder = savedStateHandle.contains("sortOrder")
      val __sortOrder : String?
      if (hasSortOrder) {
        __sortOrder = savedStateHandle.get<String>("sortOrder")
      } else {
        __sortOrder = "null"
      }
      val hasDefault = savedStateHandle.contains("default")
      val __default : String?
      if (hasDefault) {
        __default = savedStateHandle.get<String>("default")
        if (__default == null) {
          throw IllegalArgumentException("Argument \"default\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"default\" is missing and does not have an android:defaultValue")
      }
      return SortFieldListFragmentV2Args(__default, __sortBy, __sortOrder)
    }
  }
}
