/*
 * Routes every touch on a view to one of several static gesture handlers, chosen by an integer
 * that is final after construction, and returns that handler's result as the consumed flag.
 */
package com.zoho.akNavigationbar.navigation;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.displayfields.profileselection.ui.DFPremiumProfileSelection;

/**
 * Forwards touches to the gesture handler of the view chosen by target
 */
public final class NavigationTouchListener implements View.OnTouchListener {

    public final int target;
    public final GestureDetector gestureDetector;

    public NavigationTouchListener(GestureDetector gestureDetector, int target) {
        this.target = target;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 0 selects the bottom navigation handler, 1 the rail handler and 2 the profile selection
        // handler; any other value, negative ones included, goes to the fallback handler.
        switch (target) {
            case 0:
                return AKBottomNavigationView.handleGestureTouch(gestureDetector, view, motionEvent);
            case 1:
                return AKNavigationRailView.handleGestureTouch(gestureDetector, view, motionEvent);
            case 2:
                return DFPremiumProfileSelection.handleGestureTouch(gestureDetector, view, motionEvent);
            default:
                return DFPremiumProfileSelection.handleFallbackGestureTouch(gestureDetector, view, motionEvent);
        }
    }
}
