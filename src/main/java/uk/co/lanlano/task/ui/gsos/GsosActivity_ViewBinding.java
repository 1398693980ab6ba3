/*
 * Binds GsosActivity's toolbar to the R.id.toolbar view and clears it on unbind. Each instance
 * binds one activity once.
 */
package uk.co.lanlano.task.ui.gsos;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class GsosActivity_ViewBinding implements Unbinder {
  private GsosActivity target;

  public GsosActivity_ViewBinding(GsosActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GsosActivity_ViewBinding(GsosActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GsosActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
