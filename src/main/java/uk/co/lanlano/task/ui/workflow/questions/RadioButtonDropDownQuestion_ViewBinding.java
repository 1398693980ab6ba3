/*
 * Binds RadioButtonDropDownQuestion's radio group, question text and spinner by id, and sets those
 * fields to null on unbind. findRequiredViewAsType fails when an id is absent or of another type,
 * so the inflated layout must contain all three views.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class RadioButtonDropDownQuestion_ViewBinding implements Unbinder {
  private RadioButtonDropDownQuestion target;

  public RadioButtonDropDownQuestion_ViewBinding(RadioButtonDropDownQuestion target) {
    // Searches the target's own view tree.
    this(target, target);
  }

  public RadioButtonDropDownQuestion_ViewBinding(RadioButtonDropDownQuestion target, View source) {
    this.target = target;

    target.optionsView = Utils.findRequiredViewAsType(source, R.id.options, "field 'optionsView'", RadioGroup.class);
    target.questionView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionView'", TextView.class);
    target.optionsDropDownView = Utils.findRequiredViewAsType(source, R.id.optionsDropDown, "field 'optionsDropDownView'", Spinner.class);
  }

  @Override
  public void unbind() {
    RadioButtonDropDownQuestion target = this.target;
    // Setting target to null on the first call makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsView = null;
    target.questionView = null;
    target.optionsDropDownView = null;
  }
}
