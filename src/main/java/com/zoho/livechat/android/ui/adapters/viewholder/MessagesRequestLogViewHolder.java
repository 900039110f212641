/*
 * Shows a fixed information line about a request log and, depending on the chat's current status,
 * a button that hands the request to the click listener. Each render looks the chat up again by
 * its id, so the button follows the latest stored status rather than the one passed in at
 * construction.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

public class MessagesRequestLogViewHolder extends MessagesBaseViewHolder {

    private LinearLayout parentLayout;
    private TextView infoView;
    private LinearLayout buttonView;
    private TextView buttontextView;
    /**
     * Kept separately and replaced on every render when a fresh lookup by chat id finds the chat.
     */
    private SalesIQChat chat;
    private MessagesItemClickListener itemClickListener;

    public MessagesRequestLogViewHolder(View view, SalesIQChat chat, boolean isSender, MessagesItemClickListener itemClickListener) {
        super(view, chat, isSender);
        this.chat = chat;
        this.itemClickListener = itemClickListener;
        parentLayout = view.findViewById(R.id.siq_msg_log);
        RelativeLayout.LayoutParams cardLayoutParams = new RelativeLayout.LayoutParams(getMessageContainerWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        parentLayout.setLayoutParams(cardLayoutParams);
        infoView = view.findViewById(R.id.siq_log_info);
        infoView.setTypeface(DeviceConfig.getRegularFont());
        buttonView = view.findViewById(R.id.siq_log_button);
        buttontextView = view.findViewById(R.id.siq_log_button_text);
        buttontextView.setTypeface(DeviceConfig.getMediumFont());
        // The button text uses the app's primary colour, set once per holder.
        buttontextView.setTextColor(ResourceUtil.fetchPrimaryColor(view.getContext()));
    }

    @Override
    public void render(final SalesIQMessage message, final boolean is_last_message) {
        super.render(message, is_last_message);

        infoView.setText(R.string.livechat_requestlog_info);
        // Looks the chat up by the chid of the last known chat; when the lookup returns null, the
        // earlier chat is kept for later renders.
        SalesIQChat latestChat = LiveChatUtil.getChat(chat.getChid());
        if (latestChat != null) {
            chat = latestChat;
        }
        // The button is shown only when this render's lookup found the chat and its status is 5. A
        // failed lookup hides the button even if the kept chat had that status.
        if(latestChat != null && latestChat.getStatus() == 5) {
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is posted to the application handler rather than run inline, so
                    // it runs after the click returns; the listener is checked for null only when
                    // the posted task runs.
                    ZohoLiveChat.getApplicationManager().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (itemClickListener != null) {
                                itemClickListener.onRequestLog();
                            }
                        }
                    });
                }
            });
        }else {
            buttonView.setVisibility(View.GONE);
        }
    }

}
