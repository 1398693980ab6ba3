/*
 * Connects an S2QuestionsDialog to its inflated layout. The constructor looks up the questions
 * list, the request name text and the close button in the given view, and it sends close clicks to
 * onClose. unbind clears those references and the listener again, and it may run only once per
 * binding.
 */
package uk.co.lanlano.task.ui.smets2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class S2QuestionsDialog_ViewBinding implements Unbinder {
  private S2QuestionsDialog target;

  private View view7f080074;

  public S2QuestionsDialog_ViewBinding(S2QuestionsDialog target, View source) {
    this.target = target;

    View view;
    target.questionsView = Utils.findRequiredViewAsType(source, R.id.questions, "field 'questionsView'", RecyclerView.class);
    target.requestNameView = Utils.findRequiredViewAsType(source, R.id.requestName, "field 'requestNameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
    view7f080074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    S2QuestionsDialog target = this.target;
    // A null target means unbind has already run, so a second call fails at once instead of
    // touching views that were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionsView = null;
    target.requestNameView = null;

    view7f080074.setOnClickListener(null);
    view7f080074 = null;
  }
}
