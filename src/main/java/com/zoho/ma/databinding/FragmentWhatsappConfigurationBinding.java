/*
 * Binds the views of the campaign configuration layout, whose root is a NestedScrollView, into one
 * object of typed fields. inflate builds the tree and calls bind. bind checks each required id in
 * order and hands the included mobile content block to ContentMobileViewBinding.bind, so that
 * block is exposed as a nested binding. If a required view is absent, bind throws a
 * NullPointerException naming the first missing id; otherwise the private constructor stores all
 * references.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zoho.ma.R;
import com.zoho.ma.component.AddDataView;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.component.CreditsCardView;
import com.zoho.ma.component.NoticeView;
import com.zoho.ma.component.QualifiedRecipientView;
import com.zoho.ma.component.RecipientCardView;
import com.zoho.ma.component.WhatsappSenderView;

import androidx.viewbinding.ViewBinding;


public final class FragmentWhatsappConfigurationBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. The public field rootView holds the same object, so both
   * names refer to one view.
   */
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final AddDataView addContent;

  @NonNull
  public final NoticeView campaignBadgeView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A nested binding, not a view. Its own root is the view found under the content_mobile_view id.
   */
  @NonNull
  public final ContentMobileViewBinding contentMobileView;

  @NonNull
  public final BaseMaterialCardView contentParentCardView;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final BaseMaterialCardView contentcardViewDivider;

  @NonNull
  public final CreditsCardView creditsCardView;

  @NonNull
  public final QualifiedRecipientView deliveryStatCardview;

  @NonNull
  public final WhatsappSenderView fromCardview;

  /**
   * A public field that bind fills from the root itself, not a child found by id. It is therefore
   * the same object as rootScrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final NoticeView tierBadgeView;

  @NonNull
  public final RecipientCardView toCardView;

  /**
   * Private, so instances come only from bind after every required view has been found.
   */
  private FragmentWhatsappConfigurationBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull AddDataView addContent, @NonNull NoticeView campaignBadgeView,
      @NonNull ImageView contentImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ContentMobileViewBinding contentMobileView,
      @NonNull BaseMaterialCardView contentParentCardView, @NonNull TextView contentTitle,
      @NonNull BaseMaterialCardView contentcardViewDivider,
      @NonNull CreditsCardView creditsCardView,
      @NonNull QualifiedRecipientView deliveryStatCardview,
      @NonNull WhatsappSenderView fromCardview, @NonNull NestedScrollView rootView,
      @NonNull NoticeView tierBadgeView, @NonNull RecipientCardView toCardView) {
    this.rootScrollView = rootScrollView;
    this.addContent = addContent;
    this.campaignBadgeView = campaignBadgeView;
    this.contentImage = contentImage;
    this.contentLayout = contentLayout;
    this.contentMobileView = contentMobileView;
    this.contentParentCardView = contentParentCardView;
    this.contentTitle = contentTitle;
    this.contentcardViewDivider = contentcardViewDivider;
    this.creditsCardView = creditsCardView;
    this.deliveryStatCardview = deliveryStatCardview;
    this.fromCardview = fromCardview;
    this.rootView = rootView;
    this.tierBadgeView = tierBadgeView;
    this.toCardView = toCardView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentWhatsappConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against any container,
    // and the caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsappConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView call below, so a non-null parent only shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_whatsapp_configuration, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsappConfigurationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in the order written. The first null leaves the block with id naming that view,
    // so later ids are never looked up. If addContent is absent, for example, nothing after it is
    // searched and the message names addContent.
    missingId: {
      id = R.id.addContent;
      AddDataView addContent = (AddDataView) ViewBindings.findChildViewById(rootView, R.id.addContent);
      if (addContent == null) {
        break missingId;
      }

      id = R.id.campaign_badge_view;
      NoticeView campaignBadgeView = (NoticeView) ViewBindings.findChildViewById(rootView, R.id.campaign_badge_view);
      if (campaignBadgeView == null) {
        break missingId;
      }

      id = R.id.contentImage;
      ImageView contentImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.contentImage);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_mobile_view;
      // Fetched as a plain View because its typed children come from the nested binding rather
      // than from a cast here.
      View content_mobile_view = ViewBindings.findChildViewById(rootView, R.id.content_mobile_view);
      if (content_mobile_view == null) {
        break missingId;
      }
      // The included layout's root goes to its own binding class, so its children are reached
      // through contentMobileView's fields rather than as fields of this class.
      ContentMobileViewBinding contentMobileView = ContentMobileViewBinding.bind(content_mobile_view);

      id = R.id.contentParentCardView;
      BaseMaterialCardView contentParentCardView = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, R.id.contentParentCardView);
      if (contentParentCardView == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.contentTitle);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.contentcardViewDivider;
      BaseMaterialCardView contentcardViewDivider = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, R.id.contentcardViewDivider);
      if (contentcardViewDivider == null) {
        break missingId;
      }

      id = R.id.creditsCardView;
      CreditsCardView creditsCardView = (CreditsCardView) ViewBindings.findChildViewById(rootView, R.id.creditsCardView);
      if (creditsCardView == null) {
        break missingId;
      }

      id = R.id.deliveryStatCardview;
      QualifiedRecipientView deliveryStatCardview = (QualifiedRecipientView) ViewBindings.findChildViewById(rootView, R.id.deliveryStatCardview);
      if (deliveryStatCardview == null) {
        break missingId;
      }

      id = R.id.fromCardview;
      WhatsappSenderView fromCardview = (WhatsappSenderView) ViewBindings.findChildViewById(rootView, R.id.fromCardview);
      if (fromCardview == null) {
        break missingId;
      }

      // The root is cast here without updating id or checking for null. The result becomes the
      // public rootView field.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      id = R.id.tier_badge_view;
      NoticeView tierBadgeView = (NoticeView) ViewBindings.findChildViewById(rootView, R.id.tier_badge_view);
      if (tierBadgeView == null) {
        break missingId;
      }

      id = R.id.toCardView;
      RecipientCardView toCardView = (RecipientCardView) ViewBindings.findChildViewById(rootView, R.id.toCardView);
      if (toCardView == null) {
        break missingId;
      }

      // The root appears twice in the arguments: the cast here fills rootScrollView, and rootView2
      // fills rootView.
      return new FragmentWhatsappConfigurationBinding((NestedScrollView) rootView, addContent,
          campaignBadgeView, contentImage, contentLayout, contentMobileView, contentParentCardView,
          contentTitle, contentcardViewDivider, creditsCardView, deliveryStatCardview, fromCardview,
          rootView2, tierBadgeView, toCardView);
    }
    // Reached only through a break, with id holding the first missing view's id. It is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
