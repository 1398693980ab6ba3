/*
 * Runs one full data sync with the server as a chain: syncAll confirms the user, syncSubmissions
 * uploads pending submissions and refreshes config, and only then does sync call each repository.
 * The first two steps are Rx subscriptions held in one shared CompositeDisposable, so
 * clearDisposables cancels whichever step is still pending. A user lookup failing with HTTP 403 or
 * 404 is announced on the Otto bus as a UserInactiveEvent; that failure and any other error in the
 * first two steps is logged with Timber and ends the chain. sync logs the network type and
 * background-data restriction, fetches and uploads records, deletes old local data, and finally
 * reports device and sync details.
 */
package uk.co.lanlano.task.sync;

import android.net.ConnectivityManager;
import android.os.Build;

import com.squareup.otto.Bus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

import timber.log.Timber;

import uk.co.lanlano.task.dao.AppEventsDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.event.UserInactiveEvent;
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

public class SyncManager {

    private final AppointmentsRepo appointmentsRepo;
    private final FormQuestionsRepo questionsRepo;
    private final FormsRepo formsRepo;
    private final AppointmentEventsRepository appointmentsEventsRepo;
    private final PicturesRepo picturesRepo;
    private final ConfigRepo configRepo;
    private final AppEventsDao appEventsDao;
    private final FormAnswersDao formAnswersDao;
    private final TechnicalUpdatesRepository techUpdatesRepo;
    private final DocumentsRepo documentsRepo;
    private final VehicleChecksRepo vehicleChecksRepo;
    private final UserInfoRepo userInfoRepo;
    private final UserRepo userRepo;
    private final Bus bus;
    private final StockRepo stockRepo;
    private final StockOrdersRepo stockOrdersRepo;
    private final HttpSubmissionRepo submissionRepo;
    private final StockItemsRepo stockItemsRepo;
    private final UsersRepo usersRepo;
    private final ConnectivityManager connectivityManager;
    private final RotaRepo rotaRepo;
    private final ApplianceRepo applianceRepo;
    /**
     * Shared by syncAll and syncSubmissions; clearDisposables empties it but leaves it ready for
     * the next syncAll.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public SyncManager(AppointmentsRepo appointmentsRepo, FormQuestionsRepo questionsRepo,
                       FormsRepo formsRepo, AppointmentEventsRepository appointmentsEventsRepo,
                       PicturesRepo picturesRepo, ConfigRepo configRepo, AppEventsDao appEventsDao,
                       FormAnswersDao formAnswersDao, TechnicalUpdatesRepository techUpdatesRepo,
                       DocumentsRepo documentsRepo,
                       VehicleChecksRepo vehicleChecksRepo, UserInfoRepo userInfoRepo,
                       UserRepo userRepo, Bus bus, StockRepo stockRepo, StockOrdersRepo stockOrdersRepo,
                       HttpSubmissionRepo submissionRepo, StockItemsRepo stockItemsRepo, UsersRepo usersRepo,
                       ConnectivityManager connectivityManager, ApplianceRepo applianceRepo, RotaRepo rotaRepo) {
        this.appointmentsRepo = appointmentsRepo;
        this.questionsRepo = questionsRepo;
        this.formsRepo = formsRepo;
        this.appointmentsEventsRepo = appointmentsEventsRepo;
        this.picturesRepo = picturesRepo;
        this.configRepo = configRepo;
        this.appEventsDao = appEventsDao;
        this.formAnswersDao = formAnswersDao;
        this.techUpdatesRepo = techUpdatesRepo;
        this.documentsRepo = documentsRepo;
        this.vehicleChecksRepo = vehicleChecksRepo;
        this.userInfoRepo = userInfoRepo;
        this.userRepo = userRepo;
        this.bus = bus;
        this.stockRepo = stockRepo;
        this.stockOrdersRepo = stockOrdersRepo;
        this.submissionRepo = submissionRepo;
        this.stockItemsRepo = stockItemsRepo;
        this.usersRepo = usersRepo;
        this.connectivityManager = connectivityManager;
        this.rotaRepo = rotaRepo;
        this.applianceRepo = applianceRepo;
    }

    /**
     * CompositeDisposable.clear cancels every pending subscription but, unlike dispose, keeps the
     * container open, so a later syncAll can still add to it.
     */
    public void clearDisposables() {
        disposables.clear();
    }

