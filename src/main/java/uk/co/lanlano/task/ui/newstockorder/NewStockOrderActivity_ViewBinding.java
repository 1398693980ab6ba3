/*
 * Finds the toolbar, view pager and tab strip of NewStockOrderActivity by id and assigns them to
 * its fields; unbind() sets them back to null. The single-argument constructor searches the
 * activity's decor view. Any missing or mistyped view throws, and the message names the field.
 */
package uk.co.lanlano.task.ui.newstockorder;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import uk.co.lanlano.task.R;

public class NewStockOrderActivity_ViewBinding implements Unbinder {
  private NewStockOrderActivity target;

  public NewStockOrderActivity_ViewBinding(NewStockOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewStockOrderActivity_ViewBinding(NewStockOrderActivity target, View source) {
    this.target = target;

    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabStrip'", TabLayout.class);
  }

  @Override
  public void unbind() {
    NewStockOrderActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.viewPager = null;
    target.tabStrip = null;
  }
}
