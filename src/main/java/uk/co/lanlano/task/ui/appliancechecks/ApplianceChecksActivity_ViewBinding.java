/*
 * Looks up the activity's view pager, tab strip and toolbar by id, stores them in its fields, and
 * sets them back to null on unbind.
 */
package uk.co.lanlano.task.ui.appliancechecks;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import uk.co.lanlano.task.R;

public class ApplianceChecksActivity_ViewBinding implements Unbinder {
  private ApplianceChecksActivity target;

  /**
   * With no source view given, the search starts at the window's decor view, so the activity's
   * content must already be set or the required lookups fail.
   */
  public ApplianceChecksActivity_ViewBinding(ApplianceChecksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplianceChecksActivity_ViewBinding(ApplianceChecksActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is not of the stated
    // class; the quoted field name appears in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabStrip'", TabLayout.class);
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ApplianceChecksActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabStrip = null;
    target.toolbarView = null;
  }
}
