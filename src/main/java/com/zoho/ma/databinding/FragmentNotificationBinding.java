/*
 * Binds the fragment_notification layout, a CoordinatorLayout root holding an app bar, toolbar,
 * frame layout and ComposeView, to typed final fields. inflate creates the view tree and hands it
 * to bind. bind looks up four children by id and reuses the root itself as the coordinator field.
 * It then either returns a fully populated binding or throws, naming the first missing id.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class FragmentNotificationBinding implements ViewBinding {
    /**
     * Holds the same instance as notificationCoordinatorLayout, because bind passes the root view
     * for both.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout notificationAppBarLayout;

    public final ComposeView notificationComposeView;

    /**
     * Not a child lookup: it is the root view itself, so it can never be the view reported as
     * missing.
     */
    public final CoordinatorLayout notificationCoordinatorLayout;

    public final FrameLayout notificationFrameLayout;

    public final Toolbar notificationToolbar;

    private FragmentNotificationBinding(CoordinatorLayout rootView,
            AppBarLayout notificationAppBarLayout,
            ComposeView notificationComposeView,
            CoordinatorLayout notificationCoordinatorLayout,
            FrameLayout notificationFrameLayout, Toolbar notificationToolbar) {
        this.rootView = rootView;
        this.notificationAppBarLayout = notificationAppBarLayout;
        this.notificationComposeView = notificationComposeView;
        this.notificationCoordinatorLayout = notificationCoordinatorLayout;
        this.notificationFrameLayout = notificationFrameLayout;
        this.notificationToolbar = notificationToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentNotificationBinding inflate(LayoutInflater inflater) {
        // Passes no parent and false, so the view is created detached and the caller attaches
        // getRoot where needed.
        return inflate(inflater, null, false);
    }

    public static FragmentNotificationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that inflate returns the layout root, not the parent;
        // addView below does the attaching, and bind gets the root either way.
        View root = inflater.inflate(R.layout.fragment_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNotificationBinding bind(View rootView) {
        // A missing child leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.notificationAppBarLayout;
            // Children are checked in this order and the first null exits the block, so only the
            // earliest missing id in the sequence appears in the exception.
            AppBarLayout notificationAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (notificationAppBarLayout == null) {
                break missingId;
            }

            // The resource id is snake_case while the field is camelCase; the R constant must keep
            // the exact XML id name or this lookup will not compile.
            id = R.id.notification_compose_view;
            ComposeView notificationComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (notificationComposeView == null) {
                break missingId;
            }

            // This root cast needs no lookup and cannot trigger the missing-view error, but a root
            // that is not a CoordinatorLayout throws ClassCastException here, before the frame
            // layout and toolbar are checked.
            CoordinatorLayout notificationCoordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.notification_frame_layout;
            FrameLayout notificationFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (notificationFrameLayout == null) {
                break missingId;
            }

            id = R.id.notificationToolbar;
            Toolbar notificationToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (notificationToolbar == null) {
                break missingId;
            }

            // The root is cast again for rootView, so getRoot and notificationCoordinatorLayout
            // return the same object.
            return new FragmentNotificationBinding((CoordinatorLayout) rootView,
                    notificationAppBarLayout, notificationComposeView, notificationCoordinatorLayout,
                    notificationFrameLayout, notificationToolbar);
        }
        // getResourceName converts the numeric id to a name such as
        // package:id/notificationToolbar, making the failure message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
