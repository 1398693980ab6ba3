/*
 * Shows the user's appointments on a home screen with a navigation drawer, and passes user actions
 * to an injected presenter. The presenter calls back through the AppointmentsMvp.View methods to
 * fill the list, toggle banners, show dialogs and open other screens. onCreate binds views,
 * injects dependencies, wires up the drawer and adapter, starts the presenter and makes sure the
 * periodic sync job is pending. onResume re-runs the presenter's checks and registers on the event
 * bus; onPause unregisters and onDestroy stops the presenter. The adapter and this activity share
 * one appointmentList, so a row position from the adapter indexes straight into it.
 */
package uk.co.lanlano.task.ui.appointments;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.material.navigation.NavigationView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.event.Lock;
import uk.co.lanlano.task.event.UserInactiveEvent;
import uk.co.lanlano.task.fcm.FcmRegisterManager;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.sync.SyncManager;
import uk.co.lanlano.task.ui.allstop.AllStopActivity;
import uk.co.lanlano.task.ui.appointment.AppointmentActivity;
import uk.co.lanlano.task.ui.appointments.model.Appointment;
import uk.co.lanlano.task.ui.appointments.model.User;
import uk.co.lanlano.task.ui.documents.DocumentsActivity;
import uk.co.lanlano.task.ui.login.LoginActivity;
import uk.co.lanlano.task.ui.newstockorder.NewStockOrderActivity;
import uk.co.lanlano.task.ui.permissions.PermissionsActivity;
import uk.co.lanlano.task.ui.quickcontacts.QuickContactsDialog;
import uk.co.lanlano.task.ui.riskassessment.RiskAssessmentActivity;
import uk.co.lanlano.task.ui.rota.RotaActivity;
import uk.co.lanlano.task.ui.settings.AboutActivity;
import uk.co.lanlano.task.ui.technicalupdates.TechnicalUpdatesActivity;
import uk.co.lanlano.task.ui.vanstock.StockActivity;
import uk.co.lanlano.task.ui.vehiclechecks.VehicleChecksActivity;
import uk.co.lanlano.task.ui.workflow.WorkFlowActivity;
import uk.co.lanlano.task.ui.yourorders.YourOrdersActivity;

/**
 * Acts as the listener for drawer items, appointment rows and the reset dialog, and as the
 * presenter's view.
 */
