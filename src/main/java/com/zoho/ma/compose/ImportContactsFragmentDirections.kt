/*
 * Builds the navigation action from the import contacts screen to the list screen, packing both
 * arguments into a Bundle. The companion factory returns the action typed as NavDirections, and
 * the Bundle is built anew on each read of arguments.
 */
package com.zoho.ma.compose

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zoho.ma.R
import java.io.Serializable

class ImportContactsFragmentDirections private constructor() {
  data class ImportContactsToList(
    val identifier: ListModifiers,
    val type: ContactAction
  ) : NavDirections {
    override val actionId: Int = R.id.import_contacts_to_list

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Each argument goes in as Parcelable if its class implements it, else as Serializable. A
        // class with neither fails only when arguments is read, with
        // UnsupportedOperationException, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(ListModifiers::class.java)) {
          result.putParcelable("identifier", this.identifier as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ListModifiers::class.java)) {
          result.putSerializable("identifier", this.identifier as Serializable)
        } else {
          throw UnsupportedOperationException(ListModifiers::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The type argument follows the same Parcelable-then-Serializable order under the key
        // "type".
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
  }

  companion object {
    public fun importContactsToList(identifier: ListModifiers, type: ContactAction): NavDirections =
        ImportContactsToList(identifier, type)
  }
}
