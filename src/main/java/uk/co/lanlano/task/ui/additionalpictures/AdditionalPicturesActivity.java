/*
 * Screen that hosts a single FormFragment for one appointment under the "Additional Pictures"
 * title, with the appointment id passed in through the start intent. The toolbar's up button is
 * enabled, and the menu's next item simply closes the screen.
 */
package uk.co.lanlano.task.ui.additionalpictures;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.ui.workflow.FormFragment;

public class AdditionalPicturesActivity extends BaseActivity {

    /**
     * Intent extra key that getStartIntent writes and onCreate reads.
     */
    public final static String APPOINTMENT_ID = "appointmentId";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String appointmentId;

    public static Intent getStartIntent(Context context, String appointmentId) {

        Intent intent = new Intent(context, AdditionalPicturesActivity.class);
        intent.putExtra(APPOINTMENT_ID, appointmentId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_pictures);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Additional Pictures");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // If the extra is absent, this is null, and null is passed on to FormFragment.newInstance.
        appointmentId = getIntent().getStringExtra(APPOINTMENT_ID);

        // Added only on first creation; a recreated activity keeps the fragment restored by the
        // fragment manager.
        if (savedInstanceState == null) {
            FormFragment f = FormFragment.newInstance(appointmentId, "Additional Pictures");
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Places the form into the layout's R.id.form container.
            ft.add(R.id.form, f);
            ft.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.additional_pictures, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the next item is handled here; up navigation and any other item fall through to
        // super.
        switch (item.getItemId()) {
            case R.id.next:
                finish();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
