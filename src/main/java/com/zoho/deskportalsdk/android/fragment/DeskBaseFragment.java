/*
 * A base for portal fragments. It shows errors either in an inline error layout or as toasts,
 * forwards analytics events to the SDK, and hides or shows a floating action button as a list
 * scrolls. Subclasses supply retry(), which the inline retry button calls. They may also set
 * mErrorLayout and the two message resources to customize the text.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;

public abstract class DeskBaseFragment extends Fragment {
    protected View mErrorLayout;
    /**
     * A value of -1 means the general text is used; a subclass stores a string resource id here to
     * replace it.
     */
    protected int emptyMsgResource = -1;
    protected int serverMsgResource = -1;

    /**
     * Inline mode needs mErrorLayout; when that is null and isToast is false, nothing is shown at
     * all.
     */
    public void handleError(DeskErrorModel deskErrorModel, boolean isToast) {
        if (!isToast) {
            if (mErrorLayout != null) {
                ImageView errorImg = (ImageView) mErrorLayout.findViewById(R.id.desk_community_error_img);
                TextView errorMsg = (TextView) mErrorLayout.findViewById(R.id.desk_community_error_msg);
                errorImg.setVisibility(View.VISIBLE);
                errorMsg.setVisibility(View.VISIBLE);
                // Retry starts hidden and appears only in the no-connection case, so empty and
                // server errors offer no retry.
                mErrorLayout.findViewById(R.id.desk_community_retry).setVisibility(View.GONE);
                mErrorLayout.findViewById(R.id.desk_community_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retry();
                    }
                });
                // 101: no internet connection, 103: empty response
                if (101 == deskErrorModel.getErrorCode()) {
                    errorImg.setImageResource(R.drawable.ic_desk_no_network_connection);
                    errorMsg.setText(R.string.DeskPortal_Error_message_noInternet);
                    mErrorLayout.findViewById(R.id.desk_community_retry).setVisibility(View.VISIBLE);
                } else if (103 == deskErrorModel.getErrorCode()) {
                    // Empty responses use emptyMsgResource, or the general no-data text when it is
                    // -1.
                    errorImg.setImageResource(R.drawable.ic_desk_no_data);
                    errorMsg.setText(emptyMsgResource == -1 ? R.string.DeskPortal_Nodatamsg_general : emptyMsgResource);
                } else {
                    errorImg.setImageResource(R.drawable.ic_desk_error);
                    errorMsg.setText(serverMsgResource == -1 ? R.string.DeskPortal_Errormsg_server_error_general : serverMsgResource);
                }
                mErrorLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Toasts cover only codes 101 and 102; any other code shows nothing.
        if (isToast) {
            // 101: no internet connection, 102: server error
            if (101 == deskErrorModel.getErrorCode()) {
                Toast.makeText(getContext(), R.string.DeskPortal_Error_message_noInternet, Toast.LENGTH_SHORT).show();
            } else if (102 == deskErrorModel.getErrorCode()) {
                Toast.makeText(getContext(), (serverMsgResource == -1 ? R.string.DeskPortal_Errormsg_server_error_general : serverMsgResource), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public abstract void retry();


    public void triggerAnEvent(ZDeskEvents.ScreenName ScreenName, ZDeskEvents.Event Event, ZDeskEvents.SourceOfTheEvent SourceOfTheEvent, ZDeskEvents.ActionName ActionName, String searchTxt, String time) {
        // getActivity() is null once the fragment is detached, so this must be called while it is
        // attached or it throws NullPointerException.
        ZohoDeskPortalSDK.getInstance(getActivity().getApplication()).checkAndTriggerEvent(ScreenName, Event, SourceOfTheEvent, ActionName, searchTxt, time);
    }

    /**
     * Hides the button whenever the list scrolls with positive dy, and shows it again once
     * scrolling stops if canShow allows.
     */
    public static class DeskRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

        private FloatingActionButton fab;
        private boolean canShow;

        public DeskRecyclerViewScrollListener(FloatingActionButton fab, boolean canShow) {
            this.fab = fab;
            this.canShow = canShow;
        }

        /**
         * Lets the owner turn off re-showing without replacing the listener; hiding on scroll
         * continues either way.
         */
        public void canShow(boolean canShow) {
            this.canShow = canShow;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && canShow) {
                fab.show();
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only a positive dy hides the button; scrolls the other way leave it as it is until
            // the list goes idle.
            if (dy > 0) {
                fab.hide();
            }
        }
    }
}
