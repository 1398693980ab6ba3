/*
 * Binds a ContactViewHolder's name TextView from its row view when the holder is built, and clears
 * it on unbind. A missing or wrongly typed contactName view fails at bind time, and a second
 * unbind throws.
 */
package uk.co.lanlano.task.ui.quickcontacts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class ContactsAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.ContactViewHolder target;

  public ContactsAdapter$ContactViewHolder_ViewBinding(ContactsAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    target.contactNameView = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactsAdapter.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactNameView = null;
  }
}
