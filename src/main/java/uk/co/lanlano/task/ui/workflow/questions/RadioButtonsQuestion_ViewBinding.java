/*
 * Binds RadioButtonsQuestion's radio group and question text by id and clears them on unbind; a
 * missing id or a wrong view type makes findRequiredViewAsType fail.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class RadioButtonsQuestion_ViewBinding implements Unbinder {
  private RadioButtonsQuestion target;

  public RadioButtonsQuestion_ViewBinding(RadioButtonsQuestion target) {
    // The target serves as its own source view.
    this(target, target);
  }

  public RadioButtonsQuestion_ViewBinding(RadioButtonsQuestion target, View source) {
    this.target = target;

    target.optionsView = Utils.findRequiredViewAsType(source, R.id.options, "field 'optionsView'", RadioGroup.class);
    target.questionView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionView'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioButtonsQuestion target = this.target;
    // The first unbind sets target to null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsView = null;
    target.questionView = null;
  }
}
