/*
 * Looks up the activity's list, toolbar and banner views by id and assigns them to its fields.
 * unbind() clears those fields and can run only once per binding.
 */
package uk.co.lanlano.task.ui.technicalupdates;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class TechnicalUpdatesActivity_ViewBinding implements Unbinder {
  private TechnicalUpdatesActivity target;

  @UiThread
  public TechnicalUpdatesActivity_ViewBinding(TechnicalUpdatesActivity target) {
    // With no explicit root, the lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnicalUpdatesActivity_ViewBinding(TechnicalUpdatesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. A layout mismatch
    // therefore fails at bind time, not at first use.
    target.techUpdatesView = Utils.findRequiredViewAsType(source, R.id.technicalUpdates, "field 'techUpdatesView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicalUpdatesActivity target = this.target;
    // Clearing target first makes any repeat unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.techUpdatesView = null;
    target.toolbar = null;
    target.bannerView = null;
  }
}
