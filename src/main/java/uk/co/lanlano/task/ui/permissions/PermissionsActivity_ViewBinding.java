/*
 * Binds PermissionsActivity's views. The constructor finds the required toolbar and next button in
 * the source view, stores the toolbar on the activity and routes button clicks to onNext. unbind
 * reverses this once and throws if it is called a second time.
 */
package uk.co.lanlano.task.ui.permissions;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class PermissionsActivity_ViewBinding implements Unbinder {
  private PermissionsActivity target;

  private View view7f080140;

  public PermissionsActivity_ViewBinding(PermissionsActivity target) {
    // The one-argument form searches the whole window, so it only works after setContentView, as
    // in the activity's bind call.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionsActivity_ViewBinding(final PermissionsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onNext'");
    view7f080140 = view;
    // The debouncing listener drops clicks that arrive together, so one tap does not start two
    // permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    PermissionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing the listener stops the button holding a reference to the activity after unbinding.
    view7f080140.setOnClickListener(null);
    view7f080140 = null;
  }
}
