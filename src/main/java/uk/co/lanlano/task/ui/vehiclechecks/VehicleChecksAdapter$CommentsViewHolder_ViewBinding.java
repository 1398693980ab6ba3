/*
 * Connects a CommentsViewHolder to the comments EditText in its row view and later disconnects it.
 * The constructor stores the holder and fills its field, and unbind clears both, throwing if it is
 * called a second time.
 */
package uk.co.lanlano.task.ui.vehiclechecks;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class VehicleChecksAdapter$CommentsViewHolder_ViewBinding implements Unbinder {
  private VehicleChecksAdapter.CommentsViewHolder target;

  @UiThread
  public VehicleChecksAdapter$CommentsViewHolder_ViewBinding(
      VehicleChecksAdapter.CommentsViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no R.id.comments view or that view is not an EditText; the quoted
    // field name appears in the error message.
    target.commentsView = Utils.findRequiredViewAsType(source, R.id.comments, "field 'commentsView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleChecksAdapter.CommentsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentsView = null;
  }
}
