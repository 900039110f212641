/*
 * Shows the confirmation text that follows a rating or feedback, plus a face icon for the stored
 * rating, on top of the shared row parts drawn by MessagesBaseViewHolder.render. The text comes
 * from a configured SystemMessage when one is set, otherwise from a bundled string resource.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import com.zoho.commons.SystemMessage;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.utils.LiveChatUtil;

public class MessagesFeedbackViewHolder extends MessagesBaseViewHolder {

	private TextView msgView;

    public MessagesFeedbackViewHolder(View itemView, SalesIQChat chat, boolean isLeft) {
        super(itemView, chat, isLeft);
        msgView=(TextView)itemView.findViewById(R.id.siq_msg_feedback);
        msgView.setTypeface(DeviceConfig.getRegularFont());

    }

    @Override
    public void render(SalesIQMessage message,boolean itemClickable){
        // Must run first: the base render hides the rating layout, and setRatingIcon below shows
        // it again.
        super.render(message,itemClickable);

        msgView.setTextColor(msgView.getContext().getResources().getColor(R.color.salesiq_message_operator));

        // Caps the text at 290 - 28 = 262dp.
        msgView.setMaxWidth(getMessageContainerWidth() - DeviceConfig.dpToPx(28));

        // Branch order matters. When rating and feedback are both enabled, the combined message
        // wins; when neither is enabled, the text from a previous bind is left unchanged.
        if (LiveChatUtil.canShowRating() && LiveChatUtil.canShowFeedback()) {
            if(ZohoLiveChat.Chat.getMessage(SystemMessage.RATING_AND_FEEDBACK_COMPLETED)!=null){
                msgView.setText(ZohoLiveChat.Chat.getMessage(SystemMessage.RATING_AND_FEEDBACK_COMPLETED));
            }else {
                msgView.setText(R.string.livechat_feedback_afterratingfeedback);
            }
        } else if (LiveChatUtil.canShowRating()) {
            if(ZohoLiveChat.Chat.getMessage(SystemMessage.RATING_COMPLETED)!=null){
                msgView.setText(ZohoLiveChat.Chat.getMessage(SystemMessage.RATING_COMPLETED));
            }else {
                msgView.setText(R.string.livechat_feedback_afterrating);
            }
        } else if (LiveChatUtil.canShowFeedback()) {
            if(ZohoLiveChat.Chat.getMessage(SystemMessage.FEEDBACK_COMPLETED)!=null){
                msgView.setText(ZohoLiveChat.Chat.getMessage(SystemMessage.FEEDBACK_COMPLETED));
            }else {
                msgView.setText(R.string.livechat_feedback_afterfeedback);
            }
        }

        // Only ratings 5, 3 and 1 map to icons; any other value leaves the rating layout hidden.
        // getAttachmentInfo must be non-null for this row.
        switch (message.getAttachmentInfo().getRating()){
            case 5:
                setRatingIcon(R.drawable.salesiq_vector_happy);
                break;
            case 3:
                setRatingIcon(R.drawable.salesiq_vector_neutral);
                break;
            case 1:
                setRatingIcon(R.drawable.salesiq_vector_sad);
                break;
        }

    }
}
