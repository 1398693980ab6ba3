/*
 * Looks up the five views of ItemDetailsActivity by id, assigns them to its fields, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * throws if the id is missing or the view has the wrong type, and the message names the field.
 */
package uk.co.lanlano.task.ui.newstockorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class ItemDetailsActivity_ViewBinding implements Unbinder {
  private ItemDetailsActivity target;

  public ItemDetailsActivity_ViewBinding(ItemDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ItemDetailsActivity_ViewBinding(ItemDetailsActivity target, View source) {
    this.target = target;

    target.newIcon = Utils.findRequiredViewAsType(source, R.id.newIcon, "field 'newIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ItemDetailsActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newIcon = null;
    target.name = null;
    target.description = null;
    target.image = null;
    target.toolbar = null;
  }
}
