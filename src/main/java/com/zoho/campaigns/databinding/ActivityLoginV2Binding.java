/*
 * Binds the views of the activity_login_v2 layout to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up every child by id and hands the results to the private constructor. It throws
 * NullPointerException naming the first required id it cannot find, so no instance ever exists
 * with a required view missing. Four views (container, midGuideLine, smallCloudAImageView,
 * smallCloudBImageView) may be absent, so their fields can be null and callers must check them
 * before use.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.campaigns.R;

public final class ActivityLoginV2Binding implements ViewBinding {
  /**
   * The exact view passed to bind, returned unchanged by getRoot; it is kept as a plain View
   * because bind never casts it to a layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView alreadyHaveAccountTextView;

  @NonNull
  public final CircularProgressIndicator authProgressIndicator;

  @NonNull
  public final TextView authTextView;

  @NonNull
  public final ImageView birdImageView;

  @NonNull
  public final Flow buttonFlow;

  @NonNull
  public final ImageView cloudAImageView;

  @NonNull
  public final ImageView cloudBImageView;

  /**
   * May be null: bind looks this id up but accepts its absence.
   */
  @Nullable
  public final FragmentContainerView container;

  @NonNull
  public final ConstraintLayout downloadProgressConstraintLayout;

  @NonNull
  public final TextView downloadingTextView;

  @NonNull
  public final VideoView downloadingVideoView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ConstraintLayout loginActionConstraintLayout;

  /**
   * May be null for the same reason as container; bind does no null check on this guideline.
   */
  @Nullable
  public final Guideline midGuideLine;

  @NonNull
  public final ImageView progressImageView;

  @NonNull
  public final ImageView progressOutlineImageView;

  @NonNull
  public final Guideline quarterGuideLine;

  @NonNull
  public final MaterialButton serverSelectionButton;

  @NonNull
  public final TextView signInTextView;

  @NonNull
  public final MaterialButton signUpButton;

  @NonNull
  public final ImageView skylineImageView;

  /**
   * Nullable like smallCloudBImageView below; bind stores whatever the lookup returns, including
   * null.
   */
  @Nullable
  public final ImageView smallCloudAImageView;

  @Nullable
  public final ImageView smallCloudBImageView;

  @NonNull
  public final MaterialButton tryDemoButton;

  @NonNull
  public final TextView versionInfoTextView;

  private ActivityLoginV2Binding(@NonNull View rootView,
      @NonNull TextView alreadyHaveAccountTextView,
      @NonNull CircularProgressIndicator authProgressIndicator, @NonNull TextView authTextView,
      @NonNull ImageView birdImageView, @NonNull Flow buttonFlow, @NonNull ImageView cloudAImageView,
      @NonNull ImageView cloudBImageView, @Nullable FragmentContainerView container,
      @NonNull ConstraintLayout downloadProgressConstraintLayout,
      @NonNull TextView downloadingTextView, @NonNull VideoView downloadingVideoView,
      @NonNull Flow flow, @NonNull ConstraintLayout loginActionConstraintLayout,
      @Nullable Guideline midGuideLine, @NonNull ImageView progressImageView,
      @NonNull ImageView progressOutlineImageView, @NonNull Guideline quarterGuideLine,
      @NonNull MaterialButton serverSelectionButton, @NonNull TextView signInTextView,
      @NonNull MaterialButton signUpButton, @NonNull ImageView skylineImageView,
      @Nullable ImageView smallCloudAImageView, @Nullable ImageView smallCloudBImageView,
      @NonNull MaterialButton tryDemoButton, @NonNull TextView versionInfoTextView) {
    this.rootView = rootView;
    this.alreadyHaveAccountTextView = alreadyHaveAccountTextView;
    this.authProgressIndicator = authProgressIndicator;
    this.authTextView = authTextView;
    this.birdImageView = birdImageView;
    this.buttonFlow = buttonFlow;
    this.cloudAImageView = cloudAImageView;
    this.cloudBImageView = cloudBImageView;
    this.container = container;
    this.downloadProgressConstraintLayout = downloadProgressConstraintLayout;
    this.downloadingTextView = downloadingTextView;
    this.downloadingVideoView = downloadingVideoView;
    this.flow = flow;
    this.loginActionConstraintLayout = loginActionConstraintLayout;
    this.midGuideLine = midGuideLine;
    this.progressImageView = progressImageView;
    this.progressOutlineImageView = progressOutlineImageView;
    this.quarterGuideLine = quarterGuideLine;
    this.serverSelectionButton = serverSelectionButton;
    this.signInTextView = signInTextView;
    this.signUpButton = signUpButton;
    this.skylineImageView = skylineImageView;
    this.smallCloudAImageView = smallCloudAImageView;
    this.smallCloudBImageView = smallCloudBImageView;
    this.tryDemoButton = tryDemoButton;
    this.versionInfoTextView = versionInfoTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view manually afterwards; the parent
    // is still passed so the root gets layout params suited to it. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginV2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in field order, so when several required views are missing, the error names the
    // earliest one. For example, with both authTextView and tryDemoButton absent, the message
    // reports authTextView.
    missingId: {
      id = R.id.alreadyHaveAccountTextView;
      // findChildViewById is generic and its result is cast on assignment. A view with this id but
      // of another class therefore fails with ClassCastException here, not with the missing-view
      // error.
      TextView alreadyHaveAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveAccountTextView == null) {
        break missingId;
      }

      id = R.id.authProgressIndicator;
      CircularProgressIndicator authProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (authProgressIndicator == null) {
        break missingId;
      }

      id = R.id.authTextView;
      TextView authTextView = ViewBindings.findChildViewById(rootView, id);
      if (authTextView == null) {
        break missingId;
      }

      id = R.id.birdImageView;
      ImageView birdImageView = ViewBindings.findChildViewById(rootView, id);
      if (birdImageView == null) {
        break missingId;
      }

      id = R.id.buttonFlow;
      Flow buttonFlow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlow == null) {
        break missingId;
      }

      id = R.id.cloudAImageView;
      ImageView cloudAImageView = ViewBindings.findChildViewById(rootView, id);
      if (cloudAImageView == null) {
        break missingId;
      }

      id = R.id.cloudBImageView;
      ImageView cloudBImageView = ViewBindings.findChildViewById(rootView, id);
      if (cloudBImageView == null) {
        break missingId;
      }

      // Optional view with no null check; id is still overwritten, so a later failure reports that
      // later id rather than this one.
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);

      id = R.id.downloadProgressConstraintLayout;
      ConstraintLayout downloadProgressConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressConstraintLayout == null) {
        break missingId;
      }

      id = R.id.downloadingTextView;
      TextView downloadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadingTextView == null) {
        break missingId;
      }

      id = R.id.downloadingVideoView;
      VideoView downloadingVideoView = ViewBindings.findChildViewById(rootView, id);
      if (downloadingVideoView == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.loginActionConstraintLayout;
      ConstraintLayout loginActionConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginActionConstraintLayout == null) {
        break missingId;
      }

      // Optional like container; a null result flows straight into the constructor.
      id = R.id.midGuideLine;
      Guideline midGuideLine = ViewBindings.findChildViewById(rootView, id);

      id = R.id.progressImageView;
      ImageView progressImageView = ViewBindings.findChildViewById(rootView, id);
      if (progressImageView == null) {
        break missingId;
      }

      id = R.id.progressOutlineImageView;
      ImageView progressOutlineImageView = ViewBindings.findChildViewById(rootView, id);
      if (progressOutlineImageView == null) {
        break missingId;
      }

      id = R.id.quarterGuideLine;
      Guideline quarterGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (quarterGuideLine == null) {
        break missingId;
      }

      id = R.id.serverSelectionButton;
      MaterialButton serverSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (serverSelectionButton == null) {
        break missingId;
      }

      id = R.id.signInTextView;
      TextView signInTextView = ViewBindings.findChildViewById(rootView, id);
      if (signInTextView == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.skylineImageView;
      ImageView skylineImageView = ViewBindings.findChildViewById(rootView, id);
      if (skylineImageView == null) {
        break missingId;
      }

      // Both small cloud images are optional and stored as found, possibly null.
      id = R.id.smallCloudAImageView;
      ImageView smallCloudAImageView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.smallCloudBImageView;
      ImageView smallCloudBImageView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tryDemoButton;
      MaterialButton tryDemoButton = ViewBindings.findChildViewById(rootView, id);
      if (tryDemoButton == null) {
        break missingId;
      }

      id = R.id.versionInfoTextView;
      TextView versionInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionInfoTextView == null) {
        break missingId;
      }

      // Reached only when every required lookup above returned non-null.
      return new ActivityLoginV2Binding(rootView, alreadyHaveAccountTextView, authProgressIndicator,
          authTextView, birdImageView, buttonFlow, cloudAImageView, cloudBImageView, container,
          downloadProgressConstraintLayout, downloadingTextView, downloadingVideoView, flow,
          loginActionConstraintLayout, midGuideLine, progressImageView, progressOutlineImageView,
          quarterGuideLine, serverSelectionButton, signInTextView, signUpButton, skylineImageView,
          smallCloudAImageView, smallCloudBImageView, tryDemoButton, versionInfoTextView);
    }
    // getResourceName turns the int id into "package:type/entry" form, e.g. R.id.signUpButton
    // becomes "com.zoho.campaigns:id/signUpButton", so the message is readable. The method then
    // throws instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
