/*
 * Binds RadioButtonHideableQuestion's radio group and question text by id and sets them to null on
 * unbind; findRequiredViewAsType fails if either id is absent or holds another view type.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class RadioButtonHideableQuestion_ViewBinding implements Unbinder {
  private RadioButtonHideableQuestion target;

  public RadioButtonHideableQuestion_ViewBinding(RadioButtonHideableQuestion target) {
    // Searches the target's own view tree for the ids.
    this(target, target);
  }

  public RadioButtonHideableQuestion_ViewBinding(RadioButtonHideableQuestion target, View source) {
    this.target = target;

    target.optionsView = Utils.findRequiredViewAsType(source, R.id.options, "field 'optionsView'", RadioGroup.class);
    target.questionView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionView'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioButtonHideableQuestion target = this.target;
    // target is set to null on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsView = null;
    target.questionView = null;
  }
}
