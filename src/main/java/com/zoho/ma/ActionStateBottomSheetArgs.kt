/*
 * Holds the single required argument, actionData, for the action-state bottom sheet and converts
 * it to and from a Bundle or a SavedStateHandle under the key "actionData". The writers check at
 * runtime which interface ActionModel implements and store it through the matching Parcelable or
 * Serializable path. The readers only check that one of the two interfaces is implemented, then
 * cast the stored value. A missing key or a null value makes both readers throw
 * IllegalArgumentException. Every path throws UnsupportedOperationException if ActionModel
 * implements neither interface.
 */
package com.zoho.ma

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable
import androidx.navigation.NavArgs

/**
 * actionData is non-nullable, so both readers must fail rather than build an instance from a null
 * value.
 */
data class ActionStateBottomSheetArgs(
    val actionData: ActionStateBottomSheet.ActionModel
) : NavArgs {
    
    /**
     * A new Bundle is built on each call. Parcelable is tested first, so a type that implements
     * both interfaces is stored as Parcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ActionStateBottomSheet.ActionModel::class.java)) {
            result.putParcelable("actionData", actionData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ActionStateBottomSheet.ActionModel::class.java)) {
            result.putSerializable("actionData", actionData as Serializable)
        } else {
            throw UnsupportedOperationException(
                    ActionStateBottomSheet.ActionModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Mirrors toBundle with the same key and the same Parcelable-first order, so
     * fromSavedStateHandle reads back what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ActionStateBottomSheet.ActionModel::class.java)) {
            result.set("actionData", actionData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ActionStateBottomSheet.ActionModel::class.java)) {
            result.set("actionData", actionData as Serializable)
        } else {
            throw UnsupportedOperationException(
                    ActionStateBottomSheet.ActionModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActionStateBottomSheetArgs {
            // Lets the bundle resolve the app's own argument classes when unparcelling
            bundle.classLoader = ActionStateBottomSheetArgs::class.java.classLoader
            // Declared nullable because the stored value may be null; the check below lets Kotlin
            // smart-cast it to non-null for the constructor.
            val __actionData : ActionStateBottomSheet.ActionModel?
            if (bundle.containsKey("actionData")) {
                if (Parcelable::class.java.isAssignableFrom(ActionStateBottomSheet.ActionModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(ActionStateBottomSheet.ActionModel::class.java)) {
                    // A stored value of some other type fails this cast with ClassCastException,
                    // not IllegalArgumentException.
                    __actionData = bundle.get("actionData") as ActionStateBottomSheet.ActionModel?
                } else {
                    throw UnsupportedOperationException(
                            ActionStateBottomSheet.ActionModel::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key holding null is rejected here, separately from the missing-key
                // case below.
                if (__actionData == null) {
                    throw IllegalArgumentException("Argument \"actionData\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"actionData\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return ActionStateBottomSheetArgs(__actionData)
        }
        
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ActionStateBottomSheetArgs {
            // Unlike fromBundle, this path sets no class loader before reading the value.
            val __actionData : ActionStateBottomSheet.ActionModel?
            if (savedStateHandle.contains("actionData")) {
                if (Parcelable::class.java.isAssignableFrom(ActionStateBottomSheet.ActionModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(ActionStateBottomSheet.ActionModel::class.java)) {
                    __actionData = savedStateHandle["actionData"]
                } else {
                    throw UnsupportedOperationException(
                            ActionStateBottomSheet.ActionModel::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__actionData == null) {
                    throw IllegalArgumentException("Argument \"actionData\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"actionData\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return ActionStateBottomSheetArgs(__actionData)
        }
    }
}
