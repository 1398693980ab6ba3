/*
 * Links InvalidQuestionsDialog's invalidQuestionsView to the TextView with id invalidQuestions and
 * sends clicks on the view with id ok to the dialog's onOk method. unbind undoes both.
 */
package uk.co.lanlano.task.ui.workflow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class InvalidQuestionsDialog_ViewBinding implements Unbinder {
  private InvalidQuestionsDialog target;

  private View okView;

  public InvalidQuestionsDialog_ViewBinding(InvalidQuestionsDialog target, View source) {
    this.target = target;

    View view;
    target.invalidQuestionsView = Utils.findRequiredViewAsType(source, R.id.invalidQuestions, "field 'invalidQuestionsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "method 'onOk'");
    // The clicked view is kept in okView so that unbind can later remove the listener, which holds
    // a reference to target.
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOk();
      }
    });
  }

  @Override
  public void unbind() {
    InvalidQuestionsDialog target = this.target;
    // target is set to null on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invalidQuestionsView = null;

    // Removing the listener stops a later click from calling onOk on a dialog whose bindings are
    // already cleared.
    okView.setOnClickListener(null);
    okView = null;
  }
}
