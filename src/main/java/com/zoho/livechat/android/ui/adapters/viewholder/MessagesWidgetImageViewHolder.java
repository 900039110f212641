/*
 * Renders a chat message with markdown-formatted text and an optional image taken from the
 * message's display card. The row's width is fixed to the message container width once, in the
 * constructor. render then only sets the text and shows, loads or hides the image, and recycle
 * clears the image drawable.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageMeta;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MarkDownUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

public class MessagesWidgetImageViewHolder extends MessagesBaseViewHolder {
    private LinearLayout parentView;
    private ImageView messageImageView;
    private TextView messageTextView;

    /**
     * The width is computed here at construction and is not recalculated on later binds.
     */
    public MessagesWidgetImageViewHolder(View itemView, SalesIQChat chat, boolean isOperatorMessage) {
        super(itemView, chat, isOperatorMessage);
        parentView = (LinearLayout) itemView.findViewById(R.id.siq_widget_type_image);
        RelativeLayout.LayoutParams relativeLP = new RelativeLayout.LayoutParams(getMessageContainerWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        parentView.setLayoutParams(relativeLP);
        messageImageView = (ImageView) itemView.findViewById(R.id.siq_widget_image);
        messageTextView = (TextView) itemView.findViewById(R.id.siq_widget_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
    }

    /**
     * Uses the same formatting as the calendar holder: markdown with the primary color and a fixed
     * color, followed by the underscore line replacement.
     */
    private SpannableStringBuilder formatText(Context context, String msg) {
        int primaryColor = ResourceUtil.fetchPrimaryColor(context);
        int color = Color.parseColor("#9925282b");
        SpannableStringBuilder ssb = new SpannableStringBuilder(msg);
        ssb = MarkDownUtil.applyMarkDown(context, ssb, primaryColor, color, Color.parseColor("#9925282b"), false);
        ssb = MarkDownUtil.matchAndReplaceLine(ssb, "__________");
        return ssb;
    }

    @Override
    public void render(SalesIQMessage message, boolean isShowAvatar) {
        super.render(message, isShowAvatar);
        // Message text is HTML-unescaped before formatting.
        messageTextView.setText(formatText(itemView.getContext(), LiveChatUtil.unescapeHtml(message.getText())));
        SalesIQMessageMeta meta = message.getMetaInfo();
        // The image is shown only when meta, its display card and the image value are all present.
        // Otherwise the image view is set to GONE and takes no space.
        if (meta != null && meta.getDisplayCard() != null && meta.getDisplayCard().getImage() != null) {
            messageImageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(meta.getDisplayCard().getImage(), messageImageView);
        } else {
            messageImageView.setVisibility(View.GONE);
        }

    }

    /**
     * Clears the image view's drawable. render loads a new image only when the next message has
     * one, so without this step a hidden view would still hold the previous message's image.
     */
    public void recycle() {
        messageImageView.setImageDrawable(null);
    }
}
