/*
 * Binds the left-swipe preview card layout to typed fields: a nested placeholder binding and two
 * flexbox layouts, one for preview items and one for their background clone. Both inflate
 * overloads end in bind, which looks up each required child by id in a fixed order and throws
 * NullPointerException naming the first missing id.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.mobile.components.akswipelibrary.R;

import androidx.viewbinding.ViewBindings;

public final class AksCustomizerLeftPreviewLayoutBinding implements ViewBinding {
    private final CardView rootView;

    public final AksPlaceholderViewBinding aksLeftPlaceHolderView;

    public final FlexboxLayout aksLeftPreviewItemsLayout;

    public final FlexboxLayout aksLeftPreviewItemsLayoutBgClone;

    private AksCustomizerLeftPreviewLayoutBinding(CardView rootView,
                                                  AksPlaceholderViewBinding aksLeftPlaceHolderView,
                                                  FlexboxLayout aksLeftPreviewItemsLayout,
                                                  FlexboxLayout aksLeftPreviewItemsLayoutBgClone) {
        this.rootView = rootView;
        this.aksLeftPlaceHolderView = aksLeftPlaceHolderView;
        this.aksLeftPreviewItemsLayout = aksLeftPreviewItemsLayout;
        this.aksLeftPreviewItemsLayoutBgClone = aksLeftPreviewItemsLayoutBgClone;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static AksCustomizerLeftPreviewLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false and then adds the root by hand, so bind always receives
     * the inflated root itself; passing true with a null parent throws NullPointerException.
     */
    public static AksCustomizerLeftPreviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.aks_customizer_left_preview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AksCustomizerLeftPreviewLayoutBinding bind(View rootView) {
        // Holds the id of the view being looked up, so after a break it names the one that was
        // missing.
        int id;
        missingId:
        {
            id = R.id.aks_left_place_holder_view;
            View aksLeftPlaceHolderView = ViewBindings.findChildViewById(rootView, id);
            if (aksLeftPlaceHolderView != null) {
                // The placeholder is bound as soon as it is found, before the flexbox lookups, so
                // a failure inside its own bind surfaces first.
                AksPlaceholderViewBinding binding = AksPlaceholderViewBinding.bind(aksLeftPlaceHolderView);
                id = R.id.aks_left_preview_items_layout;
                FlexboxLayout aksLeftPreviewItemsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
                if (aksLeftPreviewItemsLayout != null) {
                    id = R.id.aks_left_preview_items_layout_bg_clone;
                    FlexboxLayout aksLeftPreviewItemsLayoutBgClone = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
                    if (aksLeftPreviewItemsLayoutBgClone != null) {
                        // rootView must be a CardView, or this cast throws ClassCastException.
                        return new AksCustomizerLeftPreviewLayoutBinding((CardView) rootView, binding, aksLeftPreviewItemsLayout, aksLeftPreviewItemsLayoutBgClone);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Example: if the items layout is absent, id still holds aks_left_preview_items_layout, so
        // the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
