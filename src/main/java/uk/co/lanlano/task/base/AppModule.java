/*
 * Builds the app-wide object graph for Dagger, with one @Singleton provider per component, so each
 * is built at most once per component. Data flows from the Context to DbHelper, which SqlBrite
 * wraps into one BriteDatabase shared by every DAO. DAOs, the Retrofit APIs, StorageManager, Gson
 * and the Otto Bus are then combined into repositories, and most of those feed SyncManager. One
 * OkHttpClient carries the host, auth and authenticator handling for five Retrofit APIs and
 * Picasso, while DistanceApi gets its own client. Dagger resolves the construction order from the
 * parameters, so the order of the providers here does not matter.
 */
package uk.co.lanlano.task.base;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;

import dagger.Provides;

import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

import uk.co.lanlano.task.dao.AppEventsDao;
import uk.co.lanlano.task.dao.ApplianceDao;
import uk.co.lanlano.task.dao.AppointmentEventsDao;
import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.CatalogItemsDao;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.dao.FormQuestionsDao;
import uk.co.lanlano.task.dao.FormsDao;
import uk.co.lanlano.task.dao.HttpSubmissionsDao;
import uk.co.lanlano.task.dao.ItemContractsDao;
import uk.co.lanlano.task.dao.PicturesDao;
import uk.co.lanlano.task.dao.RotaDao;
import uk.co.lanlano.task.dao.Smets2LogDao;
import uk.co.lanlano.task.dao.Smets2RequestDao;
import uk.co.lanlano.task.dao.StockDao;
import uk.co.lanlano.task.dao.StockItemsDao;
import uk.co.lanlano.task.dao.StockOrderItemsDao;
import uk.co.lanlano.task.dao.StockOrdersDao;
import uk.co.lanlano.task.dao.TechnicalUpdatesDao;
import uk.co.lanlano.task.dao.UserContractsDao;
import uk.co.lanlano.task.dao.UsersDao;
import uk.co.lanlano.task.dao.VehicleCheckQuestionsDao;
import uk.co.lanlano.task.dao.VehicleCheckSubmissionsDao;
import uk.co.lanlano.task.database.DbHelper;
import uk.co.lanlano.task.database.Util.PostDatabaseHelper;
import uk.co.lanlano.task.fcm.FcmRegisterManager;
import uk.co.lanlano.task.network.HostSetting;
import uk.co.lanlano.task.network.fusion.FusionApi;
import uk.co.lanlano.task.network.google.DistanceApi;
import uk.co.lanlano.task.network.reach.ReachApi;
import uk.co.lanlano.task.network.s2.S2Api;
import uk.co.lanlano.task.network.stock.StockApi;
import uk.co.lanlano.task.network.task.ReachAuthenticator;
import uk.co.lanlano.task.network.task.ReachInterceptor;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.repository.ApplianceRepo;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.ConfigRepo;
import uk.co.lanlano.task.repository.DocumentsRepo;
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
import uk.co.lanlano.task.repository.UserRepo;
import uk.co.lanlano.task.repository.UsersRepo;
import uk.co.lanlano.task.repository.VehicleChecksRepo;
import uk.co.lanlano.task.services.GlobalSyncService;
import uk.co.lanlano.task.services.PostAppointmentDataService;
import uk.co.lanlano.task.services.PostEventsService;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.storage.TaskStorageManager;
import uk.co.lanlano.task.sync.SyncManager;
import uk.co.lanlano.task.ui.login.AuthHelper;
import uk.co.lanlano.task.ui.permissions.PermissionsChecker;
import uk.co.lanlano.task.ui.smets2.RequestsHelper;
import uk.co.lanlano.task.util.FormAnswerValidator;
import uk.co.lanlano.task.util.ImageUtil;

/**
 * The constructor needs a Context, so Dagger cannot create this module itself; the caller must
 * pass an instance when it builds the component.
 */
