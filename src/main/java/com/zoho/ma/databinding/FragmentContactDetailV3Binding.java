/*
 * Binds the views of the contact-detail layout resource to typed final fields, so a fragment or
 * activity can reach each one without doing its own lookups. Both inflate overloads inflate
 * R.layout.fragment_contact_detail_v3 and pass the resulting root to bind. bind can also be called
 * on its own for a view that was inflated elsewhere. bind looks up every required id in a fixed
 * sequence and stops at the first one that is absent, throwing a NullPointerException that names
 * it, so an instance exists only when every view was found. The header subtree gets its own nested
 * binding, and the root itself must be a FrameLayout.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.component.DetailCountStatCardView;
import com.zoho.ma.component.ReportStateView;


/**
 * Instances are immutable holders. Every field is final and assigned once in the private
 * constructor, and the only way to get one is through bind, either directly or through inflate. As
 * long as a binding is referenced, it keeps the whole inflated view tree reachable through its
 * fields.
 */
public final class FragmentContactDetailV3Binding implements ViewBinding {
  /**
   * This is the same object as contactDetailParentView. It stays private and is exposed only
   * through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved from R.id.accountAllFieldsToggle. It is the first id bind checks, so a layout without
   * it fails before any other lookup is attempted.
   */
  @NonNull
  public final ImageView accountAllFieldsToggle;

  /**
   * A ConstraintLayout Guideline is an invisible positioning reference that takes no space.
   * Calling setGuidelineBegin, setGuidelineEnd or setGuidelinePercent on it moves every view
   * constrained to it.
   */
  @NonNull
  public final Guideline accountContentEndGuideline2;

  @NonNull
  public final Guideline accountContentStartGuideline2;

  @NonNull
  public final LinearLayout accountDummyLayout;

  @NonNull
  public final FrameLayout accountImageContainer;

  /**
   * Several fields share this card type. The lookup casts to BaseMaterialCardView, so if the
   * layout declares a different class under this id, bind throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final BaseMaterialCardView accountPropertiesCardView;

  /**
   * This is the first of six FrameLayout slots, up to accountPropertiesChart6. bind checks each
   * one separately by its own id, so removing any one from the layout makes binding fail even if
   * the other five remain.
   */
  @NonNull
  public final FrameLayout accountPropertiesChart;

  @NonNull
  public final FrameLayout accountPropertiesChart2;

  @NonNull
  public final FrameLayout accountPropertiesChart3;

  @NonNull
  public final FrameLayout accountPropertiesChart4;

  @NonNull
  public final FrameLayout accountPropertiesChart5;

  @NonNull
  public final FrameLayout accountPropertiesChart6;

  /**
   * This ConstraintLayout and accountPropertiesContainer are found by different ids. They are two
   * distinct views even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout accountPropertiesConstraintLayout;

  @NonNull
  public final ConstraintLayout accountPropertiesContainer;

  @NonNull
  public final BaseMaterialCardView accountPropertiesDivider;

  @NonNull
  public final ReportStateView accountPropertiesErrorContainer;

  /**
   * A RecyclerView shows no items until the caller sets an adapter on it. The binding only holds
   * the reference.
   */
  @NonNull
  public final RecyclerView accountPropertiesRecyclerview;

  /**
   * The binding only keeps this reference. Starting or stopping the shimmer animation is left to
   * the caller, through the ShimmerFrameLayout methods.
   */
  @NonNull
  public final ShimmerFrameLayout accountPropertiesShimmerLayout;

  @NonNull
  public final TextView accountPropertiesTextView;

  /**
   * Resolved from R.id.allFieldsToggle. This is a separate view from accountAllFieldsToggle, with
   * its own id check.
   */
  @NonNull
  public final ImageView allFieldsToggle;

  @NonNull
  public final ConstraintLayout allNotesConstraintLayout;

  /**
   * Resolved from the underscored id associated_deals_card. The field name is its camelCase form,
   * so search the layout XML for the underscored spelling.
   */
  @NonNull
  public final DetailCountStatCardView associatedDealsCard;

  @NonNull
  public final BaseMaterialCardView associationCardView;

  @NonNull
  public final BaseMaterialCardView associationDivider;

  @NonNull
  public final ReportStateView associationErrorContainer;

  /**
   * Stored as a plain LinearLayout, unlike the fields typed ShimmerFrameLayout. Only LinearLayout
   * methods are reachable through this field.
   */
  @NonNull
  public final LinearLayout associationShimmerLayout;

  @NonNull
  public final TextView associationTextView;

  /**
   * Resolved from the underscored id avg_days_to_close_deals_card.
   */
  @NonNull
  public final DetailCountStatCardView avgDaysToCloseDealsCard;

  /**
   * A ComposeView hosts Compose UI and renders nothing until setContent is called on it. Resolved
   * from the id bottom_sheet_compose_view.
   */
  @NonNull
  public final ComposeView bottomSheetComposeView;

