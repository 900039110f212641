package com.zoho.apptics.core.lifecycle;

import androidx.fragment.app.l0_2;

/**
 * Receives each fragment lifecycle event together with the fragment it happened on.
 */
public interface FragmentLifeCycleListener {
    void onLifeCycleEvent(FragmentLifeCycleEvents event, l0_2 fragment);
}
