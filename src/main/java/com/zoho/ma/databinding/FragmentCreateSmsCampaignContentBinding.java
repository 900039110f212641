/*
 * Binds the fragment_create_sms_campaign_content layout, rooted at a CoordinatorLayout, to
 * eighteen typed final fields. These include the content input and its length text, template and
 * opt-out fields, the unsubscribe switch, split-message views, toolbar, app bar and scroll
 * container. Both inflate overloads create the tree and hand it to bind. bind looks up all
 * eighteen children in a fixed sequence, recording each id before its lookup. It then builds the
 * binding through the private constructor, or stops at the first null and throws with that view's
 * resource name. getRoot returns the root.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.ma.R;


public final class FragmentCreateSmsCampaignContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the inflated root, so the layout's top-level
   * element must be a CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  public final MaterialSwitch addUnSubscribeSwitch;

  public final Toolbar campaignListToolbar;

  public final ConstraintLayout constraintLayout4;

  /**
   * A TextInputLayout, distinct from contentDescroption below, which is the TextInputEditText with
   * its own id.
   */
  public final TextInputLayout contentDescription;

  /**
   * Bound from R.id.contentDescroption; that spelling must match the layout id exactly, and it is
   * a separate view from contentDescription.
   */
  public final TextInputEditText contentDescroption;

  public final TextView contentLengthTextView;

  public final AppBarLayout createCampaignAppBarLayout;

  public final EditText dltTemplateDescription;

  public final LinearLayout dltTemplateLayout;

  public final TextView dltTemplateTitle;

  public final ImageView imageView13;

  public final NestedScrollView nestedScrollview;

  public final TextView optOutUrl;

  public final ImageView personalizeContent;

  public final ConstraintLayout splitSmsConstraintLayout;

  public final TextView splitSmsTextView;

  /**
   * An EditText, not a TextView like optOutUrl, so its text can be read back as input.
   */
  public final EditText toOptOutLabel;

  public final View viewSeperatorConsTop5;

  /**
   * Private, so instances are only created by bind after every argument has passed its null check.
   */
  private FragmentCreateSmsCampaignContentBinding(CoordinatorLayout rootView,
      MaterialSwitch addUnSubscribeSwitch, Toolbar campaignListToolbar,
      ConstraintLayout constraintLayout4, TextInputLayout contentDescription,
      TextInputEditText contentDescroption, TextView contentLengthTextView,
      AppBarLayout createCampaignAppBarLayout, EditText dltTemplateDescription,
      LinearLayout dltTemplateLayout, TextView dltTemplateTitle,
      ImageView imageView13, NestedScrollView nestedScrollview,
      TextView optOutUrl, ImageView personalizeContent,
      ConstraintLayout splitSmsConstraintLayout, TextView splitSmsTextView,
      EditText toOptOutLabel, View viewSeperatorConsTop5) {
    this.rootView = rootView;
    this.addUnSubscribeSwitch = addUnSubscribeSwitch;
    this.campaignListToolbar = campaignListToolbar;
    this.constraintLayout4 = constraintLayout4;
    this.contentDescription = contentDescription;
    this.contentDescroption = contentDescroption;
    this.contentLengthTextView = contentLengthTextView;
    this.createCampaignAppBarLayout = createCampaignAppBarLayout;
    this.dltTemplateDescription = dltTemplateDescription;
    this.dltTemplateLayout = dltTemplateLayout;
    this.dltTemplateTitle = dltTemplateTitle;
    this.imageView13 = imageView13;
    this.nestedScrollview = nestedScrollview;
    this.optOutUrl = optOutUrl;
    this.personalizeContent = personalizeContent;
    this.splitSmsConstraintLayout = splitSmsConstraintLayout;
    this.splitSmsTextView = splitSmsTextView;
    this.toOptOutLabel = toOptOutLabel;
    this.viewSeperatorConsTop5 = viewSeperatorConsTop5;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentCreateSmsCampaignContentBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  public static FragmentCreateSmsCampaignContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params to the root; attaching happens separately
    // below. With attachToParent true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_create_sms_campaign_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCreateSmsCampaignContentBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.addUnSubscribeSwitch;
      // Every cast in this block throws ClassCastException if the layout gives this id to a view
      // of another class.
      MaterialSwitch addUnSubscribeSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, R.id.addUnSubscribeSwitch);
      if (addUnSubscribeSwitch == null) {
        break missingId;
      }

      id = R.id.campaignListToolbar;
      Toolbar campaignListToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.campaignListToolbar);
      if (campaignListToolbar == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout4);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.contentDescription;
      // The TextInputLayout and the TextInputEditText below are looked up separately, so each must
      // exist under its own id.
      TextInputLayout contentDescription = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.contentDescription);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.contentDescroption;
      TextInputEditText contentDescroption = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.contentDescroption);
      if (contentDescroption == null) {
        break missingId;
      }

      id = R.id.contentLengthTextView;
      TextView contentLengthTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.contentLengthTextView);
      if (contentLengthTextView == null) {
        break missingId;
      }

      id = R.id.createCampaignAppBarLayout;
      AppBarLayout createCampaignAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.createCampaignAppBarLayout);
      if (createCampaignAppBarLayout == null) {
        break missingId;
      }

      id = R.id.dltTemplateDescription;
      // Declared here as EditText, while dltTemplateTitle below is a TextView. The layout's view
      // classes must stay compatible with these casts.
      EditText dltTemplateDescription = (EditText) ViewBindings.findChildViewById(rootView, R.id.dltTemplateDescription);
      if (dltTemplateDescription == null) {
        break missingId;
      }

      id = R.id.dltTemplateLayout;
      LinearLayout dltTemplateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.dltTemplateLayout);
      if (dltTemplateLayout == null) {
        break missingId;
      }

      id = R.id.dltTemplateTitle;
      TextView dltTemplateTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.dltTemplateTitle);
      if (dltTemplateTitle == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView13);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.nestedScrollview;
      // The lookup searches the whole tree under the root, so children inside this scroll
      // container are still found by their own ids.
      NestedScrollView nestedScrollview = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nestedScrollview);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.optOutUrl;
      TextView optOutUrl = (TextView) ViewBindings.findChildViewById(rootView, R.id.optOutUrl);
      if (optOutUrl == null) {
        break missingId;
      }

      id = R.id.personalizeContent;
      ImageView personalizeContent = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalizeContent);
      if (personalizeContent == null) {
        break missingId;
      }

      id = R.id.splitSmsConstraintLayout;
      ConstraintLayout splitSmsConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.splitSmsConstraintLayout);
      if (splitSmsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.splitSmsTextView;
      TextView splitSmsTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.splitSmsTextView);
      if (splitSmsTextView == null) {
        break missingId;
      }

      id = R.id.toOptOutLabel;
      // Like dltTemplateDescription, this is an EditText, so it accepts text input rather than
      // only displaying it.
      EditText toOptOutLabel = (EditText) ViewBindings.findChildViewById(rootView, R.id.toOptOutLabel);
      if (toOptOutLabel == null) {
        break missingId;
      }

      id = R.id.view_seperator_cons_top_5;
      // Kept as a plain View with no cast, so any view class carrying this snake_case id satisfies
      // the check.
      View viewSeperatorConsTop5 = ViewBindings.findChildViewById(rootView, R.id.view_seperator_cons_top_5);
      if (viewSeperatorConsTop5 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null. The root is cast here and
      // throws ClassCastException if it is not a CoordinatorLayout.
      return new FragmentCreateSmsCampaignContentBinding((CoordinatorLayout) rootView,
          addUnSubscribeSwitch, campaignListToolbar, constraintLayout4, contentDescription,
          contentDescroption, contentLengthTextView, createCampaignAppBarLayout,
          dltTemplateDescription, dltTemplateLayout, dltTemplateTitle, imageView13,
          nestedScrollview, optOutUrl, personalizeContent, splitSmsConstraintLayout, splitSmsTextView,
          toOptOutLabel, viewSeperatorConsTop5);
    }
    // Reached only via a break, so id is the missing view's id, which getResourceName turns into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
