/*
 * Looks up formView and toolbar by id in a root view and assigns them to the activity. unbind
 * clears them again.
 */
package uk.co.lanlano.task.ui.completeappointment;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class CompleteAppointmentActivity_ViewBinding implements Unbinder {
  private CompleteAppointmentActivity target;

  public CompleteAppointmentActivity_ViewBinding(CompleteAppointmentActivity target) {
    // With no root given, the window's decor view is used, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public CompleteAppointmentActivity_ViewBinding(CompleteAppointmentActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested type. The string names the
    // field in that error.
    target.formView = Utils.findRequiredViewAsType(source, R.id.form, "field 'formView'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CompleteAppointmentActivity target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formView = null;
    target.toolbar = null;
  }
}
