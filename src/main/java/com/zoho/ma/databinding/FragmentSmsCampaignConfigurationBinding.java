/*
 * Inflates and binds the SMS campaign configuration screen, whose root is a NestedScrollView, and
 * exposes every view in it that has an id as a final field. Both inflate overloads build the view
 * tree from R.layout.fragment_sms_campaign_configuration and hand it to bind. bind looks up each
 * required view under the root, casts it to its declared type and passes them all to the private
 * constructor. If any lookup comes back null, bind throws before an instance exists, so a binding
 * object only ever holds non-null references. The class keeps no state beyond those references,
 * and nothing is looked up again after binding.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.AddDataView;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.component.CreditsCardView;
import com.zoho.ma.component.NoticeView;
import com.zoho.ma.component.QualifiedRecipientView;
import com.zoho.ma.component.RecipientCardView;
import com.zoho.ma.component.SmsMobileView;


/**
 * Holds direct references to the views of one inflated screen. Instances come only from bind,
 * directly or through inflate, because the constructor is private. Callers read the public fields
 * instead of calling findViewById themselves.
 */
public final class FragmentSmsCampaignConfigurationBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot; it is the same object as the public rootView
   * field.
   */
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final AddDataView addContent;

  @NonNull
  public final AddDataView addFrom;

  /**
   * A nested binding for an included layout rather than a View, so its own child views are reached
   * through this object's fields.
   */
  @NonNull
  public final ReportStateViewBinding associationErrorContainer1;

  @NonNull
  public final NoticeView campaignBadgeView;

  @NonNull
  public final ConstraintLayout contentConstraintLayout;

  @NonNull
  public final Guideline contentEndGuideline2;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BaseMaterialCardView contentParentCardView;

  @NonNull
  public final Guideline contentStartGuideline1;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final BaseMaterialCardView contentcardViewDivider;

  @NonNull
  public final CreditsCardView creditsCardView;

  @NonNull
  public final QualifiedRecipientView deliveryStatCardview;

  @NonNull
  public final TextView dltTemplateIdTextView;

  @NonNull
  public final TextView dltTemplateIdValue;

  /**
   * Declared as a plain View, so bind stores whatever view carries this id without casting it to a
   * narrower type.
   */
  @NonNull
  public final View dltViewBackgroundDivider;

  @NonNull
  public final ImageView editContent;

  @NonNull
  public final ImageView editFrom;

  @NonNull
  public final ImageView editGateway;

  @NonNull
  public final BaseMaterialCardView fromCardViewDivider;

  @NonNull
  public final BaseMaterialCardView fromCardview;

  @NonNull
  public final ConstraintLayout fromEditLayout;

  @NonNull
  public final TextView fromErrorView;

  @NonNull
  public final LinearLayout fromLinearLayout;

  @NonNull
  public final ShimmerFrameLayout fromShimmer;

  @NonNull
  public final TextView fromTitle;

  @NonNull
  public final EmptyStateViewV2 gatewayErrorStateView;

  @NonNull
  public final ImageView gatewayImage;

  @NonNull
  public final ConstraintLayout gatewayLayout;

  @NonNull
  public final ShimmerFrameLayout gatewayShimmer;

  @NonNull
  public final TextView gatewayText;

  @NonNull
  public final ComposeView moreImageview;

  /**
   * The same NestedScrollView instance as root, since bind casts the one rootView argument for
   * both; it is exposed publicly because the layout root carries its own id.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout smsCampaignParentLayout;

  @NonNull
  public final SmsMobileView smsContentMobileView;

  @NonNull
  public final BaseMaterialCardView statusCardViewDivider;

  @NonNull
  public final BaseMaterialCardView statusCardview;

  @NonNull
  public final RecipientCardView toCardView;

  /**
   * Stores the references exactly as bind passes them, without checks; the non-null guarantee
   * comes from bind's checks, not from this constructor, so any new caller must keep that rule
   * itself.
   */
  private FragmentSmsCampaignConfigurationBinding(@NonNull NestedScrollView root,
      @NonNull AddDataView addContent, @NonNull AddDataView addFrom,
      @NonNull ReportStateViewBinding associationErrorContainer1,
      @NonNull NoticeView campaignBadgeView, @NonNull ConstraintLayout contentConstraintLayout,
      @NonNull Guideline contentEndGuideline2, @NonNull ConstraintLayout contentLayout,
      @NonNull BaseMaterialCardView contentParentCardView,
      @NonNull Guideline contentStartGuideline1, @NonNull TextView contentTitle,
      @NonNull BaseMaterialCardView contentcardViewDivider,
      @NonNull CreditsCardView creditsCardView,
      @NonNull QualifiedRecipientView deliveryStatCardview,
      @NonNull TextView dltTemplateIdTextView, @NonNull TextView dltTemplateIdValue,
      @NonNull View dltViewBackgroundDivider, @NonNull ImageView editContent,
      @NonNull ImageView editFrom, @NonNull ImageView editGateway,
      @NonNull BaseMaterialCardView fromCardViewDivider,
      @NonNull BaseMaterialCardView fromCardview, @NonNull ConstraintLayout fromEditLayout,
      @NonNull TextView fromErrorView, @NonNull LinearLayout fromLinearLayout,
      @NonNull ShimmerFrameLayout fromShimmer, @NonNull TextView fromTitle,
      @NonNull EmptyStateViewV2 gatewayErrorStateView, @NonNull ImageView gatewayImage,
      @NonNull ConstraintLayout gatewayLayout, @NonNull ShimmerFrameLayout gatewayShimmer,
      @NonNull TextView gatewayText, @NonNull ComposeView moreImageview,
      @NonNull NestedScrollView rootView, @NonNull ConstraintLayout smsCampaignParentLayout,
      @NonNull SmsMobileView smsContentMobileView,
      @NonNull BaseMaterialCardView statusCardViewDivider,
      @NonNull BaseMaterialCardView statusCardview, @NonNull RecipientCardView toCardView) {
    this.root = root;
    this.addContent = addContent;
    this.addFrom = addFrom;
    this.associationErrorContainer1 = associationErrorContainer1;
    this.campaignBadgeView = campaignBadgeView;
    this.contentConstraintLayout = contentConstraintLayout;
    this.contentEndGuideline2 = contentEndGuideline2;
    this.contentLayout = contentLayout;
    this.contentParentCardView = contentParentCardView;
    this.contentStartGuideline1 = contentStartGuideline1;
    this.contentTitle = contentTitle;
    this.contentcardViewDivider = contentcardViewDivider;
    this.creditsCardView = creditsCardView;
    this.deliveryStatCardview = deliveryStatCardview;
    this.dltTemplateIdTextView = dltTemplateIdTextView;
    this.dltTemplateIdValue = dltTemplateIdValue;
    this.dltViewBackgroundDivider = dltViewBackgroundDivider;
    this.editContent = editContent;
    this.editFrom = editFrom;
    this.editGateway = editGateway;
    this.fromCardViewDivider = fromCardViewDivider;
    this.fromCardview = fromCardview;
    this.fromEditLayout = fromEditLayout;
    this.fromErrorView = fromErrorView;
    this.fromLinearLayout = fromLinearLayout;
    this.fromShimmer = fromShimmer;
    this.fromTitle = fromTitle;
    this.gatewayErrorStateView = gatewayErrorStateView;
    this.gatewayImage = gatewayImage;
    this.gatewayLayout = gatewayLayout;
    this.gatewayShimmer = gatewayShimmer;
    this.gatewayText = gatewayText;
    this.moreImageview = moreImageview;
    this.rootView = rootView;
    this.smsCampaignParentLayout = smsCampaignParentLayout;
    this.smsContentMobileView = smsContentMobileView;
    this.statusCardViewDivider = statusCardViewDivider;
    this.statusCardview = statusCardview;
    this.toCardView = toCardView;
  }

  /**
   * Satisfies ViewBinding by returning the top of the inflated tree, which is what a fragment
   * would hand back as its content view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until someone adds it to one.
   */
  @NonNull
  public static FragmentSmsCampaignConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCampaignConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true, so that inflate returns the layout's own
    // root rather than the parent; passing parent still lets the inflater build layout params that
    // suit that parent's type.
    View root = inflater.inflate(R.layout.fragment_sms_campaign_configuration, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; with a null parent this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a failed lookup in bind leaves the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView in a fixed order and either returns a complete
   * binding or throws; no partial binding is ever returned. rootView must be the NestedScrollView
   * this layout inflates, or the cast further down throws a ClassCastException.
   */
  @NonNull
  public static FragmentSmsCampaignConfigurationBinding bind(@NonNull View rootView) {
    // Tracks the id of the view currently being looked up, so that after a break it still names
    // the view that was missing.
    int id;
    // A labeled block gives one shared exit for every failed lookup: each break jumps past the
    // return to the error code below, instead of repeating the throw once per view.
    missingId: {
      // The id is assigned before each lookup, not after, so that a null result leaves id pointing
      // at the missing view; reordering these two steps would make the error name the wrong view.
      id = R.id.addContent;
      // The cast takes the found view as the declared type; if a view with this id has a different
      // class, the cast throws a ClassCastException instead of the missing-view error.
      AddDataView addContent = (AddDataView) ViewBindings.findChildViewById(rootView, id);
      if (addContent == null) {
        break missingId;
      }

      id = R.id.addFrom;
      AddDataView addFrom = (AddDataView) ViewBindings.findChildViewById(rootView, id);
      if (addFrom == null) {
        break missingId;
      }

      id = R.id.associationErrorContainer1;
      // The included layout's root is found by the include's id and kept as a plain View, since
      // only the nested binding needs it.
      View associationErrorContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (associationErrorContainer1 == null) {
        break missingId;
      }
      // Binds the included layout's children through its own bind method, which runs its own
      // required-view checks and can throw on its own.
      ReportStateViewBinding associationErrorContainer1Binding = ReportStateViewBinding.bind(associationErrorContainer1);

      id = R.id.campaign_badge_view;
      NoticeView campaignBadgeView = (NoticeView) ViewBindings.findChildViewById(rootView, id);
      if (campaignBadgeView == null) {
        break missingId;
      }

      id = R.id.contentConstraintLayout;
      ConstraintLayout contentConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.contentEndGuideline2;
      Guideline contentEndGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentEndGuideline2 == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentParentCardView;
      BaseMaterialCardView contentParentCardView = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (contentParentCardView == null) {
        break missingId;
      }

      id = R.id.contentStartGuideline1;
      Guideline contentStartGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentStartGuideline1 == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.contentcardViewDivider;
      BaseMaterialCardView contentcardViewDivider = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (contentcardViewDivider == null) {
        break missingId;
      }

      id = R.id.creditsCardView;
      CreditsCardView creditsCardView = (CreditsCardView) ViewBindings.findChildViewById(rootView, id);
      if (creditsCardView == null) {
        break missingId;
      }

      id = R.id.deliveryStatCardview;
      QualifiedRecipientView deliveryStatCardview = (QualifiedRecipientView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatCardview == null) {
        break missingId;
      }

      id = R.id.dltTemplateIdTextView;
      TextView dltTemplateIdTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dltTemplateIdTextView == null) {
        break missingId;
      }

      id = R.id.dltTemplateIdValue;
      TextView dltTemplateIdValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dltTemplateIdValue == null) {
        break missingId;
      }

      id = R.id.dlt_view_background_divider;
      // Left uncast because the field is declared as View, so any view class with this id is
      // accepted here.
      View dltViewBackgroundDivider = ViewBindings.findChildViewById(rootView, id);
      if (dltViewBackgroundDivider == null) {
        break missingId;
      }

      id = R.id.editContent;
      ImageView editContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.editFrom;
      ImageView editFrom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editFrom == null) {
        break missingId;
      }

      id = R.id.editGateway;
      ImageView editGateway = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editGateway == null) {
        break missingId;
      }

      id = R.id.fromCardViewDivider;
      BaseMaterialCardView fromCardViewDivider = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (fromCardViewDivider == null) {
        break missingId;
      }

      id = R.id.fromCardview;
      BaseMaterialCardView fromCardview = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (fromCardview == null) {
        break missingId;
      }

      id = R.id.fromEditLayout;
      ConstraintLayout fromEditLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromEditLayout == null) {
        break missingId;
      }

      id = R.id.fromErrorView;
      TextView fromErrorView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromErrorView == null) {
        break missingId;
      }

      id = R.id.fromLinearLayout;
      LinearLayout fromLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromLinearLayout == null) {
        break missingId;
      }

      id = R.id.fromShimmer;
      // Each id gets its own lookup and null check, so a layout variant missing this single view
      // fails here even if every earlier view was found.
      ShimmerFrameLayout fromShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromShimmer == null) {
        break missingId;
      }

      id = R.id.fromTitle;
      TextView fromTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromTitle == null) {
        break missingId;
      }

      id = R.id.gatewayErrorStateView;
      EmptyStateViewV2 gatewayErrorStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, id);
      if (gatewayErrorStateView == null) {
        break missingId;
      }

      id = R.id.gatewayImage;
      ImageView gatewayImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gatewayImage == null) {
        break missingId;
      }

      id = R.id.gatewayLayout;
      ConstraintLayout gatewayLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (gatewayLayout == null) {
        break missingId;
      }

      id = R.id.gatewayShimmer;
      ShimmerFrameLayout gatewayShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (gatewayShimmer == null) {
        break missingId;
      }

      id = R.id.gatewayText;
      TextView gatewayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gatewayText == null) {
        break missingId;
      }

      id = R.id.more_imageview;
      // Cast to ComposeView to match the field's declared type.
      ComposeView moreImageview = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (moreImageview == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups, so a root of the wrong type fails
      // with a ClassCastException only after every earlier view has been found.
      NestedScrollView rootView_ = (NestedScrollView) rootView;

      id = R.id.smsCampaignParentLayout;
      // Lookups continue against the original rootView parameter, not the cast copy; both are the
      // same object, so the result is the same.
      ConstraintLayout smsCampaignParentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (smsCampaignParentLayout == null) {
        break missingId;
      }

      id = R.id.sms_content_mobile_view;
      SmsMobileView smsContentMobileView = (SmsMobileView) ViewBindings.findChildViewById(rootView, id);
      if (smsContentMobileView == null) {
        break missingId;
      }

      id = R.id.statusCardViewDivider;
      BaseMaterialCardView statusCardViewDivider = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (statusCardViewDivider == null) {
        break missingId;
      }

      id = R.id.statusCardview;
      BaseMaterialCardView statusCardview = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (statusCardview == null) {
        break missingId;
      }

      id = R.id.toCardView;
      // This is the last required view; reaching the return below means every lookup in the block
      // gave a non-null result.
      RecipientCardView toCardView = (RecipientCardView) ViewBindings.findChildViewById(rootView, id);
      if (toCardView == null) {
        break missingId;
      }

      // The root is cast again for the first argument and rootView_ fills the rootView slot, so
      // root and rootView end up as the same object. The arguments must follow the constructor's
      // parameter order exactly, because several neighbouring parameters share a type and a swap
      // would still compile.
      return new FragmentSmsCampaignConfigurationBinding((NestedScrollView) rootView, addContent,
          addFrom, associationErrorContainer1Binding, campaignBadgeView, contentConstraintLayout,
          contentEndGuideline2, contentLayout, contentParentCardView, contentStartGuideline1,
          contentTitle, contentcardViewDivider, creditsCardView, deliveryStatCardview,
          dltTemplateIdTextView, dltTemplateIdValue, dltViewBackgroundDivider, editContent,
          editFrom, editGateway, fromCardViewDivider, fromCardview, fromEditLayout, fromErrorView,
          fromLinearLayout, fromShimmer, fromTitle, gatewayErrorStateView, gatewayImage,
          gatewayLayout, gatewayShimmer, gatewayText, moreImageview, rootView_,
          smsCampaignParentLayout, smsContentMobileView, statusCardViewDivider, statusCardview,
          toCardView);
    }
    // Reached only through a break, with id holding the view that was not found; getResourceName
    // turns it into a readable name, for example a missing fromShimmer gives a name ending in
    // id/fromShimmer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with a NullPointerException naming the missing view, so a layout that drops or
    // renames a required id is reported at bind time rather than later as a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
