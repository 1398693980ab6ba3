/*
 * Component for the documents screen, scoped @PerActivity; it takes the repository from
 * AppComponent and the presenter from DocumentsModule.
 */
package uk.co.lanlano.task.ui.documents;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(
        dependencies = AppComponent.class,
        modules = DocumentsModule.class
)
public interface DocumentsComponent {

    void inject(DocumentsActivity documentsActivity);
}
