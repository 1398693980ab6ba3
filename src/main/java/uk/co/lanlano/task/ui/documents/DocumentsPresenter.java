/*
 * Loads every document from the repository on a background thread. It turns them into a flat list
 * with a header row at each change of category and delivers that list to the view on the main
 * thread. start() begins the load and stop() disposes it, so the two are meant to be called as a
 * pair, as the activity does in onCreate and onDestroy.
 */
package uk.co.lanlano.task.ui.documents;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import uk.co.lanlano.task.database.model.Document;
import uk.co.lanlano.task.repository.DocumentsRepo;

class DocumentsPresenter implements DocumentsMvp.Presenter {

    private final DocumentsMvp.View view;
    private final DocumentsRepo documentsRepo;
    /**
     * Tracks the running load so that stop() can cancel it; clear() leaves the container usable
     * for a later start().
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    DocumentsPresenter(DocumentsMvp.View view, DocumentsRepo documentsRepo) {
        this.view = view;
        this.documentsRepo = documentsRepo;
    }

    @Override
    public void start() {
        // getAll runs on the io scheduler, and the mapping below runs on that same background
        // thread.
        disposables.add(documentsRepo.getAll().subscribeOn(Schedulers.io())
                .map(new Function<List<Document>, List<DocumentListItem>>() {
                    @Override
                    public List<DocumentListItem> apply(List<Document> documents) throws Exception {
                        List<DocumentListItem> items = new ArrayList<>();
                        String previousCategory = "";
                        for (Document document : documents) {
                            // A header is added only when the category differs from the previous
                            // document's. For example, categories A, A, B give header A, doc, doc,
                            // header B, doc. Input that is not grouped, such as A, B, A, produces
                            // header A twice.
                            if (!document.category.equals(previousCategory)) {
                                items.add(new DocumentListItem(DocumentListItem.HEADER, document.category, null));
                            }
                            items.add(new DocumentListItem(DocumentListItem.DOCUMENT, document.category, document));
                            previousCategory = document.category;
                        }
                        return items;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DocumentListItem>>() {
                    @Override
                    public void accept(List<DocumentListItem> documentListItems) throws Exception {
                        view.setDocuments(documentListItems);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged, so on failure the view keeps whatever list it
                        // already showed.
                        Timber.d(throwable);
                    }
                }));

    }

    @Override
    public void stop() {
        // Disposes the subscription, so the view is not called after stop().
        disposables.clear();
    }
}
