/*
 * Shows one form tab per appliance of an appointment in a ViewPager, with the tab titles kept in
 * the inherited formNames list that the adapter is built with. onCreate binds the views, injects
 * dependencies, wires the adapter and tabs, then loads the existing appliances from ApplianceRepo
 * and checks the camera permission. The add menu appends up to five appliances, saving each to the
 * repo. The next, home and back actions run validateForms and post a ValidateQuestionsEvent on the
 * bus, which this activity is registered on only between onResume and onPause; showNextScreen then
 * ends the screen.
 */
package uk.co.lanlano.task.ui.appliancechecks;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Bus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.database.model.Appliance;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.event.ValidateQuestionsEvent;
import uk.co.lanlano.task.repository.ApplianceRepo;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.BaseFormActivity;
import uk.co.lanlano.task.util.DateUtil;
import uk.co.lanlano.task.util.FormAnswerValidator;

public class ApplianceChecksActivity extends BaseFormActivity {

    /**
     * Intent extra key shared by getStartIntent and onCreate.
     */
    private static final String APPOINTMENT_ID = "appointment_id";
    private static final int CAMERA_PERMISSION = 100;
    private FormPagerAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbarView;

    @BindView(R.id.tabs)
    TabLayout tabStrip;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Inject
    Bus bus;

    @Inject
    FormsRepo formsRepo;

    @Inject
    FormAnswersDao formAnswersDao;

    @Inject
    AppointmentsDao appointmentsDao;

    @Inject
    FormAnswerValidator formAnswerValidator;

    @Inject
    StorageManager storageManager;

    @Inject
    ApplianceRepo applianceRepo;

    @Inject
    AppointmentsRepo appointmentsRepo;

    @Inject
    ConfigDao configDao;

    @Inject
    @Named("surveys")
    JobInfo jobInfo;

    @Inject
    JobScheduler jobScheduler;

    public static Intent getStartIntent(Context context, String appointmentId) {

        Intent intent = new Intent(context, ApplianceChecksActivity.class);
        intent.putExtra(APPOINTMENT_ID, appointmentId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appliance_checks);
        ButterKnife.bind(this);
        // Injection happens after the view binding and before any injected repo or bus is used
        // below.
        getAppComponent().inject(this);

        setSupportActionBar(toolbarView);

        getSupportActionBar().setTitle("Appliance Checks");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appointmentId = getIntent().getStringExtra(APPOINTMENT_ID);
        // The adapter is given the formNames list; later code changes that list and calls
        // notifyDataSetChanged instead of creating a new adapter.
        adapter = new FormPagerAdapter(getSupportFragmentManager(), appointmentId, formNames);

        viewPager.setAdapter(adapter);
        tabStrip.setupWithViewPager(viewPager);
        // Up to five pages on each side stay alive, so with at most five appliances every form
        // page stays in memory while swiping.
        viewPager.setOffscreenPageLimit(5);

        getCompletedApplianceChecks();
        checkPermissions();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Registered only while resumed, so validation events posted while the screen is paused
        // are not received here.
        bus.register(this);
    }

    @Override
    protected void onPause() {

        bus.unregister(this);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

        // The cast requires formNames to be an ArrayList at runtime.
        outState.putStringArrayList("formNames", (ArrayList<String>) formNames);
        super.onSaveInstanceState(outState, outPersistentState);
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Disposes the appliance subscription, so its callback cannot touch the adapter after the
        // activity is destroyed.
        disposables.clear();
    }

    @Override
    public void onBackPressed() {

        // super is not called, so back never closes the screen by itself; it only starts
        // validation.
        validateForms();
        bus.post(new ValidateQuestionsEvent());
    }

    @AfterPermissionGranted(CAMERA_PERMISSION)
    private void checkPermissions() {

        String[] perms = {Manifest.permission.CAMERA};

        // Requests the camera only when it is not yet granted; if it is already granted, nothing
        // happens here.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "Task requires permission to use the camera.\n" +
                            "Please tap ALLOW on the next dialogue.",
                    CAMERA_PERMISSION, perms);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.appliance_checks, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.next:
                bus.post(new ValidateQuestionsEvent());
                validateForms();

                // Log Custom Answers Event
                Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                        .putCustomAttribute("Label", "Validate Appliance Questions"));

                return true;
            case R.id.add:
                addAppliance();

                // Log Custom Answers Event
                Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                        .putCustomAttribute("Label", "Add Appliance"));

                return true;
            case android.R.id.home:
                validateForms();

                bus.post(new ValidateQuestionsEvent());

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void addAppliance() {

        // The new tab is named from the current count, and the pager moves to it. For example,
        // with a size of 2, "Appliance 3" is added and page 2, the new last tab, is shown. With a
        // size of 0 the pager stays on page 0, and with 5 or more tabs nothing is added.
        switch (formNames.size()) {

            case 0:
                addAppliance("Appliance 1");

                break;
            case 1:
                addAppliance("Appliance 2");
                viewPager.setCurrentItem(1);

                break;
            case 2:
                addAppliance("Appliance 3");
                viewPager.setCurrentItem(2);
                break;
            case 3:
                addAppliance("Appliance 4");
                viewPager.setCurrentItem(3);
                break;
            case 4:
                addAppliance("Appliance 5");
                viewPager.setCurrentItem(4);
                break;
        }
    }

    private void addAppliance(String formName) {

        // The form is registered for validation and the tabs are refreshed before the appliance is
        // saved, so the tab appears even before the repo write completes.
        addFormForValidation(formName);
        adapter.notifyDataSetChanged();

        // Stamps the appliance with the current time, formatted as yyyy-MM-dd HH:mm:ss.
        Appliance appliance = new Appliance(formName, appointmentId, DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss"));
        applianceRepo.addAppliance(appliance);
    }

    @Override
    protected void showNextScreen() {

        finish();
    }

    @Override
    protected void saveInvalidAnswers(List<FormAnswer> invalidAnswers) {}

    private void getCompletedApplianceChecks() {

        // Each emission replaces formNames with the appliance names, in the order they are
        // delivered, then refreshes the tabs. An error is logged through Timber and ends the
        // subscription.
        disposables.add(applianceRepo.getAppliances(appointmentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appliances -> {

                    formNames.clear();

                    for (Appliance appliance : appliances) {
                        formNames.add(appliance.getFormName());
                    }

                    adapter.notifyDataSetChanged();
                }, Timber::e));
    }
}
