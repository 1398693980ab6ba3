/*
 * Looks up the activity's six views by id and assigns them to its fields, then nulls them again on
 * unbind. The one-argument constructor searches from the window's decor view, so the content view
 * must already be set. findRequiredViewAsType fails at bind time if an id is missing or the view
 * has the wrong type, and its message names the field.
 */
package uk.co.lanlano.task.ui.vehiclechecks;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import uk.co.lanlano.task.R;

public class VehicleChecksActivity_ViewBinding implements Unbinder {
  private VehicleChecksActivity target;

  public VehicleChecksActivity_ViewBinding(VehicleChecksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VehicleChecksActivity_ViewBinding(VehicleChecksActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.questionsView = Utils.findRequiredViewAsType(source, R.id.questions, "field 'questionsView'", RecyclerView.class);
    target.registrationLayoutView = Utils.findRequiredViewAsType(source, R.id.registrationLayout, "field 'registrationLayoutView'", TextInputLayout.class);
    target.registrationView = Utils.findRequiredViewAsType(source, R.id.registration, "field 'registrationView'", EditText.class);
    target.mileageLayoutView = Utils.findRequiredViewAsType(source, R.id.mileageLayout, "field 'mileageLayoutView'", TextInputLayout.class);
    target.mileageView = Utils.findRequiredViewAsType(source, R.id.mileage, "field 'mileageView'", EditText.class);
  }

  @Override
  public void unbind() {
    VehicleChecksActivity target = this.target;
    // Unbind works only once; a second call finds target null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, and then each field is nulled, so that neither the
    // binding nor the activity keeps the views alive.
    this.target = null;

    target.toolbar = null;
    target.questionsView = null;
    target.registrationLayoutView = null;
    target.registrationView = null;
    target.mileageLayoutView = null;
    target.mileageView = null;
  }
}
