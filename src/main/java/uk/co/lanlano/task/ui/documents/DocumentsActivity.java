/*
 * Screen that lists documents grouped by category and opens one when its row is tapped. onCreate
 * binds the views, injects the presenter, sets up the RecyclerView over a list that is shared with
 * the adapter, and then starts the presenter, which later calls back into setDocuments. A tap
 * reaches showDocument through the adapter's Callback. onDestroy stops the presenter so that no
 * more results arrive.
 */
package uk.co.lanlano.task.ui.documents;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.Document;

public class DocumentsActivity extends BaseActivity implements DocumentsMvp.View, DocumentsAdapter.Callback {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, DocumentsActivity.class);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.documents)
    RecyclerView documentsView;

    @Inject
    DocumentsMvp.Presenter presenter;

    private DocumentsAdapter adapter;

    private List<DocumentListItem> documents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents);
        ButterKnife.bind(this);

        // Must run before presenter.start() below, because the presenter field stays null until
        // inject() sets it. The module receives this activity as the view that the presenter
        // reports to.
        DaggerDocumentsComponent.builder()
                .appComponent(getAppComponent())
                .documentsModule(new DocumentsModule(this))
                .build()
                .inject(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Documents");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter keeps this same list object rather than a copy, so setDocuments changes it
        // in place instead of replacing it.
        documents = new ArrayList<>();
        adapter = new DocumentsAdapter(documents, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        documentsView.setLayoutManager(layoutManager);
        documentsView.setAdapter(adapter);

        documentsView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Runs last, so that any result the presenter delivers finds the adapter and list already
        // in place.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping clears the presenter's subscriptions, so a load that is still running never
        // calls setDocuments on a destroyed activity.
        presenter.stop();
    }

    @Override
    public void showDocument(Document document) {
        Uri path = Uri.parse(document.url);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // The first attempt asks for a PDF viewer specifically. FLAG_ACTIVITY_NO_HISTORY keeps the
        // viewer out of the back stack once the user leaves it.
        try {
            intent.setDataAndType(path, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No PDF viewer; let any app handle the URL
            intent.setData(path);
            // setData clears the MIME type set above, so this second attempt resolves by the URI
            // alone. It can still throw if nothing handles the URI.
            startActivity(intent);
        }
    }

    @Override
    public void setDocuments(List<DocumentListItem> documents) {
        // Clears and refills the shared list, then notifyDataSetChanged redraws every row, because
        // no finer-grained change is tracked.
        this.documents.clear();
        this.documents.addAll(documents);
        adapter.notifyDataSetChanged();
    }
}
