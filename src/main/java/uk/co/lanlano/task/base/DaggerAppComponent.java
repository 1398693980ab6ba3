/*
 * Builds and holds the app's shared object graph. A Builder takes one AppModule, and build()
 * creates the component, whose constructor calls initialize() once to create a provider for each
 * dependency. Each provider is wrapped in DoubleCheck, so the first get() creates the object and
 * every later get() returns that same instance for the life of the component. Data flows from the
 * SQLite helper and shared preferences through DAOs and HTTP APIs into repositories, and a
 * SyncManager sits on top. The inject methods fill fields on activities, dialogs, services and the
 * application, and the accessor methods return the same cached instances to code that asks for
 * them directly.
 */
package uk.co.lanlano.task.base;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;

import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import uk.co.lanlano.task.MyApplication;
import uk.co.lanlano.task.MyApplication_MembersInjector;
import uk.co.lanlano.task.dao.AppEventsDao;
import uk.co.lanlano.task.dao.ApplianceDao;
import uk.co.lanlano.task.dao.AppointmentEventsDao;
import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.DocumentsDao;
import uk.co.lanlano.task.dao.DocumentsDao_Factory;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.dao.FormQuestionsDao;
import uk.co.lanlano.task.dao.FormsDao;
import uk.co.lanlano.task.dao.HttpSubmissionsDao;
import uk.co.lanlano.task.dao.ItemContractsDao;
import uk.co.lanlano.task.dao.PicturesDao;
import uk.co.lanlano.task.dao.StockDao;
import uk.co.lanlano.task.dao.StockItemsDao;
import uk.co.lanlano.task.dao.StockOrderItemsDao;
import uk.co.lanlano.task.dao.StockOrdersDao;
import uk.co.lanlano.task.dao.TechnicalUpdatesDao;
import uk.co.lanlano.task.dao.UserContractsDao;
import uk.co.lanlano.task.dao.UsersDao;
import uk.co.lanlano.task.dao.VehicleCheckQuestionsDao;
import uk.co.lanlano.task.dao.VehicleCheckQuestionsDao_Factory;
import uk.co.lanlano.task.dao.VehicleCheckSubmissionsDao;
import uk.co.lanlano.task.dao.VehicleCheckSubmissionsDao_Factory;
import uk.co.lanlano.task.database.Util.PostDatabaseHelper;
import uk.co.lanlano.task.fcm.FcmInstanceIdService;
import uk.co.lanlano.task.fcm.FcmInstanceIdService_MembersInjector;
import uk.co.lanlano.task.fcm.FcmRegisterManager;
import uk.co.lanlano.task.fcm.FcmService;
import uk.co.lanlano.task.fcm.FcmService_MembersInjector;
import uk.co.lanlano.task.network.fusion.FusionApi;
import uk.co.lanlano.task.network.google.DistanceApi;
import uk.co.lanlano.task.network.reach.ReachApi;
import uk.co.lanlano.task.network.s2.S2Api;
import uk.co.lanlano.task.network.stock.StockApi;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.repository.ApplianceRepo;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.ConfigRepo;
import uk.co.lanlano.task.repository.DocumentsRepo;
import uk.co.lanlano.task.repository.DocumentsRepo_Factory;
import uk.co.lanlano.task.repository.FormQuestionsRepo;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.repository.HttpSubmissionRepo;
import uk.co.lanlano.task.repository.PendingOrdersRepo;
import uk.co.lanlano.task.repository.PicturesRepo;
import uk.co.lanlano.task.repository.RotaRepo;
import uk.co.lanlano.task.repository.Smets2Repo;
import uk.co.lanlano.task.repository.Smets2RequestRepo;
import uk.co.lanlano.task.repository.StockItemsRepo;
import uk.co.lanlano.task.repository.StockOrdersRepo;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.repository.TechnicalUpdatesRepository;
import uk.co.lanlano.task.repository.UserInfoRepo;
import uk.co.lanlano.task.repository.UserInfoRepo_Factory;
import uk.co.lanlano.task.repository.UserRepo;
import uk.co.lanlano.task.repository.UsersRepo;
import uk.co.lanlano.task.repository.VehicleChecksRepo;
import uk.co.lanlano.task.services.GlobalSyncService;
import uk.co.lanlano.task.services.GlobalSyncService_MembersInjector;
import uk.co.lanlano.task.services.PostAppointmentDataService;
import uk.co.lanlano.task.services.PostAppointmentDataService_MembersInjector;
import uk.co.lanlano.task.services.PostEventsService;
import uk.co.lanlano.task.services.PostEventsService_MembersInjector;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.sync.SyncManager;
import uk.co.lanlano.task.ui.BaseFormActivity_MembersInjector;
import uk.co.lanlano.task.ui.allstop.AllStopActivity;
import uk.co.lanlano.task.ui.allstop.AllStopActivity_MembersInjector;
import uk.co.lanlano.task.ui.appliancechecks.ApplianceChecksActivity;
import uk.co.lanlano.task.ui.appliancechecks.ApplianceChecksActivity_MembersInjector;
import uk.co.lanlano.task.ui.gsos.GsosActivity;
import uk.co.lanlano.task.ui.gsos.GsosActivity_MembersInjector;
import uk.co.lanlano.task.ui.hotworks.HotWorksActivity;
import uk.co.lanlano.task.ui.hotworks.HotWorksActivity_MembersInjector;
import uk.co.lanlano.task.ui.login.AuthHelper;
import uk.co.lanlano.task.ui.newstockorder.ItemDetailsActivity;
import uk.co.lanlano.task.ui.newstockorder.ItemDetailsActivity_MembersInjector;
import uk.co.lanlano.task.ui.permissions.PermissionsActivity;
import uk.co.lanlano.task.ui.permissions.PermissionsActivity_MembersInjector;
import uk.co.lanlano.task.ui.permissions.PermissionsChecker;
import uk.co.lanlano.task.ui.quickcontacts.QuickContactsDialog;
import uk.co.lanlano.task.ui.quickcontacts.QuickContactsDialog_MembersInjector;
import uk.co.lanlano.task.ui.riskassessment.RiskAssessmentActivity;
import uk.co.lanlano.task.ui.riskassessment.RiskAssessmentActivity_MembersInjector;
import uk.co.lanlano.task.ui.riskassessment.RiskEncounteredDialog;
import uk.co.lanlano.task.ui.riskassessment.RiskEncounteredDialog_MembersInjector;
import uk.co.lanlano.task.ui.settings.AboutActivity;
import uk.co.lanlano.task.ui.settings.AboutActivity_MembersInjector;
import uk.co.lanlano.task.ui.skipvalidation.SkipOutOfHoursDialog;
import uk.co.lanlano.task.ui.skipvalidation.SkipOutOfHoursDialog_MembersInjector;
import uk.co.lanlano.task.ui.skipvalidation.SkipValidationDialog;
import uk.co.lanlano.task.ui.skipvalidation.SkipValidationDialog_MembersInjector;
import uk.co.lanlano.task.ui.smets2.S2QuestionsDialog;
import uk.co.lanlano.task.ui.smets2.S2QuestionsDialog_MembersInjector;
import uk.co.lanlano.task.ui.stockcheck.StockCheckActivity;
import uk.co.lanlano.task.ui.stockcheck.StockCheckActivity_MembersInjector;
import uk.co.lanlano.task.ui.stockorderstatus.OrderDetailsDialog;
import uk.co.lanlano.task.ui.stockorderstatus.OrderDetailsDialog_MembersInjector;
import uk.co.lanlano.task.ui.stockorderstatus.StockOrderStatusActivity;
import uk.co.lanlano.task.ui.stockorderstatus.StockOrderStatusActivity_MembersInjector;
import uk.co.lanlano.task.ui.workflow.SelectMapDialog;
import uk.co.lanlano.task.ui.workflow.SelectMapDialog_MembersInjector;
import uk.co.lanlano.task.ui.workflow.WorkFlowActivity;
import uk.co.lanlano.task.ui.workflow.WorkFlowActivity_MembersInjector;
import uk.co.lanlano.task.ui.yourorders.StockOrderItemsDialog;
import uk.co.lanlano.task.ui.yourorders.StockOrderItemsDialog_MembersInjector;
import uk.co.lanlano.task.util.FormAnswerValidator;
import uk.co.lanlano.task.util.ImageUtil;

