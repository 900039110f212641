/*
 * Shows a chat message that carries a file as one RecyclerView row, with the file's name, size and
 * an extension badge. The action button depends on the message status and on what is already on
 * disk. A sent or delivered file opens from local storage once it is fully there; otherwise a
 * download URL is built and a download through FileDownloader is started or followed. A message
 * that is sending or has failed follows or restarts its upload through FileUploader. Every
 * callback and button ends by calling render again for the same message, so render alone rebuilds
 * the row from the current disk, downloader and uploader state.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import java.net.URLEncoder;

/**
 * The RecyclerView reuses one holder for many messages, so render sets or clears the click
 * listeners in each branch it takes instead of relying on earlier binds.
 */
public class MessagesAttachmentViewHolder extends MessagesBaseViewHolder {

    private LinearLayout attachmentParent;
    private ImageView attachmentIcon;
    private TextView nameView;
    private TextView sizeView;
    private TextView extnView;
    private MessagesItemClickListener listener;
    private ImageView downloadIcon;
    private CircularProgressView downloadProgress;
    private RelativeLayout contentParentLayout;
    private RelativeLayout downloadLayout;
    /**
     * Set to the message of the latest render call. Download callbacks compare it with the message
     * they were made for, so a holder that has since been rebound to another row ignores stale
     * updates.
     */
    private SalesIQMessage boundMessage;

    public MessagesAttachmentViewHolder(View view, SalesIQChat chat, boolean isOSToRight, MessagesItemClickListener listener) {
        super(view, chat, isOSToRight);
        this.listener = listener;
        attachmentParent = view.findViewById(R.id.siq_msg_att_view);
        // The width is taken once here from the base class's message container width and is not
        // recomputed on later binds.
        attachmentParent.setLayoutParams(new RelativeLayout.LayoutParams(getMessageContainerWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));
        attachmentIcon = view.findViewById(R.id.siq_att_icon);
        nameView = view.findViewById(R.id.siq_att_name);
        nameView.setTypeface(DeviceConfig.getRegularFont());
        sizeView = view.findViewById(R.id.siq_att_size);
        sizeView.setTypeface(DeviceConfig.getRegularFont());
        downloadLayout = view.findViewById(R.id.siq_att_download_button);
        downloadIcon = view.findViewById(R.id.siq_att_action_icon);
        downloadProgress = view.findViewById(R.id.siq_att_progressbar);
        contentParentLayout = view.findViewById(R.id.siq_fileparent);
        extnView = view.findViewById(R.id.siq_att_file_ext);
        extnView.setTypeface(DeviceConfig.getRegularFont());
    }

    /**
     * Returns the text after the last dot. "report.final.pdf" gives "pdf". A name with no dot,
     * with its only dot first (".profile"), or ending in a dot ("notes." gives an empty string)
     * falls back to the default extension string. A null name throws inside the try and also gets
     * the default.
     */
    private String getFileExtension(Context context, String filename){
        String fileExt = null;
        try{
            if(filename.lastIndexOf(".") != -1 && filename.lastIndexOf(".") != 0)
                fileExt = filename.substring(filename.lastIndexOf(".") + 1);
        }catch(Exception e){
            e.printStackTrace();
        }

        if(TextUtils.isEmpty(fileExt))
            fileExt = context.getString(R.string.livechat_messages_file_defaultextn);

        return fileExt;
    }

    /**
     * Builds the download link from the service URL and screen name, then adds fsize, url, fName,
     * chid, an optional visitorid, and isconversation=true. Only fName is URL-encoded. For
     * example, size 2048 and name "a b.pdf" give
     * "...download.ls?fsize=2048&url=...&fName=a+b.pdf&chid=...".
     */
    private String getUri(final SalesIQMessageAttachment model, boolean isSoloChat) {
        String url;
        url = UrlUtil.getServiceUrl() + "/" + LiveChatUtil.getScreenName() + "/download.ls?";
        url = url + "fsize=";
        url = url + model.getSize();

        url = url + "&url=";
        url = url + model.getUrl();

        // If encoding throws, for example on a null name, the fName parameter is left out and the
        // remaining parameters are still appended.
        try {
            url = url + "&fName=" + URLEncoder.encode(model.getfName(),"UTF-8");
        }catch(Exception e){
            e.printStackTrace();
        }

        url = url + "&chid=";
        url = url + chat.getChid();

        // The visitorid parameter is added only when the chat has one.
        if(chat.getVisitorid() != null){
            url = url + "&visitorid=";
            url = url + chat.getVisitorid();
        }
        url = url + "&isconversation=true";
        return url;
    }

