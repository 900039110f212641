/*
 * Fragment base that makes subclasses handle back presses and connectivity changes.
 */
package com.zoho.livechat.android.ui.fragments;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public abstract boolean onBackPressed();
    public abstract void onNetworkChange(boolean isConnected);
}
