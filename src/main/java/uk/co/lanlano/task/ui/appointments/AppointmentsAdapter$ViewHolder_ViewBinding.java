/*
 * Implements ButterKnife's Unbinder for AppointmentsAdapter.ViewHolder. The constructor looks up
 * each view by id in the row's root view and stores it in the matching holder field, and unbind
 * clears those fields again. Lookups are optional, so a field becomes null when its id is not in
 * the inflated layout. That is how one holder serves both the card layout and the divider layout.
 */
package uk.co.lanlano.task.ui.appointments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class AppointmentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here marks the bindings as cleared.
   */
  private AppointmentsAdapter.ViewHolder target;

  public AppointmentsAdapter$ViewHolder_ViewBinding(AppointmentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.headerView = Utils.findOptionalViewAsType(source, R.id.header, "field 'headerView'", ViewGroup.class);
    target.optionsView = Utils.findOptionalViewAsType(source, R.id.options, "field 'optionsView'", ImageButton.class);
    target.appointmentRefView = Utils.findOptionalViewAsType(source, R.id.appointmentRef, "field 'appointmentRefView'", TextView.class);
    target.jobType = Utils.findOptionalViewAsType(source, R.id.jobType, "field 'jobType'", TextView.class);
    target.appointmentType = Utils.findOptionalViewAsType(source, R.id.appointmentType, "field 'appointmentType'", TextView.class);
    target.statusView = Utils.findOptionalViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
    target.slot = Utils.findOptionalViewAsType(source, R.id.slot, "field 'slot'", TextView.class);
    target.contactName = Utils.findOptionalViewAsType(source, R.id.contactName, "field 'contactName'", TextView.class);
    target.addressView = Utils.findOptionalViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
    target.cardView = Utils.findOptionalViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.supplierLogo = Utils.findOptionalViewAsType(source, R.id.supplierLogo, "field 'supplierLogo'", ImageView.class);
    // feedback and feedbackDivider are typed as plain View, so they are fetched with findViewById
    // directly, which likewise gives null when the id is absent.
    target.feedbackView = source.findViewById(R.id.feedback);
    target.feedbackDividerView = source.findViewById(R.id.feedbackDivider);
    target.dividerTextView = Utils.findOptionalViewAsType(source, R.id.title, "field 'dividerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentsAdapter.ViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException; the target reference is cleared before the
    // fields, so any later call trips this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.optionsView = null;
    target.appointmentRefView = null;
    target.jobType = null;
    target.appointmentType = null;
    target.statusView = null;
    target.slot = null;
    target.contactName = null;
    target.addressView = null;
    target.cardView = null;
    target.supplierLogo = null;
    target.feedbackView = null;
    target.feedbackDividerView = null;
    target.dividerTextView = null;
  }
}
