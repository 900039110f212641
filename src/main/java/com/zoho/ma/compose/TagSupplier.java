/*
 * Delays one of two CommonContactsKt calls that take the stored view model and Tag:
 * removeTagFromModel for kind 0, and removeSelectedTag for any other kind.
 */
package com.zoho.ma.compose;

import com.zoho.ma.data.tags.Tag;
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

public final class TagSupplier implements kotlin.jvm.functions.Function0 {
    public final ImportContactsViewModel viewModel;
    public final Tag tag;
    public final int kind;

    /**
     * Both references are stored, not copied, so the call sees the view model's state at invoke
     * time.
     */
    public TagSupplier(ImportContactsViewModel importViewModel, Tag tag, int kind) {
        this.kind = kind;
        this.viewModel = importViewModel;
        this.tag       = tag;
    }

    @Override
    public final Object invoke() {
        return kind != 0 ? CommonContactsKt.removeSelectedTag(viewModel, tag) : CommonContactsKt.removeTagFromModel(viewModel, tag);
    }
}
