/*
 * Builds the navigation requests that leave the add-contacts screen, one for a list destination
 * and one for a list dialog, each carrying a ListModifiers identifier and a ContactAction type.
 * Each request class pairs a fixed action id with an arguments Bundle that is built anew on every
 * read. Callers get instances from the companion factories, which return them as plain
 * NavDirections. Both classes pack their two values the same way, so a change to one packing rule
 * should be mirrored in the other.
 */
package com.zoho.ma.compose

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zoho.ma.R
import java.io.Serializable

public class AddContactsFragmentDirections private constructor() {
  public data class AddContactFragmentToList(
    public val identifier: ListModifiers,
    public val type: ContactAction
  ) : NavDirections {
    /**
     * This action id is the only thing that separates this class from
     * AddContactFragmentToListDialog, since both build their arguments identically.
     */
    public override val actionId: Int = R.id.addContactFragment_to_list

    /**
     * A getter rather than a stored Bundle, so each read yields a new Bundle filled from the
     * current identifier and type under the keys "identifier" and "type".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test uses the declared class ListModifiers, not the runtime object, so the same
        // branch is taken for every instance, and Parcelable wins when a type implements both
        // interfaces.
        if (Parcelable::class.java.isAssignableFrom(ListModifiers::class.java)) {
          result.putParcelable("identifier", this.identifier as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ListModifiers::class.java)) {
          result.putSerializable("identifier", this.identifier as Serializable)
        } else {
          // This is thrown when arguments is read, not when the object is built, so an unsupported
          // type only fails at navigation time.
          throw UnsupportedOperationException(ListModifiers::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The type value goes through the same Parcelable-then-Serializable order as the
        // identifier.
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

  public data class AddContactFragmentToListDialog(
    public val identifier: ListModifiers,
    public val type: ContactAction
  ) : NavDirections {
    /**
     * The dialog destination reuses the same two argument keys, so either action can feed a
     * destination that reads them.
     */
    public override val actionId: Int = R.id.addContactFragment_to_list_dialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ListModifiers::class.java)) {
          result.putParcelable("identifier", this.identifier as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ListModifiers::class.java)) {
          result.putSerializable("identifier", this.identifier as Serializable)
        } else {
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
  }

  public companion object {
    /**
     * Returning NavDirections hides the concrete class, so callers only see the action id and
     * arguments.
     */
    public fun addContactFragmentToList(identifier: ListModifiers, type: ContactAction):
        NavDirections = AddContactFragmentToList(identifier, type)

    public fun addContactFragmentToListDialog(identifier: ListModifiers, type: ContactAction):
        NavDirections = AddContactFragmentToListDialog(identifier, type)
  }
}
