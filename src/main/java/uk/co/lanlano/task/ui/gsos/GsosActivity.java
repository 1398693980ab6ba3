/*
 * Hosts the "Customer Agreement" form for one appointment. The start intent carries the
 * appointment id, and onCreate adds a FormFragment for that id and registers the same form name
 * for validation with BaseFormActivity. The Next menu item posts a ValidateQuestionsEvent on the
 * Otto bus and then calls validateForms. The overridden showNextScreen hook closes the screen with
 * RESULT_OK and marks the form ready to submit on an IO thread.
 */
package uk.co.lanlano.task.ui.gsos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.event.ValidateQuestionsEvent;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.ui.BaseFormActivity;
import uk.co.lanlano.task.ui.workflow.FormFragment;

public class GsosActivity extends BaseFormActivity {

    /**
     * The same key is written by getStartIntent and read in onCreate.
     */
    private static final String APPOINTMENT_ID = "appointment_id";

    /**
     * This field is package-visible because the members injector in this package assigns it
     * directly.
     */
    @Inject
    Bus bus;

    @Inject
    FormsRepo formsRepo;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * getStringExtra returns null when this extra is absent, so starting the activity any other
     * way leaves appointmentId null.
     */
    public static Intent getStartIntent(Context context, String appointmentId) {
        Intent intent = new Intent(context, GsosActivity.class);
        intent.putExtra(APPOINTMENT_ID, appointmentId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsos);
        // Binding must follow setContentView, because the toolbar is looked up in the inflated
        // layout and setSupportActionBar needs it.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Agreement");

        getAppComponent().inject(this);

        // appointmentId is a BaseFormActivity field. It must be set before the fragment below and
        // the later ready-to-submit call read it.
        appointmentId = getIntent().getStringExtra(APPOINTMENT_ID);

        if (savedInstanceState == null) {
            FormFragment fragment = FormFragment.newInstance(appointmentId, "Customer Agreement");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.form, fragment);
            transaction.commit();
        }

        // The same form name is passed to the fragment, to validation and to markReadyToSubmit,
        // and the three literals are kept identical.
        addFormForValidation("Customer Agreement");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.next) {
            // Otto dispatches a post on the calling thread, so subscribers handle the event before
            // validateForms runs.
            bus.post(new ValidateQuestionsEvent());
            validateForms();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void saveInvalidAnswers(List<FormAnswer> invalidAnswers) {

    }

    @Override
    protected void showNextScreen() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();

        // Mark the form ready to submit off the main thread
        Single.just(appointmentId)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    // The emitted value s is not read; the appointmentId field is used instead.
                    @Override
                    public void accept(String s) throws Exception {
                        formsRepo.markReadyToSubmit(appointmentId, "Customer Agreement");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged. The screen has already finished, and nothing
                        // retries.
                        Timber.e(throwable);
                    }
                });
    }

}
