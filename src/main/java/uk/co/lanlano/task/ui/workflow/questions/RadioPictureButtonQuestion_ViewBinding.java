/*
 * Connects a RadioPictureButtonQuestion to its inflated layout. The constructor looks up the
 * options group, the question text and the picture button by id and stores each in its matching
 * field. It also routes clicks on the picture button to onPicturesClicked, and unbind undoes all
 * of this.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class RadioPictureButtonQuestion_ViewBinding implements Unbinder {
  private RadioPictureButtonQuestion target;

  private View view2131231075;

  public RadioPictureButtonQuestion_ViewBinding(RadioPictureButtonQuestion target) {
    this(target, target);
  }

  public RadioPictureButtonQuestion_ViewBinding(final RadioPictureButtonQuestion target,
      View source) {
    this.target = target;

    View view;
    target.optionsView = Utils.findRequiredViewAsType(source, R.id.options, "field 'optionsView'", RadioGroup.class);
    target.questionView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionView'", TextView.class);
    // A missing view throws IllegalStateException, using this description to name the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.pictures, "field 'picuturesView' and method 'onPicturesClicked'");
    target.picuturesView = Utils.castView(view, R.id.pictures, "field 'picuturesView'", ImageButton.class);
    view2131231075 = view;
    // Debouncing ignores further taps until the main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicturesClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RadioPictureButtonQuestion target = this.target;
    // A second unbind fails here instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsView = null;
    target.questionView = null;
    target.picuturesView = null;

    view2131231075.setOnClickListener(null);
    view2131231075 = null;
  }
}
