/*
 * Supplies a SyncManager by handing 22 dependencies to AppModule.provideSyncManager. The
 * constructor, or create, stores one Provider per dependency without asking any of them for a
 * value. Each get() then goes through provideInstance, which pulls a value from every provider,
 * and proxyProvideSyncManager, which calls the module and rejects a null result. Nothing is cached
 * here, so every get() resolves all the dependencies again and calls the module again; whether the
 * same objects come back depends on the providers that were passed in.
 */
package uk.co.lanlano.task.base;

import android.net.ConnectivityManager;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppEventsDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.ApplianceRepo;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.ConfigRepo;
import uk.co.lanlano.task.repository.DocumentsRepo;
import uk.co.lanlano.task.repository.FormQuestionsRepo;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.repository.HttpSubmissionRepo;
import uk.co.lanlano.task.repository.PicturesRepo;
import uk.co.lanlano.task.repository.RotaRepo;
import uk.co.lanlano.task.repository.StockItemsRepo;
import uk.co.lanlano.task.repository.StockOrdersRepo;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.repository.TechnicalUpdatesRepository;
import uk.co.lanlano.task.repository.UserInfoRepo;
import uk.co.lanlano.task.repository.UserRepo;
import uk.co.lanlano.task.repository.UsersRepo;
import uk.co.lanlano.task.repository.VehicleChecksRepo;
import uk.co.lanlano.task.sync.SyncManager;

/**
 * All fields are final and set once in the constructor, so a given factory always builds from the
 * same module and the same providers; the class adds no locking of its own.
 */
public final class AppModule_ProvideSyncManagerFactory implements Factory<SyncManager> {
  /**
   * The module whose provideSyncManager does the actual construction; this same instance receives
   * every call made through this factory object.
   */
  private final AppModule module;

  private final Provider<AppointmentsRepo> appointmentsRepoProvider;

  private final Provider<FormQuestionsRepo> questionsRepoProvider;

  private final Provider<FormsRepo> formsRepoProvider;

  private final Provider<AppointmentEventsRepository> eventsRepoProvider;

  private final Provider<PicturesRepo> picturesRepoProvider;

  private final Provider<ConfigRepo> configRepoProvider;

  /**
   * The manager receives these two DAOs directly, alongside the repositories, and each is fetched
   * through its own provider like the rest.
   */
  private final Provider<AppEventsDao> appEventsDaoProvider;

  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<TechnicalUpdatesRepository> techUpdatesRepoProvider;

  private final Provider<DocumentsRepo> documentsRepoProvider;

  private final Provider<VehicleChecksRepo> vehicleChecksRepoProvider;

  private final Provider<UserInfoRepo> userInfoRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  /**
   * The Otto bus is resolved once per get() and handed over as an object, so the built manager
   * holds the bus itself rather than this provider.
   */
  private final Provider<Bus> busProvider;

  private final Provider<StockOrdersRepo> stockOrdersRepoProvider;

  private final Provider<StockRepo> stockRepoProvider;

  private final Provider<HttpSubmissionRepo> submissionRepoProvider;

  private final Provider<StockItemsRepo> stockItemsRepoProvider;

  private final Provider<UsersRepo> usersRepoProvider;

  /**
   * Android's ConnectivityManager is obtained through a provider like every repository, so this
   * class never needs a Context to reach the system service.
   */
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<ApplianceRepo> applianceRepoProvider;

  private final Provider<RotaRepo> rotaRepoProvider;

