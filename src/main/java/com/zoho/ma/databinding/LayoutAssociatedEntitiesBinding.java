/*
 * Binds layout_associated_entities, whose LinearLayout root holds a title, a shimmer container, a
 * report state view, a data layout, a Group, two dividers and three nested entity layouts. inflate
 * builds the tree and passes the root to bind. bind finds each child in a fixed order. For the
 * three nested layouts it wraps the found view in a LayoutEntityBinding right after finding it, so
 * those fields expose bindings rather than bare views. The first missing child ends the lookup
 * with a NullPointerException naming its ID.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.ma.R;
import com.zoho.ma.component.ReportStateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class LayoutAssociatedEntitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout dataLayout;

  /**
   * A constraint Group is a helper that has an ID, so it must be present for binding to succeed
   * just like a visible view.
   */
  @NonNull
  public final Group firstGroup;

  /**
   * Holds a binding of the nested layout, not the view itself. Its child views are reached through
   * this object's own fields.
   */
  @NonNull
  public final LayoutEntityBinding firstLayout;

  @NonNull
  public final View firstLayoutDivider;

  @NonNull
  public final ReportStateView reportStateView;

  @NonNull
  public final LayoutEntityBinding secondLayout;

  @NonNull
  public final View secondLayoutDivider;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LayoutEntityBinding thirdLayout;

  @NonNull
  public final TextView title;

  /**
   * All eleven fields are set only from bind's results, including the three nested bindings.
   */
  private LayoutAssociatedEntitiesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout dataLayout, @NonNull Group firstGroup,
      @NonNull LayoutEntityBinding firstLayout, @NonNull View firstLayoutDivider,
      @NonNull ReportStateView reportStateView, @NonNull LayoutEntityBinding secondLayout,
      @NonNull View secondLayoutDivider, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull LayoutEntityBinding thirdLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.firstGroup = firstGroup;
    this.firstLayout = firstLayout;
    this.firstLayoutDivider = firstLayoutDivider;
    this.reportStateView = reportStateView;
    this.secondLayout = secondLayout;
    this.secondLayoutDivider = secondLayoutDivider;
    this.shimmerLayout = shimmerLayout;
    this.thirdLayout = thirdLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssociatedEntitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssociatedEntitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the LinearLayout root. Attaching, when
    // requested, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_associated_entities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssociatedEntitiesBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. A failure in the labeled block exits with id naming
    // that view.
    int id;
    missingId: {
      id = R.id.dataLayout;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.first_group;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.first_layout;
      // Looked up as a plain View because it is then bound by LayoutEntityBinding.bind rather than
      // used directly.
      View firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }
      // Runs only after the view has been found. Any exception thrown by the nested bind
      // propagates out of this method unchanged, and id still names first_layout at that point.
      LayoutEntityBinding binding_firstLayout = LayoutEntityBinding.bind(firstLayout);

      id = R.id.first_layout_divider;
      View firstLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstLayoutDivider == null) {
        break missingId;
      }

      id = R.id.report_state_view;
      ReportStateView reportStateView = ViewBindings.findChildViewById(rootView, id);
      if (reportStateView == null) {
        break missingId;
      }

      id = R.id.second_layout;
      View secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }
      // The second nested layout is bound at the same point in the order as the first: immediately
      // after it is found, and before the remaining lookups.
      LayoutEntityBinding binding_secondLayout = LayoutEntityBinding.bind(secondLayout);

      id = R.id.second_layout_divider;
      View secondLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondLayoutDivider == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      View thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }
      // The third nested binding is created just before the final lookup, for the title.
      LayoutEntityBinding binding_thirdLayout = LayoutEntityBinding.bind(thirdLayout);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The three nested bindings are
      // passed in place of their views.
      return new LayoutAssociatedEntitiesBinding((LinearLayout) rootView, dataLayout, firstGroup,
          binding_firstLayout, firstLayoutDivider, reportStateView, binding_secondLayout,
          secondLayoutDivider, shimmerLayout, binding_thirdLayout, title);
    }
    // For example, if both dividers exist but report_state_view does not, lookup stops there, and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