    @Override
    public void render(final SalesIQMessage message, boolean is_very_last_message) {
        super.render(message, is_very_last_message);
        // boundMessage is updated before any callback below is created, so the callbacks of this
        // bind match it until the holder is rebound.
        boundMessage = message;
        final SalesIQMessageAttachment meta = message.getAttachmentInfo();
        LiveChatUtil.applyColorToDrawable(attachmentIcon.getDrawable(), ResourceUtil.fetchPrimaryColor(attachmentIcon.getContext()));
        nameView.setText(meta.getfName());
        sizeView.setText(LiveChatUtil.getDisplayFileSize(meta.getSize() + ""));

        // A fresh badge drawable is made on each bind: 2dp corners, primary-colour fill and a 1dp
        // white border.
        final GradientDrawable bgShape = new GradientDrawable();

        bgShape.setCornerRadius(DeviceConfig.dpToPx(2f));
        bgShape.setColor(ResourceUtil.fetchPrimaryColor(attachmentIcon.getContext()));
        bgShape.setStroke(DeviceConfig.dpToPx(1f), Color.WHITE);

        ViewCompat.setBackground(extnView,bgShape);
        extnView.setText(getFileExtension(extnView.getContext(),meta.getfName()));
        // DELIVERED and SENT take the download path, SENDING and FAILURE take the upload path. Any
        // other status leaves the action views and listeners untouched.
        if(message.getStatus() == ZohoLDContract.MSGSTATUS.DELIVERED.value() || message.getStatus() == ZohoLDContract.MSGSTATUS.SENT.value()) {


            // The local file name combines the attachment name with the message's stime, so the
            // same name sent at two different times maps to two different files.
            final File file = ImageUtils.INSTANCE.getFileFromDisk(ImageUtils.INSTANCE.getFileName(meta.getfName(), message.getStime()));

            // The file counts as complete when its length reaches the declared size. A missing
            // file has length 0, so it goes to the download path unless the declared size is also
            // 0.
            if(file.length() >= meta.getSize()) {
                downloadLayout.setVisibility(View.GONE);

                contentParentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onFileClick(file);
                        }
                    }
                });
            } else {
                // chat status 6 marks a solo chat
                final String uri = getUri(meta,chat.getStatus() == 6);
                downloadLayout.setVisibility(View.VISIBLE);
                // Downloads are tracked by the URL built above, so any holder showing the same
                // attachment finds the same running download.
                if(FileDownloader.getInstance().isAlreadyDownloading(uri)){
                    downloadIcon.setImageResource(R.drawable.salesiq_vector_cancel);
                    downloadIcon.setOnClickListener(null);
                    downloadIcon.setClickable(false);
                    // The progress view stays indeterminate until the first progress update
                    // arrives.
                    downloadProgress.setVisibility(View.VISIBLE);
                    if(!downloadProgress.isIndeterminate())
                        downloadProgress.setIndeterminate(true);
                    FileDownloader.getInstance().setListener(uri, new FileDownloadingListener() {
                        @Override
                        public void onDownloadStarted() {

                        }

                        @Override
                        public void onProgressUpdate(int progress, int total) {
                            ChatActivity context = (ChatActivity) itemView.getContext();
                            if (context != null && LiveChatUtil.isActivityLive(context)) {
                                // -1 means this holder is bound to no adapter row, so its views
                                // may belong to no message and must not be changed. Nor are they
                                // when the holder has since been rebound to another message.
                                if (MessagesAttachmentViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION || boundMessage != message) {
                                    //Currently not attached to the screen.
                                    return;
                                }
                                // On the first update the spinner stops and the view switches to
                                // determinate. Later updates only set the value.
                                if (downloadProgress.isIndeterminate()) {
                                    downloadProgress.stopAnimation();
                                    downloadProgress.setIndeterminate(false);
                                }
                                downloadProgress.setProgress(progress);
                            }
                        }

                        @Override
                        public void onDownloadComplete() {
                            ChatActivity context = (ChatActivity) itemView.getContext();
                            if (context != null && LiveChatUtil.isActivityLive(context)) {
                                if (MessagesAttachmentViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION || boundMessage != message) {
                                    //Currently not attached to the screen.
                                    return;
                                }
                                // Rendering again reads the file length anew. A completed download
                                // now reaches the declared size, so the row switches to the
                                // open-file path.
                                render(message,is_very_last_message);
                            }

                        }

                        @Override
                        public void onDownloadFailed() {
                            ChatActivity context = (ChatActivity) itemView.getContext();
                            if (context != null && LiveChatUtil.isActivityLive(context)) {
                                if (MessagesAttachmentViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION || boundMessage != message) {
                                    //Currently not attached to the screen.
                                    return;
                                }
                                // Rendering again asks FileDownloader whether the URI is still
                                // downloading and shows the cancel or download state to match.
                                render(message,is_very_last_message);
                            }
                        }
                    });

                    downloadLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling removes the download for this URI and re-renders, which
                            // shows the download button again while the file on disk is still
                            // short.
                            FileDownloader.getInstance().remove(uri);
                            render(message, is_very_last_message);
                        }
                    });

                    // While a download runs, tapping the row does nothing. Only the cancel button
                    // responds.
                    contentParentLayout.setOnClickListener(null);
                } else {
                    downloadIcon.setImageResource(R.drawable.salesiq_vector_download);
                    downloadIcon.setOnClickListener(null);
                    downloadIcon.setClickable(false);
                    downloadProgress.setVisibility(View.GONE);
                    downloadLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button and the row both start the same download with no
                            // listener. The render that follows asks FileDownloader again, and if
                            // the download is registered by then, that pass attaches the progress
                            // callbacks.
                            FileDownloader.getInstance().downloadFile(uri, ImageUtils.INSTANCE.getFileName(meta.getfName(), message.getStime()), meta.getSize(), null);
                            downloadIcon.setImageResource(R.drawable.salesiq_vector_cancel);
                            render(message,is_very_last_message);
                        }
                    });

                    contentParentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FileDownloader.getInstance().downloadFile(uri, ImageUtils.INSTANCE.getFileName(meta.getfName(), message.getStime()), meta.getSize(), null);
                            downloadIcon.setImageResource(R.drawable.salesiq_vector_cancel);
                            render(message,is_very_last_message);
                        }
                    });
                }
            }

        } else if(message.getStatus() == ZohoLDContract.MSGSTATUS.SENDING.value() || message.getStatus() == ZohoLDContract.MSGSTATUS.FAILURE.value()){
            // While a file is sending or has failed, tapping the row does nothing.
            contentParentLayout.setOnClickListener(null);
            downloadLayout.setVisibility(View.VISIBLE);

            // Uploads are keyed by the attachment URL. A FAILURE message always shows resend, even
            // if the uploader still holds an entry for that URL.
            if(message.getStatus() != ZohoLDContract.MSGSTATUS.FAILURE.value() && FileUploader.getInstance().isAlreadyUploading(meta.getUrl())){
                downloadIcon.setImageResource(R.drawable.salesiq_vector_cancel);
                downloadProgress.setVisibility(View.VISIBLE);
                if(!downloadProgress.isIndeterminate())
                    downloadProgress.setIndeterminate(true);

                FileUploader.getInstance().setListener(message, meta.getUrl(), new FileUploadingListener() {
                    @Override
                    public void onProgressUpdate(int progress, int total) {
                        ChatActivity context = (ChatActivity) itemView.getContext();
                        if (context != null && LiveChatUtil.isActivityLive(context)) {
                            // Upload progress checks only whether the holder is attached to a row,
                            // not which message it shows now.
                            if(MessagesAttachmentViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION){
                                //Currently not attached to the screen.
                                return;
                            }
                            if(downloadProgress.isIndeterminate()){
                                downloadProgress.stopAnimation();
                                downloadProgress.setIndeterminate(false);
                            }
                            downloadProgress.setProgress(progress);
                        }
                    }
                });

                // After removing the upload the status is still SENDING, but the re-render no
                // longer finds a running upload, so it shows the resend icon.
                downloadIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileUploader.getInstance().remove(meta.getUrl());
                        render(message, is_very_last_message);
                    }
                });
            } else {
                downloadIcon.setImageResource(R.drawable.salesiq_vector_resend);
                downloadProgress.setVisibility(View.GONE);

                downloadIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resend does nothing when the chat status is 6.
                        if(chat.getStatus() != 6) {
                            // The order matters: the status becomes SENDING and is saved first,
                            // then the "refreshchat" broadcast for this chid tells the chat screen
                            // to reload, and only then does the upload start.
                            message.setStatus(ZohoLDContract.MSGSTATUS.SENDING.value());
                            CursorUtility.INSTANCE.syncMessage(v.getContext().getContentResolver(), message);
                            Intent receiveIntent = new Intent("receivelivechat");
                            receiveIntent.putExtra("message", "refreshchat");
                            receiveIntent.putExtra("chid", message.getChid());
                            LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(receiveIntent);
                            // The third argument is true when the file name starts with "log_".
                            FileUploader.getInstance().uploadFile(meta.getUrl(), message, meta.getfName().startsWith("log_"));
                        }
                    }
                });
            }
        }
    }
}
