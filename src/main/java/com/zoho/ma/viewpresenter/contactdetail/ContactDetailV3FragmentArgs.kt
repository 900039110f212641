/*
 * Holds a lead id, a slide flag and a position, and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "leadId", "isSlideable" and "position". Both readers check the
 * keys in that order. They throw IllegalArgumentException at the first key that is absent or holds
 * null, so a partly filled source never yields an object. Both writers store all three keys, so
 * their output can be read back by the matching reader.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ContactDetailV3FragmentArgs(
    val leadId: String,
    val isSlideable: Boolean,
    val position: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactDetailV3FragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = ContactDetailV3FragmentArgs::class.java.classLoader
            val __leadId : String
            if (bundle.containsKey("leadId")) {
                // A key that is present but holds a null string is rejected just like an absent
                // key, which keeps leadId non-null.
                __leadId = bundle.getString("leadId") ?: throw IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"leadId\" is missing and does not have an android:defaultValue")
            }
            val __isSlideable : Boolean
            if (bundle.containsKey("isSlideable")) {
                // containsKey is checked first because getBoolean returns false for an absent key,
                // which would hide a missing argument; getInt below returns 0 in the same case.
                __isSlideable = bundle.getBoolean("isSlideable")
            } else {
                throw IllegalArgumentException("Required argument \"isSlideable\" is missing and does not have an android:defaultValue")
            }
            val __position : Int
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            return ContactDetailV3FragmentArgs(__leadId, __isSlideable, __position)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContactDetailV3FragmentArgs {
            val __leadId : String?
            if (savedStateHandle.contains("leadId")) {
                // SavedStateHandle.get returns a nullable value, so each field is read as nullable
                // and then checked. After the check, Kotlin smart-casts it to non-null for the
                // constructor call.
                __leadId = savedStateHandle.get<String?>("leadId")
                if (__leadId == null) {
                    throw IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"leadId\" is missing and does not have an android:defaultValue")
            }
            val __isSlideable : Boolean?
            if (savedStateHandle.contains("isSlideable")) {
                __isSlideable = savedStateHandle.get<Boolean?>("isSlideable")
                if (__isSlideable == null) {
                    throw IllegalArgumentException("Argument \"isSlideable\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isSlideable\" is missing and does not have an android:defaultValue")
            }
            val __position : Int?
            if (savedStateHandle.contains("position")) {
                __position = savedStateHandle.get<Int?>("position")
                if (__position == null) {
                    throw IllegalArgumentException("Argument \"position\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            return ContactDetailV3FragmentArgs(__leadId, __isSlideable, __position)
        }
    }

    /**
     * Writes every key that fromBundle requires, so fromBundle(args.toBundle()) gives back an
     * equal object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("leadId", this.leadId)
        result.putBoolean("isSlideable", this.isSlideable)
        result.putInt("position", this.position)
        return result
    }

    /**
     * Stores the same three keys, so fromSavedStateHandle can read this handle back without
     * throwing.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("leadId", this.leadId)
        result.set("isSlideable", this.isSlideable)
        result.set("position", this.position)
        return result
    }
}
