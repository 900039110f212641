/*
 * Holds the one required String argument, type, for the SMS recipients screen and converts it to
 * and from a Bundle or a SavedStateHandle under the key "type". The two from functions throw
 * IllegalArgumentException when the key is missing or its value is null, so any instance they
 * return has a non-null type. toBundle and toSavedStateHandle write that same key, so a round trip
 * yields an equal instance.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SelectSmsRecipientsFragmentArgs(
  val type: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("type", this.type)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["type"] = this.type
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectSmsRecipientsFragmentArgs {
      // Sets the class loader before reading, so the Bundle can unparcel its contents with this
      // app's classes.
      bundle.setClassLoader(SelectSmsRecipientsFragmentArgs::class.java.classLoader)
      val __type : String?
      if (bundle.containsKey("type")) {
        __type = bundle.getString("type")
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return SelectSmsRecipientsFragmentArgs(__type)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectSmsRecipientsFragmentArgs {
      val __type : String?
      if (savedStateHandle.contains("type")) {
        __type = savedStateHandle["type"]
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return SelectSmsRecipientsFragmentArgs(__type)
    }
  }
}
