/*
 * Gives typed access to the right-swipe preview card: the root CardView, a nested placeholder
 * binding and two flexbox layouts, the items layout and its background clone. inflate builds the
 * view from the layout resource and hands it to bind; bind checks the placeholder, items layout
 * and clone in that order and throws NullPointerException for the first one absent.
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

public final class AksCustomizerRightPreviewLayoutBinding implements ViewBinding {
    private final CardView rootView;

    public final AksPlaceholderViewBinding aksRightPlaceHolderView;

    public final FlexboxLayout aksRightPreviewItemsLayout;

    public final FlexboxLayout aksRightPreviewItemsLayoutBgClone;

    private AksCustomizerRightPreviewLayoutBinding(CardView rootView,
                                                   AksPlaceholderViewBinding aksRightPlaceHolderView,
                                                   FlexboxLayout aksRightPreviewItemsLayout,
                                                   FlexboxLayout aksRightPreviewItemsLayoutBgClone) {
        this.rootView = rootView;
        this.aksRightPlaceHolderView = aksRightPlaceHolderView;
        this.aksRightPreviewItemsLayout = aksRightPreviewItemsLayout;
        this.aksRightPreviewItemsLayoutBgClone = aksRightPreviewItemsLayoutBgClone;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static AksCustomizerRightPreviewLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself; addView runs only when attachToParent is true,
     * and then parent must be non-null.
     */
    public static AksCustomizerRightPreviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.aks_customizer_right_preview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AksCustomizerRightPreviewLayoutBinding bind(View rootView) {
        // Tracks the id under lookup; each break leaves it on the child that was not found.
        int id;
        missingId:
        {
            id = R.id.aks_right_place_holder_view;
            View aksRightPlaceHolderView = ViewBindings.findChildViewById(rootView, id);
            if (aksRightPlaceHolderView != null) {
                // Binding the placeholder happens before the later lookups, so any error its bind
                // raises comes ahead of a missing-flexbox error.
                AksPlaceholderViewBinding binding = AksPlaceholderViewBinding.bind(aksRightPlaceHolderView);
                id = R.id.aks_right_preview_items_layout;
                FlexboxLayout aksRightPreviewItemsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
                if (aksRightPreviewItemsLayout != null) {
                    id = R.id.aks_right_preview_items_layout_bg_clone;
                    FlexboxLayout aksRightPreviewItemsLayoutBgClone = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
                    if (aksRightPreviewItemsLayoutBgClone != null) {
                        // The cast requires the root to be a CardView; any other view type throws
                        // ClassCastException here.
                        return new AksCustomizerRightPreviewLayoutBinding((CardView) rootView, binding, aksRightPreviewItemsLayout, aksRightPreviewItemsLayoutBgClone);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Example: with the placeholder and items layout present but no clone, id is
        // aks_right_preview_items_layout_bg_clone and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
