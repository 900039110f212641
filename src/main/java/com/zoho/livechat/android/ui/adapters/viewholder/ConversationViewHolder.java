package com.zoho.livechat.android.ui.adapters.viewholder;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.content.res.AppCompatResources;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessageAttachment;
import com.zoho.livechat.android.parser.SmileyParser;
import com.zoho.livechat.android.ui.fragments.ConversationFragment;
import com.zoho.livechat.android.ui.listener.FileDownloadingListener;
import com.zoho.livechat.android.utils.CustomTypefaceSpan;
import com.zoho.livechat.android.utils.DateUtil;
import com.zoho.livechat.android.utils.FileDownloader;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MarkDownUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.livechat.android.utils.SalesIQCache;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.util.Hashtable;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;

import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * Binds one chat in the conversation list. An open chat shows the attender or a waiting label, a
 * summary of the last message, and either an end-chat timer or the unread badge. A closed chat
 * shows its question and a line naming the department and attender.
 */
public class ConversationViewHolder extends RecyclerView.ViewHolder {

    private TextView questionView;
    private TextView subtextView;
    private TextView timeView;
    private ImageView attenderView;
    private TextView statusView;
    private ImageView currentChatView;
    private TextView badgeView;
    private ConversationFragment.ConversationClickListener clickListener;

    public ConversationViewHolder(View view, ConversationFragment.ConversationClickListener clickListener) {
        super(view);
        this.clickListener = clickListener;
        attenderView = itemView.findViewById(R.id.siq_conversation_imageview);
        questionView = itemView.findViewById(R.id.siq_conversation_title);
        questionView.setTypeface(DeviceConfig.getRegularFont());
        subtextView = itemView.findViewById(R.id.siq_conversation_subtext);
        subtextView.setTypeface(DeviceConfig.getRegularFont());
        timeView = itemView.findViewById(R.id.siq_conversation_time);
        timeView.setTypeface(DeviceConfig.getRegularFont());
        currentChatView = itemView.findViewById(R.id.siq_conversation_current_chat);
        badgeView = itemView.findViewById(R.id.siq_conversation_badge);
        statusView = itemView.findViewById(R.id.siq_conversation_status);
        statusView.setTypeface(DeviceConfig.getRegularFont());
    }

    /**
     * Applies markdown in the subtext grey, then passes the result through matchAndReplaceLine
     * with "___". This is used only for messages the visitor did not send.
     */
    private SpannableStringBuilder formatMessage(Context context, Spannable spannable) {
        SpannableStringBuilder spantext = new SpannableStringBuilder(spannable);
        spantext = MarkDownUtil.applyMarkDown(context, spantext, Color.parseColor("#6f7c8e"), 0,
                Color.parseColor("#996f7c8e"), true);
        return MarkDownUtil.matchAndReplaceLine(spantext, "___");
    }

    /**
     * Every status except 6 counts as open. render checks this three times, so all three branches
     * must agree on it.
     */
    private boolean isOpen(int status) {
        return status != 6;
    }

