/*
 * Fills the dependency fields of a FormFragment that already exists. Each of nine providers is
 * asked for one value per injectMembers call, and the value is written straight into the matching
 * field on the fragment. create and the constructor only store the providers, so nothing is
 * fetched until injection runs. Each static inject method sets one field and can be called alone
 * to set a single dependency. The fields are assigned from this class, so they cannot be private
 * to FormFragment.
 */
package uk.co.lanlano.task.ui.workflow;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.FormAnswerValidator;

public final class FormFragment_MembersInjector implements MembersInjector<FormFragment> {
  private final Provider<FormMvp.Presenter> presenterProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<StockRepo> stockRepoProvider;

  private final Provider<FormAnswerValidator> validatorProvider;

  private final Provider<ConfigDao> configDaoProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<AppointmentsRepo> appointmentsRepoProvider;

  /**
   * Stores the providers without calling any of them, so building the injector creates no
   * dependencies.
   */
  public FormFragment_MembersInjector(Provider<FormMvp.Presenter> presenterProvider,
      Provider<StorageManager> storageManagerProvider, Provider<Bus> busProvider,
      Provider<StockRepo> stockRepoProvider, Provider<FormAnswerValidator> validatorProvider,
      Provider<ConfigDao> configDaoProvider, Provider<Gson> gsonProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider) {
    this.presenterProvider = presenterProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.busProvider = busProvider;
    this.stockRepoProvider = stockRepoProvider;
    this.validatorProvider = validatorProvider;
    this.configDaoProvider = configDaoProvider;
    this.gsonProvider = gsonProvider;
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.appointmentsRepoProvider = appointmentsRepoProvider;
  }

  /**
   * Does the same as the constructor, but returns the result as the MembersInjector interface
   * type.
   */
  public static MembersInjector<FormFragment> create(
      Provider<FormMvp.Presenter> presenterProvider,
      Provider<StorageManager> storageManagerProvider, Provider<Bus> busProvider,
      Provider<StockRepo> stockRepoProvider, Provider<FormAnswerValidator> validatorProvider,
      Provider<ConfigDao> configDaoProvider, Provider<Gson> gsonProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider) {
    return new FormFragment_MembersInjector(presenterProvider, storageManagerProvider, busProvider, stockRepoProvider, validatorProvider, configDaoProvider, gsonProvider, formAnswersDaoProvider, appointmentsRepoProvider);
  }

  @Override
  public void injectMembers(FormFragment instance) {
    // Fields are set in this fixed order, presenter first, and each provider's get runs here. If a
    // provider throws, the fields before it are already set and those after it stay as they were.
    injectPresenter(instance, presenterProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
    injectBus(instance, busProvider.get());
    injectStockRepo(instance, stockRepoProvider.get());
    injectValidator(instance, validatorProvider.get());
    injectConfigDao(instance, configDaoProvider.get());
    injectGson(instance, gsonProvider.get());
    injectFormAnswersDao(instance, formAnswersDaoProvider.get());
    injectAppointmentsRepo(instance, appointmentsRepoProvider.get());
  }

  /**
   * Takes Object and casts it, so a value that is not a FormMvp.Presenter fails with a
   * ClassCastException here rather than at compile time.
   */
  public static void injectPresenter(FormFragment instance, Object presenter) {
    instance.presenter = (FormMvp.Presenter) presenter;
  }

  /**
   * This and the setters below write their argument unchanged, null included; nothing here checks
   * it.
   */
  public static void injectStorageManager(FormFragment instance, StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  public static void injectBus(FormFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectStockRepo(FormFragment instance, StockRepo stockRepo) {
    instance.stockRepo = stockRepo;
  }

  public static void injectValidator(FormFragment instance, FormAnswerValidator validator) {
    instance.validator = validator;
  }

  public static void injectConfigDao(FormFragment instance, ConfigDao configDao) {
    instance.configDao = configDao;
  }

  public static void injectGson(FormFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectFormAnswersDao(FormFragment instance, FormAnswersDao formAnswersDao) {
    instance.formAnswersDao = formAnswersDao;
  }

  public static void injectAppointmentsRepo(FormFragment instance,
      AppointmentsRepo appointmentsRepo) {
    instance.appointmentsRepo = appointmentsRepo;
  }
}
