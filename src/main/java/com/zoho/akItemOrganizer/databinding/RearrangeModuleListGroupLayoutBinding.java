/*
 * Binds the rearrange_module_list_group_layout views for a group row: a header wrapper with the
 * group name, dropdown and rearrange icons, divider views, and a RecyclerView for the group's
 * items. inflate builds the tree and passes it to bind. bind checks eight ids in a fixed order and
 * builds the instance only after all of them are found. The first missing id ends bind with a
 * NullPointerException that names it.
 */
package com.zoho.akItemOrganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.akItemOrganizer.R;

import androidx.viewbinding.ViewBindings;

public final class RearrangeModuleListGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView reGroupDropdownIcon;

  /**
   * Held as a plain View, so the layout may use any view class for this id without a cast failing;
   * the two divider fields are the same.
   */
  @NonNull
  public final View reGroupIconDividerIcon;

  @NonNull
  public final AppCompatImageView reGroupItemRearrangeIcon;

  /**
   * A RecyclerView nested inside the group row, so each group can hold its own item list.
   */
  @NonNull
  public final RecyclerView reGroupItemsList;

  @NonNull
  public final TextView reModuleListGroupName;

  @NonNull
  public final View rearrangeGroupItemDividerBottom;

  @NonNull
  public final View rearrangeGroupItemDividerTop;

  /**
   * A child found by id and separate from the ConstraintLayout root returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout rearrangeGroupItemHeaderWrapper;

  /**
   * Private, so every instance comes from bind with all eight views already checked for null.
   */
  private RearrangeModuleListGroupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView reGroupDropdownIcon, @NonNull View reGroupIconDividerIcon,
      @NonNull AppCompatImageView reGroupItemRearrangeIcon,
      @NonNull RecyclerView reGroupItemsList, @NonNull TextView reModuleListGroupName,
      @NonNull View rearrangeGroupItemDividerBottom, @NonNull View rearrangeGroupItemDividerTop,
      @NonNull ConstraintLayout rearrangeGroupItemHeaderWrapper) {
    this.rootView = rootView;
    this.reGroupDropdownIcon = reGroupDropdownIcon;
    this.reGroupIconDividerIcon = reGroupIconDividerIcon;
    this.reGroupItemRearrangeIcon = reGroupItemRearrangeIcon;
    this.reGroupItemsList = reGroupItemsList;
    this.reModuleListGroupName = reModuleListGroupName;
    this.rearrangeGroupItemDividerBottom = rearrangeGroupItemDividerBottom;
    this.rearrangeGroupItemDividerTop = rearrangeGroupItemDividerTop;
    this.rearrangeGroupItemHeaderWrapper = rearrangeGroupItemHeaderWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RearrangeModuleListGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RearrangeModuleListGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attaching stays off here; attaching is done by
    // addView only when attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.rearrange_module_list_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RearrangeModuleListGroupLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Ids are tried in the order below, so with several missing the first one in this order is
    // reported. If both re_group_items_list and rearrange_group_item_divider_top are absent, the
    // error names re_group_items_list.
    missingId: {
      id = R.id.re_group_dropdown_icon;
      AppCompatImageView reGroupDropdownIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (reGroupDropdownIcon == null) {
        break missingId;
      }

      id = R.id.re_group_icon_divider_icon;
      // No cast is applied to plain View lookups, so these steps can only fail by returning null.
      View reGroupIconDividerIcon = ViewBindings.findChildViewById(rootView, id);
      if (reGroupIconDividerIcon == null) {
        break missingId;
      }

      id = R.id.re_group_item_rearrange_icon;
      AppCompatImageView reGroupItemRearrangeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (reGroupItemRearrangeIcon == null) {
        break missingId;
      }

      id = R.id.re_group_items_list;
      RecyclerView reGroupItemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (reGroupItemsList == null) {
        break missingId;
      }

      id = R.id.re_module_list_group_name;
      // The cast accepts TextView or any subclass of it, such as AppCompatTextView.
      TextView reModuleListGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reModuleListGroupName == null) {
        break missingId;
      }

      id = R.id.rearrange_group_item_divider_bottom;
      View rearrangeGroupItemDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeGroupItemDividerBottom == null) {
        break missingId;
      }

      id = R.id.rearrange_group_item_divider_top;
      View rearrangeGroupItemDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeGroupItemDividerTop == null) {
        break missingId;
      }

      id = R.id.rearrange_group_item_header_wrapper;
      ConstraintLayout rearrangeGroupItemHeaderWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rearrangeGroupItemHeaderWrapper == null) {
        break missingId;
      }

      // The root cast is the last check; a root that is not a ConstraintLayout fails here even
      // after every lookup has passed.
      return new RearrangeModuleListGroupLayoutBinding((ConstraintLayout) rootView,
          reGroupDropdownIcon, reGroupIconDividerIcon, reGroupItemRearrangeIcon, reGroupItemsList,
          reModuleListGroupName, rearrangeGroupItemDividerBottom, rearrangeGroupItemDividerTop,
          rearrangeGroupItemHeaderWrapper);
    }
    // id is the eight-step lookup that returned null; for example, a missing header wrapper gives
    // "Missing required view with ID: <package>:id/rearrange_group_item_header_wrapper".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
