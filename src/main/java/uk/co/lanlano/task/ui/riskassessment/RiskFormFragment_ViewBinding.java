/*
 * Finds the fragment's risk-assessment and hot-works containers in the inflated layout and stores
 * them on the fragment. unbind clears both fields.
 */
package uk.co.lanlano.task.ui.riskassessment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class RiskFormFragment_ViewBinding implements Unbinder {
  private RiskFormFragment target;

  public RiskFormFragment_ViewBinding(RiskFormFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from source or is not a ViewGroup, and names the field in the
    // message.
    target.riskAssessmentQuestionsView = Utils.findRequiredViewAsType(source, R.id.riskAssessment, "field 'riskAssessmentQuestionsView'", ViewGroup.class);
    target.hotWorksQuestionsView = Utils.findRequiredViewAsType(source, R.id.hotWorks, "field 'hotWorksQuestionsView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    RiskFormFragment target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riskAssessmentQuestionsView = null;
    target.hotWorksQuestionsView = null;
  }
}
