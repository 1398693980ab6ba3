/*
 * Hosts the new-stock-order screen: a tabbed ViewPager with one page per user contract, and a
 * toolbar whose "next" icon carries a badge with the pending-item count. onCreate binds views,
 * builds a DaggerNewStockOrderComponent around a NewStockOrderModule for this activity, and starts
 * the presenter. The presenter calls back through the StockOrderView methods. While started, the
 * activity is registered on the Otto bus and turns ShowStockItemDetails events into a
 * shared-element transition to ItemDetailsActivity. Checkout runs as an activity that returns a
 * result. A successful result, or the dialog's positive callback, clears the order through the
 * presenter.
 */
package uk.co.lanlano.task.ui.newstockorder;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.CatalogItem;
import uk.co.lanlano.task.database.model.UserContract;
import uk.co.lanlano.task.event.ShowStockItemDetails;
import uk.co.lanlano.task.ui.GenericDialog;
import uk.co.lanlano.task.ui.ordercheckout.OrderCheckoutActivity;
import uk.co.lanlano.task.ui.stockorderstatus.StockOrderStatusActivity;
import uk.co.lanlano.task.util.CountDrawable;

public class NewStockOrderActivity extends BaseActivity implements StockOrderView, GenericDialog.Callback {

    /**
     * Request code for the checkout activity. onActivityResult reacts only to this code combined
     * with RESULT_OK.
     */
    public static final int REQUEST_SUBMIT_ORDER = 1;

    @Inject
    StockOrderPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbarView;

