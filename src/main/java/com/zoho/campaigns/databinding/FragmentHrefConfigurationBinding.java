/*
 * Gives typed access to the views of the fragment_href_configuration layout, whose root must be a
 * CoordinatorLayout. Both inflate methods build the tree and hand it to bind. bind finds each of
 * the thirteen required children by ID, stops at the first one that is absent, and constructs the
 * binding only when all are present. Callers read the public fields directly, and the private
 * constructor means every instance is fully populated.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.LiftingNestedScrollView;

public final class FragmentHrefConfigurationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The edit text and its TextInputLayout are looked up by separate IDs, so each must be present
   * on its own; the binding does not tie one to the other.
   */
  @NonNull
  public final TextInputEditText configTextInputEditText;

  @NonNull
  public final TextInputLayout configTextInputLayout;

  @NonNull
  public final ConstraintLayout contentConstraintLayout;

  /**
   * Typed as LiftingNestedScrollView, so the view under this ID must be that class or a subclass;
   * a plain NestedScrollView would fail the assignment in bind.
   */
  @NonNull
  public final LiftingNestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton newWindowButton;

  @NonNull
  public final MaterialButton sameWindowButton;

  @NonNull
  public final TextInputEditText subjectTextInputEditText;

  @NonNull
  public final TextInputLayout subjectTextInputLayout;

  /**
   * The toggle group and the two buttons are separate fields, and nothing in this class records
   * which buttons the group holds.
   */
  @NonNull
  public final MaterialButtonToggleGroup targetButtonGroup;

  @NonNull
  public final TextInputEditText titleTextInputEditText;

  @NonNull
  public final TextInputLayout titleTextInputLayout;

  /**
   * Declared as the appcompat Toolbar, so a MaterialToolbar in the layout also fits, since it
   * extends this class.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentHrefConfigurationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextInputEditText configTextInputEditText,
      @NonNull TextInputLayout configTextInputLayout,
      @NonNull ConstraintLayout contentConstraintLayout,
      @NonNull LiftingNestedScrollView nestedScrollView, @NonNull MaterialButton newWindowButton,
      @NonNull MaterialButton sameWindowButton, @NonNull TextInputEditText subjectTextInputEditText,
      @NonNull TextInputLayout subjectTextInputLayout,
      @NonNull MaterialButtonToggleGroup targetButtonGroup,
      @NonNull TextInputEditText titleTextInputEditText,
      @NonNull TextInputLayout titleTextInputLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.configTextInputEditText = configTextInputEditText;
    this.configTextInputLayout = configTextInputLayout;
    this.contentConstraintLayout = contentConstraintLayout;
    this.nestedScrollView = nestedScrollView;
    this.newWindowButton = newWindowButton;
    this.sameWindowButton = sameWindowButton;
    this.subjectTextInputEditText = subjectTextInputEditText;
    this.subjectTextInputLayout = subjectTextInputLayout;
    this.targetButtonGroup = targetButtonGroup;
    this.titleTextInputEditText = titleTextInputEditText;
    this.titleTextInputLayout = titleTextInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHrefConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it detached, so the caller must place the root
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHrefConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching, if asked for, happens on the
    // next line so the layout's own root is what gets bound.
    View root = inflater.inflate(R.layout.fragment_href_configuration, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails on a null
    // reference.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHrefConfigurationBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it names the failed view once control leaves the block.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // The generic lookup returns null for an absent ID, which triggers the break; a view present
      // under the ID but of an incompatible class throws ClassCastException at this assignment
      // instead.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.configTextInputEditText;
      TextInputEditText configTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (configTextInputEditText == null) {
        break missingId;
      }

      id = R.id.configTextInputLayout;
      TextInputLayout configTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (configTextInputLayout == null) {
        break missingId;
      }

      id = R.id.contentConstraintLayout;
      ConstraintLayout contentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      LiftingNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.newWindowButton;
      MaterialButton newWindowButton = ViewBindings.findChildViewById(rootView, id);
      if (newWindowButton == null) {
        break missingId;
      }

      id = R.id.sameWindowButton;
      MaterialButton sameWindowButton = ViewBindings.findChildViewById(rootView, id);
      if (sameWindowButton == null) {
        break missingId;
      }

      id = R.id.subjectTextInputEditText;
      TextInputEditText subjectTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (subjectTextInputEditText == null) {
        break missingId;
      }

      id = R.id.subjectTextInputLayout;
      TextInputLayout subjectTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectTextInputLayout == null) {
        break missingId;
      }

      id = R.id.targetButtonGroup;
      MaterialButtonToggleGroup targetButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (targetButtonGroup == null) {
        break missingId;
      }

      id = R.id.titleTextInputEditText;
      TextInputEditText titleTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleTextInputEditText == null) {
        break missingId;
      }

      id = R.id.titleTextInputLayout;
      TextInputLayout titleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTextInputLayout == null) {
        break missingId;
      }

      // toolbar comes last in the alphabetical lookup order, so it is reported only when all
      // twelve earlier views were found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a CoordinatorLayout; binding a view of another
      // layout type throws ClassCastException here.
      return new FragmentHrefConfigurationBinding((CoordinatorLayout) rootView, appBarLayout,
          configTextInputEditText, configTextInputLayout, contentConstraintLayout, nestedScrollView,
          newWindowButton, sameWindowButton, subjectTextInputEditText, subjectTextInputLayout,
          targetButtonGroup, titleTextInputEditText, titleTextInputLayout, toolbar);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null; the resource
    // name gives a readable name in place of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
