/*
 * Fills the six injected fields of ApplianceFormFragment from providers stored at construction.
 * create and the constructor only keep the providers; injectMembers calls get once per field and
 * passes each value to a public static setter that writes the field directly.
 */
package uk.co.lanlano.task.ui.appliancechecks;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.FormAnswerValidator;

public final class ApplianceFormFragment_MembersInjector implements MembersInjector<ApplianceFormFragment> {
  /**
   * Each provider is called on every injectMembers run, so the fragment gets a fresh instance per
   * injection unless the provider is scoped.
   */
  private final Provider<ApplianceFormMvp.Presenter> presenterProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<StockRepo> stockRepoProvider;

  private final Provider<FormAnswerValidator> validatorProvider;

  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  /**
   * Nothing is fetched or checked here; a null provider fails only when injectMembers calls it.
   */
  public ApplianceFormFragment_MembersInjector(
      Provider<ApplianceFormMvp.Presenter> presenterProvider,
      Provider<StorageManager> storageManagerProvider, Provider<Bus> busProvider,
      Provider<StockRepo> stockRepoProvider,
      Provider<FormAnswerValidator> validatorProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider) {
    this.presenterProvider = presenterProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.busProvider = busProvider;
    this.stockRepoProvider = stockRepoProvider;
    this.validatorProvider = validatorProvider;
    this.formAnswersDaoProvider = formAnswersDaoProvider;
  }

  public static MembersInjector<ApplianceFormFragment> create(
      Provider<ApplianceFormMvp.Presenter> presenterProvider,
      Provider<StorageManager> storageManagerProvider, Provider<Bus> busProvider,
      Provider<StockRepo> stockRepoProvider,
      Provider<FormAnswerValidator> validatorProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider) {
    return new ApplianceFormFragment_MembersInjector(presenterProvider, storageManagerProvider, busProvider, stockRepoProvider, validatorProvider, formAnswersDaoProvider);
  }

  /**
   * No setter depends on another, so the order only fixes which provider is called first.
   */
  @Override
  public void injectMembers(ApplianceFormFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
    injectBus(instance, busProvider.get());
    injectStockRepo(instance, stockRepoProvider.get());
    injectValidator(instance, validatorProvider.get());
    injectFormAnswersDao(instance, formAnswersDaoProvider.get());
  }

  /**
   * Takes Object and casts it, so an argument that is not an ApplianceFormMvp.Presenter throws
   * ClassCastException here at run time instead of failing to compile.
   */
  public static void injectPresenter(ApplianceFormFragment instance,
      Object presenter) {
    instance.presenter = (ApplianceFormMvp.Presenter) presenter;
  }

  /**
   * Like the other setters, writes straight into the fragment's field with no null check.
   */
  public static void injectStorageManager(ApplianceFormFragment instance,
      StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  public static void injectBus(ApplianceFormFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectStockRepo(ApplianceFormFragment instance, StockRepo stockRepo) {
    instance.stockRepo = stockRepo;
  }

  public static void injectValidator(ApplianceFormFragment instance,
      FormAnswerValidator validator) {
    instance.validator = validator;
  }

  public static void injectFormAnswersDao(ApplianceFormFragment instance,
      FormAnswersDao formAnswersDao) {
    instance.formAnswersDao = formAnswersDao;
  }
}
