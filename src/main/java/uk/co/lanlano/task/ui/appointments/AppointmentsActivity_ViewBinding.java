/*
 * Connects the activity's @BindView fields and @OnClick handlers to views found under a root view,
 * and undoes that in unbind. The constructor looks up each required view, which throws with the
 * given description if the id is missing or the type is wrong. It assigns the view to the target
 * field and, for clickable views, installs a DebouncingOnClickListener that calls the matching
 * handler. Each clickable view is also kept in a field of this class so unbind can remove its
 * listener after the target's fields are cleared.
 */
package uk.co.lanlano.task.ui.appointments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class AppointmentsActivity_ViewBinding implements Unbinder {
  private AppointmentsActivity target;

  /**
   * These four fields hold the clickable views, including the fab, which has no target field.
   */
  private View view7f080217;

  private View view7f0801ef;

  private View view7f08015f;

  private View view7f0800c6;

  public AppointmentsActivity_ViewBinding(AppointmentsActivity target) {
    // Uses the window's decor view as the root, which only finds the views once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentsActivity_ViewBinding(final AppointmentsActivity target, View source) {
    this.target = target;

    View view;
    target.appointmentsView = Utils.findRequiredViewAsType(source, R.id.appointments, "field 'appointmentsView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.updateBanner, "field 'updateBannerView' and method 'onUpdateClicked'");
    target.updateBannerView = view;
    view7f080217 = view;
    // The debouncing listener drops rapid repeated clicks instead of calling the handler for each
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClicked();
      }
    });
    target.updateBannerTextView = Utils.findRequiredViewAsType(source, R.id.updateBannerText, "field 'updateBannerTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.techUpdatesBanner, "field 'techUpdatesBannerView' and method 'onTechUpdatesClicked'");
    target.techUpdatesBannerView = view;
    view7f0801ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTechUpdatesClicked();
      }
    });
    target.techUpdatesBannerTextView = Utils.findRequiredViewAsType(source, R.id.techUpdatesBannerText, "field 'techUpdatesBannerTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pendingOrders, "field 'pendingOrdersView' and method 'onPendingOrdersClicked'");
    target.pendingOrdersView = view;
    view7f08015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPendingOrdersClicked();
      }
    });
    // The fab is only looked up to attach its click handler; it is not stored on the target.
    view = Utils.findRequiredView(source, R.id.fab, "method 'onFabClicked'");
    view7f0800c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentsActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the target's view fields and detaches every listener, so neither side keeps a
    // reference to the other.
    target.appointmentsView = null;
    target.updateBannerView = null;
    target.updateBannerTextView = null;
    target.techUpdatesBannerView = null;
    target.techUpdatesBannerTextView = null;
    target.pendingOrdersView = null;

    view7f080217.setOnClickListener(null);
    view7f080217 = null;
    view7f0801ef.setOnClickListener(null);
    view7f0801ef = null;
    view7f08015f.setOnClickListener(null);
    view7f08015f = null;
    view7f0800c6.setOnClickListener(null);
    view7f0800c6 = null;
  }
}
