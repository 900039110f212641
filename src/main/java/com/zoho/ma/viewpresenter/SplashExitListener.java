/*
 * Hands the splash screen view to MainActivity.applySplashExitAnimation when the platform reports
 * the splash screen exiting, adding no logic of its own.
 */
package com.zoho.ma.viewpresenter;

import android.window.SplashScreen;
import android.window.SplashScreenView;

public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    @Override // android.window.SplashScreen.OnExitAnimationListener
    public final void onSplashScreenExit(SplashScreenView splashScreenView) {
        MainActivity.applySplashExitAnimation(splashScreenView);
    }
}