@dagger.Module
public class AppModule {
    /**
     * JobScheduler keys jobs by this id within the app, so the three ids must stay distinct:
     * scheduling a JobInfo whose id matches a pending job replaces that job.
     */
    public static final int POST_SURVEYS_JOB_ID = 1;
    public static final int POST_EVENTS_JOB_ID = 2;
    public static final int GLOBAL_SYNC_JOB_ID = 3;

    /**
     * Kept for the module's lifetime and read directly by several providers (storage paths,
     * HostSetting, Picasso, S3 and StockItemsRepo), not only through the Context binding.
     */
    Context context;

    /**
     * getSharedPreferences opens the file by this name, so renaming it would leave earlier stored
     * values unread.
     */
    private static final String DEFAULT_SHARED_PREFS = "default_prefs";

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Context providesApplicationContext() {
        // Each singleton built from this Context keeps a reference to it for as long as the
        // component lives.
        return context;
    }

    @Provides
    @Singleton
    SQLiteOpenHelper provideDatabase(Context context) {
        // One helper instance means all DAOs, through the single BriteDatabase, share the same
        // underlying database connection.
        return new DbHelper(context);
    }

    @Provides
    @Singleton
    SqlBrite provideSqlBrite() {
        // Routes every SQL statement SqlBrite reports to Timber at verbose level under the
        // "Database" tag.
        return new SqlBrite.Builder().logger(new SqlBrite.Logger() {
            @Override
            public void log(String message) {
                Timber.tag("Database").v(message);
            }
        }).build();
    }

    @Provides
    @Singleton
    BriteDatabase provideBriteDatabase(SqlBrite sqlBrite, SQLiteOpenHelper db) {
        // Query notifications from the wrapped database are delivered on Schedulers.io(), so
        // subscribers see results off the main thread unless they switch schedulers.
        return sqlBrite.wrapDatabaseHelper(db, Schedulers.io());
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // A plain Gson with no custom adapters, shared by the repositories. The Retrofit
        // converters below call GsonConverterFactory.create() without it, so they use their own
        // default Gson rather than this one.
        return new GsonBuilder()
                .create();
    }

    @Provides
    @Singleton
    AppointmentsDao provideAppointmentsDao(BriteDatabase db) {
        return new AppointmentsDao(db);
    }

    @Provides
    @Singleton
    FormQuestionsDao provideQuestionsDao(BriteDatabase briteDatabase) {
        return new FormQuestionsDao(briteDatabase);
    }

    @Provides
    @Singleton
    FormsDao provideFormsDao(BriteDatabase db) {
        return new FormsDao(db);
    }

    @Provides
    @Singleton
    FormAnswersDao provideFormAnswers(BriteDatabase db, StorageManager storageManager) {
        // Unlike the other DAOs, this one also receives StorageManager besides the database.
        return new FormAnswersDao(db, storageManager);
    }

    @Provides
    @Singleton
    PicturesDao providePicturesDao(BriteDatabase db) {
        return new PicturesDao(db);
    }

