/*
 * Wires ApplianceFormFragment's views with ButterKnife. The constructor finds the questions
 * container and the remove button in the source view and stores them in the fragment's fields. It
 * also attaches a debounced click listener that calls onRemoveClicked. unbind undoes all of this
 * once.
 */
package uk.co.lanlano.task.ui.appliancechecks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class ApplianceFormFragment_ViewBinding implements Unbinder {
  private ApplianceFormFragment target;

  /**
   * Kept so that unbind can still detach the click listener after the fragment's own removeView
   * field has been cleared.
   */
  private View viewRemove;

  public ApplianceFormFragment_ViewBinding(final ApplianceFormFragment target, View source) {
    this.target = target;

    View view;
    target.questionsView = Utils.findRequiredViewAsType(source, R.id.questions, "field 'questionsView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.remove, "field 'removeView' and method 'onRemoveClicked'");
    target.removeView = Utils.castView(view, R.id.remove, "field 'removeView'", ImageButton.class);
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRemoveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ApplianceFormFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionsView = null;
    target.removeView = null;

    viewRemove.setOnClickListener(null);
    viewRemove = null;
  }
}
