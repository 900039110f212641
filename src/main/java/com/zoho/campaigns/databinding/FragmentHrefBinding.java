/*
 * Holds typed references to the views of the fragment_href layout, so callers use fields instead
 * of repeated lookups. Callers get an instance from either inflate method, which builds the tree
 * from R.layout.fragment_href, or from bind when the tree already exists, and both paths end in
 * bind. bind looks up each required child in a fixed order. It then either builds the object
 * through the private constructor or throws a NullPointerException naming the first ID it could
 * not find. The root must be a NestedScrollView, because bind casts it to that type.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

/**
 * Instances come only from bind, which returns only after every lookup succeeded, so no public
 * field below is null once an object exists.
 */
public final class FragmentHrefBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot with its NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout buttonConfigureConstraintLayout;

  @NonNull
  public final CampaignCardView configureOptionsCardView;

  @NonNull
  public final CampaignCardView editConfigurationCardView;

  @NonNull
  public final ImageView editConfigurationImageView;

  @NonNull
  public final TextView editConfigureTextView;

  @NonNull
  public final ConstraintLayout emailConstraintLayout;

  @NonNull
  public final ImageView emailImageView;

  @NonNull
  public final View emailPhoneSeparator;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final ConstraintLayout phoneConstraintLayout;

  @NonNull
  public final ImageView phoneImageView;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView secondaryValueTextView;

  @NonNull
  public final MaterialButton unLinkButton;

  @NonNull
  public final ConstraintLayout urlConstraintLayout;

  @NonNull
  public final View urlEmailSeparator;

  @NonNull
  public final ImageView urlImageView;

  @NonNull
  public final TextView urlTextView;

  @NonNull
  public final TextView valueTextView;

  /**
   * Reached only from bind after all lookups passed; it stores the references as given without
   * checking them again.
   */
  private FragmentHrefBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout buttonConfigureConstraintLayout,
      @NonNull CampaignCardView configureOptionsCardView,
      @NonNull CampaignCardView editConfigurationCardView,
      @NonNull ImageView editConfigurationImageView, @NonNull TextView editConfigureTextView,
      @NonNull ConstraintLayout emailConstraintLayout, @NonNull ImageView emailImageView,
      @NonNull View emailPhoneSeparator, @NonNull TextView emailTextView,
      @NonNull ConstraintLayout phoneConstraintLayout, @NonNull ImageView phoneImageView,
      @NonNull TextView phoneTextView, @NonNull TextView secondaryValueTextView,
      @NonNull MaterialButton unLinkButton, @NonNull ConstraintLayout urlConstraintLayout,
      @NonNull View urlEmailSeparator, @NonNull ImageView urlImageView,
      @NonNull TextView urlTextView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.buttonConfigureConstraintLayout = buttonConfigureConstraintLayout;
    this.configureOptionsCardView = configureOptionsCardView;
    this.editConfigurationCardView = editConfigurationCardView;
    this.editConfigurationImageView = editConfigurationImageView;
    this.editConfigureTextView = editConfigureTextView;
    this.emailConstraintLayout = emailConstraintLayout;
    this.emailImageView = emailImageView;
    this.emailPhoneSeparator = emailPhoneSeparator;
    this.emailTextView = emailTextView;
    this.phoneConstraintLayout = phoneConstraintLayout;
    this.phoneImageView = phoneImageView;
    this.phoneTextView = phoneTextView;
    this.secondaryValueTextView = secondaryValueTextView;
    this.unLinkButton = unLinkButton;
    this.urlConstraintLayout = urlConstraintLayout;
    this.urlEmailSeparator = urlEmailSeparator;
    this.urlImageView = urlImageView;
    this.urlTextView = urlTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHrefBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout parameters for the root, but
    // attaching is always off here, so the returned view is the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_href, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws even though the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHrefBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the ID of the view that was
    // missing.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, while full success
    // returns from inside it and never reaches the throw.
    missingId: {
      id = R.id.buttonConfigureConstraintLayout;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. A view of another class under this ID fails with ClassCastException rather than
      // the missing-view error.
      ConstraintLayout buttonConfigureConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfigureConstraintLayout == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the field names. If emailImageView and
      // phoneImageView were both absent, the exception would name emailImageView, because it is
      // checked first.
      id = R.id.configureOptionsCardView;
      CampaignCardView configureOptionsCardView = ViewBindings.findChildViewById(rootView, id);
      if (configureOptionsCardView == null) {
        break missingId;
      }

      id = R.id.editConfigurationCardView;
      CampaignCardView editConfigurationCardView = ViewBindings.findChildViewById(rootView, id);
      if (editConfigurationCardView == null) {
        break missingId;
      }

      id = R.id.editConfigurationImageView;
      ImageView editConfigurationImageView = ViewBindings.findChildViewById(rootView, id);
      if (editConfigurationImageView == null) {
        break missingId;
      }

      id = R.id.editConfigureTextView;
      TextView editConfigureTextView = ViewBindings.findChildViewById(rootView, id);
      if (editConfigureTextView == null) {
        break missingId;
      }

      id = R.id.emailConstraintLayout;
      ConstraintLayout emailConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailConstraintLayout == null) {
        break missingId;
      }

      id = R.id.emailImageView;
      ImageView emailImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailImageView == null) {
        break missingId;
      }

      id = R.id.emailPhoneSeparator;
      View emailPhoneSeparator = ViewBindings.findChildViewById(rootView, id);
      if (emailPhoneSeparator == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.phoneConstraintLayout;
      ConstraintLayout phoneConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneConstraintLayout == null) {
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

      id = R.id.secondaryValueTextView;
      TextView secondaryValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryValueTextView == null) {
        break missingId;
      }

      id = R.id.unLinkButton;
      MaterialButton unLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (unLinkButton == null) {
        break missingId;
      }

      id = R.id.urlConstraintLayout;
      ConstraintLayout urlConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlConstraintLayout == null) {
        break missingId;
      }

      id = R.id.urlEmailSeparator;
      View urlEmailSeparator = ViewBindings.findChildViewById(rootView, id);
      if (urlEmailSeparator == null) {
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

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind receives a root of another type, even when
      // that root contains all of these IDs.
      return new FragmentHrefBinding((NestedScrollView) rootView, buttonConfigureConstraintLayout,
          configureOptionsCardView, editConfigurationCardView, editConfigurationImageView,
          editConfigureTextView, emailConstraintLayout, emailImageView, emailPhoneSeparator,
          emailTextView, phoneConstraintLayout, phoneImageView, phoneTextView, secondaryValueTextView,
          unLinkButton, urlConstraintLayout, urlEmailSeparator, urlImageView, urlTextView,
          valueTextView);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message ends
    // with something like id/valueTextView after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
