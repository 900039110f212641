/*
 * Shows a one-line system notice in the chat for operator join, transfer and forward events.
 * render reads the attachment's mode and fills a localized string with the display name ("dname")
 * from the matching user table. Any other mode, or a missing attachment, leaves the view empty.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageAttachment;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

public class MessagesInfoViewHolder extends RecyclerView.ViewHolder {

    public TextView infoView;

    public MessagesInfoViewHolder(View view) {
        super(view);

        infoView = view.findViewById(R.id.siq_info_msg);
        infoView.setTypeface(DeviceConfig.getRegularFont());
    }

    public void render(SalesIQMessage message) {
        // Clears the text first so that a recycled holder does not keep the previous notice when
        // no mode matches.
        infoView.setText(null);
        SalesIQMessageAttachment attachment = message.getAttachmentInfo();
        if(attachment != null){
            String mode = attachment.getMode();
            // The first two modes match regardless of case, the last two only exactly. The join
            // notice reads the user list; the transfer and forward notices read the operator user.
            if("ADDSUPPORTREP".equalsIgnoreCase(mode)){
                Hashtable userList = attachment.getUserlist();
                String title = LiveChatUtil.getString(userList.get("dname"));
                infoView.setText(infoView.getContext().getString(R.string.livechat_messages_operator_joined, title));
            }else if("ACCEPT_TRANSFER".equalsIgnoreCase(mode)){
                Hashtable userList = attachment.getOpruser();
                String title = LiveChatUtil.getString(userList.get("dname"));
                infoView.setText(infoView.getContext().getString(R.string.livechat_messages_transfer, title));
            }else if("ACCEPT_FORWARD".equals(mode)){
                Hashtable userList = attachment.getOpruser();
                String title = LiveChatUtil.getString(userList.get("dname"));
                infoView.setText(infoView.getContext().getString(R.string.livechat_messages_info_acceptforward, title));
            }else if("FORWARD_SUPPORT".equals(mode)){
                Hashtable userList = attachment.getOpruser();
                String title = LiveChatUtil.getString(userList.get("dname"));
                infoView.setText(infoView.getContext().getString(R.string.livechat_messages_info_forward, title));
            }
        }
    }
}
