/*
 * Binds the views of the fragment_subject_v2 layout: a CoordinatorLayout root with an app bar, a
 * toolbar, a content container, a card, two text inputs and two included sub-layouts. Both inflate
 * methods inflate the layout and pass its root to bind. bind looks up every child by id in
 * alphabetical order and wraps each included root in its own binding class. It returns a complete
 * instance, or throws with the resource name of the first id it cannot find.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.DialogFragmentAppBarLayout;

/**
 * Every field is final and set once by bind. The two included sub-layouts are held as their own
 * binding objects, so their inner views are reached through those objects rather than through this
 * class.
 */
public final class FragmentSubjectV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DialogFragmentAppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout contentConstraintLayout;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextInputEditText preheaderInputEditText;

  @NonNull
  public final TextInputLayout preheaderInputLayout;

  @NonNull
  public final ScribbleLayoutBinding scribbleLayout;

  @NonNull
  public final LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout;

  @NonNull
  public final Toolbar subjectEditorToolbar;

  @NonNull
  public final TextInputEditText subjectInputEditText;

  @NonNull
  public final TextInputLayout subjectInputLayout;

  /**
   * Private, so the only way to get an instance is through bind's checks.
   */
  private FragmentSubjectV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull DialogFragmentAppBarLayout appBarLayout,
      @NonNull ConstraintLayout contentConstraintLayout,
      @NonNull MaterialCardView materialCardView,
      @NonNull TextInputEditText preheaderInputEditText,
      @NonNull TextInputLayout preheaderInputLayout, @NonNull ScribbleLayoutBinding scribbleLayout,
      @NonNull LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout,
      @NonNull Toolbar subjectEditorToolbar, @NonNull TextInputEditText subjectInputEditText,
      @NonNull TextInputLayout subjectInputLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentConstraintLayout = contentConstraintLayout;
    this.materialCardView = materialCardView;
    this.preheaderInputEditText = preheaderInputEditText;
    this.preheaderInputLayout = preheaderInputLayout;
    this.scribbleLayout = scribbleLayout;
    this.semiTransparentLoadingLayout = semiTransparentLoadingLayout;
    this.subjectEditorToolbar = subjectEditorToolbar;
    this.subjectInputEditText = subjectInputEditText;
    this.subjectInputLayout = subjectInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets default layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. When attachToParent is true, parent must be non-null, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.fragment_subject_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves it holding the first missing id in this
    // alphabetical order; later lookups never run.
    missingId: {
      id = R.id.appBarLayout;
      DialogFragmentAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contentConstraintLayout;
      ConstraintLayout contentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.preheaderInputEditText;
      TextInputEditText preheaderInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (preheaderInputEditText == null) {
        break missingId;
      }

      id = R.id.preheaderInputLayout;
      TextInputLayout preheaderInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (preheaderInputLayout == null) {
        break missingId;
      }

      // The included layout is fetched as a plain View and null-checked against this layout's id
      // first, so a missing include reports through the shared message below.
      id = R.id.scribble_layout;
      View scribbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scribbleLayout == null) {
        break missingId;
      }
      // Anything thrown inside ScribbleLayoutBinding.bind is not caught here and escapes directly
      // instead of reaching the missing-id message.
      ScribbleLayoutBinding binding_scribbleLayout = ScribbleLayoutBinding.bind(scribbleLayout);

      id = R.id.semiTransparentLoadingLayout;
      View semiTransparentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentLoadingLayout == null) {
        break missingId;
      }
      // The loading overlay follows the same two-step pattern: null check here, then its own bind
      // builds the nested binding.
      LayoutSemitransparentLoadingViewBinding binding_semiTransparentLoadingLayout = LayoutSemitransparentLoadingViewBinding.bind(semiTransparentLoadingLayout);

      id = R.id.subjectEditorToolbar;
      Toolbar subjectEditorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subjectEditorToolbar == null) {
        break missingId;
      }

      id = R.id.subjectInputEditText;
      TextInputEditText subjectInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (subjectInputEditText == null) {
        break missingId;
      }

      id = R.id.subjectInputLayout;
      TextInputLayout subjectInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectInputLayout == null) {
        break missingId;
      }

      // The cast requires the passed root to be a CoordinatorLayout. A root of another type fails
      // with a ClassCastException, but only after every child lookup has succeeded.
      return new FragmentSubjectV2Binding((CoordinatorLayout) rootView, appBarLayout,
          contentConstraintLayout, materialCardView, preheaderInputEditText, preheaderInputLayout,
          binding_scribbleLayout, binding_semiTransparentLoadingLayout, subjectEditorToolbar,
          subjectInputEditText, subjectInputLayout);
    }
    // For example, if subjectEditorToolbar is absent, the seven earlier lookups have succeeded, id
    // holds R.id.subjectEditorToolbar, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
