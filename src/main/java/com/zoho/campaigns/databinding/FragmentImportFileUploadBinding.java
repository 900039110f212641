/*
 * Binds the views of the import file-upload screen's layout to typed, final fields so callers can
 * reach each widget without casting. The two inflate overloads build the view tree and hand its
 * root to bind. bind looks up every required id in a fixed order, stops at the first one it cannot
 * find, and throws naming that id; only when all lookups succeed does it call the private
 * constructor. The nested loading layout is wrapped in its own binding object rather than exposed
 * as a plain view. After construction nothing changes: every field is final and points into the
 * one inflated hierarchy.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.LiftingNestedScrollView;

/**
 * Instances can only be made through bind, because the constructor is private, so every object of
 * this class has already passed all of bind's null checks.
 */
public final class FragmentImportFileUploadBinding implements ViewBinding {
  /**
   * The root of the inflated hierarchy and the value returned by getRoot. bind passes the same
   * cast root object for this field and for fileUploadCoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView associateContacts;

  @NonNull
  public final Button changeFile;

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
   * Declared as a plain View, so the lookup in bind accepts any view class carrying this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout fileContentConstraintLayout;

  @NonNull
  public final ConstraintLayout fileInfoConsId;

  @NonNull
  public final AppBarLayout fileUploadAppBarLayout;

  /**
   * The same object as rootView, not a separate child; bind fills it by casting the root instead
   * of searching for it.
   */
  @NonNull
  public final CoordinatorLayout fileUploadCoordinatorLayout;

  @NonNull
  public final LiftingNestedScrollView fileUploadNestedScrollView;

  @NonNull
  public final Toolbar fileUploadToolbar;

