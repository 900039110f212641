/*
 * Binds the end-of-chat sheet. render shows the rating bar and the feedback box only when
 * LiveChatUtil allows each of them. It also wires the dialog so that submitting or cancelling
 * clears the chat's feedback flag and writes the chat back through CursorUtility. Both paths make
 * the same write, so the sheet is not offered again whichever way it closes.
 */
package com.zoho.livechat.android.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.utils.LiveChatUtil;

/**
 * The sheet that asks for the visitor's rating and feedback when a chat ends. Once answered or
 * dismissed, the chat does not ask again.
 */
public class FeedbackDialogViewHolder {
    private final RatingBar ratingBar;
    private final EditText feedbackView;
    private final Button submitView;

    public FeedbackDialogViewHolder(View parent) {
        ratingBar = parent.findViewById(R.id.siq_feedback_rating);
        feedbackView = parent.findViewById(R.id.siq_feedback_text);
        submitView = parent.findViewById(R.id.siq_feedback_submit);
    }

    public void render(final Dialog dialog, final SalesIQChat chat) {
        ratingBar.setVisibility(LiveChatUtil.canShowRating() ? View.VISIBLE : View.GONE);
        feedbackView.setVisibility(LiveChatUtil.canShowFeedback() ? View.VISIBLE : View.GONE);
        submitView.setOnClickListener(v -> {
            // A null chat still lets the dialog close; only the stored flag is skipped.
            if (chat != null) {
                chat.showFeedback(false);
                CursorUtility.INSTANCE.syncConversation(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), chat);
            }
            dialog.dismiss();
        });
        // Cancelling by back press or outside tap runs the same update as submit. Dialog.dismiss()
        // from the submit button does not fire this listener, so the write happens only once for
        // each close.
        dialog.setOnCancelListener(d -> {
            if (chat != null) {
                chat.showFeedback(false);
                CursorUtility.INSTANCE.syncConversation(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), chat);
            }
        });
    }
}
