/*
 * Packs four required string values describing a list (its id, name, creation date and creation
 * time) into navigation arguments and unpacks them again. toBundle and toSavedStateHandle write
 * each property under a key spelled exactly like the property. fromBundle and fromSavedStateHandle
 * read the same keys back, so a key renamed in one method must be renamed in all four. Both
 * readers check the keys in a fixed order and throw IllegalArgumentException at the first one that
 * is missing or null, so no half-filled instance is ever built.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class it gets value equality and copy. All four properties are non-null, which is why
 * the readers reject null instead of falling back to a default.
 */
data class ListDetailContainerFragmentArgs(
    val listId: String,
    val listName: String,
    val listCreatedDate: String,
    val listCreatedTime: String
) : NavArgs {
    /**
     * Writes a fresh Bundle with one string entry per property, and fromBundle on the result
     * returns an equal instance: for example, listId "42" goes out and comes back under the key
     * "listId".
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("listId", this.listId)
        result.putString("listName", this.listName)
        result.putString("listCreatedDate", this.listCreatedDate)
        result.putString("listCreatedTime", this.listCreatedTime)
        return result
    }

    /**
     * Holds the same four key and value pairs as toBundle, but in a SavedStateHandle, which
     * fromSavedStateHandle reads back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("listId", this.listId)
        result.set("listName", this.listName)
        result.set("listCreatedDate", this.listCreatedDate)
        result.set("listCreatedTime", this.listCreatedTime)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ListDetailContainerFragmentArgs {
            // Set before any read so that values needing unparcelling resolve against the classes
            // this class was loaded with; every value read below is a plain string.
            bundle.classLoader = ListDetailContainerFragmentArgs::class.java.classLoader
            val varArgId: String
            // A missing key falls to the else branch and throws the missing-argument error, while
            // a present key whose value is null throws the non-null error instead.
            if (bundle.containsKey("listId")) {
                val varListId = bundle.getString("listId")
                // getString also yields null when the key holds a value that is not a String, so a
                // wrongly typed entry ends up in this error too.
                if (varListId == null) {
                    throw IllegalArgumentException("Argument \"listId\" is marked as non-null but was passed a null value.")
                } else {
                    varArgId = varListId
                }
            } else {
                throw IllegalArgumentException("Required argument \"listId\" is missing and does not have an android:defaultValue")
            }
            val varArgName: String
            if (bundle.containsKey("listName")) {
                val varListName = bundle.getString("listName")
                if (varListName == null) {
                    throw IllegalArgumentException("Argument \"listName\" is marked as non-null but was passed a null value.")
                } else {
                    varArgName = varListName
                }
            } else {
                throw IllegalArgumentException("Required argument \"listName\" is missing and does not have an android:defaultValue")
            }
            val varArgDate: String
            if (bundle.containsKey("listCreatedDate")) {
                val varListCreatedDate = bundle.getString("listCreatedDate")
                if (varListCreatedDate == null) {
                    throw IllegalArgumentException("Argument \"listCreatedDate\" is marked as non-null but was passed a null value.")
                } else {
                    varArgDate = varListCreatedDate
                }
            } else {
                throw IllegalArgumentException("Required argument \"listCreatedDate\" is missing and does not have an android:defaultValue")
            }
            val varArgTime: String
            if (bundle.containsKey("listCreatedTime")) {
                val varListCreatedTime = bundle.getString("listCreatedTime")
                if (varListCreatedTime == null) {
                    throw IllegalArgumentException("Argument \"listCreatedTime\" is marked as non-null but was passed a null value.")
                } else {
                    varArgTime = varListCreatedTime
                }
            } else {
                throw IllegalArgumentException("Required argument \"listCreatedTime\" is missing and does not have an android:defaultValue")
            }
            // Reached only once all four values have passed both checks; they go to the
            // constructor in declaration order.
            return ListDetailContainerFragmentArgs(varArgId, varArgName, varArgDate, varArgTime)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ListDetailContainerFragmentArgs {
            val varArgId: String
            if (savedStateHandle.contains("listId")) {
                val varListId = savedStateHandle.get<String>("listId")
                if (varListId == null) {
                    throw IllegalArgumentException("Argument \"listId\" is marked as non-null but was passed a null value")
                } else {
                    varArgId = varListId
                }
            } else {
                throw IllegalArgumentException("Required argument \"listId\" is missing and does not have an android:defaultValue")
            }
            val varArgName: String
            if (savedStateHandle.contains("listName")) {
                val varListName = savedStateHandle.get<String>("listName")
                if (varListName == null) {
                    throw IllegalArgumentException("Argument \"listName\" is marked as non-null but was passed a null value")
                } else {
                    varArgName = varListName
                }
            } else {
                throw IllegalArgumentException("Required argument \"listName\" is missing and does not have an android:defaultValue")
            }
            val varArgDate: String
            if (savedStateHandle.contains("listCreatedDate")) {
                val varListCreatedDate = savedStateHandle.get<String>("listCreatedDate")
                if (varListCreatedDate == null) {
                    throw IllegalArgumentException("Argument \"listCreatedDate\" is marked as non-null but was passed a null value")
                } else {
                    varArgDate = varListCreatedDate
                }
            } else {
                throw IllegalArgumentException("Required argument \"listCreatedDate\" is missing and does not have an android:defaultValue")
            }
            val varArgTime: String
            if (savedStateHandle.contains("listCreatedTime")) {
                val varListCreatedTime = savedStateHandle.get<String>("listCreatedTime")
                if (varListCreatedTime == null) {
                    throw IllegalArgumentException("Argument \"listCreatedTime\" is marked as non-null but was passed a null value")
                } else {
                    varArgTime = varListCreatedTime
                }
            } else {
                throw IllegalArgumentException("Required argument \"listCreatedTime\" is missing and does not have an android:defaultValue")
            }
            return ListDetailContainerFragmentArgs(varArgId, varArgName, varArgDate, varArgTime)
        }
    }
}