/**
 * Every field below is assigned once, in initialize(), and is never reassigned, so each dependency
 * has exactly one provider and therefore one cached instance. Injection targets and accessor
 * methods read the fields but never write them, so what they receive is fixed by the wiring in
 * initialize().
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Creates the SqlBrite object from the module alone. Its only consumer here is the BriteDatabase
   * provider, which needs it together with the SQLite helper.
   */
  private Provider<SqlBrite> provideSqlBriteProvider;

  /**
   * Supplies the application Context. It feeds the database helper, the Google API client, the
   * JobScheduler, all three JobInfo providers, the permissions checker, the post database helper
   * and several repositories. It is also returned by context().
   */
  private Provider<Context> providesApplicationContextProvider;

  /**
   * Supplies the SQLiteOpenHelper that opens the app database. It is built from the context and is
   * consumed only by the BriteDatabase provider.
   */
  private Provider<SQLiteOpenHelper> provideDatabaseProvider;

  /**
   * Supplies the single BriteDatabase that every DAO provider in this class receives. Because it
   * is cached, all DAOs share one database connection wrapper.
   */
  private Provider<BriteDatabase> provideBriteDatabaseProvider;

  private Provider<AppEventsDao> provideAppEventsDaoProvider;

  /**
   * Supplies the SharedPreferences. Its only consumer here is the StorageManager provider, so the
   * rest of the graph reaches preferences through StorageManager.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Supplies the StorageManager. It is the most widely shared dependency: the HTTP client, the
   * auth helper, many repositories and several UI classes all receive this one cached instance.
   */
  private Provider<StorageManager> provideStorageManagerProvider;

  private Provider<FormAnswersDao> provideFormAnswersProvider;

  private Provider<GoogleApiClient> provideGoogleApiClientProvider;

  /**
   * Supplies the OkHttpClient built from the Google API client and the StorageManager. The Stock,
   * Task, Fusion, S2 and Reach APIs all share this client, and so does Picasso. DistanceApi does
   * not receive it.
   */
  private Provider<OkHttpClient> provideReachHttpClientProvider;

  private Provider<StockApi> provideStockApiProvider;

  private Provider<TaskApi> provideTaskApiProvider;

  private Provider<StockDao> provideStockDaoProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Bus> provideBusProvider;

  /**
   * Supplies the StockRepo. Besides stock screens, it feeds the form answer validator, the stock
   * orders repo, the SMETS2 request repo, the SyncManager and FcmService.
   */
  private Provider<StockRepo> provideStockRepoProvider;

  private Provider<FormAnswerValidator> provideFormAnswerValidatorProvider;

  private Provider<ConfigDao> provideConfigDaoProvider;

  private Provider<AppointmentsDao> provideAppointmentsDaoProvider;

  private Provider<FusionApi> provideFusionApiProvider;

  private Provider<PicturesDao> providePicturesDaoProvider;

  /**
   * Holds the AppointmentsRepo despite the "New" in its name. It is injected as appointmentsRepo
   * into the form activities and is returned by appointmentNewRepo().
   */
  private Provider<AppointmentsRepo> provideAppointmentNewRepoProvider;

  private Provider<FormsDao> provideFormsDaoProvider;

  /**
   * Holds the FormsRepo. It is returned by formsRepo() and injected as formsRepo, even though the
   * field name says "Net".
   */
  private Provider<FormsRepo> provideFormsNetProvider;

  /**
   * Holds one of three JobInfo providers, and this one serves the surveys job. Since the type
   * JobInfo is shared, the choice of provider field, not the type, decides which job description a
   * class receives.
   */
  private Provider<JobInfo> provideSurveysJobInfoProvider;

  private Provider<JobScheduler> provideJobSchedulerProvider;

  private Provider<AppointmentEventsDao> provideEventsDaoProvider;

  /**
   * Holds the AppointmentEventsRepository, reached through eventsRepo() and injected as
   * eventsRepo.
   */
  private Provider<AppointmentEventsRepository> provideEventsNetProvider;

  private Provider<S2Api> provideS2ApiProvider;

  /**
   * Holds the Smets2Repo, despite "SmetsRequest" in the field name. smets2Repo() and the
   * injectSmets2Repo calls read from this field, not from provideSmets2RequestRepoProvider.
   */
  private Provider<Smets2Repo> provideSmetsRequestRepoProvider;

  /**
   * Holds the Smets2RequestRepo, a different type from the field above. It is read by
   * smets2RequestRepo() and by the injectSmets2RequestRepo calls.
   */
  private Provider<Smets2RequestRepo> provideSmets2RequestRepoProvider;

  /**
   * Supplies the Cognito credentials provider. Both the TransferUtility and the PicturesRepo
   * receive it, and both get the same cached instance.
   */
  private Provider<CognitoCredentialsProvider> provideAwsCredentialsProvider;

  private Provider<TransferUtility> provideTransferUtilityProvider;

  private Provider<AuthHelper> provideAuthHelperProvider;

  private Provider<PicturesRepo> providePicturesRepoProvider;

  private Provider<FormQuestionsDao> provideQuestionsDaoProvider;

  private Provider<FormQuestionsRepo> provideQuestionsRepositoryProvider;

  private Provider<ConfigRepo> provideConfigRepoProvider;

  private Provider<TechnicalUpdatesDao> provideTechUpdatesDaoProvider;

  private Provider<TechnicalUpdatesRepository> provideTechUpdatesRepoProvider;

  /**
   * Built through the class's own factory with only the BriteDatabase as input, unlike the DAOs
   * that are built by AppModule methods.
   */
  private Provider<DocumentsDao> documentsDaoProvider;

  private Provider<DocumentsRepo> documentsRepoProvider;

  private Provider<VehicleCheckSubmissionsDao> vehicleCheckSubmissionsDaoProvider;

  private Provider<VehicleCheckQuestionsDao> vehicleCheckQuestionsDaoProvider;

  private Provider<VehicleChecksRepo> provideVehicleChecksRepoProvider;

  /**
   * Built through UserInfoRepo's own factory from the TaskApi and StorageManager. It is consumed
   * only by the SyncManager.
   */
  private Provider<UserInfoRepo> userInfoRepoProvider;

  private Provider<UserContractsDao> provideUserContractsProvider;

  private Provider<UserRepo> provideUserRepoProvider;

  private Provider<StockOrdersDao> provideStockOrdersDaoProvider;

  private Provider<StockOrderItemsDao> provideStockOrderItemsDaoProvider;

  private Provider<StockOrdersRepo> provideStockOrdersRepoProvider;

  private Provider<ReachApi> provideReachApiProvider;

  private Provider<HttpSubmissionsDao> provideHttpSubmissionsDaoProvider;

  private Provider<HttpSubmissionRepo> provideHttpSubmissionsRepoProvider;

  private Provider<StockItemsDao> provideStockItemDaoProvider;

  private Provider<ItemContractsDao> provideItemContractsDaoProvider;

  private Provider<StockItemsRepo> provideStockItemsRepoProvider;

  private Provider<UsersDao> provideUsersDaoProvider;

  private Provider<UsersRepo> provideUsersRepoProvider;

  private Provider<ConnectivityManager> provideConnectivityManagerProvider;

  private Provider<ApplianceDao> provideApplianceDaoProvider;

  private Provider<ApplianceRepo> provideApplianceRepoProvider;

  private Provider<RotaRepo> provideRotaRepoProvider;

  /**
   * Supplies the SyncManager, which aggregates twenty-two other providers, including most
   * repositories, the bus and the connectivity manager. It is reached through syncManager(),
   * GlobalSyncService and FcmService.
   */
  private Provider<SyncManager> provideSyncManagerProvider;

  private Provider<PostDatabaseHelper> providePostDatabaseHelperProvider;

  /**
   * Holds the FcmRegisterManager despite the "DeviceRegisterRepository" in its name. It is
   * returned by deviceRegisterRepo() and injected into FcmInstanceIdService.
   */
  private Provider<FcmRegisterManager> provideDeviceRegisterRepositoryProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<PermissionsChecker> providePermissionsCheckerProvider;

  private Provider<ImageUtil> provideImageUtilProvider;

  /**
   * Holds the JobInfo for the global sync job and is returned by globalSyncJobInfo(). It is
   * separate from the surveys and events JobInfo providers, so each keeps its own cached instance.
   */
  private Provider<JobInfo> provideSyncJobInfoProvider;

  /**
   * Holds the JobInfo for the events job and is returned by eventsJobInfo().
   */
  private Provider<JobInfo> provideEventsJobInfoProvider;

  private Provider<DistanceApi> provideDistanceApiProvider;

  private Provider<PendingOrdersRepo> providePendingOrdersRepoProvider;

  /**
   * Private, so a component can only be made through Builder.build(), which has already checked
   * that appModule is set before this runs.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the component. Callers must pass an AppModule to appModule(...)
   * before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Suppresses unchecked warnings from the Provider assignments in the wiring below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Depends on nothing but the module, so it can come first. Any provider built from only the
    // module could sit anywhere before its first consumer.
    this.provideSqlBriteProvider = DoubleCheck.provider(AppModule_ProvideSqlBriteFactory.create(builder.appModule));
    this.providesApplicationContextProvider = DoubleCheck.provider(AppModule_ProvidesApplicationContextFactory.create(builder.appModule));
    this.provideDatabaseProvider = DoubleCheck.provider(AppModule_ProvideDatabaseFactory.create(builder.appModule, providesApplicationContextProvider));
    // Combines SqlBrite and the SQLite helper into the one BriteDatabase. Every DAO line below
    // takes this provider, so it must stay above all of them.
    this.provideBriteDatabaseProvider = DoubleCheck.provider(AppModule_ProvideBriteDatabaseFactory.create(builder.appModule, provideSqlBriteProvider, provideDatabaseProvider));
    this.provideAppEventsDaoProvider = DoubleCheck.provider(AppModule_ProvideAppEventsDaoFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule));
    this.provideStorageManagerProvider = DoubleCheck.provider(AppModule_ProvideStorageManagerFactory.create(builder.appModule, provideSharedPreferencesProvider));
    // FormAnswersDao takes the StorageManager as well as the database, unlike most other DAOs
    // here, which take only the BriteDatabase.
    this.provideFormAnswersProvider = DoubleCheck.provider(AppModule_ProvideFormAnswersFactory.create(builder.appModule, provideBriteDatabaseProvider, provideStorageManagerProvider));
    this.provideGoogleApiClientProvider = DoubleCheck.provider(AppModule_ProvideGoogleApiClientFactory.create(builder.appModule, providesApplicationContextProvider));
    // The shared HTTP client depends on the Google API client and StorageManager. It must be
    // assigned before the five API providers and Picasso that take it.
    this.provideReachHttpClientProvider = DoubleCheck.provider(AppModule_ProvideReachHttpClientFactory.create(builder.appModule, provideGoogleApiClientProvider, provideStorageManagerProvider));
    this.provideStockApiProvider = DoubleCheck.provider(AppModule_ProvideStockApiFactory.create(builder.appModule, provideReachHttpClientProvider));
    this.provideTaskApiProvider = DoubleCheck.provider(AppModule_ProvideTaskApiFactory.create(builder.appModule, provideReachHttpClientProvider));
    this.provideStockDaoProvider = DoubleCheck.provider(AppModule_ProvideStockDaoFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    this.provideBusProvider = DoubleCheck.provider(AppModule_ProvideBusFactory.create(builder.appModule));
    this.provideStockRepoProvider = DoubleCheck.provider(AppModule_ProvideStockRepoFactory.create(builder.appModule, providesApplicationContextProvider, provideStockApiProvider, provideTaskApiProvider, provideStockDaoProvider, provideStorageManagerProvider, provideGsonProvider, provideBusProvider));
    this.provideFormAnswerValidatorProvider = DoubleCheck.provider(AppModule_ProvideFormAnswerValidatorFactory.create(builder.appModule, provideStockRepoProvider));
    this.provideConfigDaoProvider = DoubleCheck.provider(AppModule_ProvideConfigDaoFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideAppointmentsDaoProvider = DoubleCheck.provider(AppModule_ProvideAppointmentsDaoFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideFusionApiProvider = DoubleCheck.provider(AppModule_ProvideFusionApiFactory.create(builder.appModule, provideReachHttpClientProvider));
    this.providePicturesDaoProvider = DoubleCheck.provider(AppModule_ProvidePicturesDaoFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideAppointmentNewRepoProvider = DoubleCheck.provider(AppModule_ProvideAppointmentNewRepoFactory.create(builder.appModule, providesApplicationContextProvider, provideAppointmentsDaoProvider, provideFusionApiProvider, provideTaskApiProvider, provideStorageManagerProvider, providePicturesDaoProvider, provideFormAnswersProvider, provideGsonProvider));
    this.provideFormsDaoProvider = DoubleCheck.provider(AppModule_ProvideFormsDaoFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideFormsNetProvider = DoubleCheck.provider(AppModule_ProvideFormsNetFactory.create(builder.appModule, provideFormsDaoProvider, provideFormAnswersProvider, provideFusionApiProvider, provideGsonProvider, provideStorageManagerProvider));
    this.provideSurveysJobInfoProvider = DoubleCheck.provider(AppModule_ProvideSurveysJobInfoFactory.create(builder.appModule, providesApplicationContextProvider));
    this.provideJobSchedulerProvider = DoubleCheck.provider(AppModule_ProvideJobSchedulerFactory.create(builder.appModule, providesApplicationContextProvider));
    this.provideEventsDaoProvider = DoubleCheck.provider(AppModule_ProvideEventsDaoFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideEventsNetProvider = DoubleCheck.provider(AppModule_ProvideEventsNetFactory.create(builder.appModule, provideEventsDaoProvider, provideFusionApiProvider, provideStorageManagerProvider));
    this.provideS2ApiProvider = DoubleCheck.provider(AppModule_ProvideS2ApiFactory.create(builder.appModule, provideReachHttpClientProvider));
    // Builds the Smets2Repo through the factory named for SmetsRequestRepo. It takes the raw
    // BriteDatabase as well as the S2Api and AppointmentsDao.
    this.provideSmetsRequestRepoProvider = DoubleCheck.provider(AppModule_ProvideSmetsRequestRepoFactory.create(builder.appModule, provideBriteDatabaseProvider, provideS2ApiProvider, provideAppointmentsDaoProvider, provideStorageManagerProvider));
    this.provideSmets2RequestRepoProvider = DoubleCheck.provider(AppModule_ProvideSmets2RequestRepoFactory.create(builder.appModule, provideFormAnswersProvider, provideAppointmentsDaoProvider, provideStockRepoProvider, provideS2ApiProvider, provideStorageManagerProvider));
    this.provideAwsCredentialsProvider = DoubleCheck.provider(AppModule_ProvideAwsCredentialsProviderFactory.create(builder.appModule));
    this.provideTransferUtilityProvider = DoubleCheck.provider(AppModule_ProvideTransferUtilityFactory.create(builder.appModule, provideAwsCredentialsProvider));
    this.provideAuthHelperProvider = DoubleCheck.provider(AppModule_ProvideAuthHelperFactory.create(builder.appModule, provideGoogleApiClientProvider, provideStorageManagerProvider));
    // PicturesRepo receives both the TransferUtility and the credentials provider that the
    // TransferUtility itself was built from. Since both are cached, they refer to the same
    // credentials instance.
    this.providePicturesRepoProvider = DoubleCheck.provider(AppModule_ProvidePicturesRepoFactory.create(builder.appModule, providePicturesDaoProvider, provideAppointmentsDaoProvider, provideTransferUtilityProvider, provideAwsCredentialsProvider, provideAuthHelperProvider, provideStorageManagerProvider));
    this.provideQuestionsDaoProvider = DoubleCheck.provider(AppModule_ProvideQuestionsDaoFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideQuestionsRepositoryProvider = DoubleCheck.provider(AppModule_ProvideQuestionsRepositoryFactory.create(builder.appModule, providesApplicationContextProvider, provideQuestionsDaoProvider, provideTaskApiProvider, provideGsonProvider));
    this.provideConfigRepoProvider = DoubleCheck.provider(AppModule_ProvideConfigRepoFactory.create(builder.appModule, provideTaskApiProvider, provideConfigDaoProvider, provideStorageManagerProvider));
    this.provideTechUpdatesDaoProvider = DoubleCheck.provider(AppModule_ProvideTechUpdatesDaoFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideTechUpdatesRepoProvider = DoubleCheck.provider(AppModule_ProvideTechUpdatesRepoFactory.create(builder.appModule, provideTaskApiProvider, provideTechUpdatesDaoProvider, provideStorageManagerProvider));
    this.documentsDaoProvider = DoubleCheck.provider(DocumentsDao_Factory.create(provideBriteDatabaseProvider));
    this.documentsRepoProvider = DoubleCheck.provider(DocumentsRepo_Factory.create(provideTaskApiProvider, documentsDaoProvider));
    this.vehicleCheckSubmissionsDaoProvider = DoubleCheck.provider(VehicleCheckSubmissionsDao_Factory.create(provideBriteDatabaseProvider));
    this.vehicleCheckQuestionsDaoProvider = DoubleCheck.provider(VehicleCheckQuestionsDao_Factory.create(provideBriteDatabaseProvider));
    this.provideVehicleChecksRepoProvider = DoubleCheck.provider(AppModule_ProvideVehicleChecksRepoFactory.create(builder.appModule, providesApplicationContextProvider, provideTaskApiProvider, vehicleCheckSubmissionsDaoProvider, vehicleCheckQuestionsDaoProvider, provideStorageManagerProvider, provideGsonProvider));
    this.userInfoRepoProvider = DoubleCheck.provider(UserInfoRepo_Factory.create(provideTaskApiProvider, provideStorageManagerProvider));
    this.provideUserContractsProvider = DoubleCheck.provider(AppModule_ProvideUserContractsFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideUserRepoProvider = DoubleCheck.provider(AppModule_ProvideUserRepoFactory.create(builder.appModule, provideTaskApiProvider, provideStockApiProvider, provideUserContractsProvider, provideStorageManagerProvider));
    this.provideStockOrdersDaoProvider = DoubleCheck.provider(AppModule_ProvideStockOrdersDaoFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideStockOrderItemsDaoProvider = DoubleCheck.provider(AppModule_ProvideStockOrderItemsDaoFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideStockOrdersRepoProvider = DoubleCheck.provider(AppModule_ProvideStockOrdersRepoFactory.create(builder.appModule, provideStockApiProvider, provideStockOrdersDaoProvider, provideStockOrderItemsDaoProvider, provideStockRepoProvider, provideStorageManagerProvider));
    this.provideReachApiProvider = DoubleCheck.provider(AppModule_ProvideReachApiFactory.create(builder.appModule, provideReachHttpClientProvider));
    this.provideHttpSubmissionsDaoProvider = DoubleCheck.provider(AppModule_ProvideHttpSubmissionsDaoFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideHttpSubmissionsRepoProvider = DoubleCheck.provider(AppModule_ProvideHttpSubmissionsRepoFactory.create(builder.appModule, provideReachApiProvider, provideHttpSubmissionsDaoProvider));
    this.provideStockItemDaoProvider = DoubleCheck.provider(AppModule_ProvideStockItemDaoFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideItemContractsDaoProvider = DoubleCheck.provider(AppModule_ProvideItemContractsDaoFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideStockItemsRepoProvider = DoubleCheck.provider(AppModule_ProvideStockItemsRepoFactory.create(builder.appModule, provideStockItemDaoProvider, provideStockApiProvider, provideTaskApiProvider, provideItemContractsDaoProvider));
    this.provideUsersDaoProvider = DoubleCheck.provider(AppModule_ProvideUsersDaoFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideUsersRepoProvider = DoubleCheck.provider(AppModule_ProvideUsersRepoFactory.create(builder.appModule, provideTaskApiProvider, provideUsersDaoProvider));
    // ConnectivityManager is built from the module alone, with no context provider passed in.
    this.provideConnectivityManagerProvider = DoubleCheck.provider(AppModule_ProvideConnectivityManagerFactory.create(builder.appModule));
    this.provideApplianceDaoProvider = DoubleCheck.provider(AppModule_ProvideApplianceDaoFactory.create(builder.appModule, provideBriteDatabaseProvider));
    this.provideApplianceRepoProvider = DoubleCheck.provider(AppModule_ProvideApplianceRepoFactory.create(builder.appModule, provideApplianceDaoProvider));
    this.provideRotaRepoProvider = DoubleCheck.provider(AppModule_ProvideRotaRepoFactory.create(builder.appModule, provideBriteDatabaseProvider, provideTaskApiProvider, provideStorageManagerProvider, provideGsonProvider));
    // The SyncManager is assigned after all twenty-two of its inputs, so this line must stay below
    // every provider it lists. Adding a new sync source means assigning its provider above this
    // line and passing it here.
    this.provideSyncManagerProvider = DoubleCheck.provider(AppModule_ProvideSyncManagerFactory.create(builder.appModule, provideAppointmentNewRepoProvider, provideQuestionsRepositoryProvider, provideFormsNetProvider, provideEventsNetProvider, providePicturesRepoProvider, provideConfigRepoProvider, provideAppEventsDaoProvider, provideFormAnswersProvider, provideTechUpdatesRepoProvider, documentsRepoProvider, provideVehicleChecksRepoProvider, userInfoRepoProvider, provideUserRepoProvider, provideBusProvider, provideStockOrdersRepoProvider, provideStockRepoProvider, provideHttpSubmissionsRepoProvider, provideStockItemsRepoProvider, provideUsersRepoProvider, provideConnectivityManagerProvider, provideApplianceRepoProvider, provideRotaRepoProvider));
    // PostDatabaseHelper combines the context, AuthHelper and StorageManager. Only FcmService
    // receives it.
    this.providePostDatabaseHelperProvider = DoubleCheck.provider(AppModule_ProvidePostDatabaseHelperFactory.create(builder.appModule, providesApplicationContextProvider, provideAuthHelperProvider, provideStorageManagerProvider));
    this.provideDeviceRegisterRepositoryProvider = DoubleCheck.provider(AppModule_ProvideDeviceRegisterRepositoryFactory.create(builder.appModule, provideTaskApiProvider, provideStorageManagerProvider));
    // Picasso shares the same OkHttpClient as the APIs, so image downloads use that client's
    // setup.
    this.providePicassoProvider = DoubleCheck.provider(AppModule_ProvidePicassoFactory.create(builder.appModule, provideReachHttpClientProvider));
    this.providePermissionsCheckerProvider = DoubleCheck.provider(AppModule_ProvidePermissionsCheckerFactory.create(builder.appModule, providesApplicationContextProvider));
    this.provideImageUtilProvider = DoubleCheck.provider(AppModule_ProvideImageUtilFactory.create(builder.appModule, provideStorageManagerProvider));
    this.provideSyncJobInfoProvider = DoubleCheck.provider(AppModule_ProvideSyncJobInfoFactory.create(builder.appModule, providesApplicationContextProvider));
    this.provideEventsJobInfoProvider = DoubleCheck.provider(AppModule_ProvideEventsJobInfoFactory.create(builder.appModule, providesApplicationContextProvider));
    // DistanceApi is built from the module alone, unlike the other APIs, which all take the shared
    // HTTP client.
    this.provideDistanceApiProvider = DoubleCheck.provider(AppModule_ProvideDistanceApiFactory.create(builder.appModule));
    // Last provider; PendingOrdersRepo is only reachable through pendingOrdersRepo() and is built
    // from the database and Gson.
    this.providePendingOrdersRepoProvider = DoubleCheck.provider(AppModule_ProvidePendingOrdersRepoFactory.create(builder.appModule, provideBriteDatabaseProvider, provideGsonProvider));
  }

  @Override
  public void inject(MyApplication myApplication) {
    // Gives the application its AppEventsDao and StorageManager, which are the same instances that
    // later injected classes receive.
    injectMyApplication(myApplication);
  }

  @Override
  public void inject(WorkFlowActivity workFlowActivity) {
    injectWorkFlowActivity(workFlowActivity);
  }

  @Override
  public void inject(RiskAssessmentActivity riskAssessmentActivity) {
    injectRiskAssessmentActivity(riskAssessmentActivity);
  }

  @Override
  public void inject(PostAppointmentDataService postAppointmentDataService) {
    injectPostAppointmentDataService(postAppointmentDataService);
  }

  @Override
  public void inject(HotWorksActivity hotWorksActivity) {
    injectHotWorksActivity(hotWorksActivity);
  }

  @Override
  public void inject(GsosActivity gsosActivity) {
    injectGsosActivity(gsosActivity);
  }

  @Override
  public void inject(PostEventsService postEventsService) {
    injectPostEventsService(postEventsService);
  }

  @Override
  public void inject(GlobalSyncService globalSyncService) {
    injectGlobalSyncService(globalSyncService);
  }

  @Override
  public void inject(AboutActivity aboutActivity) {
    injectAboutActivity(aboutActivity);
  }

  @Override
  public void inject(QuickContactsDialog quickContactsDialog) {
    injectQuickContactsDialog(quickContactsDialog);
  }

  @Override
  public void inject(RiskEncounteredDialog riskEncounteredDialog) {
    injectRiskEncounteredDialog(riskEncounteredDialog);
  }

  @Override
  public void inject(SkipValidationDialog skipValidationDialog) {
    injectSkipValidationDialog(skipValidationDialog);
  }

  @Override
  public void inject(SelectMapDialog selectMapDialog) {
    injectSelectMapDialog(selectMapDialog);
  }

  @Override
  public void inject(FcmService fcmService) {
    injectFcmService(fcmService);
  }

  @Override
  public void inject(FcmInstanceIdService fcmInstanceIdService) {
    injectFcmInstanceIdService(fcmInstanceIdService);
  }

  @Override
  public void inject(AllStopActivity allStopActivity) {
    injectAllStopActivity(allStopActivity);
  }

  @Override
  public void inject(StockOrderItemsDialog stockOrderItemsDialog) {
    injectStockOrderItemsDialog(stockOrderItemsDialog);
  }

  @Override
  public void inject(StockCheckActivity stockCheckActivity) {
    injectStockCheckActivity(stockCheckActivity);
  }

  @Override
  public void inject(ItemDetailsActivity itemDetailsActivity) {
    injectItemDetailsActivity(itemDetailsActivity);
  }

  @Override
  public void inject(StockOrderStatusActivity stockOrderStatusActivity) {
    injectStockOrderStatusActivity(stockOrderStatusActivity);
  }

  @Override
  public void inject(PermissionsActivity permissionsActivity) {
    injectPermissionsActivity(permissionsActivity);
  }

  @Override
  public void inject(ApplianceChecksActivity applianceChecksActivity) {
    injectApplianceChecksActivity(applianceChecksActivity);
  }

  @Override
  public void inject(S2QuestionsDialog s2QuestionsDialog) {
    injectS2QuestionsDialog(s2QuestionsDialog);
  }

  @Override
  public void inject(OrderDetailsDialog orderDetailsDialog) {
    injectOrderDetailsDialog(orderDetailsDialog);
  }

  @Override
  public void inject(SkipOutOfHoursDialog skipOutOfHoursDialog) {
    injectSkipOutOfHoursDialog(skipOutOfHoursDialog);
  }

  @Override
  public Context context() {
    return providesApplicationContextProvider.get();
  }

  @Override
  public AppointmentsDao appointmentsDao() {
    return provideAppointmentsDaoProvider.get();
  }

  @Override
  public FormQuestionsDao questionsDao() {
    return provideQuestionsDaoProvider.get();
  }

  @Override
  public FormsDao formsDao() {
    return provideFormsDaoProvider.get();
  }

  @Override
  public PicturesRepo picturesRepo() {
    return providePicturesRepoProvider.get();
  }

  @Override
  public FormsRepo formsRepo() {
    return provideFormsNetProvider.get();
  }

  @Override
  public FormAnswersDao formAnswersDao() {
    return provideFormAnswersProvider.get();
  }

  @Override
  public StorageManager storageManager() {
    return provideStorageManagerProvider.get();
  }

  @Override
  public ImageUtil imageUtil() {
    return provideImageUtilProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public Bus bus() {
    return provideBusProvider.get();
  }

  @Override
  public TaskApi taskApi() {
    return provideTaskApiProvider.get();
  }

  @Override
  public AuthHelper authHelper() {
    return provideAuthHelperProvider.get();
  }

  @Override
  public GoogleApiClient googleApiClient() {
    return provideGoogleApiClientProvider.get();
  }

  @Override
  public JobInfo surveysJobInfo() {
    return provideSurveysJobInfoProvider.get();
  }

  @Override
  public JobInfo globalSyncJobInfo() {
    return provideSyncJobInfoProvider.get();
  }

  @Override
  public JobInfo eventsJobInfo() {
    return provideEventsJobInfoProvider.get();
  }

  @Override
  public JobScheduler jobScheduler() {
    return provideJobSchedulerProvider.get();
  }

  @Override
  public AppointmentEventsRepository eventsRepo() {
    return provideEventsNetProvider.get();
  }

  @Override
  public FormAnswerValidator formAnswerValidator() {
    return provideFormAnswerValidatorProvider.get();
  }

  @Override
  public DistanceApi distanceApi() {
    return provideDistanceApiProvider.get();
  }

  @Override
  public SyncManager syncManager() {
    return provideSyncManagerProvider.get();
  }

  @Override
  public ConfigDao configDao() {
    return provideConfigDaoProvider.get();
  }

  @Override
  public FcmRegisterManager deviceRegisterRepo() {
    return provideDeviceRegisterRepositoryProvider.get();
  }

  @Override
  public TechnicalUpdatesRepository techUpdatesRepo() {
    return provideTechUpdatesRepoProvider.get();
  }

  @Override
  public DocumentsRepo documentsRepo() {
    return documentsRepoProvider.get();
  }

  @Override
  public VehicleChecksRepo vehicleChecksRepo() {
    return provideVehicleChecksRepoProvider.get();
  }

  @Override
  public StockOrdersRepo stockOrdersRepo() {
    return provideStockOrdersRepoProvider.get();
  }

  @Override
  public StockRepo stockRepo() {
    return provideStockRepoProvider.get();
  }

  @Override
  public HttpSubmissionRepo httpSubmissionsRepo() {
    return provideHttpSubmissionsRepoProvider.get();
  }

  @Override
  public StockItemsRepo stockItemsRepo() {
    return provideStockItemsRepoProvider.get();
  }

  @Override
  public Picasso picasso() {
    return providePicassoProvider.get();
  }

  @Override
  public UsersRepo usersRepo() {
    return provideUsersRepoProvider.get();
  }

  @Override
  public RotaRepo rotaRepo() {
    return provideRotaRepoProvider.get();
  }

  @Override
  public ApplianceRepo applianceRepo() {
    return provideApplianceRepoProvider.get();
  }

  @Override
  public UserRepo userRepo() {
    return provideUserRepoProvider.get();
  }

  @Override
  public PendingOrdersRepo pendingOrdersRepo() {
    return providePendingOrdersRepoProvider.get();
  }

  @Override
  public PermissionsChecker permissionsChecker() {
    return providePermissionsCheckerProvider.get();
  }

  @Override
  public Smets2Repo smets2Repo() {
    return provideSmetsRequestRepoProvider.get();
  }

  @Override
  public Smets2RequestRepo smets2RequestRepo() {
    return provideSmets2RequestRepoProvider.get();
  }

  @Override
  public ConnectivityManager connectivityManager() {
    return provideConnectivityManagerProvider.get();
  }

  @Override
  public AppointmentsRepo appointmentNewRepo() {
    return provideAppointmentNewRepoProvider.get();
  }

  /**
   * Sets only the events DAO and StorageManager on the application. It returns the instance so the
   * call can be chained, though inject() ignores the result.
   */
  private MyApplication injectMyApplication(MyApplication instance) {
    MyApplication_MembersInjector.injectAppEventsDao(instance, provideAppEventsDaoProvider.get());
    MyApplication_MembersInjector.injectStorageManager(instance, provideStorageManagerProvider.get());
    return instance;
  }

  /**
   * Fills the BaseFormActivity fields first and then WorkFlowActivity's own. Form answers,
   * validator, config DAO and appointments repo are passed to both injectors, and because each
   * provider is cached, both levels hold the same instances.
   */
  private WorkFlowActivity injectWorkFlowActivity(WorkFlowActivity instance) {
    BaseFormActivity_MembersInjector.injectFormAnswersDao(instance, provideFormAnswersProvider.get());
    BaseFormActivity_MembersInjector.injectFormAnswerValidator(instance, provideFormAnswerValidatorProvider.get());
    BaseFormActivity_MembersInjector.injectConfigDao(instance, provideConfigDaoProvider.get());
    BaseFormActivity_MembersInjector.injectAppointmentsRepo(instance, provideAppointmentNewRepoProvider.get());
    WorkFlowActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    WorkFlowActivity_MembersInjector.injectFormAnswersDao(instance, provideFormAnswersProvider.get());
    WorkFlowActivity_MembersInjector.injectAppointmentsDao(instance, provideAppointmentsDaoProvider.get());
    WorkFlowActivity_MembersInjector.injectFormAnswerValidator(instance, provideFormAnswerValidatorProvider.get());
    WorkFlowActivity_MembersInjector.injectFormsRepo(instance, provideFormsNetProvider.get());
    WorkFlowActivity_MembersInjector.injectJobInfo(instance, provideSurveysJobInfoProvider.get());
    WorkFlowActivity_MembersInjector.injectJobScheduler(instance, provideJobSchedulerProvider.get());
    WorkFlowActivity_MembersInjector.injectEventsRepo(instance, provideEventsNetProvider.get());
    WorkFlowActivity_MembersInjector.injectStorageManager(instance, provideStorageManagerProvider.get());
    WorkFlowActivity_MembersInjector.injectConfigDao(instance, provideConfigDaoProvider.get());
    WorkFlowActivity_MembersInjector.injectAppointmentsRepo(instance, provideAppointmentNewRepoProvider.get());
    // Receives both SMETS2 repositories. Smets2Repo comes from the SmetsRequest field and
    // Smets2RequestRepo from its own field.
    WorkFlowActivity_MembersInjector.injectSmets2Repo(instance, provideSmetsRequestRepoProvider.get());
    WorkFlowActivity_MembersInjector.injectSmets2RequestRepo(instance, provideSmets2RequestRepoProvider.get());
    return instance;
  }

  /**
   * Same base-class fields as the other form activities, plus the appointments DAO, events repo,
   * form answers DAO, bus and forms repo on the subclass.
   */
  private RiskAssessmentActivity injectRiskAssessmentActivity(RiskAssessmentActivity instance) {
    BaseFormActivity_MembersInjector.injectFormAnswersDao(instance, provideFormAnswersProvider.get());
    BaseFormActivity_MembersInjector.injectFormAnswerValidator(instance, provideFormAnswerValidatorProvider.get());
    BaseFormActivity_MembersInjector.injectConfigDao(instance, provideConfigDaoProvider.get());
    BaseFormActivity_MembersInjector.injectAppointmentsRepo(instance, provideAppointmentNewRepoProvider.get());
    RiskAssessmentActivity_MembersInjector.injectAppointmentsDao(instance, provideAppointmentsDaoProvider.get());
    RiskAssessmentActivity_MembersInjector.injectEventsRepo(instance, provideEventsNetProvider.get());
    RiskAssessmentActivity_MembersInjector.injectFormAnswersDao(instance, provideFormAnswersProvider.get());
    RiskAssessmentActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    RiskAssessmentActivity_MembersInjector.injectFormsRepo(instance, provideFormsNetProvider.get());
    return instance;
  }

  /**
   * Receives the forms, events and pictures repositories, the three repos involved in posting
   * appointment data in this graph.
   */
  private PostAppointmentDataService injectPostAppointmentDataService(
      PostAppointmentDataService instance) {
    PostAppointmentDataService_MembersInjector.injectFormsRepo(instance, provideFormsNetProvider.get());
    PostAppointmentDataService_MembersInjector.injectEventsRepo(instance, provideEventsNetProvider.get());
    PostAppointmentDataService_MembersInjector.injectPicturesRepo(instance, providePicturesRepoProvider.get());
    return instance;
  }

  /**
   * Only the four base-form fields and a Bus; HotWorksActivity gets no repository of its own here.
   */
  private HotWorksActivity injectHotWorksActivity(HotWorksActivity instance) {
    BaseFormActivity_MembersInjector.injectFormAnswersDao(instance, provideFormAnswersProvider.get());
    BaseFormActivity_MembersInjector.injectFormAnswerValidator(instance, provideFormAnswerValidatorProvider.get());
    BaseFormActivity_MembersInjector.injectConfigDao(instance, provideConfigDaoProvider.get());
    BaseFormActivity_MembersInjector.injectAppointmentsRepo(instance, provideAppointmentNewRepoProvider.get());
    HotWorksActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  /**
   * Base-form fields plus the bus and forms repo.
   */
  private GsosActivity injectGsosActivity(GsosActivity instance) {
    BaseFormActivity_MembersInjector.injectFormAnswersDao(instance, provideFormAnswersProvider.get());
    BaseFormActivity_MembersInjector.injectFormAnswerValidator(instance, provideFormAnswerValidatorProvider.get());
    BaseFormActivity_MembersInjector.injectConfigDao(instance, provideConfigDaoProvider.get());
    BaseFormActivity_MembersInjector.injectAppointmentsRepo(instance, provideAppointmentNewRepoProvider.get());
    GsosActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    GsosActivity_MembersInjector.injectFormsRepo(instance, provideFormsNetProvider.get());
    return instance;
  }

  /**
   * Needs only the events repository, the same instance the workflow and risk assessment screens
   * use.
   */
  private PostEventsService injectPostEventsService(PostEventsService instance) {
    PostEventsService_MembersInjector.injectAppointmentEventsRepository(instance, provideEventsNetProvider.get());
    return instance;
  }

  private GlobalSyncService injectGlobalSyncService(GlobalSyncService instance) {
    // If no SyncManager has been created yet, this get() creates it, so the first sync service
    // injection can be expensive.
    GlobalSyncService_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
    return instance;
  }

  /**
   * Mixes network, storage and two DAOs: the app events DAO, injected as eventsDao, and the config
   * DAO.
   */
  private AboutActivity injectAboutActivity(AboutActivity instance) {
    AboutActivity_MembersInjector.injectTaskApi(instance, provideTaskApiProvider.get());
    AboutActivity_MembersInjector.injectStorageManager(instance, provideStorageManagerProvider.get());
    AboutActivity_MembersInjector.injectEventsDao(instance, provideAppEventsDaoProvider.get());
    AboutActivity_MembersInjector.injectConfigDao(instance, provideConfigDaoProvider.get());
    return instance;
  }

  /**
   * The three dialogs here each receive only the config DAO.
   */
  private QuickContactsDialog injectQuickContactsDialog(QuickContactsDialog instance) {
    QuickContactsDialog_MembersInjector.injectConfigDao(instance, provideConfigDaoProvider.get());
    return instance;
  }

  private RiskEncounteredDialog injectRiskEncounteredDialog(RiskEncounteredDialog instance) {
    RiskEncounteredDialog_MembersInjector.injectConfigDao(instance, provideConfigDaoProvider.get());
    return instance;
  }

  private SkipValidationDialog injectSkipValidationDialog(SkipValidationDialog instance) {
    SkipValidationDialog_MembersInjector.injectConfigDao(instance, provideConfigDaoProvider.get());
    return instance;
  }

  /**
   * Receives form answers, appointments, bus and config, the same instances the workflow activity
   * holds.
   */
  private SelectMapDialog injectSelectMapDialog(SelectMapDialog instance) {
    SelectMapDialog_MembersInjector.injectFormAnswersDao(instance, provideFormAnswersProvider.get());
    SelectMapDialog_MembersInjector.injectAppointmentsDao(instance, provideAppointmentsDaoProvider.get());
    SelectMapDialog_MembersInjector.injectBus(instance, provideBusProvider.get());
    SelectMapDialog_MembersInjector.injectConfigDao(instance, provideConfigDaoProvider.get());
    return instance;
  }

  /**
   * Receives nine shared instances, including the SyncManager and both the stock and SMETS2 repos.
   * Its Bus and StorageManager are the same objects the UI classes hold.
   */
  private FcmService injectFcmService(FcmService instance) {
    FcmService_MembersInjector.injectPostDatabaseHelper(instance, providePostDatabaseHelperProvider.get());
    FcmService_MembersInjector.injectPicturesRepo(instance, providePicturesRepoProvider.get());
    FcmService_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
    FcmService_MembersInjector.injectTechUpdatesRepo(instance, provideTechUpdatesRepoProvider.get());
    FcmService_MembersInjector.injectBus(instance, provideBusProvider.get());
    FcmService_MembersInjector.injectStorageManager(instance, provideStorageManagerProvider.get());
    FcmService_MembersInjector.injectStockRepo(instance, provideStockRepoProvider.get());
    FcmService_MembersInjector.injectSmets2Repo(instance, provideSmetsRequestRepoProvider.get());
    FcmService_MembersInjector.injectAppointmentsRepo(instance, provideAppointmentNewRepoProvider.get());
    return instance;
  }

  /**
   * Receives only the FcmRegisterManager.
   */
  private FcmInstanceIdService injectFcmInstanceIdService(FcmInstanceIdService instance) {
    FcmInstanceIdService_MembersInjector.injectFcmRegisterManager(instance, provideDeviceRegisterRepositoryProvider.get());
    return instance;
  }

  /**
   * Receives only the StorageManager and the Bus.
   */
  private AllStopActivity injectAllStopActivity(AllStopActivity instance) {
    AllStopActivity_MembersInjector.injectStorageManager(instance, provideStorageManagerProvider.get());
    AllStopActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  /**
   * Needs just the stock orders repository.
   */
  private StockOrderItemsDialog injectStockOrderItemsDialog(StockOrderItemsDialog instance) {
    StockOrderItemsDialog_MembersInjector.injectStockOrdersRepo(instance, provideStockOrdersRepoProvider.get());
    return instance;
  }

  /**
   * Submits through the HTTP submissions repo and uses the shared Gson.
   */
  private StockCheckActivity injectStockCheckActivity(StockCheckActivity instance) {
    StockCheckActivity_MembersInjector.injectHttpSubmissionRepo(instance, provideHttpSubmissionsRepoProvider.get());
    StockCheckActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * Gets the Picasso instance that shares the API HTTP client.
   */
  private ItemDetailsActivity injectItemDetailsActivity(ItemDetailsActivity instance) {
    ItemDetailsActivity_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  /**
   * Like StockCheckActivity, but without Gson.
   */
  private StockOrderStatusActivity injectStockOrderStatusActivity(
      StockOrderStatusActivity instance) {
    StockOrderStatusActivity_MembersInjector.injectHttpSubmissionRepo(instance, provideHttpSubmissionsRepoProvider.get());
    return instance;
  }

  /**
   * Receives only the permissions checker built from the app context.
   */
  private PermissionsActivity injectPermissionsActivity(PermissionsActivity instance) {
    PermissionsActivity_MembersInjector.injectPermissionsChecker(instance, providePermissionsCheckerProvider.get());
    return instance;
  }

  /**
   * Follows the workflow activity pattern of base fields first and then subclass fields. It
   * receives the surveys JobInfo and JobScheduler as well, and it adds the ApplianceRepo but gets
   * no events or SMETS2 repositories.
   */
  private ApplianceChecksActivity injectApplianceChecksActivity(ApplianceChecksActivity instance) {
    BaseFormActivity_MembersInjector.injectFormAnswersDao(instance, provideFormAnswersProvider.get());
    BaseFormActivity_MembersInjector.injectFormAnswerValidator(instance, provideFormAnswerValidatorProvider.get());
    BaseFormActivity_MembersInjector.injectConfigDao(instance, provideConfigDaoProvider.get());
    BaseFormActivity_MembersInjector.injectAppointmentsRepo(instance, provideAppointmentNewRepoProvider.get());
    ApplianceChecksActivity_MembersInjector.injectFormAnswersDao(instance, provideFormAnswersProvider.get());
    ApplianceChecksActivity_MembersInjector.injectAppointmentsDao(instance, provideAppointmentsDaoProvider.get());
    ApplianceChecksActivity_MembersInjector.injectFormAnswerValidator(instance, provideFormAnswerValidatorProvider.get());
    ApplianceChecksActivity_MembersInjector.injectFormsRepo(instance, provideFormsNetProvider.get());
    ApplianceChecksActivity_MembersInjector.injectJobInfo(instance, provideSurveysJobInfoProvider.get());
    ApplianceChecksActivity_MembersInjector.injectJobScheduler(instance, provideJobSchedulerProvider.get());
    ApplianceChecksActivity_MembersInjector.injectStorageManager(instance, provideStorageManagerProvider.get());
    ApplianceChecksActivity_MembersInjector.injectConfigDao(instance, provideConfigDaoProvider.get());
    ApplianceChecksActivity_MembersInjector.injectAppointmentsRepo(instance, provideAppointmentNewRepoProvider.get());
    ApplianceChecksActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    ApplianceChecksActivity_MembersInjector.injectApplianceRepo(instance, provideApplianceRepoProvider.get());
    return instance;
  }

  /**
   * Combines the form answers DAO with the SMETS2 request repo.
   */
  private S2QuestionsDialog injectS2QuestionsDialog(S2QuestionsDialog instance) {
    S2QuestionsDialog_MembersInjector.injectFormAnswersDao(instance, provideFormAnswersProvider.get());
    S2QuestionsDialog_MembersInjector.injectSmets2RequestRepo(instance, provideSmets2RequestRepoProvider.get());
    return instance;
  }

  /**
   * Same pair of dependencies as StockCheckActivity.
   */
  private OrderDetailsDialog injectOrderDetailsDialog(OrderDetailsDialog instance) {
    OrderDetailsDialog_MembersInjector.injectHttpSubmissionRepo(instance, provideHttpSubmissionsRepoProvider.get());
    OrderDetailsDialog_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * Only the form answers DAO is injected.
   */
  private SkipOutOfHoursDialog injectSkipOutOfHoursDialog(SkipOutOfHoursDialog instance) {
    SkipOutOfHoursDialog_MembersInjector.injectFormAnswersDao(instance, provideFormAnswersProvider.get());
    return instance;
  }

  /**
   * Collects the single required module before building. It can only be obtained through
   * DaggerAppComponent.builder() because its constructor is private.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Fails fast if appModule(...) was never called. For example, build() on a fresh Builder
     * throws IllegalStateException with the module's canonical class name followed by " must be
     * set".
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null module is rejected here by checkNotNull rather than at build time. Calling this twice
     * keeps the last module, and it returns this so it can be chained before build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
