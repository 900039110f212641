/*
 * Binds the row_folder layout, whose ConstraintLayout root is also exposed as folderItemContainer,
 * with a folder name, a count and a selectedFolder view found below it. inflate creates the tree
 * and passes its root to bind. bind takes the container straight from the root and requires the
 * other three children, and callers use the fields to fill in the row and show which folder is
 * selected.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout folderItemContainer;

  @NonNull
  public final TextView listFolderCount;

  @NonNull
  public final TextView listFolderName;

  @NonNull
  public final View selectedFolder;

  private RowFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout folderItemContainer, @NonNull TextView listFolderCount,
      @NonNull TextView listFolderName, @NonNull View selectedFolder) {
    this.rootView = rootView;
    this.folderItemContainer = folderItemContainer;
    this.listFolderCount = listFolderCount;
    this.listFolderName = listFolderName;
    this.selectedFolder = selectedFolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFolderBinding bind(@NonNull View rootView) {
    // The container is the root itself, taken by cast rather than by lookup, because
    // findChildViewById searches only below the root. As a result rootView and folderItemContainer
    // refer to the same object.
    ConstraintLayout folderItemContainer = (ConstraintLayout) rootView;

    int id;
    // Only the three children are looked up; any missing one breaks out with id set to its
    // resource id.
    missingId: {
      id = R.id.listFolderCount;
      TextView listFolderCount = ViewBindings.findChildViewById(rootView, id);
      if (listFolderCount == null) {
        break missingId;
      }

      id = R.id.listFolderName;
      TextView listFolderName = ViewBindings.findChildViewById(rootView, id);
      if (listFolderName == null) {
        break missingId;
      }

      id = R.id.selectedFolder;
      // Bound as a plain View, so any view type with this id is accepted.
      View selectedFolder = ViewBindings.findChildViewById(rootView, id);
      if (selectedFolder == null) {
        break missingId;
      }

      // The root is passed twice, as the binding's root and as folderItemContainer.
      return new RowFolderBinding((ConstraintLayout) rootView, folderItemContainer,
          listFolderCount, listFolderName, selectedFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
