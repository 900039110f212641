/*
 * Holds the single campaignType argument for the SMS sender screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "campaignType". When reading, a missing key gives the
 * empty-string default. A key that is present but holds null throws IllegalArgumentException.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Holds the fragment's arguments, supporting retrieving the arguments
 * in a type-safe way.
 */
public data class SmsSenderFragmentArgs(
  public val campaignType: String = "",
) : NavArgs {
  /**
   * The key is always written, even when its value is empty, so fromBundle reads back the same
   * value.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("campaignType", this.campaignType)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("campaignType", this.campaignType)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SmsSenderFragmentArgs {
      // The class loader is set before reading, so the bundle can resolve its contents.
      bundle.setClassLoader(SmsSenderFragmentArgs::class.java.classLoader)
      val __campaignType : String?
      if (bundle.containsKey("campaignType")) {
        __campaignType = bundle.getString("campaignType")
        if (__campaignType == null) {
          throw IllegalArgumentException("Argument \"campaignType\" is marked as non-null but was passed a null value.")
        }
      } else {
        __campaignType = ""
      }
      return SmsSenderFragmentArgs(__campaignType)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SmsSenderFragmentArgs {
      // This mirrors fromBundle, using contains and get on the handle.
      val __campaignType : String?
      if (savedStateHandle.contains("campaignType")) {
        __campaignType = savedStateHandle.get<String?>("campaignType")
        if (__campaignType == null) {
          throw IllegalArgumentException("Argument \"campaignType\" is marked as non-null but was passed a null value")
        }
      } else {
        __campaignType = ""
      }
      return SmsSenderFragmentArgs(__campaignType)
    }
  }
}