  /**
   * Only stores references: no provider is called and none is checked for null, so a null provider
   * shows up later as a NullPointerException inside provideInstance. The constructor, create,
   * provideInstance and proxyProvideSyncManager all pass their arguments positionally, so a new
   * dependency must be added at the same position in every one of them and in the module method.
   */
  public AppModule_ProvideSyncManagerFactory(AppModule module,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<FormQuestionsRepo> questionsRepoProvider,
      Provider<FormsRepo> formsRepoProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider,
      Provider<PicturesRepo> picturesRepoProvider,
      Provider<ConfigRepo> configRepoProvider,
      Provider<AppEventsDao> appEventsDaoProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<TechnicalUpdatesRepository> techUpdatesRepoProvider,
      Provider<DocumentsRepo> documentsRepoProvider,
      Provider<VehicleChecksRepo> vehicleChecksRepoProvider,
      Provider<UserInfoRepo> userInfoRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<Bus> busProvider,
      Provider<StockOrdersRepo> stockOrdersRepoProvider,
      Provider<StockRepo> stockRepoProvider,
      Provider<HttpSubmissionRepo> submissionRepoProvider,
      Provider<StockItemsRepo> stockItemsRepoProvider,
      Provider<UsersRepo> usersRepoProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ApplianceRepo> applianceRepoProvider,
      Provider<RotaRepo> rotaRepoProvider) {
    this.module = module;
    this.appointmentsRepoProvider = appointmentsRepoProvider;
    this.questionsRepoProvider = questionsRepoProvider;
    this.formsRepoProvider = formsRepoProvider;
    this.eventsRepoProvider = eventsRepoProvider;
    this.picturesRepoProvider = picturesRepoProvider;
    this.configRepoProvider = configRepoProvider;
    this.appEventsDaoProvider = appEventsDaoProvider;
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.techUpdatesRepoProvider = techUpdatesRepoProvider;
    this.documentsRepoProvider = documentsRepoProvider;
    this.vehicleChecksRepoProvider = vehicleChecksRepoProvider;
    this.userInfoRepoProvider = userInfoRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.busProvider = busProvider;
    this.stockOrdersRepoProvider = stockOrdersRepoProvider;
    this.stockRepoProvider = stockRepoProvider;
    this.submissionRepoProvider = submissionRepoProvider;
    this.stockItemsRepoProvider = stockItemsRepoProvider;
    this.usersRepoProvider = usersRepoProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.applianceRepoProvider = applianceRepoProvider;
    this.rotaRepoProvider = rotaRepoProvider;
  }

  /**
   * Entry point of the Factory interface; it forwards the stored fields to the static
   * provideInstance, so the same building logic can also be reached without a factory object.
   */
  @Override
  public SyncManager get() {
    // Every call here builds a fresh chain: 22 provider lookups followed by exactly one module
    // call.
    return provideInstance(module, appointmentsRepoProvider, questionsRepoProvider, formsRepoProvider, eventsRepoProvider, picturesRepoProvider, configRepoProvider, appEventsDaoProvider, formAnswersDaoProvider, techUpdatesRepoProvider, documentsRepoProvider, vehicleChecksRepoProvider, userInfoRepoProvider, userRepoProvider, busProvider, stockOrdersRepoProvider, stockRepoProvider, submissionRepoProvider, stockItemsRepoProvider, usersRepoProvider, connectivityManagerProvider, applianceRepoProvider, rotaRepoProvider);
  }

