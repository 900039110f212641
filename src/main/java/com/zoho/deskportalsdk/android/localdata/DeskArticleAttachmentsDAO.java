package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the attachments of help centre articles (ArticleAttachments). */
public abstract class DeskArticleAttachmentsDAO {
    public abstract void insertArticleAttachments(ArrayList<DeskAttachmentResponse> deskAttachmentResponseArrayList);

    /** Replaces the stored rows with the given ones. */
    public void articleAttachmentsSync(long articleId, ArrayList<DeskAttachmentResponse> articleAttachments) {
        deleteArticleAttachments(articleId);
        insertArticleAttachments(articleAttachments);
    }

    public abstract void deleteArticleAttachments(long articleId);

    public abstract void deleteArticleAttachments();

    public abstract List<DeskAttachmentResponse> getArticleAttchments(long articleId);
}
