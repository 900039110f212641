package com.zoho.deskportalsdk.android.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.zoho.deskportalsdk.R;

/**
 * <h1> PoweredbyHide </h1>
 * <p> This class is responsible for hide and show of powerd by when keyboard is opened
 * <p> It will show the powerd by if the keyboard is closed
 */
public class PoweredbyHide {

    /**
     * Holds the last seen keyboard state so the fade-out runs once per opening, not on every
     * layout pass.
     */
    boolean isOpened = false;

    /**
     * Trigger the animation method if the keyboard is opened
     * @param activity Activity Object
     * @param poweredBy LinearLayout powered By
     */
    public void setListenerToRootView(final Activity activity, final LinearLayout poweredBy){
        final View activityRootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener(){
                    @Override
                    public void onGlobalLayout() {
                        if(poweredBy != null) {
                            // The root view height minus the content height grows when the
                            // keyboard shrinks the content.
                            int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                            // The 300 threshold is compared with raw pixels from getHeight, not
                            // density-independent units.
                            if (heightDiff > 300) { // if more than 300, means keyboard is open
                                if(!isOpened){
                                    Animation slide_down = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.desk_fade_out);
                                    slide_down.setDuration(0);
                                    poweredBy.startAnimation(slide_down);
                                }
                                isOpened = true;

                            } else {
                                // This fade-in runs once when the keyboard closes.
                                if(isOpened){
                                    Animation slide_up = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.desk_fade_in);
                                    slide_up.setDuration(0);
                                    poweredBy.startAnimation(slide_up);
                                }
                                isOpened = false;
                            }
                            // This check comes after the animations, so the powered-by view stays
                            // GONE whatever the keyboard state.
                            if (!DeskUtil.showPoweredBy()){
                                poweredBy.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }
}
