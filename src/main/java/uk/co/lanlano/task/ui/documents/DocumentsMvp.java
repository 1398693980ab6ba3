/*
 * Contract between the documents screen and its presenter: the view receives the flattened list of
 * header and document rows, and the presenter uses only the start/stop pair it inherits.
 */
package uk.co.lanlano.task.ui.documents;

import java.util.List;

import uk.co.lanlano.task.base.BasePresenter;

public interface DocumentsMvp {

    interface View {
        void setDocuments(List<DocumentListItem> documents);
    }

    interface Presenter extends BasePresenter {
    }
}
