/*
 * Binds the view_sync_module_bottom_sheet layout, whose root is a ConstraintLayout, to twenty-one
 * typed references. Twenty of them are children found by id: five groups, each a ConstraintLayout
 * container, a TextView and an ImageView, plus four divider Views and a TextView named initiate.
 * The remaining field, bottomSheet, is the root itself. Both inflate methods delegate to bind,
 * which stops at the first child not found and throws. A binding is created only once every lookup
 * has succeeded.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ViewSyncModuleBottomSheetBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to ConstraintLayout both here and for
   * bottomSheet, so the layout's root must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountsContainer;

  @NonNull
  public final TextView accountsDesc;

  @NonNull
  public final ImageView accountsIcon;

  /**
   * Refers to the same object as rootView, because bind assigns both from the one root cast. It
   * has no id lookup and can never be the view named in the missing-view error.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ConstraintLayout contactsContainer;

  @NonNull
  public final TextView contactsDesc;

  @NonNull
  public final ImageView contactsIcon;

  @NonNull
  public final ConstraintLayout customModuleContainer;

  @NonNull
  public final TextView customModuleDesc;

  @NonNull
  public final ImageView customModuleIcon;

  @NonNull
  public final ConstraintLayout dealsContainer;

  @NonNull
  public final TextView dealsDesc;

  @NonNull
  public final ImageView dealsIcon;

  /**
   * The four dividers are typed only as View, so any view class with the matching id passes bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView initiate;

  @NonNull
  public final ConstraintLayout leadsContainer;

  @NonNull
  public final ImageView leadsIcon;

  @NonNull
  public final TextView leadsTile;

  /**
   * Private, so the only way to obtain an instance is through bind or the inflate methods that
   * call it.
   */
  private ViewSyncModuleBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountsContainer, @NonNull TextView accountsDesc,
      @NonNull ImageView accountsIcon, @NonNull ConstraintLayout bottomSheet,
      @NonNull ConstraintLayout contactsContainer, @NonNull TextView contactsDesc,
      @NonNull ImageView contactsIcon, @NonNull ConstraintLayout customModuleContainer,
      @NonNull TextView customModuleDesc, @NonNull ImageView customModuleIcon,
      @NonNull ConstraintLayout dealsContainer, @NonNull TextView dealsDesc,
      @NonNull ImageView dealsIcon, @NonNull View divider, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull TextView initiate,
      @NonNull ConstraintLayout leadsContainer, @NonNull ImageView leadsIcon,
      @NonNull TextView leadsTile) {
    this.rootView = rootView;
    this.accountsContainer = accountsContainer;
    this.accountsDesc = accountsDesc;
    this.accountsIcon = accountsIcon;
    this.bottomSheet = bottomSheet;
    this.contactsContainer = contactsContainer;
    this.contactsDesc = contactsDesc;
    this.contactsIcon = contactsIcon;
    this.customModuleContainer = customModuleContainer;
    this.customModuleDesc = customModuleDesc;
    this.customModuleIcon = customModuleIcon;
    this.dealsContainer = dealsContainer;
    this.dealsDesc = dealsDesc;
    this.dealsIcon = dealsIcon;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.initiate = initiate;
    this.leadsContainer = leadsContainer;
    this.leadsIcon = leadsIcon;
    this.leadsTile = leadsTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSyncModuleBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller must place getRoot into
    // a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSyncModuleBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false so that the call returns this layout's root, which bind
    // needs. Attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.view_sync_module_bottom_sheet, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSyncModuleBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order, and id is set before each one, so a break leaves id at the
    // first child not found. If accountsContainer and accountsDesc are present but accountsIcon is
    // not, the error names R.id.accountsIcon.
    missingId: {
      id = R.id.accountsContainer;
      ConstraintLayout accountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountsContainer == null) {
        break missingId;
      }

      id = R.id.accountsDesc;
      TextView accountsDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountsDesc == null) {
        break missingId;
      }

      id = R.id.accountsIcon;
      ImageView accountsIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountsIcon == null) {
        break missingId;
      }

      // The bottom sheet is the root layout itself.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // Assigning bottomSheet does not touch id. When this lookup fails, id has already moved on
      // to R.id.contactsContainer, and that is the name reported.
      id = R.id.contactsContainer;
      ConstraintLayout contactsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactsContainer == null) {
        break missingId;
      }

      id = R.id.contactsDesc;
      TextView contactsDesc = ViewBindings.findChildViewById(rootView, id);
      if (contactsDesc == null) {
        break missingId;
      }

      id = R.id.contactsIcon;
      ImageView contactsIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactsIcon == null) {
        break missingId;
      }

      id = R.id.customModuleContainer;
      ConstraintLayout customModuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (customModuleContainer == null) {
        break missingId;
      }

      id = R.id.customModuleDesc;
      TextView customModuleDesc = ViewBindings.findChildViewById(rootView, id);
      if (customModuleDesc == null) {
        break missingId;
      }

      id = R.id.customModuleIcon;
      ImageView customModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (customModuleIcon == null) {
        break missingId;
      }

      id = R.id.dealsContainer;
      ConstraintLayout dealsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealsContainer == null) {
        break missingId;
      }

      id = R.id.dealsDesc;
      TextView dealsDesc = ViewBindings.findChildViewById(rootView, id);
      if (dealsDesc == null) {
        break missingId;
      }

      id = R.id.dealsIcon;
      ImageView dealsIcon = ViewBindings.findChildViewById(rootView, id);
      if (dealsIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.initiate;
      TextView initiate = ViewBindings.findChildViewById(rootView, id);
      if (initiate == null) {
        break missingId;
      }

      id = R.id.leadsContainer;
      ConstraintLayout leadsContainer = ViewBindings.findChildViewById(rootView, id);
      if (leadsContainer == null) {
        break missingId;
      }

      id = R.id.leadsIcon;
      ImageView leadsIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadsIcon == null) {
        break missingId;
      }

      // This is the last child checked, so it is reported only when all nineteen earlier lookups
      // have succeeded.
      id = R.id.leadsTile;
      TextView leadsTile = ViewBindings.findChildViewById(rootView, id);
      if (leadsTile == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as bottomSheet. Both are the
      // same ConstraintLayout cast.
      return new ViewSyncModuleBottomSheetBinding((ConstraintLayout) rootView, accountsContainer,
          accountsDesc, accountsIcon, bottomSheet, contactsContainer, contactsDesc, contactsIcon,
          customModuleContainer, customModuleDesc, customModuleIcon, dealsContainer, dealsDesc,
          dealsIcon, divider, divider1, divider2, divider3, initiate, leadsContainer, leadsIcon,
          leadsTile);
    }
    // The resource name of the failing id is appended to a fixed prefix. The unchecked
    // NullPointerException propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
