/*
 * Fills a PassFailViewHolder's label, pass and fail buttons and status image from a row view, and
 * clears them again on unbind. The adapter uses this holder for both the pass/fail and radio
 * layouts, so both layouts must carry all four ids.
 */
package uk.co.lanlano.task.ui.vehiclechecks;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class VehicleChecksAdapter$PassFailViewHolder_ViewBinding implements Unbinder {
  private VehicleChecksAdapter.PassFailViewHolder target;

  @UiThread
  public VehicleChecksAdapter$PassFailViewHolder_ViewBinding(
      VehicleChecksAdapter.PassFailViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.passView = Utils.findRequiredViewAsType(source, R.id.pass, "field 'passView'", Button.class);
    target.failView = Utils.findRequiredViewAsType(source, R.id.fail, "field 'failView'", Button.class);
    // statusView must be an ImageView; any other view type under R.id.status makes this lookup
    // throw.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleChecksAdapter.PassFailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored holder before clearing the fields makes any later unbind hit the check
    // above and throw.
    this.target = null;

    target.textView = null;
    target.passView = null;
    target.failView = null;
    target.statusView = null;
  }
}
