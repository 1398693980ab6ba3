/*
 * Provides the documents presenter, bound to the view that was passed in when the module was
 * created.
 */
package uk.co.lanlano.task.ui.documents;

import dagger.Module;
import dagger.Provides;

import uk.co.lanlano.task.repository.DocumentsRepo;
import uk.co.lanlano.task.util.PerActivity;

@Module
public class DocumentsModule {

    private final DocumentsMvp.View view;

    public DocumentsModule(DocumentsMvp.View view) {
        this.view = view;
    }

    @Provides
    @PerActivity
    DocumentsMvp.Presenter providePresenter(DocumentsRepo documentsRepo) {
        return new DocumentsPresenter(view, documentsRepo);
    }
}
