/*
 * Looks up the required contacts RecyclerView in the given source view and stores it on the
 * dialog. unbind nulls that field once and throws IllegalStateException if the bindings were
 * already cleared.
 */
package uk.co.lanlano.task.ui.quickcontacts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class QuickContactsDialog_ViewBinding implements Unbinder {
  private QuickContactsDialog target;

  public QuickContactsDialog_ViewBinding(QuickContactsDialog target, View source) {
    this.target = target;

    target.contactsView = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contactsView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuickContactsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactsView = null;
  }
}
