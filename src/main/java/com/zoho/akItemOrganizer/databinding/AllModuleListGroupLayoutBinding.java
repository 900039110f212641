/*
 * Wraps an inflated group-row layout and holds direct references to its six child views, so
 * callers reach them without repeating id lookups. Callers get an instance from either inflate
 * overload, which inflates the layout and passes the root to bind, or by calling bind on a view
 * already inflated from that layout. bind resolves every child id beneath the root and throws a
 * NullPointerException naming the first id it cannot find. Every field is final and set once, in
 * the private constructor.
 */
package com.zoho.akItemOrganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.akItemOrganizer.R;

import androidx.viewbinding.ViewBindings;

public final class AllModuleListGroupLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  private final ConstraintLayout rootView;

  public final View amlGroupItemDividerBottom;

  public final View amlGroupItemDividerTop;

  public final ConstraintLayout amlGroupItemHeaderWrapper;

  public final AppCompatImageView groupDropdownIcon;

  public final RecyclerView groupItemsList;

  public final TextView moduleListGroupName;

  private AllModuleListGroupLayoutBinding(ConstraintLayout rootView,
      View amlGroupItemDividerBottom, View amlGroupItemDividerTop,
      ConstraintLayout amlGroupItemHeaderWrapper, AppCompatImageView groupDropdownIcon,
      RecyclerView groupItemsList, TextView moduleListGroupName) {
    this.rootView = rootView;
    this.amlGroupItemDividerBottom = amlGroupItemDividerBottom;
    this.amlGroupItemDividerTop = amlGroupItemDividerTop;
    this.amlGroupItemHeaderWrapper = amlGroupItemHeaderWrapper;
    this.groupDropdownIcon = groupDropdownIcon;
    this.groupItemsList = groupItemsList;
    this.moduleListGroupName = moduleListGroupName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AllModuleListGroupLayoutBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root gets no parent layout params and
    // addView is never called on the null parent.
    return inflate(inflater, null, false);
  }

  public static AllModuleListGroupLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout params here;
    // attaching happens below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.all_module_list_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AllModuleListGroupLayoutBinding bind(View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, so when both dividers are absent the message names the bottom
    // divider, the one checked first.
    missingId: {
      id = R.id.aml_group_item_divider_bottom;
      View amlGroupItemDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (amlGroupItemDividerBottom == null) {
        break missingId;
      }

      id = R.id.aml_group_item_divider_top;
      View amlGroupItemDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (amlGroupItemDividerTop == null) {
        break missingId;
      }

      id = R.id.aml_group_item_header_wrapper;
      ConstraintLayout amlGroupItemHeaderWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (amlGroupItemHeaderWrapper == null) {
        break missingId;
      }

      id = R.id.group_dropdown_icon;
      AppCompatImageView groupDropdownIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupDropdownIcon == null) {
        break missingId;
      }

      id = R.id.group_items_list;
      RecyclerView groupItemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (groupItemsList == null) {
        break missingId;
      }

      id = R.id.module_list_group_name;
      TextView moduleListGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleListGroupName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast throws ClassCastException if the
      // view passed to bind is not a ConstraintLayout.
      return new AllModuleListGroupLayoutBinding((ConstraintLayout) rootView,
          amlGroupItemDividerBottom, amlGroupItemDividerTop, amlGroupItemHeaderWrapper,
          groupDropdownIcon, groupItemsList, moduleListGroupName);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
