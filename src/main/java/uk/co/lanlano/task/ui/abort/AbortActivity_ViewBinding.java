/*
 * Binds the activity's toolbar field to the view with id toolbar and clears it again on unbind.
 */
package uk.co.lanlano.task.ui.abort;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class AbortActivity_ViewBinding implements Unbinder {
  private AbortActivity target;

  public AbortActivity_ViewBinding(AbortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbortActivity_ViewBinding(AbortActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AbortActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
