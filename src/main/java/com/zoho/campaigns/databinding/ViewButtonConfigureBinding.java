/*
 * Binds the view_button_configure layout to typed view references so callers can reach its
 * children without looking them up by id. inflate builds the view tree, and bind looks up each of
 * nineteen required children. Only when every one is found does the private constructor store them
 * together with the root. The children are three EditorMaterialCardViews and a Barrier, plus edit,
 * email, phone, unlink and url groups that each have a ConstraintLayout, an ImageView and a
 * TextView. An absent child stops bind at that id and throws an exception naming it, so a caller
 * gets either a complete binding or none.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.EditorMaterialCardView;

public final class ViewButtonConfigureBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it already typed as NestedScrollView so callers
   * need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditorMaterialCardView configurationOptionsCardView;

  @NonNull
  public final EditorMaterialCardView editCardView;

  @NonNull
  public final ConstraintLayout editContainerConstraintLayout;

  @NonNull
  public final ImageView editImageView;

  @NonNull
  public final TextView editTextView;

  @NonNull
  public final ConstraintLayout emailContainerConstraintLayout;

  @NonNull
  public final ImageView emailImageView;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final ConstraintLayout phoneContainerConstraintLayout;

  @NonNull
  public final ImageView phoneImageView;

  @NonNull
  public final TextView phoneTextView;

  /**
   * A Barrier is a ConstraintLayout helper view, but it is looked up and required like any other
   * child, so the layout must keep this id or bind fails.
   */
  @NonNull
  public final Barrier unlinkBarrier;

  @NonNull
  public final EditorMaterialCardView unlinkCardView;

  @NonNull
  public final ConstraintLayout unlinkContainerConstraintLayout;

  @NonNull
  public final ImageView unlinkImageView;

  @NonNull
  public final TextView unlinkTextView;

  @NonNull
  public final ConstraintLayout urlContainerConstraintLayout;

  @NonNull
  public final ImageView urlImageView;

  @NonNull
  public final TextView urlTextView;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup returned
   * non-null; the constructor itself does no checking.
   */
  private ViewButtonConfigureBinding(@NonNull NestedScrollView rootView,
      @NonNull EditorMaterialCardView configurationOptionsCardView,
      @NonNull EditorMaterialCardView editCardView,
      @NonNull ConstraintLayout editContainerConstraintLayout, @NonNull ImageView editImageView,
      @NonNull TextView editTextView, @NonNull ConstraintLayout emailContainerConstraintLayout,
      @NonNull ImageView emailImageView, @NonNull TextView emailTextView,
      @NonNull ConstraintLayout phoneContainerConstraintLayout, @NonNull ImageView phoneImageView,
      @NonNull TextView phoneTextView, @NonNull Barrier unlinkBarrier,
      @NonNull EditorMaterialCardView unlinkCardView,
      @NonNull ConstraintLayout unlinkContainerConstraintLayout,
      @NonNull ImageView unlinkImageView, @NonNull TextView unlinkTextView,
      @NonNull ConstraintLayout urlContainerConstraintLayout, @NonNull ImageView urlImageView,
      @NonNull TextView urlTextView) {
    this.rootView = rootView;
    this.configurationOptionsCardView = configurationOptionsCardView;
    this.editCardView = editCardView;
    this.editContainerConstraintLayout = editContainerConstraintLayout;
    this.editImageView = editImageView;
    this.editTextView = editTextView;
    this.emailContainerConstraintLayout = emailContainerConstraintLayout;
    this.emailImageView = emailImageView;
    this.emailTextView = emailTextView;
    this.phoneContainerConstraintLayout = phoneContainerConstraintLayout;
    this.phoneImageView = phoneImageView;
    this.phoneTextView = phoneTextView;
    this.unlinkBarrier = unlinkBarrier;
    this.unlinkCardView = unlinkCardView;
    this.unlinkContainerConstraintLayout = unlinkContainerConstraintLayout;
    this.unlinkImageView = unlinkImageView;
    this.unlinkTextView = unlinkTextView;
    this.urlContainerConstraintLayout = urlContainerConstraintLayout;
    this.urlImageView = urlImageView;
    this.urlTextView = urlTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params of
    // the parent's type without adding the view; the add is done by hand below, so it happens at
    // most once.
    View root = inflater.inflate(R.layout.view_button_configure, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is absent the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ViewButtonConfigureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so at a break it holds exactly the id that came back
    // null; the fixed lookup order decides which id is named when several are absent.
    missingId: {
      id = R.id.configurationOptionsCardView;
      // The result is cast to the declared local type, so a view with this id but of another class
      // fails with ClassCastException rather than returning null.
      EditorMaterialCardView configurationOptionsCardView = ViewBindings.findChildViewById(rootView, id);
      if (configurationOptionsCardView == null) {
        break missingId;
      }

      id = R.id.editCardView;
      EditorMaterialCardView editCardView = ViewBindings.findChildViewById(rootView, id);
      if (editCardView == null) {
        break missingId;
      }

      id = R.id.editContainerConstraintLayout;
      ConstraintLayout editContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (editContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.editImageView;
      ImageView editImageView = ViewBindings.findChildViewById(rootView, id);
      if (editImageView == null) {
        break missingId;
      }

      id = R.id.editTextView;
      TextView editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.emailContainerConstraintLayout;
      ConstraintLayout emailContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.emailImageView;
      ImageView emailImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailImageView == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.phoneContainerConstraintLayout;
      ConstraintLayout phoneContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.phoneImageView;
      ImageView phoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneImageView == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.unlinkBarrier;
      Barrier unlinkBarrier = ViewBindings.findChildViewById(rootView, id);
      if (unlinkBarrier == null) {
        break missingId;
      }

      id = R.id.unlinkCardView;
      EditorMaterialCardView unlinkCardView = ViewBindings.findChildViewById(rootView, id);
      if (unlinkCardView == null) {
        break missingId;
      }

      id = R.id.unlinkContainerConstraintLayout;
      ConstraintLayout unlinkContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlinkContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.unlinkImageView;
      ImageView unlinkImageView = ViewBindings.findChildViewById(rootView, id);
      if (unlinkImageView == null) {
        break missingId;
      }

      id = R.id.unlinkTextView;
      TextView unlinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (unlinkTextView == null) {
        break missingId;
      }

      id = R.id.urlContainerConstraintLayout;
      ConstraintLayout urlContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.urlImageView;
      ImageView urlImageView = ViewBindings.findChildViewById(rootView, id);
      if (urlImageView == null) {
        break missingId;
      }

      id = R.id.urlTextView;
      TextView urlTextView = ViewBindings.findChildViewById(rootView, id);
      if (urlTextView == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded; the root is cast only here, so a root
      // that is not a NestedScrollView shows up as ClassCastException after the child checks, not
      // as the missing-id error.
      return new ViewButtonConfigureBinding((NestedScrollView) rootView,
          configurationOptionsCardView, editCardView, editContainerConstraintLayout, editImageView,
          editTextView, emailContainerConstraintLayout, emailImageView, emailTextView,
          phoneContainerConstraintLayout, phoneImageView, phoneTextView, unlinkBarrier,
          unlinkCardView, unlinkContainerConstraintLayout, unlinkImageView, unlinkTextView,
          urlContainerConstraintLayout, urlImageView, urlTextView);
    }
    // Example: if the two card views are found but editContainerConstraintLayout is not, id still
    // equals R.id.editContainerConstraintLayout, and getResourceName turns it into the
    // package:id/editContainerConstraintLayout form. This String can share the label's name
    // because labels and variables are separate namespaces in Java.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partly filled binding guarantees that every public
    // field of a returned instance is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
