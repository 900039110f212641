/*
 * Renders a chat message card with formatted text, an optional image and a vertical list of links
 * taken from the message's display card. render hides the list first and reveals it only when the
 * card has at least one link. Each time, it gives the list a fresh LinksAdapter while reusing the
 * same LinearLayoutManager. The nested adapter maps each entry, a Hashtable with text, url and
 * icon keys, to a row whose tap opens the url through LiveChatUtil.openUrl. This holder takes no
 * widget listener and uses showSettings only to pass it on to the base render.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageMeta;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MarkDownUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Hashtable;

import com.nostra13.universalimageloader.core.ImageLoader;

public class MessagesWidgetLinksViewHolder  extends MessagesBaseViewHolder{


    private LinearLayout linksParent;
    private ImageView messageImageView;
    private TextView messageTextView;
    private RecyclerView linksList;
    /**
     * Created once in the constructor and set on the list at each render that shows links.
     */
    private LinearLayoutManager linearLayoutManager;

    public MessagesWidgetLinksViewHolder(View itemView, SalesIQChat salesIQChat, boolean isOperator) {
        super(itemView,salesIQChat, isOperator);
        linksParent = (LinearLayout) itemView.findViewById(R.id.siq_widget_type_links);
        int maxWidth = getMessageContainerWidth();
        // The container width is fixed here once; render never changes it, whatever the content.
        linksParent.setLayoutParams(new RelativeLayout.LayoutParams(maxWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));

        messageImageView = itemView.findViewById(R.id.siq_widget_image);
        messageTextView = itemView.findViewById(R.id.siq_widget_text);

        messageTextView.setTypeface(DeviceConfig.getRegularFont());

        linksList = itemView.findViewById(R.id.siq_widget_links_list);

        linearLayoutManager = new LinearLayoutManager(linksList.getContext());
    }

    private SpannableStringBuilder formatText(Context context, String text){
        int primaryColor = ResourceUtil.fetchPrimaryColor(context);
        int siqGrayColor = Color.parseColor("#9925282b");
        return MarkDownUtil.matchAndReplaceLine(MarkDownUtil.applyMarkDown(context,new SpannableStringBuilder(text),primaryColor,siqGrayColor,siqGrayColor,false), "__________");
    }

    @Override
    public void render(SalesIQMessage message, boolean showSettings) {
        super.render(message,showSettings);

        messageTextView.setText(formatText(itemView.getContext(), LiveChatUtil.unescapeHtml(message.getText())));

        SalesIQMessageMeta fileInfo =  message.getMetaInfo();

        // Hidden first so that a recycled holder which showed links for an earlier message does
        // not keep showing them when the new message has none.
        linksList.setVisibility(View.GONE);


        if(fileInfo!=null && fileInfo.getDisplayCard()!=null) {
            ArrayList linksListData = fileInfo.getDisplayCard().getLinks();
            // A null or empty list leaves the view hidden; a card with two link entries shows two
            // rows.
            if (linksListData != null && linksListData.size()>0) {

                linksList.setVisibility(View.VISIBLE);
                linksList.setLayoutManager(linearLayoutManager);
                // A new adapter for each bind, holding the card's list object itself.
                LinksAdapter adapter = new LinksAdapter(linksListData);
                linksList.setAdapter(adapter);
            }
        }


        // Uses the same null checks as the links block; the image is shown or hidden whether or
        // not links exist.
        if(fileInfo!=null && fileInfo.getDisplayCard()!=null && fileInfo.getDisplayCard().getImage()!=null) {
            messageImageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(fileInfo.getDisplayCard().getImage(), messageImageView);
        } else {
            messageImageView.setVisibility(View.GONE);
        }

    }



    public class LinksAdapter extends RecyclerView.Adapter<LinksAdapter.LinksViewHolder> {

        /**
         * Each element is cast to Hashtable in onBindViewHolder, so an element of any other type
         * throws ClassCastException there.
         */
        private ArrayList links;

        public LinksAdapter(ArrayList links) {
            this.links = links;
        }

        // Create new views (invoked by the layout manager)
        @NonNull
        @Override
        public LinksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = null;

            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_links_item, parent, false);


            return new LinksViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull LinksViewHolder holder, int position) {

            // Each entry is read by string key; an absent key yields null, which the checks below
            // handle.
            Hashtable linkData = (Hashtable) links.get(position);
            String text = (String)linkData.get("text");
            String url = (String)linkData.get("url");
            String icon = (String)linkData.get("icon");
            // Falls back to the url when the text is null, empty or only whitespace; for example,
            // text "  " with a url set shows the url.
            if(text!=null && text.trim().length()>0) {
                holder.textView.setText(text);
            } else {
                holder.textView.setText(url);
            }

            // The image loader is called only when an icon string is present.
            if(icon!=null) {
                ImageLoader.getInstance().displayImage(icon, holder.imageView);
            }

            // The url is captured by the listener, so the row opens the url of the entry bound at
            // that moment.
            if(url!=null) {
                holder.parentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveChatUtil.openUrl(url);
                    }
                });
            }

            // Only the last row hides its divider; with three links, rows 0 and 1 show it and row
            // 2 does not.
            if(position == getItemCount()-1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the list is never read in that case.
            return links == null ? 0 : links.size();
        }

        public class LinksViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout parentView;
            private ImageView imageView;
            private TextView textView;
            private View divider;

            public LinksViewHolder(@NonNull View itemView) {
                super(itemView);

                parentView = (LinearLayout) itemView.findViewById(R.id.siq_widget_link_parent);
                imageView = (ImageView) itemView.findViewById(R.id.siq_widget_link_image);
                textView = (TextView) itemView.findViewById(R.id.siq_widget_link_text);
                // Link text uses the medium font and the theme primary color, set once when each
                // row view is created.
                textView.setTypeface(DeviceConfig.getMediumFont());
                textView.setTextColor(ResourceUtil.fetchPrimaryColor(textView.getContext()));
                divider = itemView.findViewById(R.id.siq_widget_link_divider);
            }
        }
    }
}
