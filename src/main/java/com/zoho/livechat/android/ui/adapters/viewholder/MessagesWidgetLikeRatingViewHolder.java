/*
 * Renders a chat message card with an optional image and a like/dislike pair, and turns a tap on
 * either choice into a reply. The adapter builds the holder once, which binds the views and tints
 * both icons, then calls render for each message. render keeps the message in a field so that
 * onClick can later record the chosen value on it, store it through CursorUtility and hand the
 * same map to the listener. The rating row, and with it the click handlers, appears only when
 * render gets showSettings true.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageMeta;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MarkDownUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.Hashtable;

import com.nostra13.universalimageloader.core.ImageLoader;

public class MessagesWidgetLikeRatingViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {

    private LinearLayout widgetRatingParent;
    private ImageView messageImageView;
    private TextView messageTextView;
    /**
     * Kept here as well as passed to setWidgetListener, because onClick calls doSendMessage on it
     * directly; with a null listener, taps do nothing.
     */
    private MessagesWidgetListener widgetListener;
    /**
     * Set by render and read by onClick, so a tap always applies to the message bound most
     * recently.
     */
    private SalesIQMessage message;
    private LinearLayout ratingParentView;
    private LinearLayout likeParentView;
    private LinearLayout dislikeParentView;
    private ImageView likeImageView;
    private ImageView dislikeImageView;
    private TextView likeTextView;
    private TextView dislikeTextView;

    public MessagesWidgetLikeRatingViewHolder(View itemView, SalesIQChat salesIQChat, boolean isOperator, MessagesWidgetListener widgetListener) {
        super(itemView,salesIQChat, isOperator);
        setWidgetListener(widgetListener);
        this.widgetListener = widgetListener;
        widgetRatingParent = itemView.findViewById(R.id.siq_widget_type_rating_like);
        // Starts at the full container width; render replaces these layout params on every bind.
        widgetRatingParent.setLayoutParams(new RelativeLayout.LayoutParams(getMessageContainerWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));

        messageImageView = itemView.findViewById(R.id.siq_widget_image);
        messageTextView = itemView.findViewById(R.id.siq_widget_text);

        messageTextView.setTypeface(DeviceConfig.getRegularFont());

        ratingParentView = (LinearLayout) itemView.findViewById(R.id.siq_widget_like_rating_parent);

        likeParentView = itemView.findViewById(R.id.siq_widget_like_parent);
        dislikeParentView = itemView.findViewById(R.id.siq_widget_dislike_parent);

        likeImageView = (ImageView) itemView.findViewById(R.id.siq_widget_like_icon);
        dislikeImageView = (ImageView) itemView.findViewById(R.id.siq_widget_dislike_icon);

        likeImageView.setImageDrawable(LiveChatUtil.changeDrawableColor(likeImageView.getContext(), R.drawable.salesiq_vector_like_flat, Color.parseColor("#33000000")));
        dislikeImageView.setImageDrawable(LiveChatUtil.changeDrawableColor(dislikeImageView.getContext(), R.drawable.salesiq_vector_dislike_flat, Color.parseColor("#33000000")));

        likeTextView = itemView.findViewById(R.id.siq_widget_like_text);
        likeTextView.setTypeface(DeviceConfig.getRegularFont());

        dislikeTextView = itemView.findViewById(R.id.siq_widget_dislike_text);
        dislikeTextView.setTypeface(DeviceConfig.getRegularFont());
    }
    /**
     * Applies markdown with the theme primary color and one gray for both remaining color slots,
     * then passes the result through matchAndReplaceLine with the fixed marker string.
     */
    private SpannableStringBuilder formatText(Context context, String text){
        int primaryColor = ResourceUtil.fetchPrimaryColor(context);
        int siqGrayColor = Color.parseColor("#9925282b");
        return MarkDownUtil.matchAndReplaceLine(MarkDownUtil.applyMarkDown(context,new SpannableStringBuilder(text),primaryColor,siqGrayColor,siqGrayColor,false), "__________");
    }

    @Override
    public void render(SalesIQMessage message, boolean showSettings) {
        super.render(message,showSettings);
        this.message = message;
        messageTextView.setText(formatText(itemView.getContext(), LiveChatUtil.unescapeHtml(message.getText())));
        // Caps the text width at the container width minus 28dp converted to pixels.
        messageTextView.setMaxWidth(getMessageContainerWidth() - DeviceConfig.dpToPx(28));

        // Stays true only when neither an image nor the rating row is shown, and then decides the
        // card width below.
        boolean isTextOnly = true;

        SalesIQMessageMeta fileInfo =  message.getMetaInfo();
        // An image is shown only when the meta, its display card and the card's image are all
        // non-null; if any of them is missing, the image view is hidden.
        if(fileInfo!=null && fileInfo.getDisplayCard()!=null && fileInfo.getDisplayCard().getImage()!=null) {
            isTextOnly = false;

            messageImageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(fileInfo.getDisplayCard().getImage(), messageImageView);
        } else {
            messageImageView.setVisibility(View.GONE);
        }

        if(showSettings) {
            isTextOnly = false;

            // Listeners are attached only on this branch, so with showSettings false the row is
            // hidden and no handler is set during this bind.
            likeParentView.setOnClickListener(this);
            dislikeParentView.setOnClickListener(this);

            ratingParentView.setVisibility(View.VISIBLE);
        } else {
            ratingParentView.setVisibility(View.GONE);
        }

        // Text-only cards wrap their content, so a short text with no image and no rating row
        // shrinks to fit the text. Any image or rating row stretches the card to
        // getMessageContainerWidth().
        if(isTextOnly) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            widgetRatingParent.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMessageContainerWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
            widgetRatingParent.setLayoutParams(params);
        }
    }


    @Override
    public void onClick(View v) {

        // Without a listener the tap is ignored entirely, and the stored message is not updated
        // either.
        if(widgetListener!=null) {

            String text = null;

            // The map carries type "like" plus value "true" for the like view or "false" for the
            // dislike view; the same map is both saved on the message and sent as the reply
            // payload.
            Hashtable replyMap = new Hashtable();
            replyMap.put("type", "like");


            if(v.getId() == likeParentView.getId()){
                text = ":thumbsup:";
                replyMap.put("value", "true");
            } else if(v.getId() == dislikeParentView.getId()){
                text = ":thumbsdown:";
                replyMap.put("value", "false");
            }

            // The responded value is stored on the message and synced through the content resolver
            // before the reply is sent.
            if(this.message!=null) {
                this.message.setRespondedValue(replyMap);
                CursorUtility.INSTANCE.syncMessage(itemView.getContext().getContentResolver(), this.message);
            }

            // A like tap sends ":thumbsup:" with {type=like, value=true}; a dislike tap sends
            // ":thumbsdown:" with value "false".
            widgetListener.doSendMessage(text,replyMap);
        }
    }
}
