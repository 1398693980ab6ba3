/*
 * Binds HotWorksActivity's toolbar to the R.id.toolbar view and clears it on unbind. Each instance
 * binds one activity once.
 */
package uk.co.lanlano.task.ui.hotworks;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class HotWorksActivity_ViewBinding implements Unbinder {
  private HotWorksActivity target;

  public HotWorksActivity_ViewBinding(HotWorksActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HotWorksActivity_ViewBinding(HotWorksActivity target, View source) {
    this.target = target;

    // This lookup throws if the layout has no R.id.toolbar or if that view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HotWorksActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
