package uk.co.lanlano.task;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import uk.co.lanlano.task.base.AppComponent;

/**
 * Base of every screen: gives access to the app-wide Dagger component and treats the toolbar's up
 * arrow as back.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected AppComponent getAppComponent() {
        return ((MyApplication) getApplication()).getAppComponent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
