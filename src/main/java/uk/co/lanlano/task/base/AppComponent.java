/*
 * Declares the Dagger graph for the whole app; Dagger generates an implementation that builds each
 * dependency from AppModule bindings or @Inject constructors and hands it out in one of two ways.
 * The no-argument methods return a dependency directly, so code holding the component can fetch
 * one without field injection. The inject methods fill the @Inject members of an object that is
 * passed in. Because the component is @Singleton, a binding scoped @Singleton is created once and
 * shared by every caller of the same component instance, while unscoped bindings are built again
 * on each request.
 */
package uk.co.lanlano.task.base;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

import uk.co.lanlano.task.MyApplication;
import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.dao.FormQuestionsDao;
import uk.co.lanlano.task.dao.FormsDao;
import uk.co.lanlano.task.fcm.FcmInstanceIdService;
import uk.co.lanlano.task.fcm.FcmRegisterManager;
import uk.co.lanlano.task.fcm.FcmService;
import uk.co.lanlano.task.network.google.DistanceApi;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.repository.ApplianceRepo;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.DocumentsRepo;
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
import uk.co.lanlano.task.repository.UserRepo;
import uk.co.lanlano.task.repository.UsersRepo;
import uk.co.lanlano.task.repository.VehicleChecksRepo;
import uk.co.lanlano.task.services.GlobalSyncService;
import uk.co.lanlano.task.services.PostAppointmentDataService;
import uk.co.lanlano.task.services.PostEventsService;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.sync.SyncManager;
import uk.co.lanlano.task.ui.allstop.AllStopActivity;
import uk.co.lanlano.task.ui.appliancechecks.ApplianceChecksActivity;
import uk.co.lanlano.task.ui.gsos.GsosActivity;
import uk.co.lanlano.task.ui.hotworks.HotWorksActivity;
import uk.co.lanlano.task.ui.login.AuthHelper;
import uk.co.lanlano.task.ui.newstockorder.ItemDetailsActivity;
import uk.co.lanlano.task.ui.permissions.PermissionsActivity;
import uk.co.lanlano.task.ui.permissions.PermissionsChecker;
import uk.co.lanlano.task.ui.quickcontacts.QuickContactsDialog;
import uk.co.lanlano.task.ui.riskassessment.RiskAssessmentActivity;
import uk.co.lanlano.task.ui.riskassessment.RiskEncounteredDialog;
import uk.co.lanlano.task.ui.settings.AboutActivity;
import uk.co.lanlano.task.ui.skipvalidation.SkipOutOfHoursDialog;
import uk.co.lanlano.task.ui.skipvalidation.SkipValidationDialog;
import uk.co.lanlano.task.ui.smets2.S2QuestionsDialog;
import uk.co.lanlano.task.ui.stockcheck.StockCheckActivity;
import uk.co.lanlano.task.ui.stockorderstatus.OrderDetailsDialog;
import uk.co.lanlano.task.ui.stockorderstatus.StockOrderStatusActivity;
import uk.co.lanlano.task.ui.workflow.SelectMapDialog;
import uk.co.lanlano.task.ui.workflow.WorkFlowActivity;
import uk.co.lanlano.task.ui.yourorders.StockOrderItemsDialog;
import uk.co.lanlano.task.util.FormAnswerValidator;
import uk.co.lanlano.task.util.ImageUtil;

/**
 * Main application injector
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    Context context();

    Bus bus();

    ConnectivityManager connectivityManager();

    @Named("global_sync")
    JobInfo globalSyncJobInfo();

    @Named("surveys")
    JobInfo surveysJobInfo();

    @Named("events")
    JobInfo eventsJobInfo();

    JobScheduler jobScheduler();

    PermissionsChecker permissionsChecker();

    ImageUtil imageUtil();

    Gson gson();

    ApplianceRepo applianceRepo();

    DocumentsRepo documentsRepo();

    FormsDao formsDao();

    AppointmentsDao appointmentsDao();

    FormsRepo formsRepo();

    FormQuestionsDao questionsDao();

    StorageManager storageManager();

    /**
     * Dagger resolves a provision method by return type and qualifier alone, so this method name
     * can differ from its type. Renaming the method does not change which binding it returns.
     */
    AppointmentsRepo appointmentNewRepo();

    UserRepo userRepo();

    UsersRepo usersRepo();

    FormAnswersDao formAnswersDao();

    FormAnswerValidator formAnswerValidator();

    StockRepo stockRepo();

    StockItemsRepo stockItemsRepo();

    StockOrdersRepo stockOrdersRepo();

    RotaRepo rotaRepo();

    PendingOrdersRepo pendingOrdersRepo();

    Smets2RequestRepo smets2RequestRepo();

    SyncManager syncManager();

    PicturesRepo picturesRepo();

    HttpSubmissionRepo httpSubmissionsRepo();

    VehicleChecksRepo vehicleChecksRepo();

    AppointmentEventsRepository eventsRepo();

    FcmRegisterManager deviceRegisterRepo();

    Smets2Repo smets2Repo();

    ConfigDao configDao();

    TechnicalUpdatesRepository techUpdatesRepo();

    GoogleApiClient googleApiClient();

    DistanceApi distanceApi();

    TaskApi taskApi();

    AuthHelper authHelper();

    Picasso picasso();

    void inject(MyApplication app);

    /**
     * Each overload takes a concrete class, and passing an instance here is how that class
     * receives its dependencies when it is not built by Dagger.
     */
    void inject(GlobalSyncService service);

    void inject(FcmInstanceIdService service);

    void inject(FcmService service);

    void inject(PostAppointmentDataService service);

    void inject(PostEventsService service);

    void inject(AllStopActivity allStopActivity);

    void inject(ApplianceChecksActivity applianceChecksActivity);

    void inject(GsosActivity gsosActivity);

    void inject(HotWorksActivity hotWorksActivity);

    void inject(ItemDetailsActivity itemDetailsActivity);

    void inject(PermissionsActivity permissionsActivity);

    void inject(RiskAssessmentActivity riskAssessmentActivity);

    void inject(AboutActivity aboutActivity);

    void inject(StockCheckActivity stockCheckActivity);

    void inject(StockOrderStatusActivity stockOrderStatusActivity);

    void inject(WorkFlowActivity workFlowActivity);

    void inject(RiskEncounteredDialog riskEncounteredDialog);

    void inject(QuickContactsDialog quickContactsDialog);

    void inject(OrderDetailsDialog orderDetailsDialog);

    void inject(S2QuestionsDialog s2QuestionsDialog);

    void inject(SkipValidationDialog skipValidationDialog);

    void inject(SelectMapDialog selectMapDialog);

    void inject(SkipOutOfHoursDialog skipOutOfHoursDialog);

    void inject(StockOrderItemsDialog stockOrderItemsDialog);
}
