/*
 * Binds the fragment_campaign_configuration layout, whose root is a NestedScrollView, to typed
 * fields for its cards, content tabs and pager, notice badges and two included sub-layouts.
 * inflate creates the view tree and passes its root to bind. bind resolves each child by id in a
 * fixed order. For the two included layouts it finds their root view and hands it to the nested
 * binding's own bind, then stores that binding rather than the bare view. Only bind calls the
 * private constructor, so an instance exists only once every required view has been found.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.zoho.ma.R;
import com.zoho.ma.component.AdvanceCampaignView;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.component.NoticeView;
import com.zoho.ma.component.QualifiedRecipientView;
import com.zoho.ma.component.RecipientCardView;
import com.zoho.ma.components.NestedScrollableHost;
import com.zoho.ma.viewpresenter.campaignV3.ui.CampaignHeaderView;

import androidx.viewbinding.ViewBinding;


public final class FragmentCampaignConfigurationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BaseMaterialCardView abSettingCardView;

  /**
   * A nested binding, not a view. bind builds it from the included layout's root with
   * ViewCmpAbTestSettingBinding.bind, and its own fields reach the inner views.
   */
  @NonNull
  public final ViewCmpAbTestSettingBinding abSettingView;

  @NonNull
  public final AdvanceCampaignView advanceCampaignView;

  @NonNull
  public final NoticeView campaignBadgeView;

  @NonNull
  public final ConstraintLayout campaignConfigurationConstraintLayout;

  /**
   * Alias of rootView, set in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final NestedScrollView configurationNestedScrollView;

  @NonNull
  public final ConstraintLayout contentConstraintLayout;

  @NonNull
  public final NestedScrollableHost contentNestedScrollableHost;

  @NonNull
  public final ShimmerFrameLayout contentShimmerLayout;

  @NonNull
  public final TabLayout contentTabLayout;

  @NonNull
  public final ViewPager2 contentViewPager;

  @NonNull
  public final QualifiedRecipientView deliveryStatCardview;

  @NonNull
  public final NoticeView errorCampaignBadge;

  @NonNull
  public final BaseMaterialCardView newContentCardView;

  @NonNull
  public final CampaignHeaderView newContentHeaderView;

  @NonNull
  public final AdvanceCampaignView rssInfoView;

  /**
   * Kept as a plain View because bind stores the lookup result without a cast.
   */
  @NonNull
  public final View tabDivider;

  @NonNull
  public final RecipientCardView toCardView;

  @NonNull
  public final BaseMaterialCardView topicCardView;

  /**
   * Nested binding for the included topic layout, built the same way as abSettingView from the
   * view found at topic_layout.
   */
  @NonNull
  public final TopicLayoutBinding topicLayout;

  private FragmentCampaignConfigurationBinding(@NonNull NestedScrollView rootView,
      @NonNull BaseMaterialCardView abSettingCardView,
      @NonNull ViewCmpAbTestSettingBinding abSettingView,
      @NonNull AdvanceCampaignView advanceCampaignView, @NonNull NoticeView campaignBadgeView,
      @NonNull ConstraintLayout campaignConfigurationConstraintLayout,
      @NonNull NestedScrollView configurationNestedScrollView,
      @NonNull ConstraintLayout contentConstraintLayout,
      @NonNull NestedScrollableHost contentNestedScrollableHost,
      @NonNull ShimmerFrameLayout contentShimmerLayout, @NonNull TabLayout contentTabLayout,
      @NonNull ViewPager2 contentViewPager, @NonNull QualifiedRecipientView deliveryStatCardview,
      @NonNull NoticeView errorCampaignBadge, @NonNull BaseMaterialCardView newContentCardView,
      @NonNull CampaignHeaderView newContentHeaderView, @NonNull AdvanceCampaignView rssInfoView,
      @NonNull View tabDivider, @NonNull RecipientCardView toCardView,
      @NonNull BaseMaterialCardView topicCardView, @NonNull TopicLayoutBinding topicLayout) {
    this.rootView = rootView;
    this.abSettingCardView = abSettingCardView;
    this.abSettingView = abSettingView;
    this.advanceCampaignView = advanceCampaignView;
    this.campaignBadgeView = campaignBadgeView;
    this.campaignConfigurationConstraintLayout = campaignConfigurationConstraintLayout;
    this.configurationNestedScrollView = configurationNestedScrollView;
    this.contentConstraintLayout = contentConstraintLayout;
    this.contentNestedScrollableHost = contentNestedScrollableHost;
    this.contentShimmerLayout = contentShimmerLayout;
    this.contentTabLayout = contentTabLayout;
    this.contentViewPager = contentViewPager;
    this.deliveryStatCardview = deliveryStatCardview;
    this.errorCampaignBadge = errorCampaignBadge;
    this.newContentCardView = newContentCardView;
    this.newContentHeaderView = newContentHeaderView;
    this.rssInfoView = rssInfoView;
    this.tabDivider = tabDivider;
    this.toCardView = toCardView;
    this.topicCardView = topicCardView;
    this.topicLayout = topicLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done by the
    // explicit addView below. That call throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_campaign_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the root may already have been added to parent, so a failed bind can
    // leave an attached root behind.
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignConfigurationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ab_setting_card_view;
      BaseMaterialCardView abSettingCardView = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, R.id.ab_setting_card_view);
      if (abSettingCardView == null) {
        break missingId;
      }

      id = R.id.ab_setting_view;
      // Found as a plain View: the included layout's root is passed on to the nested binding below
      // rather than stored.
      View abSettingViewRoot = ViewBindings.findChildViewById(rootView, R.id.ab_setting_view);
      if (abSettingViewRoot == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any exception thrown by the nested bind propagates
      // straight out of this method, without reaching the missing-id message below and before the
      // later ids are checked.
      ViewCmpAbTestSettingBinding abSettingViewBinding = ViewCmpAbTestSettingBinding.bind(abSettingViewRoot);

      id = R.id.advance_campaign_view;
      AdvanceCampaignView advanceCampaignView = (AdvanceCampaignView) ViewBindings.findChildViewById(rootView, R.id.advance_campaign_view);
      if (advanceCampaignView == null) {
        break missingId;
      }

      id = R.id.campaign_badge_view;
      NoticeView campaignBadgeView = (NoticeView) ViewBindings.findChildViewById(rootView, R.id.campaign_badge_view);
      if (campaignBadgeView == null) {
        break missingId;
      }

      id = R.id.campaign_configuration_constraint_layout;
      ConstraintLayout campaignConfigurationConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.campaign_configuration_constraint_layout);
      if (campaignConfigurationConstraintLayout == null) {
        break missingId;
      }

      // Cast of the root itself, so it has no null check and no id. The id variable keeps its
      // previous value until the next assignment, and no break can occur in between. A root that
      // is not a NestedScrollView fails here with ClassCastException.
      NestedScrollView configurationNestedScrollView = (NestedScrollView) rootView;

      id = R.id.content_constraint_layout;
      ConstraintLayout contentConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.content_constraint_layout);
      if (contentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.content_nested_scrollable_host;
      NestedScrollableHost contentNestedScrollableHost = (NestedScrollableHost) ViewBindings.findChildViewById(rootView, R.id.content_nested_scrollable_host);
      if (contentNestedScrollableHost == null) {
        break missingId;
      }

      id = R.id.content_shimmer_layout;
      ShimmerFrameLayout contentShimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.content_shimmer_layout);
      if (contentShimmerLayout == null) {
        break missingId;
      }

      id = R.id.content_tab_layout;
      TabLayout contentTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.content_tab_layout);
      if (contentTabLayout == null) {
        break missingId;
      }

      id = R.id.content_view_pager;
      ViewPager2 contentViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.content_view_pager);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.deliveryStatCardview;
      QualifiedRecipientView deliveryStatCardview = (QualifiedRecipientView) ViewBindings.findChildViewById(rootView, R.id.deliveryStatCardview);
      if (deliveryStatCardview == null) {
        break missingId;
      }

      id = R.id.error_campaign_badge;
      NoticeView errorCampaignBadge = (NoticeView) ViewBindings.findChildViewById(rootView, R.id.error_campaign_badge);
      if (errorCampaignBadge == null) {
        break missingId;
      }

      id = R.id.new_content_card_view;
      BaseMaterialCardView newContentCardView = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, R.id.new_content_card_view);
      if (newContentCardView == null) {
        break missingId;
      }

      id = R.id.new_content_header_view;
      CampaignHeaderView newContentHeaderView = (CampaignHeaderView) ViewBindings.findChildViewById(rootView, R.id.new_content_header_view);
      if (newContentHeaderView == null) {
        break missingId;
      }

      id = R.id.rss_info_view;
      AdvanceCampaignView rssInfoView = (AdvanceCampaignView) ViewBindings.findChildViewById(rootView, R.id.rss_info_view);
      if (rssInfoView == null) {
        break missingId;
      }

      id = R.id.tab_divider;
      View tabDivider = ViewBindings.findChildViewById(rootView, R.id.tab_divider);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.toCardView;
      RecipientCardView toCardView = (RecipientCardView) ViewBindings.findChildViewById(rootView, R.id.toCardView);
      if (toCardView == null) {
        break missingId;
      }

      id = R.id.topic_card_view;
      BaseMaterialCardView topicCardView = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, R.id.topic_card_view);
      if (topicCardView == null) {
        break missingId;
      }

      id = R.id.topic_layout;
      // As with ab_setting_view, only the included layout's root is looked up here; its inner
      // views are resolved by TopicLayoutBinding.bind.
      View topicLayoutRoot = ViewBindings.findChildViewById(rootView, R.id.topic_layout);
      if (topicLayoutRoot == null) {
        break missingId;
      }
      // Last step before construction; like abSettingView, the stored field is the nested binding
      // built from topicLayoutRoot.
      TopicLayoutBinding topicLayout = TopicLayoutBinding.bind(topicLayoutRoot);

      // The root is cast again for the rootView field, giving the same object as
      // configurationNestedScrollView.
      return new FragmentCampaignConfigurationBinding((NestedScrollView) rootView,
          abSettingCardView, abSettingViewBinding, advanceCampaignView, campaignBadgeView,
          campaignConfigurationConstraintLayout, configurationNestedScrollView,
          contentConstraintLayout, contentNestedScrollableHost, contentShimmerLayout,
          contentTabLayout, contentViewPager, deliveryStatCardview, errorCampaignBadge,
          newContentCardView, newContentHeaderView, rssInfoView, tabDivider, toCardView,
          topicCardView, topicLayout);
    }
    // Reached only by a break. The message carries the full resource name of the id that was being
    // checked when its lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
