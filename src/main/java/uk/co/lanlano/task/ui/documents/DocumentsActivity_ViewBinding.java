/*
 * Connects DocumentsActivity's toolbar and RecyclerView fields to the views with matching ids, and
 * clears them again on unbind.
 */
package uk.co.lanlano.task.ui.documents;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class DocumentsActivity_ViewBinding implements Unbinder {
  private DocumentsActivity target;

  public DocumentsActivity_ViewBinding(DocumentsActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DocumentsActivity_ViewBinding(DocumentsActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of the wrong type throws, naming the field
    // in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.documentsView = Utils.findRequiredViewAsType(source, R.id.documents, "field 'documentsView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DocumentsActivity target = this.target;
    // unbind() works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.documentsView = null;
  }
}
