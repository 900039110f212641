/*
 * Carries the two navigation arguments of the SMS campaign name editor: a required campaign name
 * and a creation flag that defaults to false. It converts them to and from a Bundle or a
 * SavedStateHandle. The writers toBundle and toSavedStateHandle use the same "campName" and
 * "isCreation" keys that fromBundle and fromSavedStateHandle read, so a key renamed on one side
 * must be renamed on the other. Both readers throw IllegalArgumentException when campName is
 * absent or null, and fall back to false when isCreation is absent.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditSmsCampaignNameFragmentArgs(
    val campName: String,
    val isCreation: Boolean=false,
):NavArgs{
    /**
     * Both keys are always written, so fromBundle on the result never takes its missing-key or
     * default branch.
     */
    fun toBundle(): Bundle {
        val result = Bundle().apply {
            putString("campName", this@EditSmsCampaignNameFragmentArgs.campName)
            putBoolean("isCreation", this@EditSmsCampaignNameFragmentArgs.isCreation)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle().apply {
            set("campName", this@EditSmsCampaignNameFragmentArgs.campName)
            set("isCreation", this@EditSmsCampaignNameFragmentArgs.isCreation)
        }
        return result
    }

    companion object {
        @JvmStatic
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        fun fromBundle(bundle: Bundle): EditSmsCampaignNameFragmentArgs {
            // Set before any read so that values unpacked from the bundle resolve against this
            // class's loader.
            bundle.classLoader = EditSmsCampaignNameFragmentArgs::class.java.classLoader
            val __campName : String?
            if (bundle.containsKey("campName")) {
                __campName = bundle.getString("campName")
                if (__campName == null) {
                    throw IllegalArgumentException("Argument \"campName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"campName\" is missing and does not have an android:defaultValue")
            }
            val __isCreation : Boolean
            if (bundle.containsKey("isCreation")) {
                // getBoolean yields a primitive, so unlike fromSavedStateHandle there is no null
                // case to reject here.
                __isCreation = bundle.getBoolean("isCreation")
            } else {
                __isCreation = false
            }
            return EditSmsCampaignNameFragmentArgs(__campName, __isCreation)
        }

        @JvmStatic
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditSmsCampaignNameFragmentArgs {
            val __campName : String?
            if (savedStateHandle.contains("campName")) {
                __campName = savedStateHandle["campName"]
                if (__campName == null) {
                    throw IllegalArgumentException("Argument \"campName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"campName\" is missing and does not have an android:defaultValue")
            }
            val __isCreation : Boolean?
            if (savedStateHandle.contains("isCreation")) {
                __isCreation = savedStateHandle["isCreation"]
                // A SavedStateHandle can hold null under a key, so a present but null isCreation
                // is rejected instead of falling back to false.
                if (__isCreation == null) {
                    throw IllegalArgumentException("Argument \"isCreation\" of type boolean does not support null values")
                }
            } else {
                __isCreation = false
            }
            return EditSmsCampaignNameFragmentArgs(__campName, __isCreation)
        }
    }
}
