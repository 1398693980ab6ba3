/*
 * Supplies the presenter for one dialog. It is built with that dialog as its view and with the
 * appointment id the dialog was opened for, and the other constructor arguments come from the
 * component's dependencies.
 */
package uk.co.lanlano.task.ui.smets2;

import android.net.ConnectivityManager;

import dagger.Provides;

import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.Smets2Repo;
import uk.co.lanlano.task.repository.Smets2RequestRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.PerActivity;

@dagger.Module
public class Smets2Module {

  private final Smets2View view;
  private final String appointmentId;

  Smets2Module(Smets2View view, String appointmentId) {
    this.view = view;
    this.appointmentId = appointmentId;
  }

  @Provides
  @PerActivity
  Smets2MvpPresenter providePresenter(Smets2Repo smets2Repo, Smets2RequestRepo smets2RequestRepo,
      StorageManager storageManager, AppointmentsRepo appointmentsRepo, ConnectivityManager connectivityManager) {
    // Smets2Presenter is returned as the Smets2MvpPresenter interface, so the dialog depends only
    // on that interface.
    return new Smets2Presenter(view, appointmentId, smets2Repo, smets2RequestRepo, storageManager, appointmentsRepo, connectivityManager);
  }

}
