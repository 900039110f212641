/*
 * Holds typed references to the views of the image-configuration layout, so callers reach them
 * without repeated lookups. A caller either inflates the layout, which then passes the new root to
 * bind, or calls bind on a root that already exists. bind looks up each required child by id in a
 * fixed order and stops at the first one that is absent. The object keeps the root and every child
 * in final fields, so its references never change, and getRoot returns the scroll container that
 * the caller shows.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

public final class FragmentConfigureImageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned through getRoot; the same object is also
   * held in the public scrollView field.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText altTextInputEditText;

  @NonNull
  public final TextInputLayout altTextInputLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView cropTextView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final TextView fileSizeTextView;

  @NonNull
  public final ImageView fileTypeImageView;

  @NonNull
  public final CampaignCardView imageOptionsCardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout imageViewLoadingFrameLayout;

  @NonNull
  public final View replaceCropDivider;

  @NonNull
  public final TextView replaceTextView;

  /**
   * No lookup fills this field: bind casts the root itself into it, so scrollView and getRoot()
   * return the same instance.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * non-null; the constructor just stores them.
   */
  private FragmentConfigureImageBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText altTextInputEditText, @NonNull TextInputLayout altTextInputLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView cropTextView,
      @NonNull TextView fileNameTextView, @NonNull TextView fileSizeTextView,
      @NonNull ImageView fileTypeImageView, @NonNull CampaignCardView imageOptionsCardView,
      @NonNull ImageView imageView, @NonNull FrameLayout imageViewLoadingFrameLayout,
      @NonNull View replaceCropDivider, @NonNull TextView replaceTextView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.altTextInputEditText = altTextInputEditText;
    this.altTextInputLayout = altTextInputLayout;
    this.constraintLayout = constraintLayout;
    this.cropTextView = cropTextView;
    this.fileNameTextView = fileNameTextView;
    this.fileSizeTextView = fileSizeTextView;
    this.fileTypeImageView = fileTypeImageView;
    this.imageOptionsCardView = imageOptionsCardView;
    this.imageView = imageView;
    this.imageViewLoadingFrameLayout = imageViewLoadingFrameLayout;
    this.replaceCropDivider = replaceCropDivider;
    this.replaceTextView = replaceTextView;
    this.scrollView = scrollView;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers can use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentConfigureImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added by hand afterwards, so parent
   * only supplies layout params unless attachToParent is true; in that case parent must not be
   * null, because addView is called on it.
   */
  @NonNull
  public static FragmentConfigureImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_configure_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so when a view is missing the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any root that holds these ids, including one inflated elsewhere; the root must be a
   * NestedScrollView, or the cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static FragmentConfigureImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before it searches, so when a search returns null and break leaves the
    // block, id still names the missing view; for example, if the first three views are found but
    // cropTextView is not, id holds R.id.cropTextView and the message names that id.
    missingId: {
      id = R.id.altTextInputEditText;
      TextInputEditText altTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (altTextInputEditText == null) {
        break missingId;
      }

      id = R.id.altTextInputLayout;
      TextInputLayout altTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (altTextInputLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.cropTextView;
      TextView cropTextView = ViewBindings.findChildViewById(rootView, id);
      if (cropTextView == null) {
        break missingId;
      }

      id = R.id.fileNameTextView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.fileSizeTextView;
      TextView fileSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTextView == null) {
        break missingId;
      }

      id = R.id.fileTypeImageView;
      ImageView fileTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeImageView == null) {
        break missingId;
      }

      id = R.id.imageOptionsCardView;
      CampaignCardView imageOptionsCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageOptionsCardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewLoadingFrameLayout;
      FrameLayout imageViewLoadingFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoadingFrameLayout == null) {
        break missingId;
      }

      id = R.id.replaceCropDivider;
      View replaceCropDivider = ViewBindings.findChildViewById(rootView, id);
      if (replaceCropDivider == null) {
        break missingId;
      }

      id = R.id.replaceTextView;
      TextView replaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (replaceTextView == null) {
        break missingId;
      }

      // A cast, not a search, so id keeps the last looked-up value; nothing can break between here
      // and the return.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentConfigureImageBinding((NestedScrollView) rootView, altTextInputEditText,
          altTextInputLayout, constraintLayout, cropTextView, fileNameTextView, fileSizeTextView,
          fileTypeImageView, imageOptionsCardView, imageView, imageViewLoadingFrameLayout,
          replaceCropDivider, replaceTextView, scrollView);
    }
    // getResourceName turns the numeric id into its full name, in package:type/entry form, so the
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding object is returned while any required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
