/*
 * Binds the AboutActivity toolbar, version text, last sync text and update button by id, and
 * routes clicks on the button to onUpdateClicked. unbind reverses both steps, nulling the fields
 * and removing the click listener, and may be called only once.
 */
package uk.co.lanlano.task.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View updateAppListenedView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appVersionView = Utils.findRequiredViewAsType(source, R.id.appVersion, "field 'appVersionView'", TextView.class);
    target.lastSyncView = Utils.findRequiredViewAsType(source, R.id.lastSync, "field 'lastSyncView'", TextView.class);
    View view;
    // The button is looked up once and used both for the field and for the listener; it is also
    // kept in updateAppListenedView so unbind can detach the listener after the field has been
    // nulled.
    view = Utils.findRequiredView(source, R.id.updateApp, "field 'updateApp' and method 'onUpdateClicked'");
    target.updateApp = Utils.castView(view, R.id.updateApp, "field 'updateApp'", Button.class);
    updateAppListenedView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a fast double tap calls onUpdateClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUpdateClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appVersionView = null;
    target.lastSyncView = null;
    target.updateApp = null;

    // The listener is removed so the view no longer holds a reference to the activity through it.
    updateAppListenedView.setOnClickListener(null);
    updateAppListenedView = null;
  }
}
