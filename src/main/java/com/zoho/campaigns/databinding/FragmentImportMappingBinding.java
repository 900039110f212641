/*
 * Binds the import-mapping layout. Its views come in parallel sets for mapped and unmapped items
 * (a CampaignCardView, a RecyclerView and a TextView each), plus views for an upload's name, size
 * and image. inflate builds R.layout.fragment_import_mapping and passes its root to bind, which
 * checks each id in field order and stops at the first absent one with a NullPointerException
 * naming it. The loading area is kept not as a view but as a nested
 * LayoutProgressBarWithTextBinding made during bind. Once construction succeeds, every public
 * field is non-null.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.CampaignCardView;

public final class FragmentImportMappingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyStateView bulkImportMappingEmptyStateView;

  @NonNull
  public final AppBarLayout importMappingAppBarLayout;

  /**
   * Same object as rootView: bind takes it by casting the root, not through an id lookup.
   */
  @NonNull
  public final CoordinatorLayout importMappingCoordinatorLayout;

  @NonNull
  public final LinearLayout importMappingRootLayout;

  @NonNull
  public final Toolbar importMappingToolbar;

  /**
   * Holds a binding object rather than a view; the views inside the loading area are reached
   * through it.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding loadingLayout;

  @NonNull
  public final CampaignCardView mappedRecyclerViewCard;

  @NonNull
  public final RecyclerView mappedRecyclerViewId;

  @NonNull
  public final TextView mappedText;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CampaignCardView unMappedRecyclerViewCard;

  @NonNull
  public final RecyclerView unMappedRecyclerViewId;

  @NonNull
  public final TextView unMappedText;

  @NonNull
  public final ConstraintLayout uploadConsId;

  @NonNull
  public final TextView uploadFileName;

  @NonNull
  public final TextView uploadFileSize;

  @NonNull
  public final ImageView uploadImage;

  /**
   * Private and called only from bind, which passes the nested loading binding in place of the raw
   * loading view.
   */
  private FragmentImportMappingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyStateView bulkImportMappingEmptyStateView,
      @NonNull AppBarLayout importMappingAppBarLayout,
      @NonNull CoordinatorLayout importMappingCoordinatorLayout,
      @NonNull LinearLayout importMappingRootLayout, @NonNull Toolbar importMappingToolbar,
      @NonNull LayoutProgressBarWithTextBinding loadingLayout,
      @NonNull CampaignCardView mappedRecyclerViewCard,
      @NonNull RecyclerView mappedRecyclerViewId, @NonNull TextView mappedText,
      @NonNull MaterialCardView materialCardView, @NonNull NestedScrollView scrollView,
      @NonNull CampaignCardView unMappedRecyclerViewCard,
      @NonNull RecyclerView unMappedRecyclerViewId, @NonNull TextView unMappedText,
      @NonNull ConstraintLayout uploadConsId, @NonNull TextView uploadFileName,
      @NonNull TextView uploadFileSize, @NonNull ImageView uploadImage) {
    this.rootView = rootView;
    this.bulkImportMappingEmptyStateView = bulkImportMappingEmptyStateView;
    this.importMappingAppBarLayout = importMappingAppBarLayout;
    this.importMappingCoordinatorLayout = importMappingCoordinatorLayout;
    this.importMappingRootLayout = importMappingRootLayout;
    this.importMappingToolbar = importMappingToolbar;
    this.loadingLayout = loadingLayout;
    this.mappedRecyclerViewCard = mappedRecyclerViewCard;
    this.mappedRecyclerViewId = mappedRecyclerViewId;
    this.mappedText = mappedText;
    this.materialCardView = materialCardView;
    this.scrollView = scrollView;
    this.unMappedRecyclerViewCard = unMappedRecyclerViewCard;
    this.unMappedRecyclerViewId = unMappedRecyclerViewId;
    this.unMappedText = unMappedText;
    this.uploadConsId = uploadConsId;
    this.uploadFileName = uploadFileName;
    this.uploadFileSize = uploadFileSize;
    this.uploadImage = uploadImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportMappingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportMappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs. The
    // parent, when given, only shapes that root's layout params and must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_import_mapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportMappingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, and id is set before each, so the exception
      // reports only the first absent view. With both the empty-state view and the app bar
      // missing, just R.id.bulkImportMappingEmptyStateView is reported.
      id = R.id.bulkImportMappingEmptyStateView;
      EmptyStateView bulkImportMappingEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (bulkImportMappingEmptyStateView == null) {
        break missingId;
      }

      id = R.id.importMappingAppBarLayout;
      AppBarLayout importMappingAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (importMappingAppBarLayout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing empty-state view or app bar is reported as a
      // missing view. With both present, a root that is not a CoordinatorLayout throws
      // ClassCastException here before the remaining ids are checked.
      CoordinatorLayout importMappingCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.importMappingRootLayout;
      LinearLayout importMappingRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (importMappingRootLayout == null) {
        break missingId;
      }

      id = R.id.importMappingToolbar;
      Toolbar importMappingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (importMappingToolbar == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      // Found as a plain View because only the binding made from it is kept.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // LayoutProgressBarWithTextBinding.bind wraps the found view; any checks that class makes on
      // its own children take effect here, before the remaining lookups run.
      LayoutProgressBarWithTextBinding binding_loadingLayout = LayoutProgressBarWithTextBinding.bind(loadingLayout);

      id = R.id.mappedRecyclerViewCard;
      CampaignCardView mappedRecyclerViewCard = ViewBindings.findChildViewById(rootView, id);
      if (mappedRecyclerViewCard == null) {
        break missingId;
      }

      id = R.id.mappedRecyclerViewId;
      RecyclerView mappedRecyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (mappedRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.mappedText;
      TextView mappedText = ViewBindings.findChildViewById(rootView, id);
      if (mappedText == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.unMappedRecyclerViewCard;
      CampaignCardView unMappedRecyclerViewCard = ViewBindings.findChildViewById(rootView, id);
      if (unMappedRecyclerViewCard == null) {
        break missingId;
      }

      id = R.id.unMappedRecyclerViewId;
      RecyclerView unMappedRecyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (unMappedRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.unMappedText;
      TextView unMappedText = ViewBindings.findChildViewById(rootView, id);
      if (unMappedText == null) {
        break missingId;
      }

      id = R.id.uploadConsId;
      ConstraintLayout uploadConsId = ViewBindings.findChildViewById(rootView, id);
      if (uploadConsId == null) {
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

      id = R.id.uploadImage;
      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      // rootView is cast a second time here; since the earlier cast already passed, this one
      // cannot fail.
      return new FragmentImportMappingBinding((CoordinatorLayout) rootView,
          bulkImportMappingEmptyStateView, importMappingAppBarLayout,
          importMappingCoordinatorLayout, importMappingRootLayout, importMappingToolbar,
          binding_loadingLayout, mappedRecyclerViewCard, mappedRecyclerViewId, mappedText,
          materialCardView, scrollView, unMappedRecyclerViewCard, unMappedRecyclerViewId,
          unMappedText, uploadConsId, uploadFileName, uploadFileSize, uploadImage);
    }
    // Reached only through a break, with id naming the view that was absent; getResourceName gives
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the missing id at bind time stops a layout that differs from these fields from
    // producing an object with a null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
