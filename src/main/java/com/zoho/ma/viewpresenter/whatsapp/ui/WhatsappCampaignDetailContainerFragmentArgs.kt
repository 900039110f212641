/*
 * Carries one required CampaignDetailArgs value under the key "args" to and from the two forms
 * navigation stores arguments in: a Bundle and a SavedStateHandle. The two to-methods write the
 * value and the two from-methods read it back, so the key string must match in all four. Whether
 * the value is stored as Parcelable or Serializable depends on the CampaignDetailArgs class, not
 * the instance, so the choice is the same for every value.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import java.io.Serializable

/**
 * Simple container for passing CampaignDetailArgs via Navigation Component.
 */
public data class WhatsappCampaignDetailContainerFragmentArgs(
  public val args: CampaignDetailArgs,
) : NavArgs {
  /**
   * Builds a fresh Bundle on each call; the cast below cannot fail, because this branch is taken
   * only when the class itself implements Parcelable.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class that implements both interfaces is written with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(CampaignDetailArgs::class.java)) {
      result.putParcelable("args", this.args as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CampaignDetailArgs::class.java)) {
      result.putSerializable("args", this.args as Serializable)
    } else {
      throw UnsupportedOperationException(CampaignDetailArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle for a SavedStateHandle, using set with the same key and the same
   * Parcelable-first order.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CampaignDetailArgs::class.java)) {
      result.set("args", this.args as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CampaignDetailArgs::class.java)) {
      result.set("args", this.args as Serializable)
    } else {
      throw UnsupportedOperationException(CampaignDetailArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WhatsappCampaignDetailContainerFragmentArgs {
      // Sets the bundle's class loader before reading, so a parcelled CampaignDetailArgs is
      // rebuilt with the loader that loaded this class.
      bundle.classLoader = WhatsappCampaignDetailContainerFragmentArgs::class.java.classLoader
      val __args : CampaignDetailArgs?
      if (bundle.containsKey("args")) {
        if (Parcelable::class.java.isAssignableFrom(CampaignDetailArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(CampaignDetailArgs::class.java)) {
          // Casting to the nullable type lets a stored null get through to the explicit check
          // below; a stored value of any other type throws ClassCastException here.
          __args = bundle.get("args") as CampaignDetailArgs?
        } else {
          throw UnsupportedOperationException(CampaignDetailArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__args == null) {
          throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key and a null value both end in IllegalArgumentException, so a normal return
        // always holds a non-null args.
        throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
      }
      return WhatsappCampaignDetailContainerFragmentArgs(__args)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        WhatsappCampaignDetailContainerFragmentArgs {
      // Applies the same key, checks and exceptions as fromBundle, reading through contains and
      // get on the handle.
      val __args : CampaignDetailArgs?
      if (savedStateHandle.contains("args")) {
        if (Parcelable::class.java.isAssignableFrom(CampaignDetailArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(CampaignDetailArgs::class.java)) {
          __args = savedStateHandle.get<CampaignDetailArgs?>("args")
        } else {
          throw UnsupportedOperationException(CampaignDetailArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__args == null) {
          throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
      }
      return WhatsappCampaignDetailContainerFragmentArgs(__args)
    }
  }
}
