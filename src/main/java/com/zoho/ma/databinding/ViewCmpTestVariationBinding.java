/*
 * Binds a LinearLayout-rooted layout that holds two test-variation sections, a content container,
 * a shimmer placeholder and an included no-data card. inflate creates the views and passes the
 * root to bind. bind finds the five required children in order, wraps the three included ones in
 * their own binding classes, and then builds the object. If any child or nested child is missing,
 * a NullPointerException names it and no binding is returned.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ViewCmpTestVariationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * testVariation1 and testVariation2 share one binding type, and each wraps the view found under
   * its own id, test_variation_1 or test_variation_2.
   */
  @NonNull
  public final ViewTestVariationBinding testVariation1;

  @NonNull
  public final ViewTestVariationBinding testVariation2;

  @NonNull
  public final LinearLayout testVariationContentRootLayout;

  @NonNull
  public final ViewCmpCardNoDataBinding testVariationNoReport;

  @NonNull
  public final ShimmerFrameLayout testVariationShimmerLayout;

  private ViewCmpTestVariationBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTestVariationBinding testVariation1,
      @NonNull ViewTestVariationBinding testVariation2,
      @NonNull LinearLayout testVariationContentRootLayout,
      @NonNull ViewCmpCardNoDataBinding testVariationNoReport,
      @NonNull ShimmerFrameLayout testVariationShimmerLayout) {
    this.rootView = rootView;
    this.testVariation1 = testVariation1;
    this.testVariation2 = testVariation2;
    this.testVariationContentRootLayout = testVariationContentRootLayout;
    this.testVariationNoReport = testVariationNoReport;
    this.testVariationShimmerLayout = testVariationShimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCmpTestVariationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCmpTestVariationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params; addView then
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_cmp_test_variation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCmpTestVariationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below, so when several views are missing, only the first one in
    // this order appears in the error.
    missingId: {
      id = R.id.test_variation_1;
      View testVariation1 = ViewBindings.findChildViewById(rootView, R.id.test_variation_1);
      if (testVariation1 == null) {
        break missingId;
      }
      // ViewTestVariationBinding.bind runs on the found view at once, so a problem inside the
      // first section surfaces from that call before test_variation_2 is even looked up.
      ViewTestVariationBinding binding_testVariation1 = ViewTestVariationBinding.bind(testVariation1);

      id = R.id.test_variation_2;
      View testVariation2 = ViewBindings.findChildViewById(rootView, R.id.test_variation_2);
      if (testVariation2 == null) {
        break missingId;
      }
      ViewTestVariationBinding binding_testVariation2 = ViewTestVariationBinding.bind(testVariation2);

      id = R.id.test_variation_content_root_layout;
      LinearLayout testVariationContentRootLayout = ViewBindings.findChildViewById(rootView, R.id.test_variation_content_root_layout);
      if (testVariationContentRootLayout == null) {
        break missingId;
      }

      id = R.id.test_variation_no_report;
      View testVariationNoReport = ViewBindings.findChildViewById(rootView, R.id.test_variation_no_report);
      if (testVariationNoReport == null) {
        break missingId;
      }
      // The included card must be a ConstraintLayout with all of its own children, because
      // ViewCmpCardNoDataBinding.bind casts it and throws when an inner view is absent.
      ViewCmpCardNoDataBinding binding_testVariationNoReport = ViewCmpCardNoDataBinding.bind(testVariationNoReport);

      id = R.id.test_variation_shimmer_layout;
      ShimmerFrameLayout testVariationShimmerLayout = ViewBindings.findChildViewById(rootView, R.id.test_variation_shimmer_layout);
      if (testVariationShimmerLayout == null) {
        break missingId;
      }

      // Reached only after all five lookups and three nested binds succeed; the cast requires the
      // root to be a LinearLayout.
      return new ViewCmpTestVariationBinding((LinearLayout) rootView, binding_testVariation1,
          binding_testVariation2, testVariationContentRootLayout, binding_testVariationNoReport,
          testVariationShimmerLayout);
    }
    // Example: if both variations are found but test_variation_content_root_layout is absent, id
    // holds that id here, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