    @Provides
    @Singleton
    FormsRepo provideFormsNet(FormsDao dao, FormAnswersDao answersDao, FusionApi fusionApi, Gson gson, StorageManager storage) {
        return new FormsRepo(dao, answersDao, fusionApi, gson, storage);
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {
        // MODE_PRIVATE keeps the file readable only by this app's uid.
        return context.getSharedPreferences(DEFAULT_SHARED_PREFS, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    StorageManager provideStorageManager(SharedPreferences prefs) {
        // getExternalFilesDir can return null when shared storage is unavailable, in which case an
        // "images" folder in internal storage is used instead. The "images" subfolder is removed
        // with the app on uninstall.
        File publicDir = context.getExternalFilesDir("images");
        if (publicDir == null) {
            // Same folder name as the external case, so the rest of the app sees one "images"
            // layout whichever storage is used.
            publicDir = new File(context.getFilesDir(), "images");
            publicDir.mkdirs();
        }
        // The storage manager receives the path as a string, fixed when this singleton is built,
        // so a later change in storage availability is not picked up.
        return new TaskStorageManager(prefs, publicDir.getAbsolutePath());
    }

    @Provides
    @Singleton
    ImageUtil provideImageUtil(StorageManager storageManager) {
        return new ImageUtil(storageManager);
    }

    @Provides
    @Singleton
    Bus provideBus() {
        // Default Otto Bus, which enforces the main thread for post and register. StockRepo and
        // SyncManager share this same instance with whoever subscribes.
        return new Bus();
    }

    @Provides
    @Singleton
    AuthHelper provideAuthHelper(GoogleApiClient googleApiClient, StorageManager storageManager) {
        return new AuthHelper(googleApiClient, storageManager);
    }

    @Provides
    @Singleton
    GoogleApiClient provideGoogleApiClient(Context context) {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions mGoogleSignInOptions = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID")
                .build();

        // This single client is shared by AuthHelper and ReachAuthenticator, so sign-in state and
        // token refresh go through the same object.
        return new GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, mGoogleSignInOptions)
                .build();
    }

    @Provides
    @Singleton
    OkHttpClient provideReachHttpClient(GoogleApiClient googleApiClient, StorageManager storageManager) {
        // Both helpers read from StorageManager, so a value stored there by one is visible to the
        // other on the next request.
        ReachInterceptor reachInterceptor = new ReachInterceptor(storageManager);
        ReachAuthenticator reachAuthenticator = new ReachAuthenticator(googleApiClient, storageManager);
        // HostSetting, as an application interceptor, runs once per call before any network work.
        // ReachInterceptor, as a network interceptor, runs on every actual network request,
        // including the retry built by the authenticator after a 401. Because connection retries
        // are disabled, a failed connection reaches the caller as an error.
        return new OkHttpClient.Builder()
                .addInterceptor(new HostSetting(context))
                .addNetworkInterceptor(reachInterceptor)
                .authenticator(reachAuthenticator)
                .retryOnConnectionFailure(false)
                .build();
    }

    @Provides
    @Singleton
    TaskApi provideTaskApi(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl("https://api.service.example/task/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(TaskApi.class);
    }

    @Provides
    @Singleton
    StockApi provideStockApi(OkHttpClient okHttpClient) {
        // Shares the client above, so stock calls carry the same interceptors and authenticator as
        // task calls.
        return new Retrofit.Builder()
                .baseUrl("https://api.service.example/stock/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(StockApi.class);
    }

    @Provides
    @Singleton
    ReachApi provideReachApi(OkHttpClient okHttpClient) {
        // Path resolution is identical to StockApi, since both use the same base URL; only the
        // interface methods differ.
        return new Retrofit.Builder()
                .baseUrl("https://api.service.example/stock/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ReachApi.class);
    }

    @Provides
    @Singleton
    S2Api provideS2Api(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl("https://api.service.example/s2/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(S2Api.class);
    }

    @Provides
    @Singleton
    FusionApi provideFusionApi(OkHttpClient okHttpClient) {
        // A separate host, but the same client, so the ReachInterceptor and authenticator also
        // apply to these requests.
        return new Retrofit.Builder()
                .baseUrl("https://api2.service.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(FusionApi.class);
    }

    @Provides
    @Singleton
    DistanceApi provideDistanceApi() {
        // Uses a fresh client with only HostSetting, so no Reach headers or authenticator apply.
        // It also keeps OkHttp's default connection retry and does not share a connection pool
        // with the main client.
        return new Retrofit.Builder()
                .baseUrl("https://maps.googleapis.com/")
                .client(new OkHttpClient.Builder().addInterceptor(new HostSetting(context)).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DistanceApi.class);
    }

    @Provides
    @Singleton
    CognitoCredentialsProvider provideAwsCredentialsProvider() {
        // Cognito identity pool credentials in EU_WEST_2, obtained through HostSetting;
        // PicturesRepo and TransferUtility share this provider.
        return HostSetting.credentialsProvider(context, "YOUR_COGNITO_IDENTITY_POOL_ID",
                Regions.EU_WEST_2);
    }

    @Provides
    @Singleton
    TransferUtility provideTransferUtility(CognitoCredentialsProvider credentialsProvider) {
        // At most 2 parallel S3 connections, with no SDK-level retries, so a failed transfer
        // surfaces at once. Socket and connect timeouts are 30000 ms each, i.e. 30 s.
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setMaxConnections(2);
        configuration.setMaxErrorRetry(0);
        configuration.setSocketTimeout(30000);
        configuration.setConnectionTimeout(30000);
        AmazonS3Client s3 = new AmazonS3Client(credentialsProvider, configuration);
        // Applied to the client before it is handed to TransferUtility, so every transfer sees the
        // adjusted settings.
        HostSetting.apply(context, s3);
        return TransferUtility.builder()
                .s3Client(s3)
                .context(context)
                .build();
    }

    @Provides
    @Singleton
    PicturesRepo providePicturesRepo(PicturesDao picturesDao,
                                     AppointmentsDao appointmentsDao,
                                     TransferUtility transferUtility,
                                     CognitoCredentialsProvider credentialsProvider,
                                     AuthHelper authHelper,
                                     StorageManager storageManager) {
        return new PicturesRepo(picturesDao, appointmentsDao, transferUtility, credentialsProvider, authHelper, storageManager);
    }

    @Named("surveys")
    @Provides
    @Singleton
    JobInfo provideSurveysJobInfo(Context context) {
        // A one-off job description: it runs once any network is available and is not persisted,
        // so a pending run does not survive a reboot. Building it does not schedule it; callers
        // pass it to JobScheduler.
        JobInfo.Builder builder = new JobInfo.Builder(POST_SURVEYS_JOB_ID,
                new ComponentName(context.getPackageName(), PostAppointmentDataService.class.getName()));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        return builder.build();
    }

    @Named("events")
    @Provides
    @Singleton
    JobInfo provideEventsJobInfo(Context context) {
        // Same shape as the surveys job, but with id 2 and PostEventsService, so the two can be
        // pending at the same time without replacing each other.
        JobInfo.Builder builder = new JobInfo.Builder(POST_EVENTS_JOB_ID,
                new ComponentName(context.getPackageName(), PostEventsService.class.getName()));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        return builder.build();
    }

    @Named("global_sync")
    @Provides
    @Singleton
    JobInfo provideSyncJobInfo(Context context) {
        JobInfo.Builder builder = new JobInfo.Builder(GLOBAL_SYNC_JOB_ID,
                new ComponentName(context.getPackageName(), GlobalSyncService.class.getName()));
        // The period 4 * 60 * 60 * 1000 = 14,400,000 ms, i.e. every 4 hours. Persisting across
        // reboots requires the app to hold RECEIVE_BOOT_COMPLETED, otherwise scheduling this job
        // fails.
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(4 * 60 * 60 * 1000)
                .setPersisted(true);
        return builder.build();
    }

    @Provides
    @Singleton
    JobScheduler provideJobScheduler(Context context) {
        // The system service returned by getSystemService, cast to JobScheduler; the JobInfo
        // bindings above are scheduled through it.
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    @Provides
    @Singleton
    AppointmentEventsDao provideEventsDao(BriteDatabase db) {
        return new AppointmentEventsDao(db);
    }

    @Provides
    @Singleton
    AppointmentEventsRepository provideEventsNet(AppointmentEventsDao dao, FusionApi fusionApi, StorageManager storageManager) {
        // Pushes appointment events through FusionApi, using the local events DAO and
        // StorageManager.
        return new AppointmentEventsRepository(dao, fusionApi, storageManager);
    }

    @Provides
    @Singleton
    FormQuestionsRepo provideQuestionsRepository(Context context, FormQuestionsDao dao, TaskApi taskApi, Gson gson) {
        // Reads questions through TaskApi and stores them via the DAO, with Gson available for
        // payload conversion.
        return new FormQuestionsRepo(context, dao, taskApi, gson);
    }

    @Provides
    @Singleton
    FormAnswerValidator provideFormAnswerValidator(StockRepo stockRepo) {
        // Validation depends on StockRepo, so building the validator forces the stock repository
        // and its network clients to be created.
        return new FormAnswerValidator(stockRepo);
    }

    @Provides
    @Singleton
    AppEventsDao provideAppEventsDao(BriteDatabase briteDatabase) {
        return new AppEventsDao(briteDatabase);
    }

    @Provides
    @Singleton
    UserContractsDao provideUserContracts(BriteDatabase briteDatabase) {
        return new UserContractsDao(briteDatabase);
    }

    @Provides
    @Singleton
    UserRepo provideUserRepo(TaskApi taskApi, StockApi stockApi, UserContractsDao contractsDao, StorageManager storageManager) {
        // Talks to both TaskApi and StockApi, and keeps contract data in UserContractsDao.
        return new UserRepo(taskApi, stockApi, contractsDao, storageManager);
    }

    @Provides
    @Singleton
    SyncManager provideSyncManager(AppointmentsRepo appointmentsRepo,
                                   FormQuestionsRepo formQuestionsRepo,
                                   FormsRepo formsRepo,
                                   AppointmentEventsRepository eventsNet,
                                   PicturesRepo picturesRepo,
                                   ConfigRepo configRepo,
                                   AppEventsDao appEventsDao,
                                   FormAnswersDao formAnswersDao,
                                   TechnicalUpdatesRepository technicalUpdatesRepository,
                                   DocumentsRepo documentsRepo,
                                   VehicleChecksRepo vehicleChecksRepo,
                                   UserInfoRepo userInfoRepo,
                                   UserRepo userRepo,
                                   Bus eventBus,
                                   StockOrdersRepo stockOrdersRepo,
                                   StockRepo stockRepo,
                                   HttpSubmissionRepo httpSubmissionRepo,
                                   StockItemsRepo stockItemsRepo,
                                   UsersRepo usersRepo,
                                   ConnectivityManager connectivityManager,
                                   ApplianceRepo applianceRepo,
                                   RotaRepo rotaRepo) {
        // The widest consumer in the graph: injecting SyncManager makes Dagger build nearly every
        // repository, DAO and API client first.
        return new SyncManager(appointmentsRepo, formQuestionsRepo, formsRepo, eventsNet, picturesRepo, configRepo, appEventsDao,
                formAnswersDao, technicalUpdatesRepository, documentsRepo, vehicleChecksRepo, userInfoRepo, userRepo, eventBus,
                stockRepo, stockOrdersRepo, httpSubmissionRepo, stockItemsRepo, usersRepo, connectivityManager, applianceRepo,
                rotaRepo);
    }

    @Provides
    @Singleton
    ConfigDao provideConfigDao(BriteDatabase briteDatabase) {
        return new ConfigDao(briteDatabase);
    }

    @Provides
    @Singleton
    ConfigRepo provideConfigRepo(TaskApi taskApi, ConfigDao configDao, StorageManager storageManager) {
        return new ConfigRepo(taskApi, configDao, storageManager);
    }

    @Provides
    @Singleton
    TechnicalUpdatesDao provideTechUpdatesDao(BriteDatabase briteDatabase) {
        return new TechnicalUpdatesDao(briteDatabase);
    }

    @Provides
    @Singleton
    FcmRegisterManager provideDeviceRegisterRepository(TaskApi taskApi, StorageManager storageManager) {
        return new FcmRegisterManager(taskApi, storageManager);
    }

    @Provides
    @Singleton
    TechnicalUpdatesRepository provideTechUpdatesRepo(TaskApi taskApi, TechnicalUpdatesDao technicalUpdatesDao, StorageManager storageManager) {
        return new TechnicalUpdatesRepository(taskApi, technicalUpdatesDao, storageManager);
    }

    @Provides
    @Singleton
    VehicleChecksRepo provideVehicleChecksRepo(Context context, TaskApi ta, VehicleCheckSubmissionsDao vcsd,
                                               VehicleCheckQuestionsDao vcqd, StorageManager sm, Gson gson) {
        // Builds the vehicle checks repository from the Context, TaskApi, both vehicle check DAOs,
        // storage and Gson.
        return new VehicleChecksRepo(context, ta, vcsd, vcqd, sm, gson);
    }

    @Provides
    @Singleton
    PostDatabaseHelper providePostDatabaseHelper(Context context, AuthHelper authHelper, StorageManager storageManager) {
        // Combines AuthHelper and StorageManager with the Context for posting stored data.
        return new PostDatabaseHelper(context, authHelper, storageManager);
    }

    @Provides
    @Singleton
    StockOrdersDao provideStockOrdersDao(BriteDatabase briteDatabase) {
        return new StockOrdersDao(briteDatabase);
    }

    @Provides
    @Singleton
    StockOrderItemsDao provideStockOrderItemsDao(BriteDatabase briteDatabase) {
        return new StockOrderItemsDao(briteDatabase);
    }

    @Provides
    @Singleton
    StockOrdersRepo provideStockOrdersRepo(StockApi stockApi, StockOrdersDao stockOrdersDao, StockOrderItemsDao stockOrderItemsDao,
                                           StockRepo stockRepo, StorageManager storageManager) {
        // Takes StockRepo as well as its own order DAOs, so orders can consult stock state.
        return new StockOrdersRepo(stockApi, stockOrdersDao, stockOrderItemsDao, stockRepo, storageManager);
    }

    @Provides
    @Singleton
    StockDao provideStockDao(BriteDatabase briteDatabase) {
        return new StockDao(briteDatabase);
    }

    @Provides
    @Singleton
    StockRepo provideStockRepo(Context context, StockApi stockApi, TaskApi taskApi, StockDao stockDao,
                               StorageManager storageManager, Gson gson, Bus bus) {
        // Receives the shared Bus, so its posts reach the same subscribers as everything else
        // using the bus.
        return new StockRepo(context, stockApi, taskApi, stockDao, storageManager, gson, bus);
    }

    @Provides
    @Singleton
    HttpSubmissionsDao provideHttpSubmissionsDao(BriteDatabase briteDatabase) {
        return new HttpSubmissionsDao(briteDatabase);
    }

    @Provides
    @Singleton
    HttpSubmissionRepo provideHttpSubmissionsRepo(ReachApi api, HttpSubmissionsDao dao) {
        return new HttpSubmissionRepo(api, dao);
    }

    @Provides
    @Singleton
    StockItemsDao provideStockItemDao(BriteDatabase briteDatabase) {
        return new StockItemsDao(briteDatabase);
    }

    @Provides
    @Singleton
    ItemContractsDao provideItemContractsDao(BriteDatabase briteDatabase) {
        return new ItemContractsDao(briteDatabase);
    }

    @Provides
    @Singleton
    StockItemsRepo provideStockItemsRepo(StockItemsDao stockItemsDao,
                                         StockApi stockApi,
                                         TaskApi taskApi,
                                         ItemContractsDao itemContractsDao) {
        // Takes the module's own context field rather than an injected Context; the object is the
        // same one either way.
        return new StockItemsRepo(context, stockApi, taskApi, stockItemsDao, itemContractsDao);
    }

    @Provides
    @Singleton
    Picasso providePicasso(OkHttpClient okHttpClient) {
        // Images download through the shared OkHttpClient, so image requests carry the same host,
        // auth and authenticator handling as API calls.
        return new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(okHttpClient))
                .build();
    }
    
    @Provides
    @Singleton
    UsersDao provideUsersDao(BriteDatabase briteDatabase) {
        return new UsersDao(briteDatabase);
    }

    @Provides
    @Singleton
    UsersRepo provideUsersRepo(TaskApi taskApi, UsersDao usersDao) {
        return new UsersRepo(taskApi, usersDao);
    }

    @Provides
    @Singleton
    ConnectivityManager provideConnectivityManager() {
        // The system service returned by getSystemService, cast to ConnectivityManager;
        // SyncManager uses it.
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    @Singleton
    RotaRepo provideRotaRepo(BriteDatabase briteDatabase, TaskApi taskApi, StorageManager storageManager, Gson gson) {
        // RotaDao is created inline and is not a binding of its own, so only this repository holds
        // it.
        return new RotaRepo(context, new RotaDao(briteDatabase, gson), taskApi, storageManager, gson);
    }

    @Provides
    @Singleton
    ApplianceDao provideApplianceDao(BriteDatabase briteDatabase) {
        return new ApplianceDao(briteDatabase);
    }

    @Provides
    @Singleton
    PendingOrdersRepo providePendingOrdersRepo(BriteDatabase briteDatabase, Gson gson) {
        // CatalogItemsDao is created inline for this repository alone and is not injectable
        // elsewhere.
        return new PendingOrdersRepo(new CatalogItemsDao(briteDatabase, gson));
    }

    @Provides
    @Singleton
    ApplianceRepo provideApplianceRepo(ApplianceDao applianceDao) {
        return new ApplianceRepo(applianceDao);
    }

    @Provides
    @Singleton
    PermissionsChecker providePermissionsChecker(Context context) {
        return new PermissionsChecker(context);
    }

    @Provides
    @Singleton
    Smets2Repo provideSmetsRequestRepo(BriteDatabase briteDatabase,
                                       S2Api s2Api,
                                       AppointmentsDao appointmentsDao,
                                       StorageManager storageManager) {
        // Both Smets2 DAOs and the RequestsHelper are created here for this repository only, while
        // the AppointmentsDao is the shared singleton.
        Smets2RequestDao requestDao = new Smets2RequestDao(briteDatabase);
        Smets2LogDao logDao = new Smets2LogDao(briteDatabase);
        return new Smets2Repo(requestDao, logDao, appointmentsDao, s2Api, new RequestsHelper(), storageManager);
    }

    @Provides
    @Singleton
    Smets2RequestRepo provideSmets2RequestRepo(FormAnswersDao formAnswersDao,
                                               AppointmentsDao appointmentsDao,
                                               StockRepo stockRepo,
                                               S2Api s2Api,
                                               StorageManager storageManager) {
        // Shares FormAnswersDao, AppointmentsDao and StockRepo with the rest of the graph, unlike
        // Smets2Repo's private DAOs.
        return new Smets2RequestRepo(formAnswersDao, appointmentsDao, stockRepo, s2Api, storageManager);
    }

    @Provides
    @Singleton
    AppointmentsRepo provideAppointmentNewRepo(Context context,
                                               AppointmentsDao appointmentsDao,
                                               FusionApi fusionApi,
                                               TaskApi taskApi,
                                               StorageManager storageManager,
                                               PicturesDao picturesDao,
                                               FormAnswersDao formAnswersDao,
                                               Gson gson) {
        // Combines both FusionApi and TaskApi with the appointment, picture and form-answer DAOs,
        // so appointment data and its attachments are handled together.
        return new AppointmentsRepo(context,
                appointmentsDao, fusionApi, taskApi, storageManager, picturesDao, formAnswersDao, gson);
    }
}
