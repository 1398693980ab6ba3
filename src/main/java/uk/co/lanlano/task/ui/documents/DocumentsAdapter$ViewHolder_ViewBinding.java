/*
 * Finds the ViewHolder's views inside its item view and clears them on unbind. The title is
 * required, while the document root and update date are allowed to be missing.
 */
package uk.co.lanlano.task.ui.documents;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class DocumentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DocumentsAdapter.ViewHolder target;

  public DocumentsAdapter$ViewHolder_ViewBinding(DocumentsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the title view is missing or is not a TextView.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    // A plain lookup that leaves the field null when the id is not in the inflated layout.
    target.documentView = source.findViewById(R.id.documentRoot);
    // Optional lookup: null when the view is absent, but still type-checked when it is present.
    target.updateDateView = Utils.findOptionalViewAsType(source, R.id.updateDate, "field 'updateDateView'", TextView.class);
  }

  @Override
  public void unbind() {
    DocumentsAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise clear an already-released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.documentView = null;
    target.updateDateView = null;
  }
}