  /**
   * Typed as plain View, so the lookup's cast accepts any view class declared under this id.
   */
  @NonNull
  public final View bottomTabDivider;

  /**
   * Resolved and stored as a LinearLayout. The cast in bind follows this declared type, not the
   * name.
   */
  @NonNull
  public final LinearLayout constraintLayout3;

  @NonNull
  public final AppBarLayout contactDetailAppBarLayout;

  @NonNull
  public final ConstraintLayout contactDetailConstraintLayout;

  @NonNull
  public final EmptyStateViewV2 contactDetailErrorContainer;

  /**
   * Holds the ContactDetailHeaderBinding object that bind builds from the view with id
   * contactDetailHeader, rather than that view itself.
   */
  @NonNull
  public final ContactDetailHeaderBinding contactDetailHeader;

  /**
   * The same reference as rootView. It is obtained by casting the root and is not looked up by id,
   * so no separate null check applies to it.
   */
  @NonNull
  public final FrameLayout contactDetailParentView;

  @NonNull
  public final BaseMaterialCardView contactPropertiesCardView;

  /**
   * This is the first of six FrameLayout slots, up to contactPropertiesChart6, each found and
   * null-checked by its own id. They are distinct from the six accountPropertiesChart slots.
   */
  @NonNull
  public final FrameLayout contactPropertiesChart;

  @NonNull
  public final FrameLayout contactPropertiesChart2;

  @NonNull
  public final FrameLayout contactPropertiesChart3;

  @NonNull
  public final FrameLayout contactPropertiesChart4;

  @NonNull
  public final FrameLayout contactPropertiesChart5;

  @NonNull
  public final FrameLayout contactPropertiesChart6;

  @NonNull
  public final ConstraintLayout contactPropertiesConstraintLayout;

  @NonNull
  public final ConstraintLayout contactPropertiesContainer;

  @NonNull
  public final BaseMaterialCardView contactPropertiesDivider;

  @NonNull
  public final ReportStateView contactPropertiesErrorContainer;

  @NonNull
  public final RecyclerView contactPropertiesRecyclerview;

  @NonNull
  public final ShimmerFrameLayout contactPropertiesShimmerLayout;

  @NonNull
  public final TextView contactPropertiesTextView;

  /**
   * Four content guidelines follow, numbered 2 and 4 for the end and 2 and 3 for the start. Each
   * is found by its exact id, so the numbers must match the layout's ids.
   */
  @NonNull
  public final Guideline contentEndGuideline2;

  @NonNull
  public final Guideline contentEndGuideline4;

  @NonNull
  public final Guideline contentStartGuideline2;

  @NonNull
  public final Guideline contentStartGuideline3;

  /**
   * A ConstraintLayout Group. Setting its visibility or elevation applies to every view it
   * references, which overrides the visibility those views were given individually.
   */
  @NonNull
  public final Group dealsGroup;

  /**
   * Resolved from the underscored id deals_layout.
   */
  @NonNull
  public final LinearLayout dealsLayout;

  /**
   * Typed as plain View, like bottomTabDivider, so any view class under this id passes the cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout dummyLayout;

  /**
   * A Barrier sits at the outermost edge of the views it references, so views constrained to it
   * shift when those views change size. Resolved from first_barrier.
   */
  @NonNull
  public final Barrier firstBarrier;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final TextView moreSizeTextView;

  /**
   * Resolved from R.id.noNotes and typed TextView, so text is set on it directly.
   */
  @NonNull
  public final TextView noNotes;

  @NonNull
  public final BaseMaterialCardView notesCardView;

  /**
   * notesChart, notesChart3 and notesChart4 share one prefix. Their second slot is the separate
   * field notessChart2, which uses the id spelled that way.
   */
  @NonNull
  public final FrameLayout notesChart;

  @NonNull
  public final FrameLayout notesChart3;

  @NonNull
  public final FrameLayout notesChart4;

  @NonNull
  public final ConstraintLayout notesConstraintLayout;

  @NonNull
  public final BaseMaterialCardView notesDivider;

  @NonNull
  public final LinearLayout notesInnerLayout;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final ShimmerFrameLayout notesShimmerLayout;

  @NonNull
  public final TextView notesTextView;

  /**
   * Resolved from R.id.notessChart2, with the doubled s as written. A search for notesChart2 will
   * not find this field or its id.
   */
  @NonNull
  public final FrameLayout notessChart2;

  /**
   * A ProgressBar resolved from R.id.progress. It is separate from the FrameLayout in
   * progressFrameLayout and has its own id check.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout progressFrameLayout;

  @NonNull
  public final ShimmerFrameLayout recentSentCampaignsShimmerLayout;

  /**
   * A NestedScrollView found by id. Scrolling content is reached through its children, not through
   * this binding.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A Barrier resolved from the underscored id second_barrier.
   */
  @NonNull
  public final Barrier secondBarrier;

  @NonNull
  public final ImageView seeAllImageView;