    @Inject
    Picasso picasso;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabs)
    TabLayout tabStrip;

    @Inject
    Bus bus;

    /**
     * Set in onCreateOptionsMenu. Until then, setMenuCount ignores any count it receives.
     */
    private Menu menu;

    public NewStockOrderActivity() {
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, NewStockOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_order);
        // Views are bound before injection and before presenter.start(), so the view fields are
        // already set for anything start triggers.
        ButterKnife.bind(this);
        // Each onCreate builds its own component with a module that holds this activity instance.
        DaggerNewStockOrderComponent.builder()
                .appComponent(getAppComponent())
                .newStockOrderModule(new NewStockOrderModule(this))
                .build()
                .inject(this);

        setSupportActionBar(toolbarView);
        getSupportActionBar().setTitle("New Stock Order");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presenter.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stock_orders, menu);
        this.menu = menu;

        // The count is requested here because setMenuCount does nothing while menu is still null.
        presenter.getCount();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.next:
                Intent intent = OrderCheckoutActivity.getStartIntent(this);
                startActivityForResult(intent, REQUEST_SUBMIT_ORDER);
                return true;
            case R.id.history:
                startActivity(StockOrderStatusActivity.getStartIntent(this));
                // Logs a custom analytics event every time order history is opened.
                Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                        .putCustomAttribute("Label", "Order Status - Order Stock"));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled checkout, or any other request code, leaves the basket unchanged.
        if (requestCode == REQUEST_SUBMIT_ORDER && resultCode == RESULT_OK) {
            presenter.clearOrder();
            Toast.makeText(this, "Order successfully placed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so ShowStockItemDetails events posted while
        // the activity is stopped are not delivered here.
        bus.register(this);
    }

    @Override
    protected void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped only at destroy, after the bus was already unregistered in
        // onStop.
        presenter.stop();
        super.onDestroy();
    }

    /**
     * Draws the count inside the "next" icon's layer list; for example, 3 becomes the text "3".
     * The cast assumes the icon is a LayerDrawable with a layer R.id.ic_group_count. An existing
     * CountDrawable in that layer is reused. Anything else in the layer is replaced with a new
     * CountDrawable.
     */
    public void setMenuCount(int count) {
        if (menu == null) {
            return;
        }
        String number = String.valueOf(count);
        // Get the notifications MenuItem and
        // its LayerDrawable (layer-list)
        MenuItem item = menu.findItem(R.id.next);
        LayerDrawable iconLayer = (LayerDrawable) item.getIcon();

        // Update LayerDrawable's CountDrawable
        Drawable drawable = iconLayer.findDrawableByLayerId(R.id.ic_group_count);
        CountDrawable badge;
        // Reuse drawable if possible
        if (drawable != null && drawable instanceof CountDrawable) {
            badge = (CountDrawable) drawable;
        } else {
            badge = new CountDrawable(this);
        }
        badge.setCount(number);
        // mutate() gives this icon its own drawable state, so changing the layer does not affect
        // other users of the same resource.
        iconLayer.mutate();
        iconLayer.setDrawableByLayerId(R.id.ic_group_count, badge);
    }

    @Override
    public void setContracts(ArrayList<UserContract> contracts) {
        // Each call replaces the adapter, and setupWithViewPager then rebuilds the tabs from the
        // new contracts.
        StockItemsPagerAdapter adapter = new StockItemsPagerAdapter(getSupportFragmentManager(), contracts);
        viewPager.setAdapter(adapter);
        tabStrip.setupWithViewPager(viewPager);
        // Keeps up to five pages on each side of the current page alive, so moving between nearby
        // tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void setOrderItemsCount(int countPendingItems) {
        setMenuCount(countPendingItems);
    }

    /**
     * Builds shared-element pairs from the tapped card's photo, name and description views and
     * from this activity's toolbar. The status-bar and navigation-bar backgrounds are added only
     * when findViewById finds them, using the platform's own transition names.
     */
    private void showItemDetails(CatalogItem item, View view) {

        //This is to animate individual cards

        final ImageView photoView = (ImageView) view.findViewById(R.id.photo);
        final TextView nameView = (TextView) view.findViewById(R.id.name);
        final TextView descriptionView = (TextView) view.findViewById(R.id.description);

        View statusBar = findViewById(android.R.id.statusBarBackground);
        View navigationBar = findViewById(android.R.id.navigationBarBackground);

        final List<Pair<View, String>> pairs = new ArrayList<>();
        pairs.add(Pair.create((View) photoView, "transition"));
        pairs.add(Pair.create((View) nameView, "transitionName"));
        pairs.add(Pair.create((View) descriptionView, "transitionDescription"));
        pairs.add(Pair.create((View) toolbarView, "transitionToolbar"));
        if (statusBar != null) {
            pairs.add(Pair.create(statusBar, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME));
        }
        if (navigationBar != null) {
            pairs.add(Pair.create(navigationBar, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME));
        }
        // makeSceneTransitionAnimation takes varargs, so the list is copied into a raw Pair array
        // of exactly its size.
        Pair[] pairsArray = new Pair[pairs.size()];
        pairs.toArray(pairsArray);
        ActivityOptions activityOptions =
                ActivityOptions.makeSceneTransitionAnimation(this, pairsArray);
        Intent intent = ItemDetailsActivity.getStartIntent(this, item);
        startActivity(intent, activityOptions.toBundle());
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showResumeOrderDialog() {
        GenericDialog dialog = GenericDialog.newInstance(
                "Resume Order",
                "You already have items in the basket, would you like to resume or create a new order?",
                "Resume",
                "New");
        // The callback is set after show(); the dialog's choices arrive through onPositive and
        // onNegative.
        dialog.show(getFragmentManager(), "resume_order");
        dialog.setCallback(this);
    }

    /**
     * Otto calls this for each ShowStockItemDetails posted while the activity is registered. It
     * unpacks the item and the tapped view for the animation.
     */
    @Subscribe
    public void showItemDetails(ShowStockItemDetails showStockItemDetails) {
        showItemDetails(showStockItemDetails.getCatalogItem(), showStockItemDetails.getView());
    }

    @Override
    public void onPositive() {
        presenter.clearOrder();
    }

    /**
     * The negative choice leaves the existing basket untouched.
     */
    @Override
    public void onNegative() {
    }
}
