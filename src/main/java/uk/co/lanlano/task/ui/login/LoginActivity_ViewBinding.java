/*
 * Binds LoginActivity's views: it finds the status text view and routes clicks on the sign-in view
 * to signInClicked, and unbind later releases both.
 */
package uk.co.lanlano.task.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0801be;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's whole decor view, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signIn, "method 'signInClicked'");
    view7f0801be = view;
    // Debounced listener, so rapid repeat taps do not each call signInClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;

    view7f0801be.setOnClickListener(null);
    view7f0801be = null;
  }
}
