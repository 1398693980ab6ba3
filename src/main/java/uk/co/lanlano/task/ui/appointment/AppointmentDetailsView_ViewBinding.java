/*
 * Performs the view lookups that ButterKnife.bind triggers for AppointmentDetailsView. It assigns
 * each of the five TextView fields from the source view by id and clears them again on unbind.
 */
package uk.co.lanlano.task.ui.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class AppointmentDetailsView_ViewBinding implements Unbinder {
  private AppointmentDetailsView target;

  /**
   * Uses the target as its own lookup root, which fits a custom view binding the children it
   * inflated into itself.
   */
  public AppointmentDetailsView_ViewBinding(AppointmentDetailsView target) {
    this(target, target);
  }

  public AppointmentDetailsView_ViewBinding(AppointmentDetailsView target, View source) {
    this.target = target;

    // A required lookup fails if the id is missing or the view is not a TextView, and the quoted
    // field name goes into that error.
    target.appointmentTypeView = Utils.findRequiredViewAsType(source, R.id.appointmentType, "field 'appointmentTypeView'", TextView.class);
    target.elecMsnView = Utils.findRequiredViewAsType(source, R.id.elecMsn, "field 'elecMsnView'", TextView.class);
    target.gasMsnView = Utils.findRequiredViewAsType(source, R.id.gasMsn, "field 'gasMsnView'", TextView.class);
    target.mpanView = Utils.findRequiredViewAsType(source, R.id.mpan, "field 'mpanView'", TextView.class);
    target.mprnView = Utils.findRequiredViewAsType(source, R.id.mprn, "field 'mprnView'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentDetailsView target = this.target;
    // Unbinding works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentTypeView = null;
    target.elecMsnView = null;
    target.gasMsnView = null;
    target.mpanView = null;
    target.mprnView = null;
  }
}
