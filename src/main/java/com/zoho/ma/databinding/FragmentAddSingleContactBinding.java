package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.ma.R;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.component.NoticeView;

import viewbinding.ViewBinding;

import views.ViewFinder;

/**
 * Holds every view of fragment_add_single_contact that carries an id. The root CoordinatorLayout
 * is exposed twice, through getRoot and through parentLayout, and both refer to the same object.
 */
public final class FragmentAddSingleContactBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton associateListFab;

  @NonNull
  public final FloatingActionButton associateSourceFab;

  @NonNull
  public final FloatingActionButton associateTopicFab;

  @NonNull
  public final Flow associatedListsFlow;

  @NonNull
  public final Flow associatedSourcesFlow;

  @NonNull
  public final Flow associatedTopicsFlow;

  @NonNull
  public final MaterialCheckBox consentCheckbox;

  @NonNull
  public final NoticeView consentErrorNoticeView;

  @NonNull
  public final BaseMaterialCardView contactSourceCardView;

  @NonNull
  public final TextView contactSourceLabelTextView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailLabelTextView;

  @NonNull
  public final EditText firstNameEditText;

  @NonNull
  public final TextView firstNameLabelTextView;

  @NonNull
  public final BaseMaterialCardView listsCardView;

  @NonNull
  public final TextView listsLabelTextView;

  @NonNull
  public final Chip marketingChip;

  @NonNull
  public final EditText mobileEditText;

  @NonNull
  public final TextView mobileLabelTextView;

  @NonNull
  public final Chip nonMarketingChip;

  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final TextView salutationLabelTextView;

  @NonNull
  public final TextView salutationValueTextView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BaseMaterialCardView subscriptionTypeCardView;

  @NonNull
  public final TextView subscriptionTypeLabelTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final BaseMaterialCardView topicsCardView;

  @NonNull
  public final TextView topicsLabelTextView;

  @NonNull
  public final Chip unSubscribedChip;

  private FragmentAddSingleContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton associateListFab,
      @NonNull FloatingActionButton associateSourceFab,
      @NonNull FloatingActionButton associateTopicFab, @NonNull Flow associatedListsFlow,
      @NonNull Flow associatedSourcesFlow, @NonNull Flow associatedTopicsFlow,
      @NonNull MaterialCheckBox consentCheckbox, @NonNull NoticeView consentErrorNoticeView,
      @NonNull BaseMaterialCardView contactSourceCardView,
      @NonNull TextView contactSourceLabelTextView, @NonNull EditText emailEditText,
      @NonNull TextView emailLabelTextView, @NonNull EditText firstNameEditText,
      @NonNull TextView firstNameLabelTextView, @NonNull BaseMaterialCardView listsCardView,
      @NonNull TextView listsLabelTextView, @NonNull Chip marketingChip,
      @NonNull EditText mobileEditText, @NonNull TextView mobileLabelTextView,
      @NonNull Chip nonMarketingChip, @NonNull CoordinatorLayout parentLayout,
      @NonNull TextView salutationLabelTextView, @NonNull TextView salutationValueTextView,
      @NonNull NestedScrollView scrollView, @NonNull BaseMaterialCardView subscriptionTypeCardView,
      @NonNull TextView subscriptionTypeLabelTextView, @NonNull MaterialToolbar toolbar,
      @NonNull BaseMaterialCardView topicsCardView, @NonNull TextView topicsLabelTextView,
      @NonNull Chip unSubscribedChip) {
    this.rootView = rootView;
    this.associateListFab = associateListFab;
    this.associateSourceFab = associateSourceFab;
    this.associateTopicFab = associateTopicFab;
    this.associatedListsFlow = associatedListsFlow;
    this.associatedSourcesFlow = associatedSourcesFlow;
    this.associatedTopicsFlow = associatedTopicsFlow;
    this.consentCheckbox = consentCheckbox;
    this.consentErrorNoticeView = consentErrorNoticeView;
    this.contactSourceCardView = contactSourceCardView;
    this.contactSourceLabelTextView = contactSourceLabelTextView;
    this.emailEditText = emailEditText;
    this.emailLabelTextView = emailLabelTextView;
    this.firstNameEditText = firstNameEditText;
    this.firstNameLabelTextView = firstNameLabelTextView;
    this.listsCardView = listsCardView;
    this.listsLabelTextView = listsLabelTextView;
    this.marketingChip = marketingChip;
    this.mobileEditText = mobileEditText;
    this.mobileLabelTextView = mobileLabelTextView;
    this.nonMarketingChip = nonMarketingChip;
    // parentLayout is the root itself, not a child found by id.
    this.parentLayout = parentLayout;
    this.salutationLabelTextView = salutationLabelTextView;
    this.salutationValueTextView = salutationValueTextView;
    this.scrollView = scrollView;
    this.subscriptionTypeCardView = subscriptionTypeCardView;
    this.subscriptionTypeLabelTextView = subscriptionTypeLabelTextView;
    this.toolbar = toolbar;
    this.topicsCardView = topicsCardView;
    this.topicsLabelTextView = topicsLabelTextView;
    this.unSubscribedChip = unSubscribedChip;
  }

  /**
   * This returns the same instance as parentLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout params declared on the layout's root are not resolved against any
   * container. The caller must attach the root itself.
   */
  @NonNull
  public static FragmentAddSingleContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSingleContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the root gets layout params that suit that
    // parent. Attaching is then done by hand; attachToParent true with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_single_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSingleContactBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing view. Only that one is reported,
      // even when several are absent.
      id = R.ViewIds.associateListFab;
      FloatingActionButton associateListFab = ViewFinder.findChild(R.ViewIds.associateListFab, rootView);
      if (associateListFab == null) {
        break missingId;
      }

      id = R.ViewIds.associateSourceFab;
      FloatingActionButton associateSourceFab = ViewFinder.findChild(R.ViewIds.associateSourceFab, rootView);
      if (associateSourceFab == null) {
        break missingId;
      }

      id = R.ViewIds.associateTopicFab;
      FloatingActionButton associateTopicFab = ViewFinder.findChild(R.ViewIds.associateTopicFab, rootView);
      if (associateTopicFab == null) {
        break missingId;
      }

      // The three Flow helpers are required like any other view. A layout that drops one fails the
      // bind even though Flow only arranges other views.
      id = R.ViewIds.associatedListsFlow;
      Flow associatedListsFlow = ViewFinder.findChild(R.ViewIds.associatedListsFlow, rootView);
      if (associatedListsFlow == null) {
        break missingId;
      }

      id = R.ViewIds.associatedSourcesFlow;
      Flow associatedSourcesFlow = ViewFinder.findChild(R.ViewIds.associatedSourcesFlow, rootView);
      if (associatedSourcesFlow == null) {
        break missingId;
      }

      id = R.ViewIds.associatedTopicsFlow;
      Flow associatedTopicsFlow = ViewFinder.findChild(R.ViewIds.associatedTopicsFlow, rootView);
      if (associatedTopicsFlow == null) {
        break missingId;
      }

      id = R.ViewIds.consentCheckbox;
      MaterialCheckBox consentCheckbox = ViewFinder.findChild(R.ViewIds.consentCheckbox, rootView);
      if (consentCheckbox == null) {
        break missingId;
      }

      id = R.ViewIds.consentErrorNoticeView;
      NoticeView consentErrorNoticeView = ViewFinder.findChild(R.ViewIds.consentErrorNoticeView, rootView);
      if (consentErrorNoticeView == null) {
        break missingId;
      }

      id = R.ViewIds.contactSourceCardView;
      BaseMaterialCardView contactSourceCardView = ViewFinder.findChild(R.ViewIds.contactSourceCardView, rootView);
      if (contactSourceCardView == null) {
        break missingId;
      }

      id = R.ViewIds.contactSourceLabelTextView;
      TextView contactSourceLabelTextView = ViewFinder.findChild(R.ViewIds.contactSourceLabelTextView, rootView);
      if (contactSourceLabelTextView == null) {
        break missingId;
      }

      id = R.ViewIds.emailEditText;
      EditText emailEditText = ViewFinder.findChild(R.ViewIds.emailEditText, rootView);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.ViewIds.emailLabelTextView;
      TextView emailLabelTextView = ViewFinder.findChild(R.ViewIds.emailLabelTextView, rootView);
      if (emailLabelTextView == null) {
        break missingId;
      }

      id = R.ViewIds.firstNameEditText;
      EditText firstNameEditText = ViewFinder.findChild(R.ViewIds.firstNameEditText, rootView);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.ViewIds.firstNameLabelTextView;
      TextView firstNameLabelTextView = ViewFinder.findChild(R.ViewIds.firstNameLabelTextView, rootView);
      if (firstNameLabelTextView == null) {
        break missingId;
      }

      id = R.ViewIds.listsCardView;
      BaseMaterialCardView listsCardView = ViewFinder.findChild(R.ViewIds.listsCardView, rootView);
      if (listsCardView == null) {
        break missingId;
      }

      id = R.ViewIds.listsLabelTextView;
      TextView listsLabelTextView = ViewFinder.findChild(R.ViewIds.listsLabelTextView, rootView);
      if (listsLabelTextView == null) {
        break missingId;
      }

      id = R.ViewIds.marketingChip;
      Chip marketingChip = ViewFinder.findChild(R.ViewIds.marketingChip, rootView);
      if (marketingChip == null) {
        break missingId;
      }

      id = R.ViewIds.mobileEditText;
      EditText mobileEditText = ViewFinder.findChild(R.ViewIds.mobileEditText, rootView);
      if (mobileEditText == null) {
        break missingId;
      }

      id = R.ViewIds.mobileLabelTextView;
      TextView mobileLabelTextView = ViewFinder.findChild(R.ViewIds.mobileLabelTextView, rootView);
      if (mobileLabelTextView == null) {
        break missingId;
      }

      id = R.ViewIds.nonMarketingChip;
      Chip nonMarketingChip = ViewFinder.findChild(R.ViewIds.nonMarketingChip, rootView);
      if (nonMarketingChip == null) {
        break missingId;
      }

      // No id is set and no null check runs, because the root is used directly. If the root is not
      // a CoordinatorLayout, this cast throws ClassCastException before the nine lookups that
      // follow. A missing view among those would then never be reported.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.ViewIds.salutationLabelTextView;
      TextView salutationLabelTextView = ViewFinder.findChild(R.ViewIds.salutationLabelTextView, rootView);
      if (salutationLabelTextView == null) {
        break missingId;
      }

      id = R.ViewIds.salutationValueTextView;
      TextView salutationValueTextView = ViewFinder.findChild(R.ViewIds.salutationValueTextView, rootView);
      if (salutationValueTextView == null) {
        break missingId;
      }

      id = R.ViewIds.scrollView;
      NestedScrollView scrollView = ViewFinder.findChild(R.ViewIds.scrollView, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.subscriptionTypeCardView;
      BaseMaterialCardView subscriptionTypeCardView = ViewFinder.findChild(R.ViewIds.subscriptionTypeCardView, rootView);
      if (subscriptionTypeCardView == null) {
        break missingId;
      }

      id = R.ViewIds.subscriptionTypeLabelTextView;
      TextView subscriptionTypeLabelTextView = ViewFinder.findChild(R.ViewIds.subscriptionTypeLabelTextView, rootView);
      if (subscriptionTypeLabelTextView == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      MaterialToolbar toolbar = ViewFinder.findChild(R.ViewIds.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.topicsCardView;
      BaseMaterialCardView topicsCardView = ViewFinder.findChild(R.ViewIds.topicsCardView, rootView);
      if (topicsCardView == null) {
        break missingId;
      }

      id = R.ViewIds.topicsLabelTextView;
      TextView topicsLabelTextView = ViewFinder.findChild(R.ViewIds.topicsLabelTextView, rootView);
      if (topicsLabelTextView == null) {
        break missingId;
      }

      id = R.ViewIds.unSubscribedChip;
      Chip unSubscribedChip = ViewFinder.findChild(R.ViewIds.unSubscribedChip, rootView);
      if (unSubscribedChip == null) {
        break missingId;
      }

      // The same cast already succeeded for parentLayout, so it cannot fail here.
      return new FragmentAddSingleContactBinding((CoordinatorLayout) rootView, associateListFab,
          associateSourceFab, associateTopicFab, associatedListsFlow, associatedSourcesFlow,
          associatedTopicsFlow, consentCheckbox, consentErrorNoticeView, contactSourceCardView,
          contactSourceLabelTextView, emailEditText, emailLabelTextView, firstNameEditText,
          firstNameLabelTextView, listsCardView, listsLabelTextView, marketingChip, mobileEditText,
          mobileLabelTextView, nonMarketingChip, parentLayout, salutationLabelTextView,
          salutationValueTextView, scrollView, subscriptionTypeCardView,
          subscriptionTypeLabelTextView, toolbar, topicsCardView, topicsLabelTextView,
          unSubscribedChip);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException when id is
    // not a known resource, which would replace this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
