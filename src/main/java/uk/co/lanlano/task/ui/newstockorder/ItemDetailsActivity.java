/*
 * Shows one catalog item in full: its name as the toolbar title, its name and description text, a
 * Picasso-loaded image and an optional "new" badge. It is started through getStartIntent, which
 * carries the item as a Parcelable extra. It holds back its shared-element enter transition until
 * the first frame is about to draw, so the animated views are already laid out. Leaving, by either
 * the up button or the system back key, runs the reverse transition through finishAfterTransition.
 */
package uk.co.lanlano.task.ui.newstockorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.CatalogItem;

public class ItemDetailsActivity extends BaseActivity {

    public static final String EXTRA_ITEM = "item";
    /**
     * Optional boolean extra. getStartIntent never sets it, so the badge stays hidden unless the
     * caller adds it to the intent.
     */
    public static final String EXTRA_SHOW_NEW_ICON = "show_new_icon";

    @Inject
    Picasso picasso;

    @BindView(R.id.newIcon)
    ImageView newIcon;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private CatalogItem item;

    public ItemDetailsActivity() {
    }

    public static Intent getStartIntent(Context context, CatalogItem item) {
        Intent intent = new Intent(context, ItemDetailsActivity.class);
        intent.putExtra(EXTRA_ITEM, item);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_details);
        // Injection must come before the picasso calls below; otherwise the field is still null
        // there.
        getAppComponent().inject(this);

        // Hold the shared element transition until the first frame is laid out
        postponeEnterTransition();
        final View decor = getWindow().getDecorView();
        // The listener removes itself on its first call, so the transition starts exactly once.
        // Returning true lets that frame draw.
        decor.getViewTreeObserver().addOnPreDrawListener
                (new ViewTreeObserver.OnPreDrawListener() {
                     @Override
                     public boolean onPreDraw() {
                         decor.getViewTreeObserver().removeOnPreDrawListener(this);
                         startPostponedEnterTransition();
                         return true;
                     }
                 });

        ButterKnife.bind(this);
        // A missing item aborts onCreate with NullPointerException instead of showing an empty
        // screen.
        item = getIntent().getParcelableExtra(EXTRA_ITEM);
        if (item == null) {
            throw new NullPointerException("An Item must be sent in the intent");
        }

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(item.getItemName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent().getBooleanExtra(EXTRA_SHOW_NEW_ICON, false)) {
            newIcon.setVisibility(View.VISIBLE);
        }
        // A null or empty URL shows the placeholder directly. A URL that fails to load also falls
        // back to the placeholder through error().
        if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
            picasso.load(Uri.parse(item.getImageUrl()))
                    .error(R.drawable.placeholder)
                    .fit()
                    .centerCrop()
                    .into(image);
        } else {
            picasso.load(R.drawable.placeholder)
                    .fit()
                    .centerCrop()
                    .into(image);
        }
        name.setText(item.getItemName());
        description.setText(item.getDescription());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up (android.R.id.home) goes through onBackPressed, so both ways out run the reverse
        // transition.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finishAfterTransition();
    }
}
