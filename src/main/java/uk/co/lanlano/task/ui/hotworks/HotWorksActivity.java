/*
 * Hosts the "Hot Works" form for one appointment. The start intent carries the id, and onCreate
 * adds a FormFragment and registers the same form name for validation. Next posts a
 * ValidateQuestionsEvent and then calls validateForms, and the showNextScreen hook only finishes
 * the activity. The toolbar's home item navigates up to the parent activity.
 */
package uk.co.lanlano.task.ui.hotworks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.event.ValidateQuestionsEvent;
import uk.co.lanlano.task.ui.BaseFormActivity;
import uk.co.lanlano.task.ui.workflow.FormFragment;

public class HotWorksActivity extends BaseFormActivity {

    /**
     * The same key is written by getStartIntent and read in onCreate.
     */
    private static final String APPOINTMENT_ID = "appointment_id";

    @Inject
    Bus bus;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static Intent getStartIntent(Context context, String appointmentId) {
        Intent intent = new Intent(context, HotWorksActivity.class);
        intent.putExtra(APPOINTMENT_ID, appointmentId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotworks);
        // Binding must follow setContentView so the toolbar can be found for setSupportActionBar.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Hot Works");

        getAppComponent().inject(this);

        // appointmentId is a BaseFormActivity field, and it is null if the extra is absent.
        appointmentId = getIntent().getStringExtra(APPOINTMENT_ID);

        if (savedInstanceState == null) {
            FormFragment fragment = FormFragment.newInstance(appointmentId, "Hot Works");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.form, fragment);
            transaction.commit();
        }

        // This must match the name given to the fragment above.
        addFormForValidation("Hot Works");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // navigateUpFromSameTask requires a parent activity declared for this one in the
            // manifest, and it finishes this activity.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }

        if (id == R.id.next) {
            // Otto dispatches synchronously, so subscribers handle the event before validateForms
            // runs.
            bus.post(new ValidateQuestionsEvent());
            validateForms();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void showNextScreen() {
        // No result is set, so a caller that used startActivityForResult sees RESULT_CANCELED.
        finish();
    }

    /**
     * This is a no-op, so invalid answers are not stored from this screen.
     */
    @Override
    protected void saveInvalidAnswers(List<FormAnswer> invalidAnswers) {

    }

}
