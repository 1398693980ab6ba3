/*
 * Connects AppointmentActivity's annotated fields and click handlers to the inflated layout, and
 * later undoes that. The constructor finds each id under the source view, casts it to the field's
 * type and assigns it. Four views also get click listeners that forward to onPositiveClicked,
 * onCall, onDirectionsClicked and onNegativeClicked. Those four views are kept in this object's
 * own fields, so unbind can detach their listeners after clearing the activity's fields. The
 * positive button is both a field and a click target, so one lookup serves both.
 */
package uk.co.lanlano.task.ui.appointment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class AppointmentActivity_ViewBinding implements Unbinder {
  private AppointmentActivity target;

  private View callView;

  private View directionsView;

  private View negativeView;

  private View positiveView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type; the
    // text names the field in that error.
    target.optionsView = Utils.findRequiredViewAsType(source, R.id.options, "field 'optionsView'", ImageButton.class);
    target.appointmentRefView = Utils.findRequiredViewAsType(source, R.id.appointmentRef, "field 'appointmentRefView'", TextView.class);
    target.jobType = Utils.findRequiredViewAsType(source, R.id.jobType, "field 'jobType'", TextView.class);
    target.appointmentType = Utils.findRequiredViewAsType(source, R.id.appointmentType, "field 'appointmentType'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
    target.slot = Utils.findRequiredViewAsType(source, R.id.slot, "field 'slot'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactName'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.supplierLogo = Utils.findRequiredViewAsType(source, R.id.supplierLogo, "field 'supplierLogo'", ImageView.class);
    target.customerCommentView = Utils.findRequiredViewAsType(source, R.id.customerComment, "field 'customerCommentView'", TextView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentView'", TextView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordView'", TextView.class);
    target.vulnerabilitiesView = Utils.findRequiredViewAsType(source, R.id.vulnerabilities, "field 'vulnerabilitiesView'", TextView.class);
    target.phoneContactNameView = Utils.findRequiredViewAsType(source, R.id.phoneContactName, "field 'phoneContactNameView'", TextView.class);
    target.contactNumberView = Utils.findRequiredViewAsType(source, R.id.contactNumber, "field 'contactNumberView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.footerView = Utils.findRequiredView(source, R.id.footer, "field 'footerView'");
    // Looked up once as a plain View, then cast for the activity field and also kept here so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.positive, "field 'positiveView' and method 'onPositiveClicked'");
    target.positiveView = Utils.castView(view, R.id.positive, "field 'positiveView'", Button.class);
    positiveView = view;
    // A debouncing listener drops rapid repeat clicks, so a quick double tap does not call proceed
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPositiveClicked();
      }
    });
    target.proceedStatusView = Utils.findRequiredViewAsType(source, R.id.proceedStatus, "field 'proceedStatusView'", TextView.class);
    target.detailsView = Utils.findRequiredViewAsType(source, R.id.details, "field 'detailsView'", AppointmentDetailsView.class);
    target.directionsLayoutView = Utils.findRequiredView(source, R.id.directionsLayout, "field 'directionsLayoutView'");
    target.etaView = Utils.findRequiredViewAsType(source, R.id.eta, "field 'etaView'", TextView.class);
    target.smets2View = Utils.findRequiredViewAsType(source, R.id.smets2, "field 'smets2View'", ViewGroup.class);
    target.regionView = Utils.findRequiredViewAsType(source, R.id.cspRegion, "field 'regionView'", TextView.class);
    target.wanTechnologyView = Utils.findRequiredViewAsType(source, R.id.wanTechnology, "field 'wanTechnologyView'", TextView.class);
    target.auxiliaryEquipmentView = Utils.findRequiredViewAsType(source, R.id.auxiliaryEquipment, "field 'auxiliaryEquipmentView'", TextView.class);
    // The call, directions and negative views have no field in the activity; only their listeners
    // are attached.
    view = Utils.findRequiredView(source, R.id.call, "method 'onCall'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.directions, "method 'onDirectionsClicked'");
    directionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDirectionsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.negative, "method 'onNegativeClicked'");
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding its views after unbinding.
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
    target.customerCommentView = null;
    target.commentView = null;
    target.passwordView = null;
    target.vulnerabilitiesView = null;
    target.phoneContactNameView = null;
    target.contactNumberView = null;
    target.toolbar = null;
    target.footerView = null;
    target.positiveView = null;
    target.proceedStatusView = null;
    target.detailsView = null;
    target.directionsLayoutView = null;
    target.etaView = null;
    target.smets2View = null;
    target.regionView = null;
    target.wanTechnologyView = null;
    target.auxiliaryEquipmentView = null;

    // Listeners are detached from the stored views before those references are dropped.
    positiveView.setOnClickListener(null);
    positiveView = null;
    callView.setOnClickListener(null);
    callView = null;
    directionsView.setOnClickListener(null);
    directionsView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;
  }
}