  /**
   * Holds a nested binding rather than a view, so the included progress layout's own children are
   * reached through this object's fields. Its root view is available through that binding's
   * getRoot.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding loadingLayout;

  @NonNull
  public final TextView mailingList;

  @NonNull
  public final ConstraintLayout mailingListConstraintLayout;

  @NonNull
  public final CampaignCardView mailinglistCard;

  @NonNull
  public final ConstraintLayout marketing;

  @NonNull
  public final TextView marketingText;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final ImageView nameValueImageView;

  @NonNull
  public final TextView noOfMailingListSelected;

  @NonNull
  public final ConstraintLayout overwriteConstraintLayout;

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

  @NonNull
  public final TextView uploadFileName;

  @NonNull
  public final TextView uploadFileSize;

  @NonNull
  public final ImageView uploadImage;

  private FragmentImportFileUploadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView associateContacts, @NonNull Button changeFile,
      @NonNull TextView communication, @NonNull TextView communicationErrorMsg,
      @NonNull ConstraintLayout communicationLayout, @NonNull ImageView communicationValueImageView,
      @NonNull TextView consentCardErrorMsg, @NonNull TextView contactsConsent,
      @NonNull CampaignCardView contactsConsentCard, @NonNull SwitchMaterial contactsConsentSwitch,
      @NonNull ConstraintLayout contentsConstraintLayout, @NonNull View divider,
      @NonNull ConstraintLayout fileContentConstraintLayout,
      @NonNull ConstraintLayout fileInfoConsId, @NonNull AppBarLayout fileUploadAppBarLayout,
      @NonNull CoordinatorLayout fileUploadCoordinatorLayout,
      @NonNull LiftingNestedScrollView fileUploadNestedScrollView,
      @NonNull Toolbar fileUploadToolbar, @NonNull LayoutProgressBarWithTextBinding loadingLayout,
      @NonNull TextView mailingList, @NonNull ConstraintLayout mailingListConstraintLayout,
      @NonNull CampaignCardView mailinglistCard, @NonNull ConstraintLayout marketing,
      @NonNull TextView marketingText, @NonNull MaterialCardView materialCardView,
      @NonNull ImageView nameValueImageView, @NonNull TextView noOfMailingListSelected,
      @NonNull ConstraintLayout overwriteConstraintLayout, @NonNull TextView selectedCommunication,
      @NonNull TextView selectedTopic, @NonNull ImageView subRightArrow,
      @NonNull SwitchMaterial subcriptionOverwriteSwitchMaterial,
      @NonNull TextView subscriptionText, @NonNull CampaignCardView subscriptionTypePickedView,
      @NonNull TextView subscriptionTypeTitle,
      @NonNull ConstraintLayout subscriptionViewConsView, @NonNull View topicDivider,
      @NonNull ImageView topicRightArrow, @NonNull ConstraintLayout topics,
      @NonNull ConstraintLayout topicsConsView, @NonNull CampaignCardView topicsPickedView,
      @NonNull TextView topicsTitle, @NonNull TextView uploadFileName,
      @NonNull TextView uploadFileSize, @NonNull ImageView uploadImage) {
    // The same root object is passed again as fileUploadCoordinatorLayout, so the two fields
    // always refer to one view.
    this.rootView = rootView;
    this.associateContacts = associateContacts;
    this.changeFile = changeFile;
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
    this.fileContentConstraintLayout = fileContentConstraintLayout;
    this.fileInfoConsId = fileInfoConsId;
    this.fileUploadAppBarLayout = fileUploadAppBarLayout;
    this.fileUploadCoordinatorLayout = fileUploadCoordinatorLayout;
    this.fileUploadNestedScrollView = fileUploadNestedScrollView;
    this.fileUploadToolbar = fileUploadToolbar;
    this.loadingLayout = loadingLayout;
    this.mailingList = mailingList;
    this.mailingListConstraintLayout = mailingListConstraintLayout;
    this.mailinglistCard = mailinglistCard;
    this.marketing = marketing;
    this.marketingText = marketingText;
    this.materialCardView = materialCardView;
    this.nameValueImageView = nameValueImageView;
    this.noOfMailingListSelected = noOfMailingListSelected;
    this.overwriteConstraintLayout = overwriteConstraintLayout;
    this.selectedCommunication = selectedCommunication;
    this.selectedTopic = selectedTopic;
    this.subRightArrow = subRightArrow;
    this.subcriptionOverwriteSwitchMaterial = subcriptionOverwriteSwitchMaterial;
    this.subscriptionText = subscriptionText;
    this.subscriptionTypePickedView = subscriptionTypePickedView;
    this.subscriptionTypeTitle = subscriptionTypeTitle;
    this.subscriptionViewConsView = subscriptionViewConsView;
    this.topicDivider = topicDivider;
    this.topicRightArrow = topicRightArrow;
    this.topics = topics;
    this.topicsConsView = topicsConsView;
    this.topicsPickedView = topicsPickedView;
    this.topicsTitle = topicsTitle;
    this.uploadFileName = uploadFileName;
    this.uploadFileSize = uploadFileSize;
    this.uploadImage = uploadImage;
  }

  /**
   * Meets the ViewBinding contract, narrowed to CoordinatorLayout so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container; a caller that adds it to a parent later supplies those itself.
   */
  @NonNull
  public static FragmentImportFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it and a null parent throws a NullPointerException.
   */
  @NonNull
  public static FragmentImportFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. The returned
    // view is then the layout's own root, not the parent, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.fragment_import_file_upload, parent, false);
    // Attaching by hand after inflation keeps the root as the returned view; with a parent and
    // attachToParent true, the root ends up added to parent and is still the object bound below.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw here, so a failed inflate never returns a partly filled
    // binding.
    return bind(root);
  }

  /**
   * Requires rootView to be a CoordinatorLayout, because it is cast to that type both for
   * fileUploadCoordinatorLayout and for the constructor call; any other root type fails with a
   * ClassCastException. Each remaining field comes from a lookup by id under rootView.
   */
  @NonNull
  public static FragmentImportFileUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets any null lookup leave with a single break, skipping the constructor
    // call and falling through to the throw with id still set. Lookups run in the written order
    // and stop at the first failure. For example, if both changeFile and topics are missing, only
    // changeFile is reported.
    missingId: {
      id = R.id.associateContacts;
      // The result is typed by the variable it is assigned to, so a view with this id but of an
      // incompatible class fails with a ClassCastException, not with the missing-view exception
      // below.
      TextView associateContacts = ViewBindings.findChildViewById(rootView, id);
      if (associateContacts == null) {
        // Leaves before the next id is written, so id still names the view that was not found.
        break missingId;
      }

      id = R.id.changeFile;
      Button changeFile = ViewBindings.findChildViewById(rootView, id);
      if (changeFile == null) {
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
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fileContentConstraintLayout;
      ConstraintLayout fileContentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileContentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.fileInfoConsId;
      ConstraintLayout fileInfoConsId = ViewBindings.findChildViewById(rootView, id);
      if (fileInfoConsId == null) {
        break missingId;
      }

      id = R.id.fileUploadAppBarLayout;
      AppBarLayout fileUploadAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadAppBarLayout == null) {
        break missingId;
      }

      // The coordinator layout field is the root itself, so it needs no lookup and no null check
      // and can never be the reported missing view. It is cast between two lookups, so a root of
      // the wrong type throws a ClassCastException here, before any later lookup runs.
      CoordinatorLayout fileUploadCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fileUploadNestedScrollView;
      LiftingNestedScrollView fileUploadNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadNestedScrollView == null) {
        break missingId;
      }

      id = R.id.fileUploadToolbar;
      Toolbar fileUploadToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadToolbar == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      // Only checked for presence here; its inner views are looked up by the nested binding on the
      // next step.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind method, so how a fault inside that included
      // layout is reported depends on that class, not on this method.
      LayoutProgressBarWithTextBinding binding_loadingLayout = LayoutProgressBarWithTextBinding.bind(loadingLayout);

      id = R.id.mailingList;
      TextView mailingList = ViewBindings.findChildViewById(rootView, id);
      if (mailingList == null) {
        break missingId;
      }

      id = R.id.mailingListConstraintLayout;
      ConstraintLayout mailingListConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailingListConstraintLayout == null) {
        break missingId;
      }

      id = R.id.mailinglistCard;
      CampaignCardView mailinglistCard = ViewBindings.findChildViewById(rootView, id);
      if (mailinglistCard == null) {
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

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.nameValueImageView;
      ImageView nameValueImageView = ViewBindings.findChildViewById(rootView, id);
      if (nameValueImageView == null) {
        break missingId;
      }

      id = R.id.noOfMailingListSelected;
      TextView noOfMailingListSelected = ViewBindings.findChildViewById(rootView, id);
      if (noOfMailingListSelected == null) {
        break missingId;
      }

      id = R.id.overwriteConstraintLayout;
      ConstraintLayout overwriteConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (overwriteConstraintLayout == null) {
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

      id = R.id.uploadFileName;
      TextView uploadFileName = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileName == null) {
        break missingId;
      }

      id = R.id.uploadFileSize;
      TextView uploadFileSize = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileSize == null) {
        break missingId;
      }

      // The last required lookup. Once it passes, every local variable used in the constructor
      // call below is non-null.
      id = R.id.uploadImage;
      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter. That cast cannot fail at this point,
      // because the same cast already succeeded for fileUploadCoordinatorLayout.
      return new FragmentImportFileUploadBinding((CoordinatorLayout) rootView, associateContacts,
          changeFile, communication, communicationErrorMsg, communicationLayout,
          communicationValueImageView, consentCardErrorMsg, contactsConsent, contactsConsentCard,
          contactsConsentSwitch, contentsConstraintLayout, divider, fileContentConstraintLayout,
          fileInfoConsId, fileUploadAppBarLayout, fileUploadCoordinatorLayout,
          fileUploadNestedScrollView, fileUploadToolbar, binding_loadingLayout, mailingList,
          mailingListConstraintLayout, mailinglistCard, marketing, marketingText, materialCardView,
          nameValueImageView, noOfMailingListSelected, overwriteConstraintLayout,
          selectedCommunication, selectedTopic, subRightArrow, subcriptionOverwriteSwitchMaterial,
          subscriptionText, subscriptionTypePickedView, subscriptionTypeTitle,
          subscriptionViewConsView, topicDivider, topicRightArrow, topics, topicsConsView,
          topicsPickedView, topicsTitle, uploadFileName, uploadFileSize, uploadImage);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName returns the full resource name; if associateContacts were missing, for
    // example, the message would end in id/associateContacts.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so a layout that lacks a
    // required id fails at bind time instead of producing a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
