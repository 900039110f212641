/*
 * Declares the storage operations for attachment rows tied to a feedback row id: reading,
 * inserting one or many, updating, and deleting them singly or per feedback.
 */
package com.zoho.apptics.core.feedback;

import java.util.List;

public interface AttachmentDao {

    List<AttachmentEntity> getAttachments(int feedbackRowId);

    void insert(AttachmentEntity attachmentEntity);

    void insertAll(List<AttachmentEntity> attachmentEntityList);

    void delete(AttachmentEntity attachmentEntity);

    void update(AttachmentEntity attachmentEntity);

    void clearTable(int feedbackRowId);

    void deleteAttachmentsWithFailureThreshold(int feedbackRowId);

}
