/*
 * Renders a shared location as a map image above its address text, and opens a map search when
 * tapped. Each render reads lat, lng and the image URL from the message's card data, loads the
 * image with rounded top corners and sets a click listener. The listener builds a maps URL from
 * the address text and the coordinates and launches it only if some app can handle it.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.livechat.android.utils.RoundedTopCorner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;

import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MessagesLocationViewHolder extends MessagesBaseViewHolder {

    private LinearLayout locationParent;
    private ImageView locationMapImage;
    private TextView locationAddress;
    private LinearLayout locationBGLayout;

    public MessagesLocationViewHolder(View view, SalesIQChat chat, boolean isSender) {
        super(view, chat, isSender);

        locationParent = view.findViewById(R.id.siq_msg_location);
        // Fixes the card width to the shared message container width; the height follows the
        // content.
        RelativeLayout.LayoutParams cardLayoutParams = new RelativeLayout.LayoutParams(getMessageContainerWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        locationParent.setLayoutParams(cardLayoutParams);
        locationBGLayout = view.findViewById(R.id.siq_msg_location_bg);
        locationBGLayout.setBackgroundColor(ResourceUtil.fetchPrimaryColor(view.getContext()));

        locationMapImage = view.findViewById(R.id.siq_location_image);
        locationAddress = view.findViewById(R.id.siq_location_text);
        locationAddress.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(final SalesIQMessage message, final boolean is_last_message) {
        super.render(message, is_last_message);

        // Requires the message to carry meta info and card data whose value is a Hashtable; any
        // other type makes the cast throw.
        Hashtable cardData = (Hashtable) message.getMetaInfo().getCardData().getValue();
        final String lat = LiveChatUtil.getString(cardData.get("lat"));
        final String lng = LiveChatUtil.getString(cardData.get("lng"));
        String imgURL = LiveChatUtil.getString(cardData.get("image"));
        // The options are rebuilt on each render. They cache in memory and on disk, respect EXIF
        // orientation, decode to RGB_565 (2 bytes per pixel, no alpha) and round the top corners
        // by 12 dp.
        Builder builder = new Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        Bitmap.Config config = Bitmap.Config.RGB_565;
        builder.bitmapConfig(config);
        builder.displayer(new RoundedTopCorner(DeviceConfig.dpToPx(12)));
        DisplayImageOptions options = builder.build();
        ImageLoader.getInstance().displayImage(imgURL, locationMapImage, options);
        locationAddress.setText(message.getText());
        locationParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder sb = new StringBuilder();
                sb.append("https://maps.google.com/maps?q=");
                try {
                    sb.append(URLEncoder.encode(message.getText(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                sb.append("@").append(lat).append(",").append(lng);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
                // Starts the map only when some activity resolves the intent, so on a device with
                // no handler the tap does nothing instead of throwing.
                if (mapIntent.resolveActivity(itemView.getContext().getPackageManager()) != null) {
                    itemView.getContext().startActivity(mapIntent);
                }
            }
        });
    }
}