    /**
     * Fetches the user on the io scheduler and, on success, starts syncSubmissions on the main
     * thread. The user value is not used: success only decides whether the rest of the chain runs.
     */
    public void syncAll() {

        disposables.add(userRepo.getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> syncSubmissions(), throwable -> {
                    Timber.e(throwable);
                    if (throwable instanceof HttpException) {
                        HttpException e = (HttpException) throwable;
                        // A 403 or 404 on the user request means the account is treated as
                        // inactive and the bus is told. Other HTTP codes and other errors are only
                        // logged, and nothing further runs.
                        if (e.code() == 403 || e.code() == 404) {
                            bus.post(new UserInactiveEvent());
                        }
                    }
                }));

    }

    /**
     * Uploads all pending submissions, refreshes config from the network, and then calls sync two
     * seconds later on the io scheduler, so sync runs off the main thread. If the config Maybe
     * completes without a value, flatMapMaybe emits nothing and sync is skipped. An error at any
     * step is logged and also skips sync.
     */
    private void syncSubmissions() {
        disposables.add(submissionRepo.postAllPending()
                .flatMapMaybe(list -> configRepo.getFromNetwork())
                .delay(2,TimeUnit.SECONDS, Schedulers.io())
                .subscribe(list -> sync(), Timber::e));
    }

    /**
     * Works in three phases in this order: fetch and upload through each repository, delete old
     * local data, then post details through userInfoRepo. The status string built first is used
     * both in the start log and in the final postNetwork.
     */
    private void sync() {
        // Stays UNKNOWN below Android N, where getRestrictBackgroundStatus is not available, and
        // for any status that matches none of the three cases.
        String networkStatus = "Restrict background data - UNKNOWN";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            switch (connectivityManager.getRestrictBackgroundStatus()) {
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED:
                    networkStatus = "Restrict background data - ENABLED";
                    break;
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED:
                    networkStatus = "Restrict background data - WHITELISTED";
                    break;
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED:
                    networkStatus = "Restrict background data - DISABLED";
                    break;
            }
        }

        // getActiveNetworkInfo returns null when there is no active network. The resulting
        // NullPointerException is logged and the sync goes on without the start entry.
        try {
            Timber.tag("SYNC").log(10, "Global Sync started - " +
                    connectivityManager.getActiveNetworkInfo().getTypeName() + " - " + networkStatus);
        } catch (NullPointerException npe) {
            Timber.e(npe);
        }

        // The calls run in the order written, and no return value is inspected. A call that throws
        // here stops every later step in this method, including the cleanup and reports.
        appointmentsRepo.getFromNetwork();
        questionsRepo.getFromNetwork();
        formsRepo.postNotSubmitted();
        appointmentsEventsRepo.postNotSubmitted();
        picturesRepo.postAllPendingPictures();
        techUpdatesRepo.getFromNetwork();
        documentsRepo.getFromNetwork();
        vehicleChecksRepo.getFromNetwork();
        vehicleChecksRepo.submitPending();
        stockOrdersRepo.getFromNetwork();
        stockRepo.getFromNetwork();
        stockItemsRepo.getFromNetwork();
        usersRepo.getFromNetwork();
        rotaRepo.getFromNetwork();
        userRepo.getStockUser();
        appEventsDao.deleteOld();
        appointmentsEventsRepo.deleteAll();
        appointmentsRepo.deleteOld();
        formAnswersDao.deleteOld();
        formsRepo.deleteOld();
        picturesRepo.deleteOld();
        vehicleChecksRepo.deleteOld();
        submissionRepo.deleteOld();
        applianceRepo.deleteOld();

        // Same null-network guard as the start log, so a missing network costs only the last-sync
        // report and the remaining reports still go out.
        try {
            userInfoRepo.postLastSync(connectivityManager.getActiveNetworkInfo().getTypeName());
        } catch (NullPointerException npe) {
            Timber.e(npe);
        }

        userInfoRepo.postAppVersion();
        userInfoRepo.postDeviceModel();
        userInfoRepo.postNetwork(networkStatus);
    }
}
