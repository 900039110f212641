/*
 * Converts the fragment's two navigation arguments, identifier and type, between this data class
 * and a Bundle or a SavedStateHandle. Writers choose how to store each value from its declared
 * class, Parcelable before Serializable, and throw UnsupportedOperationException for any other
 * class. Readers need both keys present and non-null, throwing IllegalArgumentException otherwise,
 * then build the data class. The keys "identifier" and "type" must match across all four methods.
 */
package com.zoho.ma.compose

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ComposeListFragmentArgs(
  val identifier: ListModifiers,
  val type: ContactAction,
) : NavArgs {
  /**
   * Writes both arguments under the keys fromBundle reads; the branch depends only on the declared
   * class, so every call for a given class takes the same one.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ListModifiers::class.java)) {
      result.putParcelable("identifier", this.identifier as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ListModifiers::class.java)) {
      result.putSerializable("identifier", this.identifier as Serializable)
    } else {
      // Reached only when the class implements neither interface; the message names that class.
      throw UnsupportedOperationException(ListModifiers::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ContactAction::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ContactAction::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(ContactAction::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle but stores the values in a SavedStateHandle under the same keys, for reading
   * back with fromSavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ListModifiers::class.java)) {
      result.set("identifier", this.identifier as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ListModifiers::class.java)) {
      result.set("identifier", this.identifier as Serializable)
    } else {
      throw UnsupportedOperationException(ListModifiers::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ContactAction::class.java)) {
      result.set("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ContactAction::class.java)) {
      result.set("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(ContactAction::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    /**
     * Rebuilds the arguments from a Bundle, such as the fragment's arguments; any missing, null or
     * unsupported value throws instead of falling back to a default.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): ComposeListFragmentArgs {
      // Sets the class loader so the stored Parcelable or Serializable values can be resolved to
      // the app's own classes when read.
      bundle.setClassLoader(ComposeListFragmentArgs::class.java.classLoader)
      val __identifier : ListModifiers?
      if (bundle.containsKey("identifier")) {
        if (Parcelable::class.java.isAssignableFrom(ListModifiers::class.java) ||
            Serializable::class.java.isAssignableFrom(ListModifiers::class.java)) {
          // The cast assumes the key holds this type; a value of another type would fail here with
          // a ClassCastException.
          __identifier = bundle.get("identifier") as ListModifiers?
        } else {
          throw UnsupportedOperationException(ListModifiers::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that exists but maps to null is rejected separately from a missing key, with its
        // own message.
        if (__identifier == null) {
          throw IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue")
      }
      // The type argument goes through the same present, supported and non-null checks as
      // identifier.
      val __type : ContactAction?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(ContactAction::class.java) ||
            Serializable::class.java.isAssignableFrom(ContactAction::class.java)) {
          __type = bundle.get("type") as ContactAction?
        } else {
          throw UnsupportedOperationException(ContactAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      // Both locals are smart-cast to non-null after the checks above.
      return ComposeListFragmentArgs(__identifier, __type)
    }

    /**
     * Same checks as fromBundle, read from a SavedStateHandle; no class loader is set on this
     * path.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ComposeListFragmentArgs {
      val __identifier : ListModifiers?
      if (savedStateHandle.contains("identifier")) {
        if (Parcelable::class.java.isAssignableFrom(ListModifiers::class.java) ||
            Serializable::class.java.isAssignableFrom(ListModifiers::class.java)) {
          __identifier = savedStateHandle.get<ListModifiers>("identifier")
        } else {
          throw UnsupportedOperationException(ListModifiers::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__identifier == null) {
          throw IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue")
      }
      val __type : ContactAction?
      if (savedStateHandle.contains("type")) {
        if (Parcelable::class.java.isAssignableFrom(ContactAction::class.java) ||
            Serializable::class.java.isAssignableFrom(ContactAction::class.java)) {
          __type = savedStateHandle.get<ContactAction>("type")
        } else {
          throw UnsupportedOperationException(ContactAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return ComposeListFragmentArgs(__identifier, __type)
    }
  }
}
