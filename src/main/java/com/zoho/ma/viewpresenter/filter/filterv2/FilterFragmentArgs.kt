/*
 * Holds the filter screen's two navigation arguments, a required module name and a nullable
 * folder, and converts them to and from a Bundle and a SavedStateHandle under the keys
 * "moduleName" and "folderDetail". The writers choose Parcelable or Serializable storage by
 * checking at runtime which interface FolderDetails implements. The readers repeat that check
 * before casting back. Both keys must be present when reading, but the folder entry may hold null,
 * and each writer always stores both keys so its matching reader accepts the result.
 */
package com.zoho.ma.viewpresenter.filter.filterv2

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.zoho.ma.data.folders.datamodel.FolderDetails
import java.io.Serializable
import androidx.navigation.NavArgs

/**
 * folderDetail may be null, yet its key is still required by both readers, so a null folder is
 * stored explicitly rather than left out.
 */
data class FilterFragmentArgs(
    val moduleName: String,
    val folderDetail: FolderDetails?
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("moduleName", this.moduleName)
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable. The check is on the declared class, so it gives the same answer for every
        // instance, including a null folderDetail.
        if (Parcelable::class.java.isAssignableFrom(FolderDetails::class.java)) {
            // putParcelable accepts null, so a null folder still creates the "folderDetail" key
            // that fromBundle requires.
            result.putParcelable("folderDetail", this.folderDetail as Parcelable?)
        } else {
            // Reached only when FolderDetails is not Parcelable; if it is not Serializable either,
            // every call fails, even with a null folder.
            if (!Serializable::class.java.isAssignableFrom(FolderDetails::class.java)) {
                throw UnsupportedOperationException(
                    FolderDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                result.putSerializable("folderDetail", this.folderDetail as Serializable?)
            }
        }

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The same type check as in toBundle decides the cast, so the stored form matches what
        // fromSavedStateHandle expects.
        result.set("moduleName", this.moduleName)
        if (Parcelable::class.java.isAssignableFrom(FolderDetails::class.java)) {
            result.set("folderDetail", this.folderDetail as Parcelable?)
        } else {
            if (!Serializable::class.java.isAssignableFrom(FolderDetails::class.java)) {
                throw UnsupportedOperationException(
                    FolderDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                result.set("folderDetail", this.folderDetail as Serializable?)
            }
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterFragmentArgs {

            // The class loader is set before any read so that FolderDetails entries can be
            // unparcelled with this app's classes.
            bundle.classLoader = FilterFragmentArgs::class.java.classLoader
            // containsKey separates a missing key, which throws IllegalArgumentException, from a
            // key present with a null string, which fails requireNotNull with its own message.
            val moduleName = if (bundle.containsKey("moduleName")) {
                val value = bundle.getString("moduleName")
                requireNotNull(value) { "Argument \"moduleName\" is marked as non-null but was passed a null value." }
                value
            } else {
                throw IllegalArgumentException("Required argument \"moduleName\" is missing and does not have an android:defaultValue")
            }

            val folderDetail: FolderDetails?
            if (bundle.containsKey("folderDetail")) {
                // The folder key is required but its value may be null: a stored null passes the
                // nullable cast below and becomes a null folderDetail.
                if (!Parcelable::class.java.isAssignableFrom(FolderDetails::class.java) && !Serializable::class.java.isAssignableFrom(
                        FolderDetails::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        FolderDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // bundle.get is untyped; the cast to FolderDetails? throws ClassCastException if
                // the key holds a value of another type.
                folderDetail = bundle.get("folderDetail") as FolderDetails?
            } else {
                throw IllegalArgumentException("Required argument \"folderDetail\" is missing and does not have an android:defaultValue")
            }

            return FilterFragmentArgs(moduleName, folderDetail)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterFragmentArgs {

            // Applies the same missing-key and null-string rules as fromBundle, without the class
            // loader step.
            val moduleName = if (savedStateHandle.contains("moduleName")) {
                val value = savedStateHandle.get<String>("moduleName")
                requireNotNull(value) { "Argument \"moduleName\" is marked as non-null but was passed a null value" }
                value
            } else {
                throw IllegalArgumentException("Required argument \"moduleName\" is missing and does not have an android:defaultValue")
            }

            val folderDetail: FolderDetails?
            if (savedStateHandle.contains("folderDetail")) {
                if (!Parcelable::class.java.isAssignableFrom(FolderDetails::class.java) && !Serializable::class.java.isAssignableFrom(
                        FolderDetails::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        FolderDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // Returns null when a null was stored under the key, which the nullable field
                // accepts.
                folderDetail = savedStateHandle.get<FolderDetails>("folderDetail")
            } else {
                throw IllegalArgumentException("Required argument \"folderDetail\" is missing and does not have an android:defaultValue")
            }

            return FilterFragmentArgs(moduleName, folderDetail)
        }
    }
}
