/*
 * Runs the abort screen for one appointment. It reads the appointment id from the start intent,
 * builds its Dagger component to inject the presenter, storage manager and bus, and adds a form
 * fragment for the "Abort" form. The next menu item posts a validation event and then calls
 * validateForms. The showNextScreen hook hands off to the presenter, which saves the abort and
 * calls back showAppointmentList. The presenter is started at the end of onCreate and stopped in
 * onDestroy.
 */
package uk.co.lanlano.task.ui.abort;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.event.ValidateQuestionsEvent;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.BaseFormActivity;
import uk.co.lanlano.task.ui.additionalpictures.AdditionalPicturesActivity;
import uk.co.lanlano.task.ui.appointments.AppointmentsActivity;
import uk.co.lanlano.task.ui.workflow.FormFragment;

public class AbortActivity extends BaseFormActivity implements AbortMvp.View {

    private static final String KEY = "key";
    private static final String PHOTO_URI = "photo_uri";
    private static final String FILE_PATH = "file_path";
    private static final String APPOINTMENT_ID = "appointment_id";

    @Inject
    AbortMvp.Presenter presenter;

    @Inject
    StorageManager storageManager;

    @Inject
    Bus bus;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String key;
    private String filePath;
    private Uri photoUri;

    /**
     * The appointment id carried here is read back in onCreate, where both the module and the form
     * fragment need it.
     */
    public static Intent getStartIntent(Context context, String appointmentId) {
        Intent intent = new Intent(context, AbortActivity.class);
        intent.putExtra(APPOINTMENT_ID, appointmentId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abort);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Abort Job");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This must be assigned before the component is built, because AbortModule captures it for
        // the presenter.
        appointmentId = getIntent().getStringExtra(APPOINTMENT_ID);

        // Injection runs after the toolbar is bound and before presenter.start, which needs the
        // injected presenter.
        DaggerAbortComponent.builder()
                .appComponent(getAppComponent())
                .abortModule(new AbortModule(this, appointmentId))
                .build()
                .inject(this);

        // On a first launch the bundle is null, so the three fields stay null.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString(FILE_PATH);
            photoUri = savedInstanceState.getParcelable(PHOTO_URI);
            key = savedInstanceState.getString(KEY);
        }

        // A new form fragment is added only when the fragment manager does not already hold the
        // restored one.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.form) == null) {
            FormFragment fragment = FormFragment.newInstance(appointmentId, "Abort");
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.form, fragment);
            ft.commit();
        }

        presenter.start();

        // Registers the form with the base class under the same "Abort" name that the fragment was
        // given.
        addFormForValidation("Abort");
    }

    /**
     * Writes the same three keys that onCreate reads back, so the values survive recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(FILE_PATH, filePath);
        outState.putParcelable(PHOTO_URI, photoUri);
        outState.putString(KEY, key);
    }

    @Override
    protected void onDestroy() {
        // Stopping the presenter first disposes any pending onNext work, so it cannot later call
        // showAppointmentList on this destroyed activity.
        presenter.stop();

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.abort, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.additionalPics:
                startActivity(AdditionalPicturesActivity.getStartIntent(this, appointmentId));
                return true;

            case R.id.next:
                // Otto delivers posts synchronously on the calling thread, so subscribers handle
                // the event before validateForms runs.
                bus.post(new ValidateQuestionsEvent());
                validateForms();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void saveInvalidAnswers(List<FormAnswer> invalid) {
    }

    /**
     * Forwards to the presenter's onNext, which marks the appointment aborted and then returns the
     * user to the list.
     */
    @Override
    protected void showNextScreen() {
        presenter.onNext();
    }

    @Override
    public void showAppointmentList() {
        Intent intent = AppointmentsActivity.getStartIntent(this);
        // If an appointments activity is already in the task, CLEAR_TOP finishes the activities
        // above it, including this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
