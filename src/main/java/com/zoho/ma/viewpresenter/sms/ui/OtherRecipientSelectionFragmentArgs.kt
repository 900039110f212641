/*
 * Carries the one required string argument, currentRecipient, for OtherRecipientSelectionFragment.
 * It converts that argument to and from a Bundle or a SavedStateHandle under the key
 * "currentRecipient". Both readers throw IllegalArgumentException when the key is absent or maps
 * to null, so every instance they build holds a non-null value.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OtherRecipientSelectionFragmentArgs(val currentRecipient: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtherRecipientSelectionFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.classLoader = OtherRecipientSelectionFragmentArgs::class.java.classLoader
            val _currentRecipient: String?
            if (bundle.containsKey("currentRecipient")) {
                _currentRecipient = bundle.getString("currentRecipient")
                if (_currentRecipient == null) {
                    throw IllegalArgumentException("Argument \"currentRecipient\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentRecipient\" is missing and does not have an android:defaultValue")
            }
            return OtherRecipientSelectionFragmentArgs(_currentRecipient)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OtherRecipientSelectionFragmentArgs {
            val _currentRecipient: String?
            if (savedStateHandle.contains("currentRecipient")) {
                // Reads through the handle's typed get. A present key holding null is rejected
                // just below.
                _currentRecipient = savedStateHandle["currentRecipient"]
                if (_currentRecipient == null) {
                    throw IllegalArgumentException("Argument \"currentRecipient\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentRecipient\" is missing and does not have an android:defaultValue")
            }
            return OtherRecipientSelectionFragmentArgs(_currentRecipient)
        }
    }

    /**
     * Writes under the same key that fromBundle reads, so a round trip returns an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("currentRecipient", this.currentRecipient)
        return result
    }

    /**
     * Uses the same key as fromSavedStateHandle, so the two mirror each other.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("currentRecipient", this.currentRecipient)
        return result
    }
}
