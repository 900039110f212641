/*
 * Wraps one inflated fragment_sync_detail_view layout, whose root is a NestedScrollView, and
 * exposes its named descendant views as final fields so callers need no repeated findViewById
 * lookups. Both inflate overloads end in bind, which looks up each required view by id in a fixed
 * order and calls the private constructor only after all of them are found. As a result, every
 * field of a returned instance refers to a view that was present in the tree. A missing view makes
 * bind throw an exception naming that id instead of returning a partly filled object.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

public final class FragmentSyncDetailViewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind passes the root in for this field and for
   * syncDetailViewLiftingNestedScrollView, so both refer to the same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout contactsConsId;

  @NonNull
  public final ConstraintLayout createdOnConsId;

  @NonNull
  public final TextView createdOnLabel;

  @NonNull
  public final TextView createdOnText;

  @NonNull
  public final ConstraintLayout lastRetrivedConsId;

  @NonNull
  public final View lastRetrivedDivider;

  @NonNull
  public final TextView lastRetrivedLabel;

  @NonNull
  public final TextView lastRetrivedText;

  @NonNull
  public final ConstraintLayout mappedListNameConsId;

  @NonNull
  public final View mappedListNameDivider;

  @NonNull
  public final TextView mappedListNameLabel;

  @NonNull
  public final TextView mappedListNameText;

  @NonNull
  public final ConstraintLayout moduleNameConsId;

  @NonNull
  public final View moduleNameDivider;

  @NonNull
  public final TextView moduleNameLabel;

  @NonNull
  public final TextView moduleNameText;

  /**
   * Found by id under the root like the other children, so a layout without this id makes bind
   * fail.
   */
  @NonNull
  public final CampaignCardView syncDetailViewCardView;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it needs no null check and is
   * the same view getRoot returns.
   */
  @NonNull
  public final NestedScrollView syncDetailViewLiftingNestedScrollView;

  @NonNull
  public final ConstraintLayout viewNameConsId;

  @NonNull
  public final View viewNameDivider;

  @NonNull
  public final TextView viewNameLabel;

  @NonNull
  public final TextView viewNameText;

  /**
   * Private so that bind is the only way to build an instance; it stores the arguments without
   * checking them and relies on bind having rejected nulls.
   */
  private FragmentSyncDetailViewBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout contactsConsId, @NonNull ConstraintLayout createdOnConsId,
      @NonNull TextView createdOnLabel, @NonNull TextView createdOnText,
      @NonNull ConstraintLayout lastRetrivedConsId, @NonNull View lastRetrivedDivider,
      @NonNull TextView lastRetrivedLabel, @NonNull TextView lastRetrivedText,
      @NonNull ConstraintLayout mappedListNameConsId, @NonNull View mappedListNameDivider,
      @NonNull TextView mappedListNameLabel, @NonNull TextView mappedListNameText,
      @NonNull ConstraintLayout moduleNameConsId, @NonNull View moduleNameDivider,
      @NonNull TextView moduleNameLabel, @NonNull TextView moduleNameText,
      @NonNull CampaignCardView syncDetailViewCardView,
      @NonNull NestedScrollView syncDetailViewLiftingNestedScrollView,
      @NonNull ConstraintLayout viewNameConsId, @NonNull View viewNameDivider,
      @NonNull TextView viewNameLabel, @NonNull TextView viewNameText) {
    this.rootView = rootView;
    this.contactsConsId = contactsConsId;
    this.createdOnConsId = createdOnConsId;
    this.createdOnLabel = createdOnLabel;
    this.createdOnText = createdOnText;
    this.lastRetrivedConsId = lastRetrivedConsId;
    this.lastRetrivedDivider = lastRetrivedDivider;
    this.lastRetrivedLabel = lastRetrivedLabel;
    this.lastRetrivedText = lastRetrivedText;
    this.mappedListNameConsId = mappedListNameConsId;
    this.mappedListNameDivider = mappedListNameDivider;
    this.mappedListNameLabel = mappedListNameLabel;
    this.mappedListNameText = mappedListNameText;
    this.moduleNameConsId = moduleNameConsId;
    this.moduleNameDivider = moduleNameDivider;
    this.moduleNameLabel = moduleNameLabel;
    this.moduleNameText = moduleNameText;
    this.syncDetailViewCardView = syncDetailViewCardView;
    this.syncDetailViewLiftingNestedScrollView = syncDetailViewLiftingNestedScrollView;
    this.viewNameConsId = viewNameConsId;
    this.viewNameDivider = viewNameDivider;
    this.viewNameLabel = viewNameLabel;
    this.viewNameText = viewNameText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes are not resolved against any
   * container; use the three-argument overload when a parent is known.
   */
  @NonNull
  public static FragmentSyncDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns this layout's own root rather than
    // the parent, which is the view bind must receive; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_sync_detail_view, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view of this layout; ids are checked in declaration order, and
   * only the first absent one is reported because later ones are never examined.
   */
  @NonNull
  public static FragmentSyncDetailViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id in the shared variable before the lookup, so after a break id
      // still holds the id that failed; findChildViewById searches only the views below rootView,
      // not rootView itself.
      id = R.id.contactsConsId;
      ConstraintLayout contactsConsId = ViewBindings.findChildViewById(rootView, id);
      if (contactsConsId == null) {
        break missingId;
      }

      id = R.id.createdOnConsId;
      ConstraintLayout createdOnConsId = ViewBindings.findChildViewById(rootView, id);
      if (createdOnConsId == null) {
        break missingId;
      }

      id = R.id.createdOnLabel;
      TextView createdOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (createdOnLabel == null) {
        break missingId;
      }

      id = R.id.createdOnText;
      TextView createdOnText = ViewBindings.findChildViewById(rootView, id);
      if (createdOnText == null) {
        break missingId;
      }

      id = R.id.lastRetrivedConsId;
      ConstraintLayout lastRetrivedConsId = ViewBindings.findChildViewById(rootView, id);
      if (lastRetrivedConsId == null) {
        break missingId;
      }

      id = R.id.lastRetrivedDivider;
      View lastRetrivedDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastRetrivedDivider == null) {
        break missingId;
      }

      id = R.id.lastRetrivedLabel;
      TextView lastRetrivedLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastRetrivedLabel == null) {
        break missingId;
      }

      id = R.id.lastRetrivedText;
      TextView lastRetrivedText = ViewBindings.findChildViewById(rootView, id);
      if (lastRetrivedText == null) {
        break missingId;
      }

      id = R.id.mappedListNameConsId;
      ConstraintLayout mappedListNameConsId = ViewBindings.findChildViewById(rootView, id);
      if (mappedListNameConsId == null) {
        break missingId;
      }

      id = R.id.mappedListNameDivider;
      View mappedListNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (mappedListNameDivider == null) {
        break missingId;
      }

      id = R.id.mappedListNameLabel;
      TextView mappedListNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (mappedListNameLabel == null) {
        break missingId;
      }

      id = R.id.mappedListNameText;
      TextView mappedListNameText = ViewBindings.findChildViewById(rootView, id);
      if (mappedListNameText == null) {
        break missingId;
      }

      id = R.id.moduleNameConsId;
      ConstraintLayout moduleNameConsId = ViewBindings.findChildViewById(rootView, id);
      if (moduleNameConsId == null) {
        break missingId;
      }

      id = R.id.moduleNameDivider;
      View moduleNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleNameDivider == null) {
        break missingId;
      }

      id = R.id.moduleNameLabel;
      TextView moduleNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (moduleNameLabel == null) {
        break missingId;
      }

      id = R.id.moduleNameText;
      TextView moduleNameText = ViewBindings.findChildViewById(rootView, id);
      if (moduleNameText == null) {
        break missingId;
      }

      id = R.id.syncDetailViewCardView;
      CampaignCardView syncDetailViewCardView = ViewBindings.findChildViewById(rootView, id);
      if (syncDetailViewCardView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a root that is not a
      // NestedScrollView, and it runs only after every earlier lookup has succeeded.
      NestedScrollView syncDetailViewLiftingNestedScrollView = (NestedScrollView) rootView;

      id = R.id.viewNameConsId;
      ConstraintLayout viewNameConsId = ViewBindings.findChildViewById(rootView, id);
      if (viewNameConsId == null) {
        break missingId;
      }

      id = R.id.viewNameDivider;
      View viewNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewNameDivider == null) {
        break missingId;
      }

      id = R.id.viewNameLabel;
      TextView viewNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewNameLabel == null) {
        break missingId;
      }

      id = R.id.viewNameText;
      TextView viewNameText = ViewBindings.findChildViewById(rootView, id);
      if (viewNameText == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; rootView is cast again for the private
      // root field, giving the same object as syncDetailViewLiftingNestedScrollView.
      return new FragmentSyncDetailViewBinding((NestedScrollView) rootView, contactsConsId,
          createdOnConsId, createdOnLabel, createdOnText, lastRetrivedConsId, lastRetrivedDivider,
          lastRetrivedLabel, lastRetrivedText, mappedListNameConsId, mappedListNameDivider,
          mappedListNameLabel, mappedListNameText, moduleNameConsId, moduleNameDivider,
          moduleNameLabel, moduleNameText, syncDetailViewCardView,
          syncDetailViewLiftingNestedScrollView, viewNameConsId, viewNameDivider, viewNameLabel,
          viewNameText);
    }
    // Example: if every lookup up to createdOnLabel succeeds but createdOnText is absent, id still
    // equals R.id.createdOnText, and getResourceName turns it into the full
    // "package:id/createdOnText" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind and of both
    // inflate overloads, so the failure shows at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
