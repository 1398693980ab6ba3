/*
 * Drives the home screen. start() feeds the stored appointments (a live query) and the logged-in
 * user to the view; stop() ends that. The checks that the activity runs on every resume (update
 * banner and dialog, today's vehicle check, unread technical updates, pending stock orders) read
 * one snapshot each and are cleared in onPause, so a paused screen gets no late callbacks.
 */
package uk.co.lanlano.task.ui.appointments;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.database.model.TechnicalUpdate;
import uk.co.lanlano.task.network.task.model.Config;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.StockOrdersRepo;
import uk.co.lanlano.task.repository.TechnicalUpdatesRepository;
import uk.co.lanlano.task.repository.VehicleChecksRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.appointments.model.Appointment;
import uk.co.lanlano.task.ui.appointments.model.Update;
import uk.co.lanlano.task.ui.appointments.model.User;
import uk.co.lanlano.task.ui.login.AuthHelper;
import uk.co.lanlano.task.ui.permissions.PermissionsChecker;
import uk.co.lanlano.task.util.DateUtil;
import uk.co.lanlano.task.util.Version;

class AppointmentsPresenter implements AppointmentsMvp.Presenter {

    static final String LOGOUT_FAILED = "Could not log out, check the connection";

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private final AppointmentsMvp.View view;
    private final AppointmentsRepo appointmentsRepo;
    private final AuthHelper authHelper;
    private final StorageManager storageManager;
    private final ConfigDao configDao;
    private final TechnicalUpdatesRepository techUpdatesRepo;
    private final VehicleChecksRepo vehicleChecksRepo;
    private final StockOrdersRepo stockOrdersRepo;
    private final PermissionsChecker permissionsChecker;

    /**
     * Lives from start to stop: the appointments query and logout.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The checks run on resume; cleared in onPause.
     */
    private final CompositeDisposable resumeDisposables = new CompositeDisposable();

    AppointmentsPresenter(AppointmentsMvp.View view,
                          AppointmentsRepo appointmentsRepo,
                          AuthHelper authHelper,
                          StorageManager storageManager,
                          ConfigDao configDao,
                          TechnicalUpdatesRepository techUpdatesRepo,
                          VehicleChecksRepo vehicleChecksRepo,
                          StockOrdersRepo stockOrdersRepo,
                          PermissionsChecker permissionsChecker) {
        this.view = view;
        this.appointmentsRepo = appointmentsRepo;
        this.authHelper = authHelper;
        this.storageManager = storageManager;
        this.configDao = configDao;
        this.techUpdatesRepo = techUpdatesRepo;
        this.vehicleChecksRepo = vehicleChecksRepo;
        this.stockOrdersRepo = stockOrdersRepo;
        this.permissionsChecker = permissionsChecker;
    }

