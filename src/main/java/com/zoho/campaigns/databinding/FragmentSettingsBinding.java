/*
 * Gives typed access to the views of the fragment_settings layout, whose root is a
 * NestedScrollView. The inflate methods create the layout and pass its root to bind, which looks
 * up each required view by id in a fixed order, plus one included layout that gets its own
 * AccountInformationLayoutBinding. The binding is built only when every lookup succeeds; otherwise
 * bind throws a NullPointerException naming the first id it could not find. Fields are final and
 * set once, so the object is a fixed set of references to one inflated view tree.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

/**
 * Created only through inflate or bind, because the constructor is private; every public field
 * then refers to a view inside the tree returned by getRoot.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout accountInfoContainer;

  @NonNull
  public final ImageView accountInfoImage;

  /**
   * Holds a nested binding for the included layout rather than the included view itself; its own
   * fields reach the views inside that layout.
   */
  @NonNull
  public final AccountInformationLayoutBinding accountInformationContainer;

  @NonNull
  public final ConstraintLayout demoConsId;

  @NonNull
  public final ImageView demoImage;

  @NonNull
  public final ConstraintLayout importHistory;

  @NonNull
  public final ImageView importHistoryImage;

  @NonNull
  public final TextView importHistoryTitle;

  /**
   * Looked up under the resource id over_all_id, so the field name and the id name differ.
   */
  @NonNull
  public final ConstraintLayout overAllId;

  @NonNull
  public final ConstraintLayout passCodeConsId;

  @NonNull
  public final ImageView passCodeImage;

  @NonNull
  public final TextView passCodeStatus;

  @NonNull
  public final TextView passCodeTitle;

  @NonNull
  public final TextView personalization;

  @NonNull
  public final ConstraintLayout personalizationConsId;

  @NonNull
  public final ImageView personalizationImage;

  @NonNull
  public final TextView personalizationTitle;

  @NonNull
  public final ConstraintLayout portalConsId;

  @NonNull
  public final ImageView portalImage;

  @NonNull
  public final ConstraintLayout privacyAndSecurity;

  @NonNull
  public final ImageView privacyImage;

  @NonNull
  public final TextView privacyTitle;

  /**
   * A ConstraintLayout helper, which is still a View in the tree, so bind finds it like any other
   * child.
   */
  @NonNull
  public final Barrier pushNotificationBarrier;

  @NonNull
  public final ConstraintLayout pushNotificationConsId;

  @NonNull
  public final ImageView pushNotificationImage;

  @NonNull
  public final ProgressBar pushNotificationProgress;

  /**
   * Typed as SwitchCompat, so the layout must declare that class or a subclass; a plain Switch at
   * this id would fail the cast in bind.
   */
  @NonNull
  public final SwitchCompat pushNotificationSwitch;

  @NonNull
  public final TextView pushNotificationTitle;

  @NonNull
  public final ConstraintLayout reset;

  @NonNull
  public final ImageView resetAppImage;

  @NonNull
  public final TextView resetAppTitle;

  @NonNull
  public final ConstraintLayout widgetConsId;

  @NonNull
  public final TextView widgetsDesc;

  @NonNull
  public final ImageView widgetsImage;

  /**
   * Called only from bind, after every lookup has returned non-null, so each argument is a live
   * view or a nested binding from the same tree.
   */
  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout accountInfoContainer, @NonNull ImageView accountInfoImage,
      @NonNull AccountInformationLayoutBinding accountInformationContainer,
      @NonNull ConstraintLayout demoConsId, @NonNull ImageView demoImage,
      @NonNull ConstraintLayout importHistory, @NonNull ImageView importHistoryImage,
      @NonNull TextView importHistoryTitle, @NonNull ConstraintLayout overAllId,
      @NonNull ConstraintLayout passCodeConsId, @NonNull ImageView passCodeImage,
      @NonNull TextView passCodeStatus, @NonNull TextView passCodeTitle,
      @NonNull TextView personalization, @NonNull ConstraintLayout personalizationConsId,
      @NonNull ImageView personalizationImage, @NonNull TextView personalizationTitle,
      @NonNull ConstraintLayout portalConsId, @NonNull ImageView portalImage,
      @NonNull ConstraintLayout privacyAndSecurity, @NonNull ImageView privacyImage,
      @NonNull TextView privacyTitle, @NonNull Barrier pushNotificationBarrier,
      @NonNull ConstraintLayout pushNotificationConsId, @NonNull ImageView pushNotificationImage,
      @NonNull ProgressBar pushNotificationProgress, @NonNull SwitchCompat pushNotificationSwitch,
      @NonNull TextView pushNotificationTitle, @NonNull ConstraintLayout reset,
      @NonNull ImageView resetAppImage, @NonNull TextView resetAppTitle,
      @NonNull ConstraintLayout widgetConsId, @NonNull TextView widgetsDesc,
      @NonNull ImageView widgetsImage) {
    // Plain assignments with no dependencies between them; their order has no effect.
    this.rootView = rootView;
    this.accountInfoContainer = accountInfoContainer;
    this.accountInfoImage = accountInfoImage;
    this.accountInformationContainer = accountInformationContainer;
    this.demoConsId = demoConsId;
    this.demoImage = demoImage;
    this.importHistory = importHistory;
    this.importHistoryImage = importHistoryImage;
    this.importHistoryTitle = importHistoryTitle;
    this.overAllId = overAllId;
    this.passCodeConsId = passCodeConsId;
    this.passCodeImage = passCodeImage;
    this.passCodeStatus = passCodeStatus;
    this.passCodeTitle = passCodeTitle;
    this.personalization = personalization;
    this.personalizationConsId = personalizationConsId;
    this.personalizationImage = personalizationImage;
    this.personalizationTitle = personalizationTitle;
    this.portalConsId = portalConsId;
    this.portalImage = portalImage;
    this.privacyAndSecurity = privacyAndSecurity;
    this.privacyImage = privacyImage;
    this.privacyTitle = privacyTitle;
    this.pushNotificationBarrier = pushNotificationBarrier;
    this.pushNotificationConsId = pushNotificationConsId;
    this.pushNotificationImage = pushNotificationImage;
    this.pushNotificationProgress = pushNotificationProgress;
    this.pushNotificationSwitch = pushNotificationSwitch;
    this.pushNotificationTitle = pushNotificationTitle;
    this.reset = reset;
    this.resetAppImage = resetAppImage;
    this.resetAppTitle = resetAppTitle;
    this.widgetConsId = widgetConsId;
    this.widgetsDesc = widgetsDesc;
    this.widgetsImage = widgetsImage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same view that was given to bind, already cast to NestedScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_width and layout_height attributes are not applied until some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root and
    // not the parent; the parent is still passed so its layout params apply to the root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, but either way bind receives the inflated root, so lookups
    // search the same subtree.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a NestedScrollView, or the cast at the end throws
   * ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; the block ends
    // in a return, so control passes beyond it only when a view is missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only the earliest missing
      // id is reported; for example, if passCodeStatus and reset were both absent, the error would
      // name passCodeStatus and reset would never be searched.
      id = R.id.accountInfoContainer;
      // findChildViewById searches the descendants of rootView and skips rootView itself; its
      // generic return is cast to the declared local type, so a view of the wrong class here
      // throws ClassCastException instead of taking the missing-id path.
      ConstraintLayout accountInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoContainer == null) {
        break missingId;
      }

      id = R.id.accountInfoImage;
      ImageView accountInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoImage == null) {
        break missingId;
      }

      id = R.id.accountInformationContainer;
      // Fetched as a plain View because it is only handed to the nested bind, which checks the
      // included layout's own children.
      View accountInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountInformationContainer == null) {
        break missingId;
      }
      // The nested bind runs its own lookups; a view missing inside the included layout raises
      // that binding's error here, before any of the later ids below are checked.
      AccountInformationLayoutBinding binding_accountInformationContainer = AccountInformationLayoutBinding.bind(accountInformationContainer);

      id = R.id.demoConsId;
      ConstraintLayout demoConsId = ViewBindings.findChildViewById(rootView, id);
      if (demoConsId == null) {
        break missingId;
      }

      id = R.id.demoImage;
      ImageView demoImage = ViewBindings.findChildViewById(rootView, id);
      if (demoImage == null) {
        break missingId;
      }

      id = R.id.importHistory;
      ConstraintLayout importHistory = ViewBindings.findChildViewById(rootView, id);
      if (importHistory == null) {
        break missingId;
      }

      id = R.id.importHistoryImage;
      ImageView importHistoryImage = ViewBindings.findChildViewById(rootView, id);
      if (importHistoryImage == null) {
        break missingId;
      }

      id = R.id.importHistoryTitle;
      TextView importHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (importHistoryTitle == null) {
        break missingId;
      }

      // The only id here written in snake case; the local name follows the field, not the
      // resource.
      id = R.id.over_all_id;
      ConstraintLayout overAllId = ViewBindings.findChildViewById(rootView, id);
      if (overAllId == null) {
        break missingId;
      }

      id = R.id.passCodeConsId;
      ConstraintLayout passCodeConsId = ViewBindings.findChildViewById(rootView, id);
      if (passCodeConsId == null) {
        break missingId;
      }

      id = R.id.passCodeImage;
      ImageView passCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (passCodeImage == null) {
        break missingId;
      }

      id = R.id.passCodeStatus;
      TextView passCodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (passCodeStatus == null) {
        break missingId;
      }

      id = R.id.passCodeTitle;
      TextView passCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (passCodeTitle == null) {
        break missingId;
      }

      id = R.id.personalization;
      TextView personalization = ViewBindings.findChildViewById(rootView, id);
      if (personalization == null) {
        break missingId;
      }

      id = R.id.personalizationConsId;
      ConstraintLayout personalizationConsId = ViewBindings.findChildViewById(rootView, id);
      if (personalizationConsId == null) {
        break missingId;
      }

      id = R.id.personalizationImage;
      ImageView personalizationImage = ViewBindings.findChildViewById(rootView, id);
      if (personalizationImage == null) {
        break missingId;
      }

      id = R.id.personalizationTitle;
      TextView personalizationTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalizationTitle == null) {
        break missingId;
      }

      id = R.id.portalConsId;
      ConstraintLayout portalConsId = ViewBindings.findChildViewById(rootView, id);
      if (portalConsId == null) {
        break missingId;
      }

      id = R.id.portalImage;
      ImageView portalImage = ViewBindings.findChildViewById(rootView, id);
      if (portalImage == null) {
        break missingId;
      }

      id = R.id.privacyAndSecurity;
      ConstraintLayout privacyAndSecurity = ViewBindings.findChildViewById(rootView, id);
      if (privacyAndSecurity == null) {
        break missingId;
      }

      id = R.id.privacyImage;
      ImageView privacyImage = ViewBindings.findChildViewById(rootView, id);
      if (privacyImage == null) {
        break missingId;
      }

      id = R.id.privacyTitle;
      TextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      // A null here means no Barrier with this id exists below the root; helpers declared in XML
      // are added to the tree like normal views.
      id = R.id.pushNotificationBarrier;
      Barrier pushNotificationBarrier = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationBarrier == null) {
        break missingId;
      }

      id = R.id.pushNotificationConsId;
      ConstraintLayout pushNotificationConsId = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationConsId == null) {
        break missingId;
      }

      id = R.id.pushNotificationImage;
      ImageView pushNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationImage == null) {
        break missingId;
      }

      id = R.id.pushNotificationProgress;
      ProgressBar pushNotificationProgress = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationProgress == null) {
        break missingId;
      }

      id = R.id.pushNotificationSwitch;
      // Declared as SwitchCompat, so the push-notification toggle must be inflated as that class
      // for the assignment to succeed.
      SwitchCompat pushNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.pushNotificationTitle;
      TextView pushNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationTitle == null) {
        break missingId;
      }

      id = R.id.reset;
      ConstraintLayout reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.resetAppImage;
      ImageView resetAppImage = ViewBindings.findChildViewById(rootView, id);
      if (resetAppImage == null) {
        break missingId;
      }

      id = R.id.resetAppTitle;
      TextView resetAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetAppTitle == null) {
        break missingId;
      }

      id = R.id.widgetConsId;
      ConstraintLayout widgetConsId = ViewBindings.findChildViewById(rootView, id);
      if (widgetConsId == null) {
        break missingId;
      }

      id = R.id.widgetsDesc;
      TextView widgetsDesc = ViewBindings.findChildViewById(rootView, id);
      if (widgetsDesc == null) {
        break missingId;
      }

      // Last lookup; reaching the line after it means all required views were found.
      id = R.id.widgetsImage;
      ImageView widgetsImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetsImage == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order; many share a type, so
      // swapping two ConstraintLayout or TextView arguments would compile and silently point
      // fields at the wrong views.
      return new FragmentSettingsBinding((NestedScrollView) rootView, accountInfoContainer,
          accountInfoImage, binding_accountInformationContainer, demoConsId, demoImage,
          importHistory, importHistoryImage, importHistoryTitle, overAllId, passCodeConsId,
          passCodeImage, passCodeStatus, passCodeTitle, personalization, personalizationConsId,
          personalizationImage, personalizationTitle, portalConsId, portalImage, privacyAndSecurity,
          privacyImage, privacyTitle, pushNotificationBarrier, pushNotificationConsId,
          pushNotificationImage, pushNotificationProgress, pushNotificationSwitch,
          pushNotificationTitle, reset, resetAppImage, resetAppTitle, widgetConsId, widgetsDesc,
          widgetsImage);
    }
    // id still holds the value from the lookup that failed; getResourceName turns it into a full
    // name of the form package:id/entry so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a missing view fails the moment binding happens instead of
    // later, when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
