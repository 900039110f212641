/*
 * Shows the fragment_live_chat layout as this fragment's screen and keeps the inflated view in
 * rootView; it does nothing else with that view.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zoho.deskportalsdk.R;

public class LiveChatFragment extends Fragment
{
    int counter = 0;
    private View rootView;


    public LiveChatFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Passing false for attachToRoot lets the fragment manager attach the view; container only
        // supplies layout parameters.
        rootView = inflater.inflate(R.layout.fragment_live_chat, container, false);


        return rootView;
    }

}
