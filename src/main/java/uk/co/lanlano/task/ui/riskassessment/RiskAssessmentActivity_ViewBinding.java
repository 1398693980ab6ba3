/*
 * Looks up the activity's form container and toolbar in its view tree and assigns them to the
 * activity's fields. unbind clears both fields again.
 */
package uk.co.lanlano.task.ui.riskassessment;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class RiskAssessmentActivity_ViewBinding implements Unbinder {
  private RiskAssessmentActivity target;

  public RiskAssessmentActivity_ViewBinding(RiskAssessmentActivity target) {
    // Searches from the window's decor view, so both ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public RiskAssessmentActivity_ViewBinding(RiskAssessmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and names
    // the field in the message.
    target.formView = Utils.findRequiredViewAsType(source, R.id.form, "field 'formView'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RiskAssessmentActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formView = null;
    target.toolbar = null;
  }
}
