/*
 * Fills a FluidsViewHolder's label, range bar and value views from its row view and clears them on
 * unbind. The stored holder reference acts as the bound flag: unbind nulls it first, so a second
 * call throws IllegalStateException.
 */
package uk.co.lanlano.task.ui.vehiclechecks;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appyvet.rangebar.RangeBar;

import uk.co.lanlano.task.R;

public class VehicleChecksAdapter$FluidsViewHolder_ViewBinding implements Unbinder {
  private VehicleChecksAdapter.FluidsViewHolder target;

  @UiThread
  public VehicleChecksAdapter$FluidsViewHolder_ViewBinding(
      VehicleChecksAdapter.FluidsViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    // Each lookup throws if its id is absent or holds another view type, so the fluid row layout
    // must contain text, rangebar and value views.
    target.rangeBarView = Utils.findRequiredViewAsType(source, R.id.rangebar, "field 'rangeBarView'", RangeBar.class);
    target.valueView = Utils.findRequiredViewAsType(source, R.id.value, "field 'valueView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleChecksAdapter.FluidsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.rangeBarView = null;
    target.valueView = null;
  }
}
