/*
 * One row of the documents list: type is HEADER or DOCUMENT and picks the row layout, while header
 * rows carry only the category title.
 */
package uk.co.lanlano.task.ui.documents;

import uk.co.lanlano.task.database.model.Document;

public class DocumentListItem {
    public static final int HEADER = 1;
    public static final int DOCUMENT = 2;

    public int type;
    public String categoryTitle;
    /**
     * Null for HEADER rows, as DocumentsPresenter builds them; only DOCUMENT rows set it.
     */
    public Document document;

    public DocumentListItem(int type, String categoryTitle, Document document) {
        this.type = type;
        this.categoryTitle = categoryTitle;
        this.document = document;
    }
}
