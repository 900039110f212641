/*
 * Renders an image attachment in a chat message bubble and drives its download or upload state.
 * render chooses a path from the message status. Delivered or sent messages show the file from
 * disk once it is fully there; otherwise they show a blurred preview with a download or cancel
 * action tied to the shared FileDownloader. Sending or failed messages show the local file with an
 * upload progress or resend action tied to FileUploader. Click handlers and listener callbacks
 * call render again to redraw the current state, and boundMessage lets late download callbacks
 * tell whether the holder still shows their message.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageAttachment;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.ui.listener.FileDownloadingListener;
import com.zoho.livechat.android.ui.listener.FileUploadingListener;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.utils.FileDownloader;
import com.zoho.livechat.android.utils.FileUploader;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MessagesImageViewHolder extends MessagesBaseViewHolder {
    private LinearLayout imageViewParent;
    private CardView bgCardView;
    private RelativeLayout contentParentLayout;
    private ImageView imageView;
    private View blurView;
    private RelativeLayout centerLayout;
    private TextView fileSizeView;
    /**
     * Holds the download, cancel or upload-cancel click handler; each render that enters a branch
     * replaces it.
     */
    public RelativeLayout actionLayout;
    private CircularProgressView downloadProgressView;
    private ImageView actionIconView;
    private MessagesItemClickListener itemClickListener;
    /**
     * Supplied by the caller and used for every ImageLoader display in this holder.
     */
    private DisplayImageOptions options;
    /**
     * Set at the start of each render. Download callbacks compare it by reference with the message
     * they were registered for, so a holder recycled for another message ignores them.
     */
    private SalesIQMessage boundMessage;

    /**
     * Looks up and styles the fixed views once per holder. The sender flag only picks the card
     * colour: a fixed hex colour for the sender, or the app's primary colour otherwise.
     */
    public MessagesImageViewHolder(View view, SalesIQChat chat, boolean isSender, DisplayImageOptions options, MessagesItemClickListener listener) {
        super(view, chat, isSender);
        this.options = options;
        this.itemClickListener = listener;

        imageViewParent = view.findViewById(R.id.siq_msg_img_view);
        // Fixes the bubble width to the shared message container width and lets its height follow
        // the content.
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(getMessageContainerWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageViewParent.setLayoutParams(imageLayoutParams);

        bgCardView = view.findViewById(R.id.siq_bg_card_view);
        if(isSender){
            bgCardView.setCardBackgroundColor(Color.parseColor("#eceff1"));
        }else{
            bgCardView.setCardBackgroundColor(ResourceUtil.fetchPrimaryColor(bgCardView.getContext()));
        }

        contentParentLayout = view.findViewById(R.id.siq_imageparent);

        imageView = view.findViewById(R.id.siq_msg_att_img);
        blurView = view.findViewById(R.id.siq_msg_att_img_blur);
        centerLayout = view.findViewById(R.id.siq_msg_att_img_middleview);
        fileSizeView = view.findViewById(R.id.siq_img_size);
        fileSizeView.setTypeface(DeviceConfig.getMediumFont());
        actionLayout = view.findViewById(R.id.siq_imgactionview);
        downloadProgressView = view.findViewById(R.id.siq_img_progressbar);
        // The listeners report percentages, so the bar runs from 0 to 100.
        downloadProgressView.setMaxProgress(100);
        actionIconView = view.findViewById(R.id.siq_imgactionimage);
    }

    /**
     * Builds the download URL from the service URL, the screen name and the attachment fields.
     * Only the file name is URL-encoded; size, url, chid and visitor id are appended as they are,
     * and visitorid is added only when it is non-null. If encoding throws, the fName parameter is
     * dropped and the rest of the URL is still built.
     */
    private String getUri(SalesIQMessageAttachment info, boolean restrict_download){
        String url = UrlUtil.getServiceUrl()+"/"+ LiveChatUtil.getScreenName()+"/download.ls?";
        url = url + "fsize="+info.getSize();
        url = url + "&url="+info.getUrl();
        try {
            url = url + "&fName="+ URLEncoder.encode(info.getfName(),"UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        url = url + "&chid="+ chat.getChid();
        if (chat.getVisitorid() != null){
            url = url + "&visitorid=" + chat.getVisitorid();
        }
        url = url + "&isconversation=true";
        return url;
    }
    @Override
    public void render(final SalesIQMessage message, final boolean is_last_message) {
        super.render(message, is_last_message);
        boundMessage = message;
        // The image area is 70% as tall as the container is wide. For example, a width of 600 px
        // gives a height of 420 px.
        int attachHeight = getMessageContainerWidth()*70/100;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, attachHeight);
        contentParentLayout.setLayoutParams(params);
        // Clears the icon's own click handler, because only the resend branch sets one. Without
        // this, a recycled holder would keep an earlier message's resend action.
        actionIconView.setOnClickListener(null);
        actionIconView.setClickable(false);
        if (message.getStatus() ==  ZohoLDContract.MSGSTATUS.DELIVERED.value() || message.getStatus() ==  ZohoLDContract.MSGSTATUS.SENT.value()) {
            final SalesIQMessageAttachment attachmentInfo = message.getAttachmentInfo();
            // Received files are named from the file name and the message's stime. The download
            // call uses the same pair, so a finished download is found here on the next render.
            String fileName = ImageUtils.INSTANCE.getFileName(attachmentInfo.getfName(), message.getStime());
            File downloadFile = ImageUtils.INSTANCE.getFileFromDisk(fileName);
            // Treats the file as complete when its length is at least the attachment size;
            // File.length() reads 0 for a missing file. For example, with a size of 50000 and
            // 30000 bytes on disk, the code takes the download branch.
            if(downloadFile.length() >= attachmentInfo.getSize()){
                blurView.setVisibility(View.GONE);
                centerLayout.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(LiveChatUtil.getFilePathForImageloader(downloadFile), imageView, options);
                // Passes the image's on-screen bounds with the message so the listener can open
                // the image from that position.
                contentParentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            Rect rect = new Rect();
                            contentParentLayout.getGlobalVisibleRect(rect);
                            itemClickListener.onImageClick(message, rect);
                        }
                    }
                });
            }else{
                boolean restrict_download = false;
                if(chat.getStatus() == 6){
                    restrict_download = true;
                }
                final String url = getUri(attachmentInfo, restrict_download);
                // When a Base64 preview is present it is decoded and shown under the blur overlay
                // as a placeholder. If the bytes do not decode, a null bitmap is set.
                if(attachmentInfo.getBlurimg() != null){
                    byte[] decodedString = Base64.decode(attachmentInfo.getBlurimg(), Base64.DEFAULT);
                    WeakReference<Bitmap> blurBitmap = new WeakReference<>(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                    imageView.setImageBitmap(blurBitmap.get());
                }
                blurView.setVisibility(View.VISIBLE);
                centerLayout.setVisibility(View.VISIBLE);
                // Downloads are keyed by the URL. getUri builds the same URL for the same message
                // and chat, so a re-render finds the entry that is in progress.
                if(FileDownloader.getInstance().isAlreadyDownloading(url)) {
                    actionIconView.setImageResource(R.drawable.salesiq_vector_cancel);
                    int downloadRetryPadding = DeviceConfig.dpToPx(4);
                    actionIconView.setPadding(downloadRetryPadding, downloadRetryPadding, downloadRetryPadding, downloadRetryPadding);
                    downloadProgressView.setVisibility(View.VISIBLE);
                    // The bar spins until the first progress callback switches it to determinate.
                    if(!downloadProgressView.isIndeterminate()) {
                        downloadProgressView.setIndeterminate(true);
                    }
                    // Registers this holder's callbacks for the URL so progress reaches the view
                    // that is now showing this message.
                    FileDownloader.getInstance().setListener(url, new FileDownloadingListener() {

                        @Override
                        public void onDownloadStarted() {

                        }

                        @Override
                        public void onDownloadComplete() {
                            // Callbacks can arrive after the holder is unbound, rebound to another
                            // message, or the activity is gone. The liveness, NO_POSITION and
                            // bound-message checks stop a stale re-render.
                            // The cast requires the item view's context to be a ChatActivity.
                            final ChatActivity activity = (ChatActivity)itemView.getContext();
                            // This runs before the liveness and binding checks, so the listener is
                            // told of success even when the holder has moved on.
                            itemClickListener.onImageDownloadSuccess();
                            if(activity != null && LiveChatUtil.isActivityLive(activity))
                            {
                                if(getAdapterPosition() != RecyclerView.NO_POSITION && boundMessage == message) {
                                    // Re-rendering now finds the full file on disk and takes the
                                    // display branch.
                                    render(message, is_last_message);
                                }
                            }
                        }

                        @Override
                        public void onDownloadFailed() {
                            final ChatActivity activity = (ChatActivity)itemView.getContext();
                            if(activity != null && LiveChatUtil.isActivityLive(activity))
                            {
                                if(getAdapterPosition() != RecyclerView.NO_POSITION && boundMessage == message) {
                                    // Redraws from whatever state the downloader and the disk now
                                    // report.
                                    render(message, is_last_message);
                                }
                            }
                        }

                        @Override
                        public void onProgressUpdate(int percentage, int total) {
                            final ChatActivity activity = (ChatActivity) itemView.getContext();
                            if(activity != null && LiveChatUtil.isActivityLive(activity))
                            {
                                if(getAdapterPosition() != RecyclerView.NO_POSITION && boundMessage == message) {
                                    // On the first progress update the spinning animation stops
                                    // and the bar switches to a percentage.
                                    if(downloadProgressView.isIndeterminate())
                                    {
                                        downloadProgressView.stopAnimation();
                                        downloadProgressView.setIndeterminate(false);
                                    }
                                    downloadProgressView.setProgress(percentage);
                                }
                            }
                        }
                    });

                    actionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancels by removing the URL from the downloader, then redraws from
                            // the downloader's new state.
                            FileDownloader.getInstance().remove(url);
                            render(message, is_last_message);
                        }
                    });
                    // While a download runs, tapping the image does nothing; only the cancel
                    // action responds.
                    contentParentLayout.setOnClickListener(null);
                }else{
                    actionIconView.setImageResource(R.drawable.salesiq_vector_download);
                    actionIconView.setPadding(0, 0, 0, 0);
                    downloadProgressView.setVisibility(View.GONE);
                    actionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the download with no listener of its own. The cancel icon is
                            // set at once, and the following render registers progress callbacks
                            // if the downloader reports the URL as in progress.
                            FileDownloader.getInstance().downloadFile(url, ImageUtils.INSTANCE.getFileName(attachmentInfo.getfName(), message.getStime()), attachmentInfo.getSize(), null);
                            actionIconView.setImageResource(R.drawable.salesiq_vector_cancel);
                            int downloadRetryPadding = DeviceConfig.dpToPx(4);
                            actionIconView.setPadding(downloadRetryPadding, downloadRetryPadding, downloadRetryPadding, downloadRetryPadding);
                            render(message, is_last_message);
                        }
                    });
                    contentParentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the image starts the download in the same way as the action
                            // button.
                            FileDownloader.getInstance().downloadFile(url, ImageUtils.INSTANCE.getFileName(attachmentInfo.getfName(), message.getStime()), attachmentInfo.getSize(), null);
                            actionIconView.setImageResource(R.drawable.salesiq_vector_cancel);
                            int downloadRetryPadding = DeviceConfig.dpToPx(4);
                            actionIconView.setPadding(downloadRetryPadding, downloadRetryPadding, downloadRetryPadding, downloadRetryPadding);
                            render(message, is_last_message);
                        }
                    });
                }
                // The size is turned into a string before formatting and is shown in both download
                // states.
                fileSizeView.setText(LiveChatUtil.getDisplayFileSize(""+attachmentInfo.getSize()));
            }
        }else if (message.getStatus() == ZohoLDContract.MSGSTATUS.SENDING.value() || message.getStatus() ==  ZohoLDContract.MSGSTATUS.FAILURE.value()){
            // Outgoing attachments are looked up with the message's ctime, where received ones use
            // stime.
            final SalesIQMessageAttachment attachmentInfo = message.getAttachmentInfo();
            String fileName = ImageUtils.INSTANCE.getFileName(attachmentInfo.getfName(), message.getCtime());
            File attachedfile = ImageUtils.INSTANCE.getFileFromDisk(fileName);
            // The local copy is shown straight away with no blur, because the file is already on
            // the device.
            ImageLoader.getInstance().displayImage(LiveChatUtil.getFilePathForImageloader(attachedfile), imageView, options);
            blurView.setVisibility(View.GONE);
            centerLayout.setVisibility(View.VISIBLE);
            fileSizeView.setText(LiveChatUtil.getDisplayFileSize(""+attachmentInfo.getSize()));
            contentParentLayout.setOnClickListener(null);
            // Upload progress is shown only when the message has not failed and the uploader still
            // tracks the attachment URL; in every other case the resend action is shown.
            if(message.getStatus() != ZohoLDContract.MSGSTATUS.FAILURE.value() && FileUploader.getInstance().isAlreadyUploading(attachmentInfo.getUrl())){
                actionIconView.setImageResource(R.drawable.salesiq_vector_cancel);
                int currentPadding = DeviceConfig.dpToPx(4);
                actionIconView.setPadding(currentPadding, currentPadding, currentPadding, currentPadding);
                downloadProgressView.setVisibility(View.VISIBLE);
                if(!downloadProgressView.isIndeterminate()) {
                    downloadProgressView.setIndeterminate(true);
                }
                // Only progress is handled here. The bar updates while the activity is live and
                // the holder is attached to the list.
                FileUploader.getInstance().setListener(message, attachmentInfo.getUrl(), new FileUploadingListener() {
                    @Override
                    public void onProgressUpdate(final int percentage, int total) {
                        ChatActivity activity = (ChatActivity) itemView.getContext();
                        if(activity != null && LiveChatUtil.isActivityLive(activity)) {
                            if(getAdapterPosition() != RecyclerView.NO_POSITION) {
                                if(downloadProgressView.isIndeterminate()){
                                    downloadProgressView.stopAnimation();
                                    downloadProgressView.setIndeterminate(false);
                                }
                                downloadProgressView.setProgress(percentage);
                            }
                        }
                    }
                });

                actionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancels the upload by removing its URL, then redraws from the uploader's
                        // new state.
                        FileUploader.getInstance().remove(attachmentInfo.getUrl());
                        render(message, is_last_message);
                    }
                });
            }else{
                actionIconView.setImageResource(R.drawable.salesiq_vector_resend);
                actionIconView.setPadding(0, 0, 0, 0);
                downloadProgressView.setVisibility(View.GONE);
                // Resend is bound to the icon itself, not to the action layout, and render clears
                // it on each pass.
                actionIconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the chat status is 6, tapping resend does nothing.
                        if (chat.getStatus() != 6) {
                            // The status is saved as SENDING before the broadcast, so the refresh
                            // it triggers draws this message in the sending branch before the
                            // upload starts.
                            message.setStatus(ZohoLDContract.MSGSTATUS.SENDING.value());
                            CursorUtility.INSTANCE.syncMessage(v.getContext().getContentResolver(), message);
                            // A local broadcast asks the chat screen to refresh the conversation
                            // with this chid.
                            Intent broadcastIntent = new Intent("receivelivechat");
                            broadcastIntent.putExtra("message", "refreshchat");
                            broadcastIntent.putExtra("chid", message.getChid());
                            LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(broadcastIntent);
                            FileUploader.getInstance().uploadFile(attachmentInfo.getUrl(), message, false);
                        }
                    }
                });
            }
        }
    }
}
