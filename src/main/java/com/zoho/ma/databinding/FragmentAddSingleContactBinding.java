/*
 * Gives typed access to the views of the fragment_add_single_contact layout: name, email and
 * mobile inputs with their labels, a salutation row, cards for lists, topics, source and
 * subscription type, subscription chips, a consent checkbox with a notice view, and three floating
 * action buttons. Either inflate overload builds the view tree and passes its root to bind, which
 * looks up the required children by id in a fixed order and throws on the first one missing. The
 * root view is used twice: as the private root returned by getRoot and as the public parentLayout
 * field. Instances come only from bind, so every field is non-null once built.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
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

import androidx.viewbinding.ViewBinding;


public final class FragmentAddSingleContactBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton associateListFab;

  @NonNull
  public final FloatingActionButton associateSourceFab;

  @NonNull
  public final FloatingActionButton associateTopicFab;

  /**
   * Flow is a ConstraintLayout helper that arranges the views whose ids it references; those views
   * are not its children, so a Flow's own child list does not show what it lays out.
   */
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

  /**
   * Not looked up by id: bind casts the root itself into this field, so it always equals getRoot.
   * Changing one of them changes the other.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final TextView salutationLabelTextView;

  @NonNull
  public final TextView salutationValueTextView;

  /**
   * NestedScrollView holds one direct child, so any added content goes inside that child rather
   * than beside it.
   */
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

  /**
   * Takes thirty-one positional arguments, many with the same type: several TextView, EditText,
   * Chip and BaseMaterialCardView values. Swapping two of the same type still compiles but binds
   * the wrong view to a field, so the argument order here and in the call at the end of bind must
   * match exactly. It only stores the references and does no checks.
   */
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
   * Returns the same object as parentLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must put getRoot into a view hierarchy itself.
   */
  @NonNull
  public static FragmentAddSingleContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lets the inflater build layout params for the root. attachToRoot is false so
   * the inflater returns the layout's root instead of parent; the root is added by hand when
   * attachToParent is true, which then needs a non-null parent. bind runs after that add, so a
   * missing child throws only after the root is already in parent.
   */
  @NonNull
  public static FragmentAddSingleContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_single_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Thirty lookups run in alphabetical order of their ids, and the first null ends the block. For
   * example, if the three FABs and associatedListsFlow are found but associatedSourcesFlow is not,
   * id holds R.id.associatedSourcesFlow at the break, the error names it, and none of the later
   * ids is tried. A layout missing several views therefore fails one name at a time.
   */
  @NonNull
  public static FragmentAddSingleContactBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the error below.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, so every id looked up here
      // must belong to a descendant of the root.
      id = R.id.associateListFab;
      FloatingActionButton associateListFab = ViewBindings.findChildViewById(rootView, R.id.associateListFab);
      if (associateListFab == null) {
        break missingId;
      }

      id = R.id.associateSourceFab;
      FloatingActionButton associateSourceFab = ViewBindings.findChildViewById(rootView, R.id.associateSourceFab);
      if (associateSourceFab == null) {
        break missingId;
      }

      id = R.id.associateTopicFab;
      FloatingActionButton associateTopicFab = ViewBindings.findChildViewById(rootView, R.id.associateTopicFab);
      if (associateTopicFab == null) {
        break missingId;
      }

      id = R.id.associatedListsFlow;
      Flow associatedListsFlow = ViewBindings.findChildViewById(rootView, R.id.associatedListsFlow);
      if (associatedListsFlow == null) {
        break missingId;
      }

      id = R.id.associatedSourcesFlow;
      Flow associatedSourcesFlow = ViewBindings.findChildViewById(rootView, R.id.associatedSourcesFlow);
      if (associatedSourcesFlow == null) {
        break missingId;
      }

      id = R.id.associatedTopicsFlow;
      Flow associatedTopicsFlow = ViewBindings.findChildViewById(rootView, R.id.associatedTopicsFlow);
      if (associatedTopicsFlow == null) {
        break missingId;
      }

      // The consent checkbox and its notice view are both required, so a layout that drops either
      // one fails bind even if the rest is present.
      id = R.id.consentCheckbox;
      MaterialCheckBox consentCheckbox = ViewBindings.findChildViewById(rootView, R.id.consentCheckbox);
      if (consentCheckbox == null) {
        break missingId;
      }

      id = R.id.consentErrorNoticeView;
      NoticeView consentErrorNoticeView = ViewBindings.findChildViewById(rootView, R.id.consentErrorNoticeView);
      if (consentErrorNoticeView == null) {
        break missingId;
      }

      id = R.id.contactSourceCardView;
      BaseMaterialCardView contactSourceCardView = ViewBindings.findChildViewById(rootView, R.id.contactSourceCardView);
      if (contactSourceCardView == null) {
        break missingId;
      }

      id = R.id.contactSourceLabelTextView;
      TextView contactSourceLabelTextView = ViewBindings.findChildViewById(rootView, R.id.contactSourceLabelTextView);
      if (contactSourceLabelTextView == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, R.id.emailEditText);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailLabelTextView;
      TextView emailLabelTextView = ViewBindings.findChildViewById(rootView, R.id.emailLabelTextView);
      if (emailLabelTextView == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      EditText firstNameEditText = ViewBindings.findChildViewById(rootView, R.id.firstNameEditText);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.firstNameLabelTextView;
      TextView firstNameLabelTextView = ViewBindings.findChildViewById(rootView, R.id.firstNameLabelTextView);
      if (firstNameLabelTextView == null) {
        break missingId;
      }

      id = R.id.listsCardView;
      BaseMaterialCardView listsCardView = ViewBindings.findChildViewById(rootView, R.id.listsCardView);
      if (listsCardView == null) {
        break missingId;
      }

      id = R.id.listsLabelTextView;
      TextView listsLabelTextView = ViewBindings.findChildViewById(rootView, R.id.listsLabelTextView);
      if (listsLabelTextView == null) {
        break missingId;
      }

      // The three subscription chips are checked separately: marketing here, non-marketing next,
      // unsubscribed last. Each must exist under its own id.
      id = R.id.marketingChip;
      Chip marketingChip = ViewBindings.findChildViewById(rootView, R.id.marketingChip);
      if (marketingChip == null) {
        break missingId;
      }

      id = R.id.mobileEditText;
      EditText mobileEditText = ViewBindings.findChildViewById(rootView, R.id.mobileEditText);
      if (mobileEditText == null) {
        break missingId;
      }

      id = R.id.mobileLabelTextView;
      TextView mobileLabelTextView = ViewBindings.findChildViewById(rootView, R.id.mobileLabelTextView);
      if (mobileLabelTextView == null) {
        break missingId;
      }

      id = R.id.nonMarketingChip;
      Chip nonMarketingChip = ViewBindings.findChildViewById(rootView, R.id.nonMarketingChip);
      if (nonMarketingChip == null) {
        break missingId;
      }

      // The root is used directly because a child search would not find it. This cast runs in the
      // middle of the lookups, so a root that is not a CoordinatorLayout throws a
      // ClassCastException here, before salutationLabelTextView and the later ids are checked. id
      // is left at R.id.nonMarketingChip, but no break can follow this step.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.salutationLabelTextView;
      TextView salutationLabelTextView = ViewBindings.findChildViewById(rootView, R.id.salutationLabelTextView);
      if (salutationLabelTextView == null) {
        break missingId;
      }

      id = R.id.salutationValueTextView;
      TextView salutationValueTextView = ViewBindings.findChildViewById(rootView, R.id.salutationValueTextView);
      if (salutationValueTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subscriptionTypeCardView;
      BaseMaterialCardView subscriptionTypeCardView = ViewBindings.findChildViewById(rootView, R.id.subscriptionTypeCardView);
      if (subscriptionTypeCardView == null) {
        break missingId;
      }

      id = R.id.subscriptionTypeLabelTextView;
      TextView subscriptionTypeLabelTextView = ViewBindings.findChildViewById(rootView, R.id.subscriptionTypeLabelTextView);
      if (subscriptionTypeLabelTextView == null) {
        break missingId;
      }

      // The toolbar is looked up like any other child, so it must sit below the root rather than
      // be the root.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topicsCardView;
      BaseMaterialCardView topicsCardView = ViewBindings.findChildViewById(rootView, R.id.topicsCardView);
      if (topicsCardView == null) {
        break missingId;
      }

      id = R.id.topicsLabelTextView;
      TextView topicsLabelTextView = ViewBindings.findChildViewById(rootView, R.id.topicsLabelTextView);
      if (topicsLabelTextView == null) {
        break missingId;
      }

      id = R.id.unSubscribedChip;
      Chip unSubscribedChip = ViewBindings.findChildViewById(rootView, R.id.unSubscribedChip);
      if (unSubscribedChip == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned a view. The root is cast again for the
      // private root field; it is the same object already held in parentLayout.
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
    // getResourceName turns the int id held at the break into readable package:id/entry text, such
    // as an entry of associatedSourcesFlow in the example above, so the message names the view
    // instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
