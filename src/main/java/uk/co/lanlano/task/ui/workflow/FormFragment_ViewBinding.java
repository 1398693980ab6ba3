/*
 * Links a FormFragment's questionsView field to the ViewGroup with id questions inside the source
 * view, and sets the field back to null on unbind.
 */
package uk.co.lanlano.task.ui.workflow;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class FormFragment_ViewBinding implements Unbinder {
  private FormFragment target;

  public FormFragment_ViewBinding(FormFragment target, View source) {
    this.target = target;

    target.questionsView = Utils.findRequiredViewAsType(source, R.id.questions, "field 'questionsView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    FormFragment target = this.target;
    // target is set to null by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionsView = null;
  }
}
