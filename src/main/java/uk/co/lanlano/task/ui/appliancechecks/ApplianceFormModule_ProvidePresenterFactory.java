/*
 * Dagger factory that builds the appliance form presenter on demand. It keeps the module and one
 * Provider per dependency. get passes them to provideInstance, which resolves every provider at
 * that moment and hands the results to proxyProvidePresenter. That method calls the module's
 * providePresenter and rejects a null result. create is the static entry point the component uses
 * to build the factory. The factory itself caches nothing, so each get builds a new presenter;
 * reuse comes only from a wrapper such as the DoubleCheck used by DaggerApplianceFormComponent.
 */
package uk.co.lanlano.task.ui.appliancechecks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.ApplianceRepo;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.PicturesRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.ImageUtil;

public final class ApplianceFormModule_ProvidePresenterFactory implements Factory<ApplianceFormMvp.Presenter> {
  /**
   * Holds the view, appointment id and form name that every presenter built here receives.
   */
  private final ApplianceFormModule module;

  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<PicturesRepo> picturesRepoProvider;

  private final Provider<ImageUtil> imageUtilProvider;

  private final Provider<ApplianceRepo> applianceRepoProvider;

  private final Provider<AppointmentsRepo> appointmentsRepoProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public ApplianceFormModule_ProvidePresenterFactory(ApplianceFormModule module,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<PicturesRepo> picturesRepoProvider,
      Provider<ImageUtil> imageUtilProvider,
      Provider<ApplianceRepo> applianceRepoProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.picturesRepoProvider = picturesRepoProvider;
    this.imageUtilProvider = imageUtilProvider;
    this.applianceRepoProvider = applianceRepoProvider;
    this.appointmentsRepoProvider = appointmentsRepoProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public ApplianceFormMvp.Presenter get() {
    return provideInstance(module, formAnswersDaoProvider, picturesRepoProvider, imageUtilProvider, applianceRepoProvider, appointmentsRepoProvider, storageManagerProvider);
  }

  /**
   * Each provider's get runs here on every call, so dependencies are fetched anew for each
   * presenter unless those providers cache them themselves.
   */
  public static ApplianceFormMvp.Presenter provideInstance(ApplianceFormModule module,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<PicturesRepo> picturesRepoProvider,
      Provider<ImageUtil> imageUtilProvider,
      Provider<ApplianceRepo> applianceRepoProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<StorageManager> storageManagerProvider) {
    return proxyProvidePresenter(module, formAnswersDaoProvider.get(), picturesRepoProvider.get(), imageUtilProvider.get(), applianceRepoProvider.get(), appointmentsRepoProvider.get(), storageManagerProvider.get());
  }

  public static ApplianceFormModule_ProvidePresenterFactory create(ApplianceFormModule module,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<PicturesRepo> picturesRepoProvider,
      Provider<ImageUtil> imageUtilProvider,
      Provider<ApplianceRepo> applianceRepoProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new ApplianceFormModule_ProvidePresenterFactory(module, formAnswersDaoProvider, picturesRepoProvider, imageUtilProvider, applianceRepoProvider, appointmentsRepoProvider, storageManagerProvider);
  }

  /**
   * The module method is not marked Nullable, so a null from providePresenter becomes a
   * NullPointerException carrying the given message instead of being returned.
   */
  public static ApplianceFormMvp.Presenter proxyProvidePresenter(ApplianceFormModule instance,
      FormAnswersDao formAnswersDao,
      PicturesRepo picturesRepo,
      ImageUtil imageUtil,
      ApplianceRepo applianceRepo,
      AppointmentsRepo appointmentsRepo,
      StorageManager storageManager) {
    return Preconditions.checkNotNull(instance.providePresenter(formAnswersDao, picturesRepo, imageUtil, applianceRepo, appointmentsRepo, storageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
