/*
 * Gives typed access to the views of the fragment_add_contact layout: one object holds a final
 * reference to each required view under one CoordinatorLayout root. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up each required id below the root and calls
 * the private constructor only when every lookup succeeds. If a lookup fails, bind throws instead
 * of returning a partly filled binding. After construction the fields never change, so they
 * describe the view tree as it was at bind time.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.DialogFragmentAppBarLayout;
import com.zoho.campaigns.components.LiftingNestedScrollView;

/**
 * Final, with only a private constructor, so instances come only from inflate or bind. Holding a
 * binding holds its whole view tree; keeping one past the views' useful life keeps those views in
 * memory.
 */
public final class FragmentAddContactBinding implements ViewBinding {
  /**
   * Backs getRoot. It is set from the same cast of the bound view as addContactParentView, so the
   * two fields always hold the same instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field below is non-null once a binding exists, because bind returns only after
   * each of its lookups has produced a view. Callers need no null checks on them.
   */
  @NonNull
  public final DialogFragmentAppBarLayout addContactAppBarLayout;

  @NonNull
  public final ConstraintLayout addContactConstraintLayout;

  /**
   * Not looked up by id in bind. It is the bound root view itself, cast to CoordinatorLayout, so
   * it is the same object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout addContactParentView;

  @NonNull
  public final EmptyStateView addContactStateView;

  @NonNull
  public final TextView associateContacts;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView communication;

  @NonNull
  public final TextView communicationErrorMsg;

  @NonNull
  public final ConstraintLayout communicationLayout;

  @NonNull
  public final ImageView communicationValueImageView;

  @NonNull
  public final TextView consentCardErrorMsg;

  @NonNull
  public final TextView contactsConsent;

  @NonNull
  public final CampaignCardView contactsConsentCard;

  @NonNull
  public final SwitchMaterial contactsConsentSwitch;

  @NonNull
  public final ConstraintLayout contentsConstraintLayout;

  /**
   * Typed as plain View, like topicDivider, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView emailAddressErrorMsg;

  /**
   * The only EditText among the fields. A view of another class under this id fails the cast in
   * bind with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final EditText emailAddresses;

  @NonNull
  public final TextView emailCount;

  /**
   * emailGroupId and emailGroupId1 come from separate ids and have different types, a card view
   * and a ConstraintLayout. A change to one does not reach the other.
   */
  @NonNull
  public final CampaignCardView emailGroupId;

  @NonNull
  public final ConstraintLayout emailGroupId1;

  @NonNull
  public final ImageView mailingListImage;

  @NonNull
  public final TextView mailingListNameErrorMsg;

  @NonNull
  public final CampaignCardView mailingListPickedView;

  @NonNull
  public final TextView mailingListText;

  @NonNull
  public final TextView mailingListTitle;

  @NonNull
  public final ConstraintLayout mailingListView;

  @NonNull
  public final ConstraintLayout marketing;

  @NonNull
  public final TextView marketingText;

  @NonNull
  public final ConstraintLayout overwriteConstraintLayout;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final LiftingNestedScrollView scrollView;

  @NonNull
  public final TextView selectedCommunication;

  @NonNull
  public final TextView selectedTopic;

  @NonNull
  public final ImageView subRightArrow;

  @NonNull
  public final SwitchMaterial subcriptionOverwriteSwitchMaterial;

  @NonNull
  public final TextView subscriptionText;

  @NonNull
  public final CampaignCardView subscriptionTypePickedView;

  @NonNull
  public final TextView subscriptionTypeTitle;

  @NonNull
  public final ConstraintLayout subscriptionViewConsView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topicDivider;

  @NonNull
  public final ImageView topicRightArrow;

  @NonNull
  public final ConstraintLayout topics;

  @NonNull
  public final ConstraintLayout topicsConsView;

  @NonNull
  public final CampaignCardView topicsPickedView;

  @NonNull
  public final TextView topicsTitle;