public class AppointmentsActivity extends BaseActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        AppointmentsAdapter.AppointmentClickListener,
        AppointmentsMvp.View,
        ResetWorkStateDialog.Callback {

    @BindView(R.id.appointments)
    RecyclerView appointmentsView;

    private AppointmentsAdapter adapter;

    /**
     * Handed to the adapter in onCreate and then changed in place by setAppointments, never
     * replaced, so the adapter always reads this same instance.
     */
    private List<Appointment> appointmentList;

    @BindView(R.id.updateBanner)
    View updateBannerView;
    @BindView(R.id.updateBannerText)
    TextView updateBannerTextView;

    @BindView(R.id.pendingOrders)
    View pendingOrdersView;

    @BindView(R.id.techUpdatesBanner)
    View techUpdatesBannerView;
    @BindView(R.id.techUpdatesBannerText)
    TextView techUpdatesBannerTextView;

    @Inject
    AppointmentsMvp.Presenter presenter;
    @Inject
    SyncManager syncManager;
    @Inject
    JobScheduler jobScheduler;
    /**
     * Job description injected under the global_sync name; it is only scheduled when the
     * pending-job scan in onCreate finds no match.
     */
    @Inject
    @Named("global_sync")
    JobInfo jobInfo;
    @Inject
    FcmRegisterManager fcmRegisterManager;
    @Inject
    Bus bus;
    @Inject
    StorageManager storageManager;
    /**
     * Used for a one-off database read at startup and for resetting an appointment's work state.
     */
    @Inject
    AppointmentsRepo appointmentRepoNew;

    private Toolbar toolbarView;
    TextView nameView, emailView;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AppointmentsActivity.class);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding resolves views under the window's decor view, so it has to follow setContentView
        // and precede any use of the @BindView fields below.
        ButterKnife.bind(this);

        // Injection has to happen before storageManager, presenter, jobScheduler and the other
        // injected fields are read further down; if it ran later those fields would still be null.
        DaggerAppointmentsComponent.builder().appComponent(getAppComponent())
                .appointmentsModule(new AppointmentsModule(this)).build().inject(this);

        toolbarView = findViewById(R.id.toolbar);
        setSupportActionBar(toolbarView);

        //noinspection ConstantConditions
        DrawerLayout drawer = ((DrawerLayout) findViewById(R.id.drawer_layout));
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawer,
                toolbarView,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        drawer.setDrawerListener(toggle);
        // Makes the toolbar's drawer icon match the drawer's current open or closed state.
        toggle.syncState();

        //noinspection ConstantConditions
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //noinspection ConstantConditions
        View headerView = navigationView.getHeaderView(0);
        nameView = headerView.findViewById(R.id.name);
        emailView = headerView.findViewById(R.id.email);

        //noinspection ConstantConditions
        Menu menu = navigationView.getMenu();
        // The vehicle checks entry is always hidden here. The two entries below follow booleans
        // stored under those keys, read once at creation, so a changed value only shows once the
        // activity is created again.
        menu.findItem(R.id.vehicleChecks).setVisible(false);
        menu.findItem(R.id.yourOrders).setVisible(storageManager.getBoolean("SHOW_MY_ORDERS_MENU"));
        menu.findItem(R.id.rota).setVisible(storageManager.getBoolean("SHOW_ROTA_MENU"));

        appointmentList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter gets the same list instance, with this activity as its row click listener.
        adapter = new AppointmentsAdapter(this, appointmentList, this);

        appointmentsView.setLayoutManager(layoutManager);
        appointmentsView.setAdapter(adapter);

        // setAppointments dereferences adapter, so the presenter is started only after the adapter
        // has been set.
        presenter.start();

        boolean globalJobScheduled = false;

        // A pending job with id 3 counts as already scheduled. For example, with pending ids 1 and
        // 3 the loop breaks at the second and scheduling is skipped; with no pending jobs, jobInfo
        // is scheduled.
        List<JobInfo> jobInfos = jobScheduler.getAllPendingJobs();

        for (JobInfo pendingJob : jobInfos) {
            if (pendingJob.getId() == 3) {
                globalJobScheduled = true;
                break;
            }
        }

        if (!globalJobScheduled) {
            Timber.d("Global job scheduled");

            jobScheduler.schedule(jobInfo);
        } else {
            Timber.d("Global job already scheduled!");
        }
        // The events job (id 2) posts the appointment events not yet sent once a network is up.
        jobScheduler.schedule(getAppComponent().eventsJobInfo());

        fcmRegisterManager.checkRegistration();

        // Reads the stored appointments once and only logs how many there are; errors go to
        // Timber. The rows shown come through the presenter, not from this read.
        appointmentRepoNew.getFromDatabase().subscribe(appointmentsResource -> {
            Timber.i("size = " + appointmentsResource.size());
        }, Timber::e);
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // If the package lookup throws, all three version calls are skipped, but the checks
            // after the try block still run.
            String currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            // The banner and dialog calls run before saveAppVersion records currentVersion. This
            // order matters if the presenter compares against the stored version.
            presenter.showAppUpdateBanner(currentVersion);
            presenter.showAppUpdateDialog(currentVersion);
            presenter.saveAppVersion(currentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
        }

        presenter.checkVehicleCheckSubmitted();
        presenter.checkUnreadTechUpdates();
        presenter.checkPendingOrders();

        // Registered only while the activity is resumed, matched by unregister in onPause, so
        // UserInactiveEvent and Lock are handled only while this screen is in front.
        bus.register(this);

        // While the stored lock_app flag is true, every resume opens the all-stop screen. This
        // activity is not finished.
        if (storageManager.getBoolean("lock_app")) {
            startActivity(AllStopActivity.Companion.getStartIntent(this));
        }

        // Runs last; showPermissionsScreen finishes this activity.
        presenter.checkPermissions();
    }

    @Override
    protected void onPause() {
        // The presenter is paused before the bus unregisters, and both happen before the
        // superclass call.
        presenter.onPause();

        bus.unregister(this);

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Sync subscriptions are cleared and the presenter is stopped before the activity is torn
        // down.
        syncManager.clearDisposables();

        presenter.stop();

        super.onDestroy();
    }

    @Override
    public void setAppointments(List<Appointment> appointments) {
        // Clears and refills the shared list in place so the adapter's reference stays valid;
        // notifyDataSetChanged then rebinds every row.
        appointmentList.clear();
        appointmentList.addAll(appointments);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a closed drawer lets the default back handling
        // run.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                // Starts a full sync and shows a toast at once; nothing here waits for the sync to
                // finish.
                syncManager.syncAll();

                Toast.makeText(this, "Sync data started...", Toast.LENGTH_LONG).show();

                Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                        .putCustomAttribute("Label", "Sync data"));
                return true;
            case R.id.logout:
                presenter.logout();

                Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                        .putCustomAttribute("Label", "Logout"));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setUser(User user) {
        // Fills the drawer header views that onCreate looked up from header 0.
        nameView.setText(user.name);
        emailView.setText(user.email);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.fab)
    public void onFabClicked() {
        // Uses the framework fragment manager, the same one the reset and update dialogs use.
        QuickContactsDialog.newInstance().show(getFragmentManager(), "contacts");

        Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                .putCustomAttribute("Label", "Fab - Appointments"));
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // There is no default case, so an unlisted id still closes the drawer and returns true.
        switch (item.getItemId()) {
            case R.id.documents:
                startActivity(DocumentsActivity.getStartIntent(this));

                Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                        .putCustomAttribute("Label", "Menu - Documents"));
                break;
            case R.id.orderStock:
                startActivity(NewStockOrderActivity.getStartIntent(this));

                Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                        .putCustomAttribute("Label", "Menu - Order Stock"));
                break;
            case R.id.vanStock:
                startActivity(StockActivity.getStartIntent(this));

                Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                        .putCustomAttribute("Label", "Menu - Van Stock"));
                break;
            case R.id.yourOrders:
                startActivity(YourOrdersActivity.getStartIntent(this));

                Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                        .putCustomAttribute("Label", "Menu - Orders History"));
                break;
            case R.id.vehicleChecks:
                startActivity(VehicleChecksActivity.getStartIntent(this));

                Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                        .putCustomAttribute("Label", "Menu - Vehicle Checks"));
                break;
            case R.id.technicalUpdates:
                // Opened with false here, while showTechUpdatesScreen passes true.
                startActivity(TechnicalUpdatesActivity.getStartIntent(this, false));

                Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                        .putCustomAttribute("Label", "Menu - Technical Bulletins"));
                break;
            case R.id.rota:
                startActivity(RotaActivity.getStartIntent(this));

                Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                        .putCustomAttribute("Label", "Menu - Rota"));
                break;
            case R.id.about:
                startActivity(AboutActivity.getStartIntent(this));

                Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                        .putCustomAttribute("Label", "Menu - About"));
                break;
        }

        //noinspection ConstantConditions
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);

        // Returning true tells the NavigationView to show the item as selected.
        return true;
    }

    @Override
    public void onAppointmentClicked(int position, ViewGroup container) {
        // The position comes from the adapter and indexes the shared list, so it is only valid
        // while the list has not been replaced since the row was bound.
        Appointment appointment = appointmentList.get(position);

        presenter.appointmentClicked(appointment);
    }

    @Override
    public void onLongPressed(Appointment appointment) {
    }

    @Override
    public void onResetStatus(int position) {
        // The dialog keeps the row position; this activity is its callback, and onResetWorkState
        // receives that position back.
        ResetWorkStateDialog dialog = ResetWorkStateDialog.newInstance(position);
        dialog.show(getFragmentManager(), "appointment_options");
        dialog.setCallback(this);

        Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                .putCustomAttribute("Label", "Appointment - Reset Work State"));
    }

    @Override
    public void onResetWorkState(int position) {
        //noinspection ConstantConditions,ResultOfMethodCallIgnored
        appointmentRepoNew.resetAppointment(appointmentList.get(position).id);

        Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                .putCustomAttribute("Label", "Work State Reset"));
    }

    @Override
    public void showAppointment(String appointmentId) {
        startActivity(AppointmentActivity.getIntent(this, appointmentId, false));
    }

    @Override
    public void showRiskAssessment(String appointmentId) {
        startActivity(RiskAssessmentActivity.getStartIntent(this, appointmentId, false));
    }

    @Override
    public void showWorkFlow(String appointmentId) {
        startActivity(WorkFlowActivity.getStartIntent(this, appointmentId));
    }

    @Override
    public void showLogin() {
        startActivity(LoginActivity.getStartIntent(this));
        // Finished so that back from login does not return to this list.
        finish();
    }

    @Override
    public void showUpdateBanner() {
        // This is the only place the update banner's visibility changes, so once shown it stays
        // visible while this activity lives.
        updateBannerView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.updateBanner)
    public void onUpdateClicked() {
        // Opens the app's store listing through a market URI with ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=uk.co.lanlano.task")));
    }

    @Override
    public void showUpdateDialog(String newVersionName, boolean version766) {
        UpdateDialog dialog = UpdateDialog.newInstance(newVersionName, version766);

        // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
        // after onSaveInstanceState, at the cost that the dialog may not be restored with saved
        // state.
        final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.techUpdatesBanner)
    public void onTechUpdatesClicked() {
        startActivity(TechnicalUpdatesActivity.getStartIntent(this, false));
    }

    @Override
    public void showTechUpdatesBanner(boolean show, int unreadUpdatesCount, int daysUntilMustRead) {
        // The plural text is chosen by count, and the suffix and colour by days. For example,
        // count 2 with days 1 gives the plural text plus " which must be read by tomorrow" in
        // orange_700; days 5 gives " which must be read in 5 days" in grey_900.
        String bannerText = getResources().getQuantityString(R.plurals.unreadUpdatesCount, unreadUpdatesCount, unreadUpdatesCount);
        String daysUntilMustReadString;
        int textColour;

        switch (daysUntilMustRead) {
            case 0:
                daysUntilMustReadString = " which must be read today";
                textColour = ContextCompat.getColor(this, R.color.red_500);
                break;
            case 1:
                daysUntilMustReadString = " which must be read by tomorrow";
                textColour = ContextCompat.getColor(this, R.color.orange_700);
                break;
            default:
                daysUntilMustReadString = " which must be read in " + daysUntilMustRead + " days";
                textColour = ContextCompat.getColor(this, R.color.grey_900);
                break;
        }

        // Text and colour are set even when show is false; visibility is applied last.
        techUpdatesBannerTextView.setText(bannerText + daysUntilMustReadString);
        techUpdatesBannerTextView.setTextColor(textColour);

        techUpdatesBannerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTechUpdatesScreen() {
        startActivity(TechnicalUpdatesActivity.getStartIntent(this, true));
    }

    @Override
    public void showVehicleCheckScreen() {
        startActivity(VehicleChecksActivity.getStartIntent(this));
    }

    @Override
    public void showPermissionsScreen() {
        startActivity(PermissionsActivity.getStartIntent(this));
        finish();
    }

    @Subscribe
    public void onUserInactive(UserInactiveEvent event) {
        // An inactivity event logs out the same way as the logout menu item.
        presenter.logout();
    }

    @Subscribe
    public void onLock(Lock lock) {
        // Each Lock event received while resumed starts another all-stop screen.
        startActivity(AllStopActivity.Companion.getStartIntent(this));
    }

    @OnClick(R.id.pendingOrders)
    public void onPendingOrdersClicked() {
        startActivity(YourOrdersActivity.getStartIntent(this));
    }

    @Override
    public void setPendingStockOrdersVisibility(boolean show) {
        // GONE rather than INVISIBLE, so a hidden banner takes no layout space.
        pendingOrdersView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
