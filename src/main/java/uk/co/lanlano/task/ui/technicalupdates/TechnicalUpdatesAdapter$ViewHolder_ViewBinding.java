/*
 * Fills a list row holder's title, date, row and read-icon fields from the inflated row. unbind()
 * nulls them and may be called only once.
 */
package uk.co.lanlano.task.ui.technicalupdates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class TechnicalUpdatesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TechnicalUpdatesAdapter.ViewHolder target;

  @UiThread
  public TechnicalUpdatesAdapter$ViewHolder_ViewBinding(TechnicalUpdatesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.createdDateView = Utils.findRequiredViewAsType(source, R.id.createdDate, "field 'createdDateView'", TextView.class);
    // Looked up as a plain View because only a click listener is set on it.
    target.techUpdateItemView = Utils.findRequiredView(source, R.id.techUpdateItem, "field 'techUpdateItemView'");
    target.readView = Utils.findRequiredViewAsType(source, R.id.read, "field 'readView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicalUpdatesAdapter.ViewHolder target = this.target;
    // A repeat unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.createdDateView = null;
    target.techUpdateItemView = null;
    target.readView = null;
  }
}
