/*
 * Zero-argument callback bound to one Topic that either removes it via removeSelectedTopic or
 * selects it on the import view model, chosen by kind.
 */
package com.zoho.ma.compose;

import com.zoho.ma.kmp.topic.datamodel.Topic;
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import kotlin.jvm.functions.Function0;

public final class TopicSelectionAction implements Function0 {
    // Selects which topic handler this instance invokes.
    public final int kind;
    public final ImportContactsViewModel viewModel;
    public final Topic topic;

    public TopicSelectionAction(ImportContactsViewModel importContactsViewModel, Topic topic, int i) {
        this.kind = i;
        this.viewModel = importContactsViewModel;
        this.topic = topic;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CommonContactsKt.removeSelectedTopic(this.viewModel, this.topic);
            // Every kind except 0 selects the topic, so kind 0 is the only one that removes it.
            default:
                return CommonContactsKt.onTopicSelected(this.viewModel, this.topic);
        }
    }
}
