/*
 * Connects a barcode question view to its own inflated children. It binds the question and answer
 * views as fields and routes clicks on the scan view to onScan through a debounced listener.
 * Unbind clears the fields and the listener, and it throws if called twice.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class BarcodeScanQuestionView_ViewBinding implements Unbinder {
  private BarcodeScanQuestionView target;

  private View scanClickable;

  public BarcodeScanQuestionView_ViewBinding(BarcodeScanQuestionView target) {
    // The view itself is the search root, which works because its layout is inflated into it
    // before binding.
    this(target, target);
  }

  public BarcodeScanQuestionView_ViewBinding(final BarcodeScanQuestionView target, View source) {
    this.target = target;

    target.questionView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionView'", TextView.class);
    target.answerView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answerView'", EditText.class);
    View view;
    // The scan view has no field on the target. This binding keeps it only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.scan, "method 'onScan'");
    scanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onScan();
      }
    });
  }

  @Override
  public void unbind() {
    BarcodeScanQuestionView target = this.target;
    // Clearing the target first makes any repeated unbind fail immediately rather than touch views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionView = null;
    target.answerView = null;

    scanClickable.setOnClickListener(null);
    scanClickable = null;
  }
}