    /**
     * Shows the bot or user placeholder first. If the attender's image is cached on disk it is
     * shown from there; otherwise it is downloaded and shown once the download completes. Without
     * an attender id, only the placeholder remains.
     */
    private void loadOperatorImage(final SalesIQChat chat) {
        Drawable placeholder;
        if (chat.isBotAttender()) {
            placeholder = AppCompatResources.getDrawable(attenderView.getContext(), R.drawable.salesiq_vector_bot_default);
        } else {
            placeholder = AppCompatResources.getDrawable(attenderView.getContext(), R.drawable.salesiq_vector_user_default);
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#EFF1F3"));
        attenderView.setBackground(bg);
        Builder builder = new Builder();
        // Decoded images are kept in memory only. The file on disk is the lasting copy.
        builder.cacheInMemory(true);
        builder.cacheOnDisk(false);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.displayer(new SimpleBitmapDisplayer());
        final DisplayImageOptions displayOptions = builder.build();
        attenderView.setImageDrawable(placeholder);
        final String attenderId = chat.getAttenderid();
        if (attenderId != null) {
            final File imagefile = ImageUtils.INSTANCE.getFileFromDisk(attenderId);
            // Both the cache flag and the file are required. A flag without a file, or a file
            // without a flag, starts a new download.
            if (SalesIQCache.isUserImageAvailable(attenderId) && imagefile.exists()) {
                ImageLoader.getInstance().displayImage(LiveChatUtil.getFilePathForImageloader(imagefile), attenderView, displayOptions);

            } else {
                FileDownloader.getInstance().downloadFile(UrlUtil.getOperatorImageUrl(attenderId), attenderId, 0L, new FileDownloadingListener() {
                    @Override
                    public void onDownloadStarted() {

                    }

                    @Override
                    public void onDownloadFailed() {

                    }

                    @Override
                    public void onDownloadComplete() {
                        // The same File checked before the download is read here, so the image is
                        // loaded from that path.
                        ImageLoader.getInstance().displayImage(LiveChatUtil.getFilePathForImageloader(imagefile), new ImageViewAware(attenderView), displayOptions, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // The attender is marked cached only after the image has actually
                                // loaded. A failed load leaves the flag unset, so the next render
                                // downloads again.
                                SalesIQCache.addUser(attenderId);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }
                        });
                    }

                    @Override
                    public void onProgressUpdate(int progress, int total) {

                    }
                });
            }
        }
    }

    public void render(final SalesIQChat salesIQChat) {
        loadOperatorImage(salesIQChat);
        // The subtext is cleared and recoloured first because rows are recycled and later branches
        // set it only in some cases.
        subtextView.setText(null);
        subtextView.setTextColor(Color.parseColor("#6f7c8e"));
        timeView.setTextColor(Color.parseColor("#E66F7C8E"));  //color with opacity 90%

        if (isOpen(salesIQChat.getStatus())) {
            statusView.setVisibility(View.VISIBLE);
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setColor(Color.parseColor("#65be57"));
            bg.setCornerRadius(DeviceConfig.dpToPx(10));
            statusView.setBackground(bg);
            statusView.setText(R.string.livechat_conversation_status);
            questionView.setTextColor(Color.parseColor("#252b2e"));
            questionView.setMaxLines(1);
            subtextView.setMaxLines(2);
            // An empty attender name counts as missing, so the waiting label is shown.
            if (salesIQChat.getAttender() != null && salesIQChat.getAttender().length() > 0) {
                questionView.setText(LiveChatUtil.unescapeHtml(salesIQChat.getAttender()));
            } else {
                questionView.setText(R.string.livechat_conversation_waiting);
            }
        } else {
            statusView.setVisibility(View.GONE);
            questionView.setTextColor(Color.parseColor("#D9252b2e"));
            questionView.setMaxLines(1);
            subtextView.setMaxLines(1);
            Spannable spannable = SmileyParser.getInstance().addSmileySpans(LiveChatUtil.unescapeHtml(salesIQChat.getQuestion()));
            questionView.setText(spannable);
        }

        if (isOpen(salesIQChat.getStatus())) {
            if (salesIQChat.getLastmsginfo() != null) {
                SpannableStringBuilder chatsummary = new SpannableStringBuilder();
                try {
                    // Any parse or cast failure is caught below. In that case the subtext stays
                    // empty from the reset above.
                    Hashtable dataobj = (Hashtable) HttpDataWraper.getObject(salesIQChat.getLastmsginfo());
                    int mtype = LiveChatUtil.getInteger(dataobj.get("mtype"));
                    String sender = LiveChatUtil.getString(dataobj.get("sender"));
                    // Only mtype 12 and 20 build a summary. Any other type sets an empty summary,
                    // which clears the subtext.
                    if (mtype == 12) {
                        String msg = LiveChatUtil.unescapeHtml(LiveChatUtil.getString(dataobj.get("msg")));
                        Spannable spannable = SmileyParser.getInstance().addSmileySpans(msg);
                        // A sender starting with "$" gets the "You: " prefix, and the message
                        // skips markdown formatting.
                        if (sender.startsWith("$")) {
                            chatsummary.append(subtextView.getContext().getString(R.string.livechat_messages_you) + ": ");
                            chatsummary.append(spannable);
                        } else {
                            chatsummary.append(formatMessage(itemView.getContext(), spannable));
                        }
                    } else if (mtype == 20) {
                        Hashtable msgobj = (Hashtable) dataobj.get("msg");
                        final SalesIQMessageAttachment attachment = new SalesIQMessageAttachment(msgobj);
                        String fileType;
                        Drawable icon;
                        // Having dimensions marks the attachment as an image. Otherwise, content
                        // containing "audio" marks audio, and anything else is shown as a generic
                        // file.
                        if (attachment.getDim() != null) {
                            icon = AppCompatResources.getDrawable(subtextView.getContext(), R.drawable.salesiq_vector_camera);
                            fileType = subtextView.getContext().getString(R.string.livechat_conversation_filetype_image);
                        } else if (attachment.getContent() != null && attachment.getContent().contains("audio")) {
                            icon = AppCompatResources.getDrawable(subtextView.getContext(), R.drawable.salesiq_vector_audio_icon);
                            fileType = subtextView.getContext().getString(R.string.livechat_conversation_filetype_audio);
                        } else {
                            icon = AppCompatResources.getDrawable(subtextView.getContext(), R.drawable.salesiq_vector_attach);
                            fileType = subtextView.getContext().getString(R.string.livechat_conversation_filetype_others);
                        }

                        // The drawable needs explicit bounds (18dp square). ImageSpan draws with
                        // the drawable's bounds, which start out empty.
                        icon.setBounds(0, 0, DeviceConfig.dpToPx(18), DeviceConfig.dpToPx(18));
                        if (sender.startsWith("$")) {
                            // Three spaces follow the colon, and the span covers the second one.
                            // For example, "You:   " has length 7, so the icon sits at index 5
                            // with one space on each side.
                            String text = subtextView.getContext().getString(R.string.livechat_messages_you) + ":   ";
                            chatsummary = new SpannableStringBuilder(text + fileType);
                            ImageSpan imageSpan = new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM);
                            chatsummary.setSpan(imageSpan, text.length() - 2, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            // There are two leading spaces: the icon replaces the first, and the
                            // second separates it from the file type.
                            chatsummary = new SpannableStringBuilder("  " + fileType);
                            ImageSpan imageSpan = new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM);
                            chatsummary.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    subtextView.setText(chatsummary);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                subtextView.setText(LiveChatUtil.unescapeHtml(salesIQChat.getQuestion()));
            }
        } else {
            String dept = salesIQChat.getDeptname();
            // This is the length of the department name. The medium-font span starts that many
            // characters before the end of the appended text, which only lands on the name if the
            // formatted string ends with it.
            int deptNameStartIndex = dept != null ? dept.length() : 0;
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(DeviceConfig.getMediumFont());

            if (deptNameStartIndex > 0) {
                ssb.append(subtextView.getContext().getString(R.string.livechat_conversation_in_dept, dept));
                ssb.setSpan(typefaceSpan, ssb.length() - deptNameStartIndex, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (!TextUtils.isEmpty(salesIQChat.getAttender())) {
                ssb.append(subtextView.getContext().getString(R.string.livechat_conversation_with_attender, salesIQChat.getAttender()));
                // The same rule applies here: the attender name must end the formatted string for
                // the span to cover it.
                ssb.setSpan(new CustomTypefaceSpan(DeviceConfig.getMediumFont()), ssb.length() - salesIQChat.getAttender().length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            subtextView.setText(ssb);
        }
        // Only positive times are formatted. Otherwise the time text is left as it was.
        if (salesIQChat.getTime() > 0) {
            timeView.setText(DateUtil.getTimeDifference(salesIQChat.getTime()));
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onChatClicked(salesIQChat);
            }
        });
        // This block runs after the time and summary are set. The end-chat timer therefore
        // replaces both the time text and the subtext.
        if (isOpen(salesIQChat.getStatus())) {
            // Status 5 with a running end-chat timer takes priority over the unread badge.
            if (salesIQChat.getStatus() == 5 && LiveChatUtil.hasEndChatTimer() && LiveChatUtil.getEndChatTimerTimeRemaining() > 0) {
                timeView.setText(DateUtil.getEndChatTimerTime(LiveChatUtil.getEndChatTimerTimeRemaining()));
                timeView.setTextColor(Color.parseColor("#585858"));
                subtextView.setText(R.string.livechat_conversation_endchat_timer);
                currentChatView.setVisibility(View.VISIBLE);
                currentChatView.setImageResource(R.drawable.salesiq_vector_endchat_timer);
            } else if (ZohoLiveChat.Notification.getBadgeCount() > 0) {
                currentChatView.setVisibility(View.GONE);
                badgeView.setVisibility(View.VISIBLE);
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                bg.setColor(ResourceUtil.fetchPrimaryColor(subtextView.getContext()));
                badgeView.setBackground(bg);
                // Appending "" turns the count into text. Passing the int alone would make setText
                // treat it as a resource id.
                badgeView.setText(ZohoLiveChat.Notification.getBadgeCount() + "");
                subtextView.setTextColor(Color.parseColor("#454F5D"));
            } else {
                // INVISIBLE, unlike GONE, keeps the space these views take in the row.
                currentChatView.setVisibility(View.INVISIBLE);
                badgeView.setVisibility(View.INVISIBLE);
            }
        } else {
            badgeView.setVisibility(View.INVISIBLE);
            currentChatView.setVisibility(View.INVISIBLE);
        }
    }
}