  /**
   * Resolves the dependencies at call time rather than at construction. Java evaluates the
   * arguments left to right, so the providers are asked in the listed order, from
   * appointmentsRepoProvider to rotaRepoProvider. If any of them throws, the providers after it
   * are never asked and the module is not called.
   */
  public static SyncManager provideInstance(AppModule module,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<FormQuestionsRepo> questionsRepoProvider,
      Provider<FormsRepo> formsRepoProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider,
      Provider<PicturesRepo> picturesRepoProvider,
      Provider<ConfigRepo> configRepoProvider,
      Provider<AppEventsDao> appEventsDaoProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<TechnicalUpdatesRepository> techUpdatesRepoProvider,
      Provider<DocumentsRepo> documentsRepoProvider,
      Provider<VehicleChecksRepo> vehicleChecksRepoProvider,
      Provider<UserInfoRepo> userInfoRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<Bus> busProvider,
      Provider<StockOrdersRepo> stockOrdersRepoProvider,
      Provider<StockRepo> stockRepoProvider,
      Provider<HttpSubmissionRepo> submissionRepoProvider,
      Provider<StockItemsRepo> stockItemsRepoProvider,
      Provider<UsersRepo> usersRepoProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ApplianceRepo> applianceRepoProvider,
      Provider<RotaRepo> rotaRepoProvider) {
    // Each .get() result is passed straight to the module and never stored, so the factory keeps
    // no reference to the objects it gathered.
    return proxyProvideSyncManager(module, appointmentsRepoProvider.get(), questionsRepoProvider.get(), formsRepoProvider.get(), eventsRepoProvider.get(), picturesRepoProvider.get(), configRepoProvider.get(), appEventsDaoProvider.get(), formAnswersDaoProvider.get(), techUpdatesRepoProvider.get(), documentsRepoProvider.get(), vehicleChecksRepoProvider.get(), userInfoRepoProvider.get(), userRepoProvider.get(), busProvider.get(), stockOrdersRepoProvider.get(), stockRepoProvider.get(), submissionRepoProvider.get(), stockItemsRepoProvider.get(), usersRepoProvider.get(), connectivityManagerProvider.get(), applianceRepoProvider.get(), rotaRepoProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same arguments in the same order; it allocates
   * a new factory on each call and resolves nothing.
   */
  public static AppModule_ProvideSyncManagerFactory create(AppModule module,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<FormQuestionsRepo> questionsRepoProvider,
      Provider<FormsRepo> formsRepoProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider,
      Provider<PicturesRepo> picturesRepoProvider,
      Provider<ConfigRepo> configRepoProvider,
      Provider<AppEventsDao> appEventsDaoProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<TechnicalUpdatesRepository> techUpdatesRepoProvider,
      Provider<DocumentsRepo> documentsRepoProvider,
      Provider<VehicleChecksRepo> vehicleChecksRepoProvider,
      Provider<UserInfoRepo> userInfoRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<Bus> busProvider,
      Provider<StockOrdersRepo> stockOrdersRepoProvider,
      Provider<StockRepo> stockRepoProvider,
      Provider<HttpSubmissionRepo> submissionRepoProvider,
      Provider<StockItemsRepo> stockItemsRepoProvider,
      Provider<UsersRepo> usersRepoProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ApplianceRepo> applianceRepoProvider,
      Provider<RotaRepo> rotaRepoProvider) {
    return new AppModule_ProvideSyncManagerFactory(module, appointmentsRepoProvider, questionsRepoProvider, formsRepoProvider, eventsRepoProvider, picturesRepoProvider, configRepoProvider, appEventsDaoProvider, formAnswersDaoProvider, techUpdatesRepoProvider, documentsRepoProvider, vehicleChecksRepoProvider, userInfoRepoProvider, userRepoProvider, busProvider, stockOrdersRepoProvider, stockRepoProvider, submissionRepoProvider, stockItemsRepoProvider, usersRepoProvider, connectivityManagerProvider, applianceRepoProvider, rotaRepoProvider);
  }

  /**
   * Takes values that are already resolved, so a caller that holds the 22 objects can build a
   * SyncManager without wrapping them in providers. What happens to a null argument is up to the
   * module method; only the result is checked here.
   */
  public static SyncManager proxyProvideSyncManager(AppModule instance,
      AppointmentsRepo appointmentsRepo,
      FormQuestionsRepo questionsRepo,
      FormsRepo formsRepo,
      AppointmentEventsRepository eventsRepo,
      PicturesRepo picturesRepo,
      ConfigRepo configRepo,
      AppEventsDao appEventsDao,
      FormAnswersDao formAnswersDao,
      TechnicalUpdatesRepository techUpdatesRepo,
      DocumentsRepo documentsRepo,
      VehicleChecksRepo vehicleChecksRepo,
      UserInfoRepo userInfoRepo,
      UserRepo userRepo,
      Bus bus,
      StockOrdersRepo stockOrdersRepo,
      StockRepo stockRepo,
      HttpSubmissionRepo submissionRepo,
      StockItemsRepo stockItemsRepo,
      UsersRepo usersRepo,
      ConnectivityManager connectivityManager,
      ApplianceRepo applianceRepo,
      RotaRepo rotaRepo) {
    // checkNotNull turns a null return from the module into a NullPointerException carrying this
    // message, so a SyncManager returned from this path is never null.
    return Preconditions.checkNotNull(instance.provideSyncManager(appointmentsRepo, questionsRepo, formsRepo, eventsRepo, picturesRepo, configRepo, appEventsDao, formAnswersDao, techUpdatesRepo, documentsRepo, vehicleChecksRepo, userInfoRepo, userRepo, bus, stockOrdersRepo, stockRepo, submissionRepo, stockItemsRepo, usersRepo, connectivityManager, applianceRepo, rotaRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