    @Override
    public void start() {
        // The user was stored by the login.
        view.setUser(new User(storageManager.getInt(StorageManager.TASK_USER_ID),
                storageManager.getString(StorageManager.TASK_USER_NAME),
                storageManager.getString(StorageManager.TASK_USER_EMAIL)));

        // A live query: every change to the appointments table (sync, reset, work state) refills
        // the list.
        disposables.add(appointmentsRepo.getFromDatabase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setAppointments, Timber::e));
    }

    @Override
    public void stop() {
        disposables.clear();
        resumeDisposables.clear();
    }

    @Override
    public void onPause() {
        resumeDisposables.clear();
    }

    @Override
    public void appointmentClicked(Appointment appointment) {
        if (appointment == null || appointment.isDivider) {
            return;
        }

        // The screen that continues the appointment from its work state: on site goes on with the
        // risk assessment, started with the workflow; not started, on route, aborted and completed
        // show the appointment itself.
        switch (appointment.workState) {
            case Appointment.STATUS_ON_SITE:
                view.showRiskAssessment(appointment.id);
                break;
            case Appointment.STATUS_STARTED:
                view.showWorkFlow(appointment.id);
                break;
            default:
                view.showAppointment(appointment.id);
                break;
        }
    }

    @Override
    public void checkVehicleCheckSubmitted() {
        // A check is due once a day; none saved with today's date opens the vehicle check screen,
        // once the daily questions are stored (on the first sign-in the sync is still fetching them).
        String today = DateUtil.getDateNow(DATE_PATTERN);
        resumeDisposables.add(vehicleChecksRepo.getByDate(today)
                .subscribeOn(Schedulers.io())
                .firstOrError()
                .filter(List::isEmpty)
                .flatMap(none -> vehicleChecksRepo.getQuestions()
                        .filter(questions -> !questions.isEmpty())
                        .firstElement())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questions -> view.showVehicleCheckScreen(), Timber::e));
    }

    @Override
    public void checkUnreadTechUpdates() {
        String today = DateUtil.getDateNow(DATE_PATTERN);
        resumeDisposables.add(techUpdatesRepo.getUnread()
                .subscribeOn(Schedulers.io())
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updates -> {
                    if (updates.isEmpty()) {
                        view.showTechUpdatesBanner(false, 0, 0);
                        return;
                    }

                    // The nearest read-by date counts; one already passed opens the list until it
                    // is read.
                    Integer days = daysUntilMustRead(updates, today);
                    view.showTechUpdatesBanner(true, updates.size(), days == null ? 0 : Math.max(days, 0));
                    if (days != null && days < 0) {
                        view.showTechUpdatesScreen();
                    }
                }, Timber::e));
    }

    @Override
    public void checkPendingOrders() {
        resumeDisposables.add(stockOrdersRepo.getPending()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orders -> view.setPendingStockOrdersVisibility(!orders.isEmpty()), Timber::e));
    }

    @Override
    public void checkPermissions() {
        if (!permissionsChecker.hasAllPermissions()) {
            view.showPermissionsScreen();
        }
    }

    @Override
    public void logout() {
        // logOut emits false when Google cannot be reached; nothing is cleared then.
        disposables.add(authHelper.logOut()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loggedOut -> {
                    if (loggedOut) {
                        view.showLogin();
                    } else {
                        view.showError(LOGOUT_FAILED);
                    }
                }, e -> {
                    Timber.e(e);
                    view.showError(LOGOUT_FAILED);
                }));
    }

    @Override
    public void saveAppVersion(String pubVersion) {
        storageManager.saveString(StorageManager.INSTALLED_VERSION, pubVersion);
    }

    @Override
    public void showAppUpdateBanner(String pubVersion) {
        // A newer published version below BANNER_WARNING_VERSION (or any, without it) shows the banner.
        resumeDisposables.add(Single.fromCallable(() -> getUpdate(pubVersion))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(update -> {
                    if (update.updateAvailable) {
                        view.showUpdateBanner();
                    }
                }, Timber::e));
    }

    @Override
    public void showAppUpdateDialog(String pubVersion) {
        // Only versions below the dialog thresholds get the dialog; below the block threshold it
        // cannot be put off.
        resumeDisposables.add(Single.fromCallable(() -> getUpdate(pubVersion))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(update -> {
                    if (update.updateAvailable && (Update.DIALOG.equals(update.displayType)
                            || Update.DIALOG_FORCE.equals(update.displayType))) {
                        view.showUpdateDialog(getConfigValue(Config.VERSION),
                                Update.DIALOG_FORCE.equals(update.displayType));
                    }
                }, Timber::e));
    }

    /**
     * Compares the installed version with config VERSION (the published one). The display type
     * escalates with the configured thresholds: installed below DIALOG_BLOCK_WARNING_VERSION gives
     * DIALOG_FORCE, below DIALOG_WARNING_VERSION gives DIALOG, below BANNER_WARNING_VERSION gives
     * BANNER, otherwise no update is shown. A threshold that is not configured is skipped (without
     * BANNER_WARNING_VERSION any newer VERSION gives BANNER).
     */
    private Update getUpdate(String pubVersion) {
        String latest = getConfigValue(Config.VERSION);
        if (latest.isEmpty() || pubVersion == null || pubVersion.isEmpty()) {
            return new Update(false, null);
        }

        Version installed = new Version(pubVersion);
        if (installed.compareTo(new Version(latest)) >= 0) {
            return new Update(false, null);
        }

        if (isOlderThan(installed, Config.DIALOG_BLOCK_WARNING_VERSION)) {
            return new Update(true, Update.DIALOG_FORCE);
        }
        if (isOlderThan(installed, Config.DIALOG_WARNING_VERSION)) {
            return new Update(true, Update.DIALOG);
        }
        String bannerVersion = getConfigValue(Config.BANNER_WARNING_VERSION);
        if (bannerVersion.isEmpty() || installed.compareTo(new Version(bannerVersion)) < 0) {
            return new Update(true, Update.BANNER);
        }
        return new Update(false, null);
    }

    private boolean isOlderThan(Version installed, String key) {
        String value = getConfigValue(key);
        return !value.isEmpty() && installed.compareTo(new Version(value)) < 0;
    }

    /**
     * Blocking read; a missing key gives "".
     */
    private String getConfigValue(String key) {
        Config config = configDao.getByKeyBlocking(key);
        return config == null || config.value == null ? "" : config.value.trim();
    }

    /**
     * Days from today to the nearest read-by date (negative when passed), or null when no update
     * has a readable read-by date. Only the date part ("yyyy-MM-dd") of read_by is used.
     */
    private static Integer daysUntilMustRead(List<TechnicalUpdate> updates, String today) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.UK);
        // Whole days apart in UTC, so no daylight saving shift.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);

        Date todayDate;
        try {
            todayDate = format.parse(today);
        } catch (ParseException e) {
            Timber.e(e);
            return null;
        }

        Integer days = null;
        for (TechnicalUpdate update : updates) {
            if (update.readBy == null || update.readBy.length() < DATE_PATTERN.length()) {
                continue;
            }
            try {
                Date readBy = format.parse(update.readBy.substring(0, DATE_PATTERN.length()));
                int diff = (int) TimeUnit.MILLISECONDS.toDays(readBy.getTime() - todayDate.getTime());
                if (days == null || diff < days) {
                    days = diff;
                }
            } catch (ParseException e) {
                Timber.e(e);
            }
        }
        return days;
    }
}
