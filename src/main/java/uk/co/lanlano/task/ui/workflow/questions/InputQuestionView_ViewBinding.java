/*
 * Binds InputQuestionView's question and answer views by id and clears them on unbind;
 * findRequiredViewAsType fails when an id is absent or holds another view type.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class InputQuestionView_ViewBinding implements Unbinder {
  private InputQuestionView target;

  public InputQuestionView_ViewBinding(InputQuestionView target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  public InputQuestionView_ViewBinding(InputQuestionView target, View source) {
    this.target = target;

    target.questionView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionView'", TextView.class);
    target.answerView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answerView'", EditText.class);
  }

  @Override
  public void unbind() {
    InputQuestionView target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionView = null;
    target.answerView = null;
  }
}
