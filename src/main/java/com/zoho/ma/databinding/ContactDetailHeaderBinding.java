/*
 * Holds typed references to the views of the contact_detail_header layout. Its ConstraintLayout
 * root holds TextViews for name, addedOn and subscriptionType, two shimmer layouts, a Flow, a
 * Barrier, a Group, five frame layouts and a nested ConstraintLayout. Both inflate methods funnel
 * into bind, which resolves each id in a fixed order and builds the binding only when every lookup
 * succeeds. The first absent id ends the search, and bind throws a NullPointerException carrying
 * that id's resource name. The root is exposed twice, through getRoot and the rootLayout field.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


@SuppressWarnings("all")
public final class ContactDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addedOn;

  /**
   * A ConstraintLayout helper, looked up by id like any other view, so it must be present for bind
   * to succeed.
   */
  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final Flow flowConstraint;

  @NonNull
  public final ConstraintLayout flowParentConstraintLayout;

  @NonNull
  public final FrameLayout frameLayout12;

  @NonNull
  public final FrameLayout frameLayout21;

  @NonNull
  public final FrameLayout frameLayout22;

  @NonNull
  public final FrameLayout frameLayout7;

  @NonNull
  public final FrameLayout frameLayout8;

  @NonNull
  public final Group group;

  @NonNull
  public final ShimmerFrameLayout headerShimmerLayout;

  @NonNull
  public final TextView name;

  /**
   * Same object as rootView: bind casts the root once and passes it for both, with no id lookup
   * for this field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subscriptionType;

  @NonNull
  public final ShimmerFrameLayout tagShimmerLayout;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ContactDetailHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addedOn,
      @NonNull Barrier barrier4, @NonNull Flow flowConstraint,
      @NonNull ConstraintLayout flowParentConstraintLayout, @NonNull FrameLayout frameLayout12,
      @NonNull FrameLayout frameLayout21, @NonNull FrameLayout frameLayout22,
      @NonNull FrameLayout frameLayout7, @NonNull FrameLayout frameLayout8, @NonNull Group group,
      @NonNull ShimmerFrameLayout headerShimmerLayout, @NonNull TextView name,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView subscriptionType,
      @NonNull ShimmerFrameLayout tagShimmerLayout) {
    this.rootView = rootView;
    this.addedOn = addedOn;
    this.barrier4 = barrier4;
    this.flowConstraint = flowConstraint;
    this.flowParentConstraintLayout = flowParentConstraintLayout;
    this.frameLayout12 = frameLayout12;
    this.frameLayout21 = frameLayout21;
    this.frameLayout22 = frameLayout22;
    this.frameLayout7 = frameLayout7;
    this.frameLayout8 = frameLayout8;
    this.group = group;
    this.headerShimmerLayout = headerShimmerLayout;
    this.name = name;
    this.rootLayout = rootLayout;
    this.subscriptionType = subscriptionType;
    this.tagShimmerLayout = tagShimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent still supplies layout params, then adds the root by
    // hand; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the labeled block with break, and id always holds the id tried
    // last, so the throw after the block names the first missing view. Example: if name is absent,
    // id equals R.id.name at the break, and the message ends with that id's resource name.
    missingId: {
      id = R.id.addedOn;
      TextView addedOn = ViewBindings.findChildViewById(rootView, R.id.addedOn);
      if (addedOn == null) {
        break missingId;
      }

      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, R.id.barrier4);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.flowConstraint;
      Flow flowConstraint = ViewBindings.findChildViewById(rootView, R.id.flowConstraint);
      if (flowConstraint == null) {
        break missingId;
      }

      id = R.id.flowParentConstraintLayout;
      ConstraintLayout flowParentConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.flowParentConstraintLayout);
      if (flowParentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout12;
      FrameLayout frameLayout12 = ViewBindings.findChildViewById(rootView, R.id.frameLayout12);
      if (frameLayout12 == null) {
        break missingId;
      }

      id = R.id.frameLayout21;
      FrameLayout frameLayout21 = ViewBindings.findChildViewById(rootView, R.id.frameLayout21);
      if (frameLayout21 == null) {
        break missingId;
      }

      id = R.id.frameLayout22;
      FrameLayout frameLayout22 = ViewBindings.findChildViewById(rootView, R.id.frameLayout22);
      if (frameLayout22 == null) {
        break missingId;
      }

      id = R.id.frameLayout7;
      FrameLayout frameLayout7 = ViewBindings.findChildViewById(rootView, R.id.frameLayout7);
      if (frameLayout7 == null) {
        break missingId;
      }

      id = R.id.frameLayout8;
      FrameLayout frameLayout8 = ViewBindings.findChildViewById(rootView, R.id.frameLayout8);
      if (frameLayout8 == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, R.id.group);
      if (group == null) {
        break missingId;
      }

      id = R.id.headerShimmerLayout;
      ShimmerFrameLayout headerShimmerLayout = ViewBindings.findChildViewById(rootView, R.id.headerShimmerLayout);
      if (headerShimmerLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      // The root is used as rootLayout without a lookup. Because this cast runs only after the
      // twelve lookups before it succeed, a root that is not a ConstraintLayout gives a
      // ClassCastException only at that point.
      ConstraintLayout rootLayout2 = (ConstraintLayout) rootView;

      id = R.id.subscriptionType;
      TextView subscriptionType = ViewBindings.findChildViewById(rootView, R.id.subscriptionType);
      if (subscriptionType == null) {
        break missingId;
      }

      id = R.id.tagShimmerLayout;
      ShimmerFrameLayout tagShimmerLayout = ViewBindings.findChildViewById(rootView, R.id.tagShimmerLayout);
      if (tagShimmerLayout == null) {
        break missingId;
      }

      // rootLayout2 fills both rootView and rootLayout. The argument order must match the
      // constructor's parameters, because several neighbours share a type and a swap would still
      // compile.
      return new ContactDetailHeaderBinding(rootLayout2, addedOn, barrier4, flowConstraint, flowParentConstraintLayout, frameLayout12, frameLayout21, frameLayout22, frameLayout7, frameLayout8, group, headerShimmerLayout, name, rootLayout2, subscriptionType, tagShimmerLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