  /**
   * A CollapsingToolbarLayout collapses as the AppBarLayout around it scrolls. Resolved by the
   * exact id smsCampaignDetailCollapsingToolBarLayout.
   */
  @NonNull
  public final CollapsingToolbarLayout smsCampaignDetailCollapsingToolBarLayout;

  @NonNull
  public final ConstraintLayout smsCampaignDetailHeaderConstraintLayout;

  @NonNull
  public final TextView smsCampaignNameInToolbar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. That is the type
   * AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Resolved from the underscored id total_expected_revenue_card.
   */
  @NonNull
  public final DetailCountStatCardView totalExpectedRevenueCard;

  /**
   * Resolved from the underscored id total_revenue_card.
   */
  @NonNull
  public final DetailCountStatCardView totalRevenueCard;

  /**
   * bind is the only caller of this private constructor. Parameters are positional, and many share
   * a type such as FrameLayout or ConstraintLayout. Swapping two same-typed arguments at the call
   * site would still compile and would silently store the wrong view in a field.
   */
  private FragmentContactDetailV3Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView accountAllFieldsToggle, @NonNull Guideline accountContentEndGuideline2,
      @NonNull Guideline accountContentStartGuideline2, @NonNull LinearLayout accountDummyLayout,
      @NonNull FrameLayout accountImageContainer,
      @NonNull BaseMaterialCardView accountPropertiesCardView,
      @NonNull FrameLayout accountPropertiesChart, @NonNull FrameLayout accountPropertiesChart2,
      @NonNull FrameLayout accountPropertiesChart3, @NonNull FrameLayout accountPropertiesChart4,
      @NonNull FrameLayout accountPropertiesChart5, @NonNull FrameLayout accountPropertiesChart6,
      @NonNull ConstraintLayout accountPropertiesConstraintLayout,
      @NonNull ConstraintLayout accountPropertiesContainer,
      @NonNull BaseMaterialCardView accountPropertiesDivider,
      @NonNull ReportStateView accountPropertiesErrorContainer,
      @NonNull RecyclerView accountPropertiesRecyclerview,
      @NonNull ShimmerFrameLayout accountPropertiesShimmerLayout,
      @NonNull TextView accountPropertiesTextView, @NonNull ImageView allFieldsToggle,
      @NonNull ConstraintLayout allNotesConstraintLayout,
      @NonNull DetailCountStatCardView associatedDealsCard,
      @NonNull BaseMaterialCardView associationCardView,
      @NonNull BaseMaterialCardView associationDivider,
      @NonNull ReportStateView associationErrorContainer,
      @NonNull LinearLayout associationShimmerLayout, @NonNull TextView associationTextView,
      @NonNull DetailCountStatCardView avgDaysToCloseDealsCard,
      @NonNull ComposeView bottomSheetComposeView, @NonNull View bottomTabDivider,
      @NonNull LinearLayout constraintLayout3, @NonNull AppBarLayout contactDetailAppBarLayout,
      @NonNull ConstraintLayout contactDetailConstraintLayout,
      @NonNull EmptyStateViewV2 contactDetailErrorContainer,
      @NonNull ContactDetailHeaderBinding contactDetailHeader,
      @NonNull FrameLayout contactDetailParentView,
      @NonNull BaseMaterialCardView contactPropertiesCardView,
      @NonNull FrameLayout contactPropertiesChart, @NonNull FrameLayout contactPropertiesChart2,
      @NonNull FrameLayout contactPropertiesChart3, @NonNull FrameLayout contactPropertiesChart4,
      @NonNull FrameLayout contactPropertiesChart5, @NonNull FrameLayout contactPropertiesChart6,
      @NonNull ConstraintLayout contactPropertiesConstraintLayout,
      @NonNull ConstraintLayout contactPropertiesContainer,
      @NonNull BaseMaterialCardView contactPropertiesDivider,
      @NonNull ReportStateView contactPropertiesErrorContainer,
      @NonNull RecyclerView contactPropertiesRecyclerview,
      @NonNull ShimmerFrameLayout contactPropertiesShimmerLayout,
      @NonNull TextView contactPropertiesTextView, @NonNull Guideline contentEndGuideline2,
      @NonNull Guideline contentEndGuideline4, @NonNull Guideline contentStartGuideline2,
      @NonNull Guideline contentStartGuideline3, @NonNull Group dealsGroup,
      @NonNull LinearLayout dealsLayout, @NonNull View divider, @NonNull LinearLayout dummyLayout,
      @NonNull Barrier firstBarrier, @NonNull FrameLayout imageContainer,
      @NonNull TextView moreSizeTextView, @NonNull TextView noNotes,
      @NonNull BaseMaterialCardView notesCardView, @NonNull FrameLayout notesChart,
      @NonNull FrameLayout notesChart3, @NonNull FrameLayout notesChart4,
      @NonNull ConstraintLayout notesConstraintLayout,
      @NonNull BaseMaterialCardView notesDivider, @NonNull LinearLayout notesInnerLayout,
      @NonNull LinearLayout notesLayout, @NonNull ShimmerFrameLayout notesShimmerLayout,
      @NonNull TextView notesTextView, @NonNull FrameLayout notessChart2,
      @NonNull ProgressBar progress, @NonNull FrameLayout progressFrameLayout,
      @NonNull ShimmerFrameLayout recentSentCampaignsShimmerLayout,
      @NonNull NestedScrollView scrollView, @NonNull Barrier secondBarrier,
      @NonNull ImageView seeAllImageView,
      @NonNull CollapsingToolbarLayout smsCampaignDetailCollapsingToolBarLayout,
      @NonNull ConstraintLayout smsCampaignDetailHeaderConstraintLayout,
      @NonNull TextView smsCampaignNameInToolbar, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull DetailCountStatCardView totalExpectedRevenueCard,
      @NonNull DetailCountStatCardView totalRevenueCard) {
    // bind passes the same object here and as contactDetailParentView, so both fields refer to one
    // view.
    this.rootView = rootView;
    this.accountAllFieldsToggle = accountAllFieldsToggle;
    this.accountContentEndGuideline2 = accountContentEndGuideline2;
    this.accountContentStartGuideline2 = accountContentStartGuideline2;
    this.accountDummyLayout = accountDummyLayout;
    this.accountImageContainer = accountImageContainer;
    this.accountPropertiesCardView = accountPropertiesCardView;
    this.accountPropertiesChart = accountPropertiesChart;
    this.accountPropertiesChart2 = accountPropertiesChart2;
    this.accountPropertiesChart3 = accountPropertiesChart3;
    this.accountPropertiesChart4 = accountPropertiesChart4;
    this.accountPropertiesChart5 = accountPropertiesChart5;
    this.accountPropertiesChart6 = accountPropertiesChart6;
    this.accountPropertiesConstraintLayout = accountPropertiesConstraintLayout;
    this.accountPropertiesContainer = accountPropertiesContainer;
    this.accountPropertiesDivider = accountPropertiesDivider;
    this.accountPropertiesErrorContainer = accountPropertiesErrorContainer;
    this.accountPropertiesRecyclerview = accountPropertiesRecyclerview;
    this.accountPropertiesShimmerLayout = accountPropertiesShimmerLayout;
    this.accountPropertiesTextView = accountPropertiesTextView;
    this.allFieldsToggle = allFieldsToggle;
    this.allNotesConstraintLayout = allNotesConstraintLayout;
    this.associatedDealsCard = associatedDealsCard;
    this.associationCardView = associationCardView;
    this.associationDivider = associationDivider;
    this.associationErrorContainer = associationErrorContainer;
    this.associationShimmerLayout = associationShimmerLayout;
    this.associationTextView = associationTextView;
    this.avgDaysToCloseDealsCard = avgDaysToCloseDealsCard;
    this.bottomSheetComposeView = bottomSheetComposeView;
    this.bottomTabDivider = bottomTabDivider;
    this.constraintLayout3 = constraintLayout3;
    this.contactDetailAppBarLayout = contactDetailAppBarLayout;
    this.contactDetailConstraintLayout = contactDetailConstraintLayout;
    this.contactDetailErrorContainer = contactDetailErrorContainer;
    // Stores the nested binding, not a view, so callers go through it to reach the header's
    // contents.
    this.contactDetailHeader = contactDetailHeader;
    this.contactDetailParentView = contactDetailParentView;
    this.contactPropertiesCardView = contactPropertiesCardView;
    this.contactPropertiesChart = contactPropertiesChart;
    this.contactPropertiesChart2 = contactPropertiesChart2;
    this.contactPropertiesChart3 = contactPropertiesChart3;
    this.contactPropertiesChart4 = contactPropertiesChart4;
    this.contactPropertiesChart5 = contactPropertiesChart5;
    this.contactPropertiesChart6 = contactPropertiesChart6;
    this.contactPropertiesConstraintLayout = contactPropertiesConstraintLayout;
    this.contactPropertiesContainer = contactPropertiesContainer;
    this.contactPropertiesDivider = contactPropertiesDivider;
    this.contactPropertiesErrorContainer = contactPropertiesErrorContainer;
    this.contactPropertiesRecyclerview = contactPropertiesRecyclerview;
    this.contactPropertiesShimmerLayout = contactPropertiesShimmerLayout;
    this.contactPropertiesTextView = contactPropertiesTextView;
    this.contentEndGuideline2 = contentEndGuideline2;
    this.contentEndGuideline4 = contentEndGuideline4;
    this.contentStartGuideline2 = contentStartGuideline2;
    this.contentStartGuideline3 = contentStartGuideline3;
    this.dealsGroup = dealsGroup;
    this.dealsLayout = dealsLayout;
    this.divider = divider;
    this.dummyLayout = dummyLayout;
    this.firstBarrier = firstBarrier;
    this.imageContainer = imageContainer;
    this.moreSizeTextView = moreSizeTextView;
    this.noNotes = noNotes;
    this.notesCardView = notesCardView;
    this.notesChart = notesChart;
    this.notesChart3 = notesChart3;
    this.notesChart4 = notesChart4;
    this.notesConstraintLayout = notesConstraintLayout;
    this.notesDivider = notesDivider;
    this.notesInnerLayout = notesInnerLayout;
    this.notesLayout = notesLayout;
    this.notesShimmerLayout = notesShimmerLayout;
    this.notesTextView = notesTextView;
    this.notessChart2 = notessChart2;
    this.progress = progress;
    this.progressFrameLayout = progressFrameLayout;
    this.recentSentCampaignsShimmerLayout = recentSentCampaignsShimmerLayout;
    this.scrollView = scrollView;
    this.secondBarrier = secondBarrier;
    this.seeAllImageView = seeAllImageView;
    this.smsCampaignDetailCollapsingToolBarLayout = smsCampaignDetailCollapsingToolBarLayout;
    this.smsCampaignDetailHeaderConstraintLayout = smsCampaignDetailHeaderConstraintLayout;
    this.smsCampaignNameInToolbar = smsCampaignNameInToolbar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.totalExpectedRevenueCard = totalExpectedRevenueCard;
    this.totalRevenueCard = totalRevenueCard;
  }

  /**
   * Returns the outermost view of the layout. Pass it to setContentView, or return it from
   * onCreateView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The root is added nowhere, and with no
   * parent its layout_ attributes are not turned into LayoutParams until it is added to a parent
   * later.
   */
  @NonNull
  public static FragmentContactDetailV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true, parent.addView is called on
   * it directly.
   */
  @NonNull
  public static FragmentContactDetailV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToRoot false, because with true the inflater returns the
    // parent instead of the new root, and bind would then search and cast the wrong view. Passing
    // parent still lets the root's layout_ attributes become LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.fragment_contact_detail_v3, parent, false);
    // Attaching by hand afterwards gives the same result as attachToRoot true, while keeping a
    // reference to the inflated root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing view, the root has already been added to parent when
    // attachToParent was true. The exception leaves it attached.
    return bind(root);
  }

  /**
   * Usable on a view inflated elsewhere, not just through inflate. The precondition is that
   * rootView is a FrameLayout containing every id checked below. Otherwise it throws
   * NullPointerException for the first absent id, or ClassCastException for a view of the wrong
   * class.
   */
  @NonNull
  public static FragmentContactDetailV3Binding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last assigned value survives a break
    // and can name the missing view after the block.
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      // Each step assigns id before its lookup, so on a break id holds the one that was not found.
      // findChildViewById searches the root's descendants but never the root itself.
      id = R.id.accountAllFieldsToggle;
      // The generic result is cast to the declared variable type. A view of another class under
      // this id throws ClassCastException on this line, before the null check.
      ImageView accountAllFieldsToggle = ViewBindings.findChildViewById(rootView, id);
      if (accountAllFieldsToggle == null) {
        break missingId;
      }

      id = R.id.accountContentEndGuideline2;
      Guideline accountContentEndGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (accountContentEndGuideline2 == null) {
        break missingId;
      }

      id = R.id.accountContentStartGuideline2;
      Guideline accountContentStartGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (accountContentStartGuideline2 == null) {
        break missingId;
      }

      id = R.id.accountDummyLayout;
      LinearLayout accountDummyLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountDummyLayout == null) {
        break missingId;
      }

      id = R.id.accountImageContainer;
      FrameLayout accountImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountImageContainer == null) {
        break missingId;
      }

      id = R.id.accountPropertiesCardView;
      BaseMaterialCardView accountPropertiesCardView = ViewBindings.findChildViewById(rootView, id);
      if (accountPropertiesCardView == null) {
        break missingId;
      }

      id = R.id.accountPropertiesChart;
      FrameLayout accountPropertiesChart = ViewBindings.findChildViewById(rootView, id);
      if (accountPropertiesChart == null) {
        break missingId;
      }

      id = R.id.accountPropertiesChart2;
      FrameLayout accountPropertiesChart2 = ViewBindings.findChildViewById(rootView, id);
      if (accountPropertiesChart2 == null) {
        break missingId;
      }

      id = R.id.accountPropertiesChart3;
      FrameLayout accountPropertiesChart3 = ViewBindings.findChildViewById(rootView, id);
      if (accountPropertiesChart3 == null) {
        break missingId;
      }

      id = R.id.accountPropertiesChart4;
      FrameLayout accountPropertiesChart4 = ViewBindings.findChildViewById(rootView, id);
      if (accountPropertiesChart4 == null) {
        break missingId;
      }

      id = R.id.accountPropertiesChart5;
      FrameLayout accountPropertiesChart5 = ViewBindings.findChildViewById(rootView, id);
      if (accountPropertiesChart5 == null) {
        break missingId;
      }

      id = R.id.accountPropertiesChart6;
      FrameLayout accountPropertiesChart6 = ViewBindings.findChildViewById(rootView, id);
      if (accountPropertiesChart6 == null) {
        break missingId;
      }

      id = R.id.accountPropertiesConstraintLayout;
      ConstraintLayout accountPropertiesConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountPropertiesConstraintLayout == null) {
        break missingId;
      }

      id = R.id.accountPropertiesContainer;
      ConstraintLayout accountPropertiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountPropertiesContainer == null) {
        break missingId;
      }

      id = R.id.accountPropertiesDivider;
      BaseMaterialCardView accountPropertiesDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountPropertiesDivider == null) {
        break missingId;
      }

      id = R.id.accountPropertiesErrorContainer;
      ReportStateView accountPropertiesErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountPropertiesErrorContainer == null) {
        break missingId;
      }

      id = R.id.accountPropertiesRecyclerview;
      RecyclerView accountPropertiesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (accountPropertiesRecyclerview == null) {
        break missingId;
      }

      id = R.id.accountPropertiesShimmerLayout;
      ShimmerFrameLayout accountPropertiesShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountPropertiesShimmerLayout == null) {
        break missingId;
      }

      id = R.id.accountPropertiesTextView;
      TextView accountPropertiesTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountPropertiesTextView == null) {
        break missingId;
      }

      id = R.id.allFieldsToggle;
      ImageView allFieldsToggle = ViewBindings.findChildViewById(rootView, id);
      if (allFieldsToggle == null) {
        break missingId;
      }

      id = R.id.allNotesConstraintLayout;
      ConstraintLayout allNotesConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (allNotesConstraintLayout == null) {
        break missingId;
      }

      // The id is the underscored resource name, and the local variable and field use the
      // camelCase form.
      id = R.id.associated_deals_card;
      DetailCountStatCardView associatedDealsCard = ViewBindings.findChildViewById(rootView, id);
      if (associatedDealsCard == null) {
        break missingId;
      }

      id = R.id.associationCardView;
      BaseMaterialCardView associationCardView = ViewBindings.findChildViewById(rootView, id);
      if (associationCardView == null) {
        break missingId;
      }

      id = R.id.associationDivider;
      BaseMaterialCardView associationDivider = ViewBindings.findChildViewById(rootView, id);
      if (associationDivider == null) {
        break missingId;
      }

      id = R.id.associationErrorContainer;
      ReportStateView associationErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (associationErrorContainer == null) {
        break missingId;
      }

      id = R.id.associationShimmerLayout;
      LinearLayout associationShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (associationShimmerLayout == null) {
        break missingId;
      }

      id = R.id.associationTextView;
      TextView associationTextView = ViewBindings.findChildViewById(rootView, id);
      if (associationTextView == null) {
        break missingId;
      }

      id = R.id.avg_days_to_close_deals_card;
      DetailCountStatCardView avgDaysToCloseDealsCard = ViewBindings.findChildViewById(rootView, id);
      if (avgDaysToCloseDealsCard == null) {
        break missingId;
      }

      // Resolved from bottom_sheet_compose_view. The ComposeView is only found here, and its
      // content is not set.
      id = R.id.bottom_sheet_compose_view;
      ComposeView bottomSheetComposeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetComposeView == null) {
        break missingId;
      }

      // A plain View variable, so this lookup cannot fail on type, only on absence.
      id = R.id.bottomTabDivider;
      View bottomTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabDivider == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      LinearLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.contactDetailAppBarLayout;
      AppBarLayout contactDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.contactDetailConstraintLayout;
      ConstraintLayout contactDetailConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailConstraintLayout == null) {
        break missingId;
      }

      id = R.id.contactDetailErrorContainer;
      EmptyStateViewV2 contactDetailErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailErrorContainer == null) {
        break missingId;
      }

      // The header is first found as a plain View. A missing header breaks out here, before its
      // nested binding is built.
      id = R.id.contactDetailHeader;
      View contactDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailHeader == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before later ids are checked.
      // If a later id is missing, this binding is simply discarded along with everything else.
      ContactDetailHeaderBinding binding_contactDetailHeader = ContactDetailHeaderBinding.bind(contactDetailHeader);

      // There is no lookup or null check here, because findChildViewById skips the root. If the
      // root is not a FrameLayout, this cast throws ClassCastException before any later missing id
      // could be reported.
      FrameLayout contactDetailParentView = (FrameLayout) rootView;

      id = R.id.contactPropertiesCardView;
      BaseMaterialCardView contactPropertiesCardView = ViewBindings.findChildViewById(rootView, id);
      if (contactPropertiesCardView == null) {
        break missingId;
      }

      id = R.id.contactPropertiesChart;
      FrameLayout contactPropertiesChart = ViewBindings.findChildViewById(rootView, id);
      if (contactPropertiesChart == null) {
        break missingId;
      }

      id = R.id.contactPropertiesChart2;
      FrameLayout contactPropertiesChart2 = ViewBindings.findChildViewById(rootView, id);
      if (contactPropertiesChart2 == null) {
        break missingId;
      }

      id = R.id.contactPropertiesChart3;
      FrameLayout contactPropertiesChart3 = ViewBindings.findChildViewById(rootView, id);
      if (contactPropertiesChart3 == null) {
        break missingId;
      }

      id = R.id.contactPropertiesChart4;
      FrameLayout contactPropertiesChart4 = ViewBindings.findChildViewById(rootView, id);
      if (contactPropertiesChart4 == null) {
        break missingId;
      }

      id = R.id.contactPropertiesChart5;
      FrameLayout contactPropertiesChart5 = ViewBindings.findChildViewById(rootView, id);
      if (contactPropertiesChart5 == null) {
        break missingId;
      }

      id = R.id.contactPropertiesChart6;
      FrameLayout contactPropertiesChart6 = ViewBindings.findChildViewById(rootView, id);
      if (contactPropertiesChart6 == null) {
        break missingId;
      }

      id = R.id.contactPropertiesConstraintLayout;
      ConstraintLayout contactPropertiesConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactPropertiesConstraintLayout == null) {
        break missingId;
      }

      id = R.id.contactPropertiesContainer;
      ConstraintLayout contactPropertiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactPropertiesContainer == null) {
        break missingId;
      }

      id = R.id.contactPropertiesDivider;
      BaseMaterialCardView contactPropertiesDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactPropertiesDivider == null) {
        break missingId;
      }

      id = R.id.contactPropertiesErrorContainer;
      ReportStateView contactPropertiesErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactPropertiesErrorContainer == null) {
        break missingId;
      }

      id = R.id.contactPropertiesRecyclerview;
      RecyclerView contactPropertiesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contactPropertiesRecyclerview == null) {
        break missingId;
      }

      id = R.id.contactPropertiesShimmerLayout;
      ShimmerFrameLayout contactPropertiesShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactPropertiesShimmerLayout == null) {
        break missingId;
      }

      id = R.id.contactPropertiesTextView;
      TextView contactPropertiesTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactPropertiesTextView == null) {
        break missingId;
      }

      id = R.id.contentEndGuideline2;
      Guideline contentEndGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (contentEndGuideline2 == null) {
        break missingId;
      }

      id = R.id.contentEndGuideline4;
      Guideline contentEndGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (contentEndGuideline4 == null) {
        break missingId;
      }

      id = R.id.contentStartGuideline2;
      Guideline contentStartGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (contentStartGuideline2 == null) {
        break missingId;
      }

      id = R.id.contentStartGuideline3;
      Guideline contentStartGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (contentStartGuideline3 == null) {
        break missingId;
      }

      // The Group is resolved like any view. The ids it references are not checked by bind.
      id = R.id.dealsGroup;
      Group dealsGroup = ViewBindings.findChildViewById(rootView, id);
      if (dealsGroup == null) {
        break missingId;
      }

      id = R.id.deals_layout;
      LinearLayout dealsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealsLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dummyLayout;
      LinearLayout dummyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dummyLayout == null) {
        break missingId;
      }

      // Resolved from the underscored id first_barrier, which the field turns into camelCase.
      id = R.id.first_barrier;
      Barrier firstBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstBarrier == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.moreSizeTextView;
      TextView moreSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreSizeTextView == null) {
        break missingId;
      }

      id = R.id.noNotes;
      TextView noNotes = ViewBindings.findChildViewById(rootView, id);
      if (noNotes == null) {
        break missingId;
      }

      id = R.id.notesCardView;
      BaseMaterialCardView notesCardView = ViewBindings.findChildViewById(rootView, id);
      if (notesCardView == null) {
        break missingId;
      }

      id = R.id.notesChart;
      FrameLayout notesChart = ViewBindings.findChildViewById(rootView, id);
      if (notesChart == null) {
        break missingId;
      }

      id = R.id.notesChart3;
      FrameLayout notesChart3 = ViewBindings.findChildViewById(rootView, id);
      if (notesChart3 == null) {
        break missingId;
      }

      id = R.id.notesChart4;
      FrameLayout notesChart4 = ViewBindings.findChildViewById(rootView, id);
      if (notesChart4 == null) {
        break missingId;
      }

      id = R.id.notesConstraintLayout;
      ConstraintLayout notesConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesConstraintLayout == null) {
        break missingId;
      }

      id = R.id.notesDivider;
      BaseMaterialCardView notesDivider = ViewBindings.findChildViewById(rootView, id);
      if (notesDivider == null) {
        break missingId;
      }

      id = R.id.notesInnerLayout;
      LinearLayout notesInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesInnerLayout == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.notesShimmerLayout;
      ShimmerFrameLayout notesShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesShimmerLayout == null) {
        break missingId;
      }

      id = R.id.notesTextView;
      TextView notesTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesTextView == null) {
        break missingId;
      }

      // The id is spelled notessChart2, and this lookup must match that spelling for the check to
      // pass.
      id = R.id.notessChart2;
      FrameLayout notessChart2 = ViewBindings.findChildViewById(rootView, id);
      if (notessChart2 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressFrameLayout;
      FrameLayout progressFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressFrameLayout == null) {
        break missingId;
      }

      id = R.id.recentSentCampaignsShimmerLayout;
      ShimmerFrameLayout recentSentCampaignsShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentSentCampaignsShimmerLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Resolved from the underscored id second_barrier.
      id = R.id.second_barrier;
      Barrier secondBarrier = ViewBindings.findChildViewById(rootView, id);
      if (secondBarrier == null) {
        break missingId;
      }

      id = R.id.seeAllImageView;
      ImageView seeAllImageView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllImageView == null) {
        break missingId;
      }

      id = R.id.smsCampaignDetailCollapsingToolBarLayout;
      CollapsingToolbarLayout smsCampaignDetailCollapsingToolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsCampaignDetailCollapsingToolBarLayout == null) {
        break missingId;
      }

      id = R.id.smsCampaignDetailHeaderConstraintLayout;
      ConstraintLayout smsCampaignDetailHeaderConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsCampaignDetailHeaderConstraintLayout == null) {
        break missingId;
      }

      id = R.id.smsCampaignNameInToolbar;
      TextView smsCampaignNameInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (smsCampaignNameInToolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This is resolved as the androidx.appcompat Toolbar. A platform Toolbar declared under this
      // id would throw ClassCastException here.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This and the next lookup use underscored ids for the two revenue cards.
      id = R.id.total_expected_revenue_card;
      DetailCountStatCardView totalExpectedRevenueCard = ViewBindings.findChildViewById(rootView, id);
      if (totalExpectedRevenueCard == null) {
        break missingId;
      }

      // This is the last lookup, so a missing total_revenue_card is reported only after every
      // earlier id has been found.
      id = R.id.total_revenue_card;
      DetailCountStatCardView totalRevenueCard = ViewBindings.findChildViewById(rootView, id);
      if (totalRevenueCard == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what makes the @NonNull
      // annotations on the fields hold. The argument order must match the constructor's parameters
      // exactly. binding_contactDetailHeader fills the ContactDetailHeaderBinding slot, and
      // rootView is cast again for the first argument.
      return new FragmentContactDetailV3Binding((FrameLayout) rootView, accountAllFieldsToggle,
          accountContentEndGuideline2, accountContentStartGuideline2, accountDummyLayout,
          accountImageContainer, accountPropertiesCardView, accountPropertiesChart,
          accountPropertiesChart2, accountPropertiesChart3, accountPropertiesChart4,
          accountPropertiesChart5, accountPropertiesChart6, accountPropertiesConstraintLayout,
          accountPropertiesContainer, accountPropertiesDivider, accountPropertiesErrorContainer,
          accountPropertiesRecyclerview, accountPropertiesShimmerLayout, accountPropertiesTextView,
          allFieldsToggle, allNotesConstraintLayout, associatedDealsCard, associationCardView,
          associationDivider, associationErrorContainer, associationShimmerLayout,
          associationTextView, avgDaysToCloseDealsCard, bottomSheetComposeView, bottomTabDivider,
          constraintLayout3, contactDetailAppBarLayout, contactDetailConstraintLayout,
          contactDetailErrorContainer, binding_contactDetailHeader, contactDetailParentView, contactPropertiesCardView,
          contactPropertiesChart, contactPropertiesChart2, contactPropertiesChart3,
          contactPropertiesChart4, contactPropertiesChart5, contactPropertiesChart6,
          contactPropertiesConstraintLayout, contactPropertiesContainer,
          contactPropertiesDivider, contactPropertiesErrorContainer, contactPropertiesRecyclerview,
          contactPropertiesShimmerLayout, contactPropertiesTextView, contentEndGuideline2,
          contentEndGuideline4, contentStartGuideline2, contentStartGuideline3, dealsGroup,
          dealsLayout, divider, dummyLayout, firstBarrier, imageContainer, moreSizeTextView,
          noNotes, notesCardView, notesChart, notesChart3, notesChart4, notesConstraintLayout,
          notesDivider, notesInnerLayout, notesLayout, notesShimmerLayout, notesTextView,
          notessChart2, progress, progressFrameLayout, recentSentCampaignsShimmerLayout, scrollView,
          secondBarrier, seeAllImageView, smsCampaignDetailCollapsingToolBarLayout,
          smsCampaignDetailHeaderConstraintLayout, smsCampaignNameInToolbar, tabLayout, toolbar,
          totalExpectedRevenueCard, totalRevenueCard);
    }
    // Reached only through a break, with id still holding the first id that was absent.
    // getResourceName turns it into the package:type/entry form. For example, if only R.id.toolbar
    // were absent, every lookup through tabLayout succeeds, the toolbar lookup breaks, and the
    // name ends with id/toolbar after the resource package.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding. The
    // exception message names the one id that stopped the sequence.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
