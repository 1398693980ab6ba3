/*
 * Connects a SingleImageQuestionView to its inflated layout. It looks up the thumbnail, caption,
 * error line, and show and retake buttons by id and stores each in its matching field. Clicks on
 * the thumbnail, show and retake go to onImageClicked, setShowPicture and setRetakePicture, and
 * each click uses a debouncing listener.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class SingleImageQuestionView_ViewBinding implements Unbinder {
  private SingleImageQuestionView target;

  /**
   * These three views are kept only so that unbind can remove the click listeners set in the
   * constructor.
   */
  private View imageClickView;
  private View showPictureClickView;
  private View retakePictureClickView;

  public SingleImageQuestionView_ViewBinding(SingleImageQuestionView target) {
    // With no separate source, the ids are searched for in the target view itself.
    this(target, target);
  }

  public SingleImageQuestionView_ViewBinding(final SingleImageQuestionView target, View source) {
    this.target = target;

    View view;
    // A missing view throws IllegalStateException, naming the field and method from this
    // description; castView fails the same way on a wrong type.
    view = Utils.findRequiredView(source, R.id.image, "field 'imageView' and method 'onImageClicked'");
    target.imageView = Utils.castView(view, R.id.image, "field 'imageView'", ImageView.class);
    imageClickView = view;
    // Debounced so that a quick double tap runs onImageClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClicked();
      }
    });
    target.imageTextView = Utils.findRequiredViewAsType(source, R.id.imageText, "field 'imageTextView'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showPicture, "field 'showPictureView' and method 'setShowPicture'");
    target.showPictureView = Utils.castView(view, R.id.showPicture, "field 'showPictureView'", ImageButton.class);
    showPictureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShowPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.retakePicture, "field 'retakePictureView' and method 'setRetakePicture'");
    target.retakePictureView = Utils.castView(view, R.id.retakePicture, "field 'retakePictureView'", ImageButton.class);
    retakePictureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRetakePicture();
      }
    });
  }

  @Override
  public void unbind() {
    SingleImageQuestionView target = this.target;
    // Unbinding twice fails here instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.imageTextView = null;
    target.errorView = null;
    target.showPictureView = null;
    target.retakePictureView = null;

    // Removing the listeners means the views no longer reference the target after unbinding.
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    showPictureClickView.setOnClickListener(null);
    showPictureClickView = null;
    retakePictureClickView.setOnClickListener(null);
    retakePictureClickView = null;
  }
}
