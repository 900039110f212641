/*
 * Renders a chat message card with an optional image and a location button, and opens a location
 * picker when the button is tapped. render keeps the message in a field, shows the button only
 * when showSettings is true, and labels it from the input card or a string resource. A tap passes
 * the message meta as a string argument to WidgetLocationDialogFragment and shows it over the
 * activity content. It also registers a LocationWidgetPicker callback that forwards the picked
 * text and payload to the listener's doSendMessage. onClick relies on render having run first,
 * because it reads the stored message.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageMeta;
import com.zoho.livechat.android.ui.fragments.WidgetLocationDialogFragment;
import com.zoho.livechat.android.ui.listener.LocationWidgetPicker;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MarkDownUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Hashtable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;

public class MessagesWidgetLocationViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {

    private LinearLayout widgetLocationLayout;
    private ImageView messageImageView;
    private TextView messageTextView;
    private MessagesWidgetListener widgetListener;
    /**
     * Must be set by render before onClick runs, since onClick reads its meta without a null check
     * on the message itself.
     */
    private SalesIQMessage message;
    private LinearLayout buttonView;
    private TextView buttontextView;
    private ImageView buttonIcon;

    public MessagesWidgetLocationViewHolder(View itemView, SalesIQChat salesIQChat, boolean isOperator, MessagesWidgetListener widgetListener, int viewType) {
        super(itemView,salesIQChat, isOperator);
        setWidgetListener(widgetListener);
        this.widgetListener = widgetListener;
        // No width is set here; render sets the layout params on every bind.
        widgetLocationLayout = (LinearLayout) itemView.findViewById(R.id.siq_widget_type_location);

        messageImageView = itemView.findViewById(R.id.siq_widget_image);
        messageTextView = itemView.findViewById(R.id.siq_widget_text);

        messageTextView.setTypeface(DeviceConfig.getRegularFont());

        buttonView = (LinearLayout) itemView.findViewById(R.id.siq_widget_button);
        buttontextView = (TextView) itemView.findViewById(R.id.siq_widget_button_text);
        buttontextView.setTypeface(DeviceConfig.getMediumFont());
        buttontextView.setTextColor(ResourceUtil.fetchPrimaryColor(buttontextView.getContext()));
        buttonIcon =(ImageView) itemView.findViewById(R.id.siq_widget_button_icon);
        // The location icon is tinted with the theme primary color, matching the button text.
        buttonIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(itemView.getContext(), R.drawable.salesiq_vector_location, ResourceUtil.fetchPrimaryColor(itemView.getContext())));


    }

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


        // Cleared when an image or the button is shown, and then used to pick the card width
        // below.
        boolean isTextOnly = true;

        SalesIQMessageMeta fileInfo =  message.getMetaInfo();
        if(fileInfo!=null && fileInfo.getDisplayCard()!=null && fileInfo.getDisplayCard().getImage()!=null) {
            isTextOnly = false;

            messageImageView.setVisibility(View.VISIBLE);
            // Loaded with disk and memory caching and RGB_565 bitmaps, which use two bytes per
            // pixel.
            ImageLoader.getInstance().displayImage(fileInfo.getDisplayCard().getImage(), messageImageView,
                    new Builder().cacheOnDisk(true)
                            .cacheInMemory(true)
                            .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(5))
                            .build());
        } else {
            messageImageView.setVisibility(View.GONE);
        }

        if(showSettings) {
            isTextOnly = false;

            buttonView.setVisibility(View.VISIBLE);
            // The label comes from the meta's input card; a missing meta, input card or label each
            // fall back to the string resource.
            String label = (fileInfo != null && fileInfo.getInputCard() != null) ? fileInfo.getInputCard().getLabel() : null;
            if(label==null) {
                buttontextView.setText(R.string.livechat_widgets_location_select);
            } else {
                buttontextView.setText(label);
            }
            buttonView.setOnClickListener(this);
        } else {
            buttonView.setVisibility(View.GONE);
        }

        // A prompt with an image but showSettings false still takes the full container width,
        // because the image alone clears isTextOnly; only a bare text wraps its content.
        if(isTextOnly) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            widgetLocationLayout.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMessageContainerWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
            widgetLocationLayout.setLayoutParams(params);
        }
    }


    @Override
    public void onClick(View v) {

        // The picker is added over the activity's content view and placed on the back stack, so
        // Back closes it. The cast requires the holder's context to be a AppCompatActivity.
        if(v.getId() == buttonView.getId()) {
            // The whole meta is turned into a string with toString and passed under the key
            // "data"; with no meta the argument is null.
            String meta = message.getMetaInfo() != null ? message.getMetaInfo().toString() : null;
            FragmentManager fm = ((AppCompatActivity) buttonView.getContext()).getSupportFragmentManager();
            WidgetLocationDialogFragment fragment = new WidgetLocationDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", meta);
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(android.R.id.content, fragment, null);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

            // commit only schedules the transaction, so the callback is already set on this
            // instance when the queued transaction runs on the main thread.
            fragment.setLocationWidgetPicker(new LocationWidgetPicker() {
                @Override
                public void onLocationPicked(String text, Hashtable payload) {
                    // Nothing is sent unless a listener exists and both the text and the payload
                    // are non-null.
                    if(widgetListener!=null && text!=null && payload!=null) {
                        widgetListener.doSendMessage(text, payload);
                    }
                }
            });
        }

    }
}
