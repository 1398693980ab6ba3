/*
 * Dagger module that keeps the view, appointment id and form name it was built with and supplies
 * them to the graph. provideView returns the stored view. providePresenter builds an
 * ApplianceFormPresenter from those three values plus six dependencies that Dagger resolves. Both
 * are PerFragment scoped.
 */
package uk.co.lanlano.task.ui.appliancechecks;

import dagger.Module;
import dagger.Provides;

import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.ApplianceRepo;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.PicturesRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.ImageUtil;
import uk.co.lanlano.task.util.PerFragment;

@Module
public class ApplianceFormModule {

  private final ApplianceFormMvp.View view;
  private final String appointmentId;
  private final String formName;

  public ApplianceFormModule(ApplianceFormMvp.View view, String appointmentId, String formName) {
    this.view = view;
    this.appointmentId = appointmentId;
    this.formName = formName;
  }

  @Provides
  @PerFragment
  ApplianceFormMvp.View provideView() {
    return view;
  }

  /**
   * The appointment id and form name are not bindings in the graph; they reach the presenter only
   * through this method.
   */
  @Provides
  @PerFragment
  ApplianceFormMvp.Presenter providePresenter(FormAnswersDao dao, PicturesRepo picturesRepo, ImageUtil imageUtil, ApplianceRepo applianceRepo, AppointmentsRepo appointmentsRepo, StorageManager storageManager) {
    return new ApplianceFormPresenter(view, appointmentId, formName, dao, picturesRepo, imageUtil, applianceRepo, appointmentsRepo, storageManager);
  }

}
