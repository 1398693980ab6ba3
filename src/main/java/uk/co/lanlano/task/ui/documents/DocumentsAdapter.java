/*
 * RecyclerView adapter for the flat documents list, which mixes header rows and document rows.
 * getItemViewType reads each item's type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills either the category title or the document's title and update date. A tap
 * on a document row is passed to the Callback, which is the activity.
 */
package uk.co.lanlano.task.ui.documents;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.Document;

class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.ViewHolder> {

    /**
     * The same list instance that DocumentsActivity mutates, so this adapter always reads the
     * current contents.
     */
    private final List<DocumentListItem> documents;
    private final Callback callback;

    public DocumentsAdapter(List<DocumentListItem> documents, Callback callback) {
        this.documents = documents;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResource = 0;

        // viewType values are the item type constants returned by getItemViewType.
        switch (viewType) {
            case DocumentListItem.DOCUMENT:
                layoutResource = R.layout.list_item_document;
                break;
            case DocumentListItem.HEADER:
                layoutResource = R.layout.list_item_document_header;
                break;
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DocumentListItem documentListItem = documents.get(position);
        // Header rows use only titleView. documentView and updateDateView are optional bindings,
        // and this branch never touches them.
        if (getItemViewType(position) == DocumentListItem.HEADER) {
            holder.titleView.setText(documentListItem.categoryTitle);
        } else {
            holder.titleView.setText(documentListItem.document.title);
            holder.updateDateView.setText("Last updated: " + documentListItem.document.updateDate);
            // The listener is set on every bind, which replaces the one left by the previous item
            // when the holder is recycled.
            holder.documentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.showDocument(documentListItem.document);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns HEADER (1) or DOCUMENT (2), which also serves as the viewType in
        // onCreateViewHolder.
        return documents.get(position).type;
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView titleView;

        @Nullable
        @BindView(R.id.documentRoot)
        View documentView;

        @Nullable
        @BindView(R.id.updateDate)
        TextView updateDateView;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    interface Callback {
        void showDocument(Document document);
    }
}