  /**
   * Stores its arguments with no checks; it relies on bind having already proved each one
   * non-null. The parameters are positional, and many share a type, TextView for example. When a
   * view is added or removed, the parameter list, the assignments below and the call in bind must
   * stay in the same order. A swap of two same-typed arguments still compiles and binds the wrong
   * view to a field.
   */
  private FragmentAddContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DialogFragmentAppBarLayout addContactAppBarLayout,
      @NonNull ConstraintLayout addContactConstraintLayout,
      @NonNull CoordinatorLayout addContactParentView, @NonNull EmptyStateView addContactStateView,
      @NonNull TextView associateContacts, @NonNull ChipGroup chipGroup,
      @NonNull TextView communication, @NonNull TextView communicationErrorMsg,
      @NonNull ConstraintLayout communicationLayout,
      @NonNull ImageView communicationValueImageView, @NonNull TextView consentCardErrorMsg,
      @NonNull TextView contactsConsent, @NonNull CampaignCardView contactsConsentCard,
      @NonNull SwitchMaterial contactsConsentSwitch,
      @NonNull ConstraintLayout contentsConstraintLayout, @NonNull View divider,
      @NonNull TextView emailAddressErrorMsg, @NonNull EditText emailAddresses,
      @NonNull TextView emailCount, @NonNull CampaignCardView emailGroupId,
      @NonNull ConstraintLayout emailGroupId1, @NonNull ImageView mailingListImage,
      @NonNull TextView mailingListNameErrorMsg,
      @NonNull CampaignCardView mailingListPickedView,
      @NonNull TextView mailingListText,
      @NonNull TextView mailingListTitle,
      @NonNull ConstraintLayout mailingListView,
      @NonNull ConstraintLayout marketing, @NonNull TextView marketingText,
      @NonNull ConstraintLayout overwriteConstraintLayout, @NonNull ImageView rightArrow,
      @NonNull LiftingNestedScrollView scrollView, @NonNull TextView selectedCommunication,
      @NonNull TextView selectedTopic, @NonNull ImageView subRightArrow,
      @NonNull SwitchMaterial subcriptionOverwriteSwitchMaterial,
      @NonNull TextView subscriptionText, @NonNull CampaignCardView subscriptionTypePickedView,
      @NonNull TextView subscriptionTypeTitle, @NonNull ConstraintLayout subscriptionViewConsView,
      @NonNull Toolbar toolbar, @NonNull View topicDivider, @NonNull ImageView topicRightArrow,
      @NonNull ConstraintLayout topics, @NonNull ConstraintLayout topicsConsView,
      @NonNull CampaignCardView topicsPickedView,
      @NonNull TextView topicsTitle) {
    // Plain field assignments; their order has no effect because nothing reads the fields during
    // construction.
    this.rootView = rootView;
    this.addContactAppBarLayout = addContactAppBarLayout;
    this.addContactConstraintLayout = addContactConstraintLayout;
    this.addContactParentView = addContactParentView;
    this.addContactStateView = addContactStateView;
    this.associateContacts = associateContacts;
    this.chipGroup = chipGroup;
    this.communication = communication;
    this.communicationErrorMsg = communicationErrorMsg;
    this.communicationLayout = communicationLayout;
    this.communicationValueImageView = communicationValueImageView;
    this.consentCardErrorMsg = consentCardErrorMsg;
    this.contactsConsent = contactsConsent;
    this.contactsConsentCard = contactsConsentCard;
    this.contactsConsentSwitch = contactsConsentSwitch;
    this.contentsConstraintLayout = contentsConstraintLayout;
    this.divider = divider;
    this.emailAddressErrorMsg = emailAddressErrorMsg;
    this.emailAddresses = emailAddresses;
    this.emailCount = emailCount;
    this.emailGroupId = emailGroupId;
    this.emailGroupId1 = emailGroupId1;
    this.mailingListImage = mailingListImage;
    this.mailingListNameErrorMsg = mailingListNameErrorMsg;
    this.mailingListPickedView = mailingListPickedView;
    this.mailingListText = mailingListText;
    this.mailingListTitle = mailingListTitle;
    this.mailingListView = mailingListView;
    this.marketing = marketing;
    this.marketingText = marketingText;
    this.overwriteConstraintLayout = overwriteConstraintLayout;
    this.rightArrow = rightArrow;
    this.scrollView = scrollView;
    this.selectedCommunication = selectedCommunication;
    this.selectedTopic = selectedTopic;
    this.subRightArrow = subRightArrow;
    this.subcriptionOverwriteSwitchMaterial = subcriptionOverwriteSwitchMaterial;
    this.subscriptionText = subscriptionText;
    this.subscriptionTypePickedView = subscriptionTypePickedView;
    this.subscriptionTypeTitle = subscriptionTypeTitle;
    this.subscriptionViewConsView = subscriptionViewConsView;
    this.toolbar = toolbar;
    this.topicDivider = topicDivider;
    this.topicRightArrow = topicRightArrow;
    this.topics = topics;
    this.topicsConsView = topicsConsView;
    this.topicsPickedView = topicsPickedView;
    this.topicsTitle = topicsTitle;
  }

  /**
   * Satisfies the ViewBinding contract. It returns the top view of the bound tree, typed as
   * CoordinatorLayout rather than View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Same object as addContactParentView and as the view that was passed to bind.
    return rootView;
  }

  /**
   * Convenience overload for callers with no parent. It inflates with a null parent, so the root
   * view gets no layout params resolved against any container.
   */
  @NonNull
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false; with a null parent there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null. With a null parent the
   * addView call below throws NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach. With true,
    // LayoutInflater would return the parent instead of the new root, and bind would then search
    // the wrong tree. A non-null parent is still passed so that the root's layout params are
    // generated for that parent.
    View root = inflater.inflate(R.layout.fragment_add_contact, parent, false);
    if (attachToParent) {
      // Attaches by hand only after inflation, so the view handed to bind below is always the
      // inflated layout root.
      parent.addView(root);
    }
    // Any missing or mistyped view surfaces here as an exception from bind, so a failed inflate
    // never yields a binding.
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout and a CoordinatorLayout; it is cast at two
   * points, and the binding does not inflate anything itself. Lookups run in a fixed order and
   * stop at the first null. Only one missing view is ever reported: if both chipGroup and toolbar
   * were absent, the message would name chipGroup, because its check comes earlier.
   */
  @NonNull
  public static FragmentAddContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // Labelled block used as a single failure exit: each break jumps past the return to the error
    // code after the block. The return at the end of the block is the only path that produces a
    // binding.
    missingId: {
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // id. Its result is cast to the declared local type, so a view of the wrong class under a
      // known id throws ClassCastException instead of taking the break.
      id = R.id.addContactAppBarLayout;
      DialogFragmentAppBarLayout addContactAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (addContactAppBarLayout == null) {
        break missingId;
      }

      id = R.id.addContactConstraintLayout;
      ConstraintLayout addContactConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (addContactConstraintLayout == null) {
        break missingId;
      }

      // Here the cast happens only after the first two lookups succeed. A bound view that is not a
      // CoordinatorLayout throws ClassCastException at this point, and that exception leaves bind
      // directly rather than reaching the missing-id message.
      CoordinatorLayout addContactParentView = (CoordinatorLayout) rootView;

      id = R.id.addContactStateView;
      EmptyStateView addContactStateView = ViewBindings.findChildViewById(rootView, id);
      if (addContactStateView == null) {
        break missingId;
      }

      id = R.id.associateContacts;
      TextView associateContacts = ViewBindings.findChildViewById(rootView, id);
      if (associateContacts == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.communication;
      TextView communication = ViewBindings.findChildViewById(rootView, id);
      if (communication == null) {
        break missingId;
      }

      id = R.id.communicationErrorMsg;
      TextView communicationErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (communicationErrorMsg == null) {
        break missingId;
      }

      id = R.id.communicationLayout;
      ConstraintLayout communicationLayout = ViewBindings.findChildViewById(rootView, id);
      if (communicationLayout == null) {
        break missingId;
      }

      id = R.id.communicationValueImageView;
      ImageView communicationValueImageView = ViewBindings.findChildViewById(rootView, id);
      if (communicationValueImageView == null) {
        break missingId;
      }

      id = R.id.consentCardErrorMsg;
      TextView consentCardErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (consentCardErrorMsg == null) {
        break missingId;
      }

      id = R.id.contactsConsent;
      TextView contactsConsent = ViewBindings.findChildViewById(rootView, id);
      if (contactsConsent == null) {
        break missingId;
      }

      id = R.id.contactsConsentCard;
      CampaignCardView contactsConsentCard = ViewBindings.findChildViewById(rootView, id);
      if (contactsConsentCard == null) {
        break missingId;
      }

      id = R.id.contactsConsentSwitch;
      SwitchMaterial contactsConsentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (contactsConsentSwitch == null) {
        break missingId;
      }

      id = R.id.contentsConstraintLayout;
      ConstraintLayout contentsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // Any View subclass satisfies this lookup, so only a missing id, not a view class, can stop
      // the bind here.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emailAddressErrorMsg;
      TextView emailAddressErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressErrorMsg == null) {
        break missingId;
      }

      id = R.id.emailAddresses;
      EditText emailAddresses = ViewBindings.findChildViewById(rootView, id);
      if (emailAddresses == null) {
        break missingId;
      }

      id = R.id.emailCount;
      TextView emailCount = ViewBindings.findChildViewById(rootView, id);
      if (emailCount == null) {
        break missingId;
      }

      id = R.id.emailGroupId;
      CampaignCardView emailGroupId = ViewBindings.findChildViewById(rootView, id);
      if (emailGroupId == null) {
        break missingId;
      }

      id = R.id.emailGroupId1;
      ConstraintLayout emailGroupId1 = ViewBindings.findChildViewById(rootView, id);
      if (emailGroupId1 == null) {
        break missingId;
      }

      id = R.id.mailingListImage;
      ImageView mailingListImage = ViewBindings.findChildViewById(rootView, id);
      if (mailingListImage == null) {
        break missingId;
      }

      id = R.id.mailingListNameErrorMsg;
      TextView mailingListNameErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (mailingListNameErrorMsg == null) {
        break missingId;
      }

      id = R.id.mailingListPickedView;
      CampaignCardView mailingListPickedView = ViewBindings.findChildViewById(rootView, id);
      if (mailingListPickedView == null) {
        break missingId;
      }

      id = R.id.mailingListText;
      TextView mailingListText = ViewBindings.findChildViewById(rootView, id);
      if (mailingListText == null) {
        break missingId;
      }

      id = R.id.mailingListTitle;
      TextView mailingListTitle = ViewBindings.findChildViewById(rootView, id);
      if (mailingListTitle == null) {
        break missingId;
      }

      id = R.id.mailingListView;
      ConstraintLayout mailingListView = ViewBindings.findChildViewById(rootView, id);
      if (mailingListView == null) {
        break missingId;
      }

      id = R.id.marketing;
      ConstraintLayout marketing = ViewBindings.findChildViewById(rootView, id);
      if (marketing == null) {
        break missingId;
      }

      id = R.id.marketingText;
      TextView marketingText = ViewBindings.findChildViewById(rootView, id);
      if (marketingText == null) {
        break missingId;
      }

      id = R.id.overwriteConstraintLayout;
      ConstraintLayout overwriteConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (overwriteConstraintLayout == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // A plain NestedScrollView or any other class under this id would fail the cast to
      // LiftingNestedScrollView at this assignment.
      LiftingNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectedCommunication;
      TextView selectedCommunication = ViewBindings.findChildViewById(rootView, id);
      if (selectedCommunication == null) {
        break missingId;
      }

      id = R.id.selectedTopic;
      TextView selectedTopic = ViewBindings.findChildViewById(rootView, id);
      if (selectedTopic == null) {
        break missingId;
      }

      id = R.id.subRightArrow;
      ImageView subRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (subRightArrow == null) {
        break missingId;
      }

      id = R.id.subcriptionOverwriteSwitchMaterial;
      // Lookups continue in the same pattern; this id is spelled as it appears in R, so renaming
      // the id in the layout must be matched here and in the field name.
      SwitchMaterial subcriptionOverwriteSwitchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (subcriptionOverwriteSwitchMaterial == null) {
        break missingId;
      }

      id = R.id.subscriptionText;
      TextView subscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionText == null) {
        break missingId;
      }

      id = R.id.subscriptionTypePickedView;
      CampaignCardView subscriptionTypePickedView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTypePickedView == null) {
        break missingId;
      }

      id = R.id.subscriptionTypeTitle;
      TextView subscriptionTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTypeTitle == null) {
        break missingId;
      }

      id = R.id.subscriptionViewConsView;
      ConstraintLayout subscriptionViewConsView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionViewConsView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The Toolbar type here is the AppCompat widget imported above, not the platform
      // android.widget.Toolbar. A platform Toolbar under this id would fail the cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topicDivider;
      View topicDivider = ViewBindings.findChildViewById(rootView, id);
      if (topicDivider == null) {
        break missingId;
      }

      id = R.id.topicRightArrow;
      ImageView topicRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (topicRightArrow == null) {
        break missingId;
      }

      id = R.id.topics;
      ConstraintLayout topics = ViewBindings.findChildViewById(rootView, id);
      if (topics == null) {
        break missingId;
      }

      id = R.id.topicsConsView;
      ConstraintLayout topicsConsView = ViewBindings.findChildViewById(rootView, id);
      if (topicsConsView == null) {
        break missingId;
      }

      id = R.id.topicsPickedView;
      CampaignCardView topicsPickedView = ViewBindings.findChildViewById(rootView, id);
      if (topicsPickedView == null) {
        break missingId;
      }

      id = R.id.topicsTitle;
      TextView topicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicsTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. rootView is cast again for the root
      // field, and that cast cannot fail because the same cast already succeeded when
      // addContactParentView was set. The argument order must match the constructor's parameter
      // order exactly.
      return new FragmentAddContactBinding((CoordinatorLayout) rootView, addContactAppBarLayout,
          addContactConstraintLayout, addContactParentView, addContactStateView, associateContacts,
          chipGroup, communication, communicationErrorMsg, communicationLayout,
          communicationValueImageView, consentCardErrorMsg, contactsConsent, contactsConsentCard,
          contactsConsentSwitch, contentsConstraintLayout, divider, emailAddressErrorMsg,
          emailAddresses, emailCount, emailGroupId, emailGroupId1, mailingListImage,
          mailingListNameErrorMsg, mailingListPickedView, mailingListText, mailingListTitle,
          mailingListView, marketing, marketingText, overwriteConstraintLayout, rightArrow,
          scrollView, selectedCommunication, selectedTopic, subRightArrow,
          subcriptionOverwriteSwitchMaterial, subscriptionText, subscriptionTypePickedView,
          subscriptionTypeTitle, subscriptionViewConsView, toolbar, topicDivider, topicRightArrow,
          topics, topicsConsView, topicsPickedView, topicsTitle);
    }
    // Reached only through a break, so id still holds the last id assigned, the one whose lookup
    // returned null. getResourceName turns it into a name of the form package:id/entry; for a
    // missing toolbar the message would end in a name ending with ":id/toolbar". If the id is not
    // in the resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an unchecked exception rather than a null result, so callers of inflate and bind
    // get either a complete binding or an exception that names the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
