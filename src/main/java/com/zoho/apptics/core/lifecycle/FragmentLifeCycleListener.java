/*
 * Callback that receives a fragment lifecycle event along with the fragment it concerns.
 */
package com.zoho.apptics.core.lifecycle;

import androidx.fragment.app.Fragment;

public interface FragmentLifeCycleListener {
    void onLifeCycleEvent(FragmentLifeCycleEvents event, Fragment fragment);
}
