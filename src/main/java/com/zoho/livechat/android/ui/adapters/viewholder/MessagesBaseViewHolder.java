/*
 * Binds the parts every chat message row shares: the bubble background, bottom margin, sender
 * avatar and time label. For left-side rows it also shows either a horizontal list of reply
 * suggestions or a skip button. A subclass such as MessagesFeedbackViewHolder calls super.render
 * first and then fills its own views inside the container from getMsgTypesContainer. render reads
 * hide_background, margin_bottom and isleft on each bind, so the setters must run before it to
 * take effect on that bind. Avatars come from a disk file when the sender is cached; otherwise
 * they are downloaded, shown, and the sender is added to the cache. Suggestion and skip taps go to
 * the shared MessagesWidgetListener.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.ui.listener.FileDownloadingListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.FileDownloader;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.livechat.android.utils.SalesIQCache;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;

import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class MessagesBaseViewHolder extends RecyclerView.ViewHolder {

    private TextView timeView;

    private RecyclerView suggestionsList;
    /**
     * Created once per holder and reused as the horizontal layout manager each time render shows
     * the suggestions list.
     */
    private LinearLayoutManager linearLayoutManager;

    private CardView skipLayout;
    private LinearLayout skipParentView;
    private RelativeLayout skipView;

    private RelativeLayout msgParentView;
    private RelativeLayout ratingLayout;
    private ImageView avatarView;
    private RelativeLayout msgTypesContainer;


    private int margin_bottom;
    /**
     * Fixed at construction. When true, the row gets the avatar, a fixed-colour bubble, a wider
     * time inset and possible suggestions or skip. When false, it gets a primary-colour bubble and
     * a 10dp end margin.
     */
    boolean isleft;

    private MessagesWidgetListener widgetListener;
    private TextView skipTextView;
    /**
     * May be null, in which case render shows neither suggestions nor the skip button.
     */
    SalesIQChat chat;
    private ImageView ratingIcon;

   public boolean isLeft() {
        return isleft;
    }

    public MessagesBaseViewHolder(View itemView, SalesIQChat chat, boolean isLeft) {
        super(itemView);
        this.chat=chat;
        this.isleft = isLeft;
        msgParentView = itemView.findViewById(R.id.siq_main_msg_layout);
        avatarView = itemView.findViewById(R.id.siq_sender_avatar);
        msgTypesContainer =  itemView.findViewById(R.id.siq_msg_container);
        timeView=(TextView) itemView.findViewById(R.id.siq_timetextview);
        // The id lookups assume the inflated layout contains every one of these views. Typefaces
        // are applied once here rather than on each bind.
        timeView.setTypeface(DeviceConfig.getRegularFont());

        suggestionsList=itemView.findViewById(R.id.siq_suggestions_list);
        linearLayoutManager = new LinearLayoutManager(itemView.getContext(),  LinearLayoutManager.HORIZONTAL, false);

        skipLayout=itemView.findViewById(R.id.siq_widget_bot_skip_layout);
        skipParentView=itemView.findViewById(R.id.siq_skip_parent);
        skipView=itemView.findViewById(R.id.siq_skip_view);
        skipTextView=itemView.findViewById(R.id.siq_skip_text);
        skipTextView.setTypeface(DeviceConfig.getRegularFont());

        ratingLayout=itemView.findViewById(R.id.siq_msg_rating_layout);
        ratingIcon=itemView.findViewById(R.id.siq_msg_rating_icon);
    }

    public void setTimeVisibility(int visibility){
        timeView.setVisibility(visibility);
    }

    public void setAvatarVisibility(int visibility){
        avatarView.setVisibility(visibility);
    }

    public int getAvatarVisibility(){
        return avatarView.getVisibility();
    }

    /**
     * Suggestions, skip and rating are reset to GONE first because RecyclerView reuses holders,
     * and a reused row would otherwise keep views from an earlier message. It also means
     * setRatingIcon only sticks if it is called after render.
     */
    public void render(SalesIQMessage message,boolean itemClickable){
    	suggestionsList.setVisibility(View.GONE);
    	skipLayout.setVisibility(View.GONE);
        ratingLayout.setVisibility(View.GONE);

        // A new rounded drawable is built on every bind. When hide_background is set, any earlier
        // drawable is cleared instead.
        if(!hide_background) {
            msgTypesContainer.setBackground(getChatBackground());
        } else {
            msgTypesContainer.setBackground(null);
        }
        // The casts assume msgParentView sits in a LinearLayout and timeView in a RelativeLayout;
        // any other parent throws ClassCastException. Only the bottom margin is changed here.
        LinearLayout.LayoutParams lparams= (LinearLayout.LayoutParams) msgParentView.getLayoutParams();
        lparams.setMargins(0, 0, 0, margin_bottom);

        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) timeView.getLayoutParams();
        // Left-side time inset: 16dp by default, or 16 + 40 = 56dp when operator images are shown
        // in chat.
        int marginLeftRight=DeviceConfig.dpToPx(16);

        if(isleft){
            loadOperatorImage(message);
            if(LiveChatUtil.canShowOperatorImageInChat()) {
                marginLeftRight = marginLeftRight + DeviceConfig.dpToPx(40);
            }
            layoutParams.setMargins(marginLeftRight,DeviceConfig.dpToPx(4),0,0);
            // The start margin is set too because, where a start margin is present, it takes
            // precedence over left in RTL-aware layout.
            layoutParams.setMarginStart(marginLeftRight);
            
            // Suggestions or skip appear only when the chat is non-null, its status is not 6, the
            // row is clickable, meta info exists and mtype is not 23. A non-null suggestion list,
            // even an empty one, means skip is never considered.
            if(chat != null && chat.getStatus() != 6 && itemClickable) {
                if(message.getMetaInfo()!=null && message.getMtype()!=23) {
                    if (message.getMetaInfo().getSuggestions() != null) {
                        ArrayList<String> suggestions = message.getMetaInfo().getSuggestions();
                        if(suggestions.size() > 0){
                            suggestionsList.setVisibility(View.VISIBLE);
                            // A 44dp left padding with clipToPadding off indents the first chip
                            // while letting chips scroll through the padded area.
                            suggestionsList.setPadding(DeviceConfig.dpToPx(44),0,0,0);
                            suggestionsList.setClipToPadding(false);
                            suggestionsList.setLayoutManager(linearLayoutManager);
                            // A new adapter is made on every bind and holds the message's list
                            // directly.
                            SuggestionsAdapter suggestionsAdapter= new SuggestionsAdapter(suggestions);
                            suggestionsList.setAdapter(suggestionsAdapter);
                        }
                    }else if(message.getMetaInfo().getInputCard()!=null && message.getMetaInfo().isSkippable()){
                        skipLayout.setVisibility(View.VISIBLE);
                        GradientDrawable border = new GradientDrawable();
                        border.setCornerRadius(DeviceConfig.dpToPx(20));
                        border.setStroke(DeviceConfig.dpToPx(1.5f),Color.parseColor("#1f252b2e"));
                        border.setColor(Color.WHITE);
                        skipParentView.setBackground(border);
                        // Skip sends "-" as the text with an option map of type "skip" and value
                        // "-". Nothing is sent if no listener has been set.
                        skipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(widgetListener!=null){
                                    Hashtable<String, String> option= new Hashtable<>();
                                    option.put("type","skip");
                                    option.put("value","-");
                                    widgetListener.doSendMessage("-", option);
                                }
                            }
                        });
                    }
                }
            }
        }else{
            // Right-side rows use a fixed 10dp end margin and no start margin.
            layoutParams.setMargins(0, DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(10), 0);
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(DeviceConfig.dpToPx(10));
        }


        // Formats in 12-hour form with an AM/PM marker for the device locale; for example, 14:05
        // becomes 02:05 PM in an English locale. SimpleDateFormat.format accepts a Date or Number
        // and throws IllegalArgumentException for anything else.
        SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        String dateInString = inputFormat.format(message.getStime());
        timeView.setText(dateInString);

    }


	/**
	 * Fixed at 290dp. The feedback row subtracts 28dp from this to cap its text width.
	 */
	public int getMessageContainerWidth(){
        return DeviceConfig.dpToPx(290);
    }

    public RelativeLayout getMsgParentView() {
        return msgParentView;
    }

    public RelativeLayout getMsgTypesContainer() {
        return msgTypesContainer;
    }

    /**
     * Defaults to false, so a bubble is drawn unless it is set before render.
     */
    private boolean hide_background;

    public void setHideBackground(boolean hide_background) {
        this.hide_background = hide_background;
    }

    public boolean isHideBackground() {
        return hide_background;
    }

    public void setMarginBottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    /**
     * Both sides use 12dp corners. Left rows get a fixed colour, and right rows get the primary
     * colour from ResourceUtil for the container's context.
     */
    private GradientDrawable getChatBackground(){
        GradientDrawable chatMessageDrawable = new GradientDrawable();
        chatMessageDrawable.setCornerRadius(DeviceConfig.dpToPx(12));

        if(isleft){
            chatMessageDrawable.setColor(Color.parseColor("#eceff1"));
        }else{
            Context context=msgTypesContainer.getContext();
            chatMessageDrawable.setColor(ResourceUtil.fetchPrimaryColor(context));
        }
        return chatMessageDrawable;
    }

    /**
     * Does nothing unless the avatar is VISIBLE, so setAvatarVisibility must run before render for
     * a picture to load. The placeholder is set first, so a reused view never shows the previous
     * sender's image while loading.
     */
    private void loadOperatorImage(SalesIQMessage message) {
        if(avatarView.getVisibility()==View.VISIBLE) {
            // Assumes the avatar view has a background drawable; getBackground returns null
            // otherwise.
            avatarView.getBackground().setColorFilter(Color.parseColor("#EFF1F3"), PorterDuff.Mode.SRC_ATOP);
            Drawable defaultDrawable;
            // Bot messages and messages with mtype 23 get the bot placeholder. All others get the
            // user placeholder.
            if (message.isBot() || message.getMtype() == 23) {
                defaultDrawable = ContextCompat.getDrawable(msgTypesContainer.getContext(), R.drawable.salesiq_vector_bot_default);
            } else {
                defaultDrawable = ContextCompat.getDrawable(msgTypesContainer.getContext(), R.drawable.salesiq_vector_user_default);
            }
            // Memory cache only, no disk cache. Decodes as RGB_565 (2 bytes per pixel instead of 4
            // for ARGB_8888) and resets the view before loading.
            Builder optionsBuilder = new Builder().cacheInMemory(true).cacheOnDisk(false).resetViewBeforeLoading(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer());
            DisplayImageOptions displayImageOptions = optionsBuilder.build();
            avatarView.setImageDrawable(defaultDrawable);
            if (message.getSender() != null) {
                File imagefile = ImageUtils.INSTANCE.getFileFromDisk(message.getSender());
                // The local file is used only when the cache also lists the sender. Otherwise the
                // image is downloaded again, even if the file already exists on disk.
                if (SalesIQCache.isUserImageAvailable(message.getSender()) && imagefile.exists()) {
                    ImageLoader.getInstance().displayImage(LiveChatUtil.getFilePathForImageloader(imagefile), avatarView, displayImageOptions);
                } else {
                    // Fetch the operator image first; the sender is cached once it has been shown
                    FileDownloader.getInstance().downloadFile(UrlUtil.getOperatorImageUrl(message.getSender()), message.getSender(), 0, new FileDownloadingListener() {

                        @Override
                        public void onProgressUpdate(int currentPosition, int total) {

                        }

                        @Override
                        public void onDownloadStarted() {

                        }

                        @Override
                        public void onDownloadFailed() {

                        }

                        @Override
                        public void onDownloadComplete() {
                            // Displays the same local file path computed before the download. The
                            // sender is added to the cache only on a successful load, so a failed
                            // download or load leaves it uncached and the next bind downloads
                            // again.
                            ImageLoader.getInstance().displayImage(LiveChatUtil.getFilePathForImageloader(imagefile), new ImageViewAware(avatarView), displayImageOptions, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    SalesIQCache.addUser(message.getSender());
                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {

                                }
                            });
                        }
                    });
                }
            }
        }
    }

    private GradientDrawable getRattedViewBackGround(){
        GradientDrawable border = new GradientDrawable();
        float cornerRadius=DeviceConfig.dpToPx(20);
        // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left. Every
        // corner is 20dp except bottom-right, which is 3dp.
        border.setCornerRadii(new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, DeviceConfig.dpToPx(3), DeviceConfig.dpToPx(3), cornerRadius, cornerRadius });
        border.setColor(Color.parseColor("#ffffff"));
        border.setStroke(DeviceConfig.dpToPx(0.67f),Color.parseColor("#e7e7e7"));
        return border;
    }

    /**
     * Shows the rating badge with a fresh background. Because render hides the badge, this must be
     * called after render on each bind; the Drawable overload below behaves the same.
     */
    public void setRatingIcon(int resId){
        ratingLayout.setVisibility(View.VISIBLE);
        ratingIcon.setImageResource(resId);
        ratingLayout.setBackground(getRattedViewBackGround());
    }

    public void setRatingIcon(Drawable drawable){
        ratingLayout.setVisibility(View.VISIBLE);
        ratingIcon.setImageDrawable(drawable);
        ratingLayout.setBackground(getRattedViewBackGround());
    }

    public void setWidgetListener(MessagesWidgetListener listener){
        this.widgetListener=listener;
    }

    /**
     * Each suggestion is an outlined chip. A tap passes its text to the outer holder's
     * widgetListener, which is read at tap time, so a listener set after binding still receives
     * it.
     */
    public class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder>{
        ArrayList<String> suggestions;

        public SuggestionsAdapter(ArrayList<String> suggestions){
            this.suggestions=suggestions;
        }

        @NonNull
        @Override
        public SuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_bot_suggestions, parent, false);
            return new SuggestionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SuggestionViewHolder holder, int position) {
            final String sugg=suggestions.get(position);
            holder.suggestionTextView.setText(sugg);
            holder.suggestionsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(widgetListener!=null){
                        widgetListener.onSuggestionClick(sugg);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return suggestions == null ? 0 : suggestions.size();
        }

        public class SuggestionViewHolder extends RecyclerView.ViewHolder {
            LinearLayout parentView ;
            RelativeLayout suggestionsView ;
            TextView suggestionTextView;
            public SuggestionViewHolder(View itemView) {
                super(itemView);
                parentView =   itemView.findViewById(R.id.siq_suggestion_parent);
                suggestionsView =   itemView.findViewById(R.id.siq_suggestion_view);
                // Border and text use the primary colour, fetched once per inflated item view,
                // with a 1.5dp stroke, 20dp corners and a white fill.
                GradientDrawable border = new GradientDrawable();
                border.setCornerRadius(DeviceConfig.dpToPx(20));
                border.setStroke(DeviceConfig.dpToPx(1.5f), ResourceUtil.fetchPrimaryColor(itemView.getContext()));
                border.setColor(Color.WHITE);
                parentView.setBackground(border);
                suggestionTextView=itemView.findViewById(R.id.siq_suggestion_text);
                suggestionTextView.setTextColor(ResourceUtil.fetchPrimaryColor(itemView.getContext()));
            }
        }
    }
}
