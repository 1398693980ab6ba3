/*
 * Looks up the toolbar and rota list of a RotaActivity by id and stores them in its fields, and
 * unbind clears them again. The lookups are required: a view that is missing or of the wrong type
 * throws, with the quoted field name in the message.
 */
package uk.co.lanlano.task.ui.rota;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class RotaActivity_ViewBinding implements Unbinder {
  private RotaActivity target;

  public RotaActivity_ViewBinding(RotaActivity target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RotaActivity_ViewBinding(RotaActivity target, View source) {
    this.target = target;

    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.rotaView = Utils.findRequiredViewAsType(source, R.id.rota, "field 'rotaView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RotaActivity target = this.target;
    // unbind works only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.rotaView = null;
  }
}
