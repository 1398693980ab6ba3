/*
 * Dagger module that makes the view, appointment id and form name given to its constructor
 * available to the fragment-scoped graph. It also builds the presenter from them plus the injected
 * data sources.
 */
package uk.co.lanlano.task.ui.workflow;

import dagger.Module;
import dagger.Provides;

import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.PicturesRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.ImageUtil;
import uk.co.lanlano.task.util.PerFragment;

@Module
public class FormModule {

    private final FormMvp.View view;

    private final String appointmentId;
    private final String formName;

    public FormModule(FormMvp.View view, String appointmentId, String formName) {
        this.view = view;
        this.appointmentId = appointmentId;
        this.formName = formName;
    }

    @Provides
    @PerFragment
    FormMvp.View provideView() {
        return view;
    }

    @Provides
    @PerFragment
    FormMvp.Presenter providePresenter(FormAnswersDao formAnswersDao, PicturesRepo picturesRepo, ImageUtil imageUtil,
                                       ConfigDao configDao, AppointmentsRepo appointmentsRepo, StorageManager storageManager) {
        return new FormPresenter(view, appointmentId, formName, formAnswersDao, picturesRepo, imageUtil, configDao,
                appointmentsRepo, storageManager);
    }
}
