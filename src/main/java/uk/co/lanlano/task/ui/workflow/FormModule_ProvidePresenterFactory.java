/*
 * Factory that builds a FormMvp.Presenter by calling FormModule.providePresenter with values taken
 * from six providers. get passes its stored state to provideInstance. provideInstance resolves
 * every provider once and hands the results to proxyProvidePresenter. That method calls the module
 * and checks the result for null. create and the constructor only store their arguments, so
 * nothing is built until get is called. This class keeps no instance, so every get calls the
 * module again.
 */
package uk.co.lanlano.task.ui.workflow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.PicturesRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.ImageUtil;

public final class FormModule_ProvidePresenterFactory implements Factory<FormMvp.Presenter> {
  /**
   * Holds the module whose view, appointment id and form name every built presenter receives.
   */
  private final FormModule module;

  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<PicturesRepo> picturesRepoProvider;

  private final Provider<ImageUtil> imageUtilProvider;

  private final Provider<ConfigDao> configDaoProvider;

  private final Provider<AppointmentsRepo> appointmentsRepoProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public FormModule_ProvidePresenterFactory(FormModule module,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<PicturesRepo> picturesRepoProvider, Provider<ImageUtil> imageUtilProvider,
      Provider<ConfigDao> configDaoProvider, Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.picturesRepoProvider = picturesRepoProvider;
    this.imageUtilProvider = imageUtilProvider;
    this.configDaoProvider = configDaoProvider;
    this.appointmentsRepoProvider = appointmentsRepoProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public FormMvp.Presenter get() {
    return provideInstance(module, formAnswersDaoProvider, picturesRepoProvider, imageUtilProvider, configDaoProvider, appointmentsRepoProvider, storageManagerProvider);
  }

  public static FormMvp.Presenter provideInstance(FormModule module,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<PicturesRepo> picturesRepoProvider, Provider<ImageUtil> imageUtilProvider,
      Provider<ConfigDao> configDaoProvider, Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<StorageManager> storageManagerProvider) {
    // Every provider's get runs before the module is called, in argument order. If one throws, no
    // presenter is built.
    return proxyProvidePresenter(module, formAnswersDaoProvider.get(), picturesRepoProvider.get(), imageUtilProvider.get(), configDaoProvider.get(), appointmentsRepoProvider.get(), storageManagerProvider.get());
  }

  /**
   * Same as the constructor: the providers are stored, not called.
   */
  public static FormModule_ProvidePresenterFactory create(FormModule module,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<PicturesRepo> picturesRepoProvider, Provider<ImageUtil> imageUtilProvider,
      Provider<ConfigDao> configDaoProvider, Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new FormModule_ProvidePresenterFactory(module, formAnswersDaoProvider, picturesRepoProvider, imageUtilProvider, configDaoProvider, appointmentsRepoProvider, storageManagerProvider);
  }

  public static FormMvp.Presenter proxyProvidePresenter(FormModule instance,
      FormAnswersDao formAnswersDao, PicturesRepo picturesRepo, ImageUtil imageUtil,
      ConfigDao configDao, AppointmentsRepo appointmentsRepo, StorageManager storageManager) {
    // A null result from providePresenter raises a NullPointerException with this message instead
    // of reaching the caller. As shown, FormModule.providePresenter always returns a new
    // FormPresenter.
    return Preconditions.checkNotNull(instance.providePresenter(formAnswersDao, picturesRepo, imageUtil, configDao, appointmentsRepo, storageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
