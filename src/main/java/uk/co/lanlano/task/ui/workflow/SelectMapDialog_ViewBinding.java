/*
 * Connects SelectMapDialog's four view fields to its layout and sends debounced clicks on the two
 * select buttons to onSmsSelected and onForesightSelected. Each required lookup throws if its id
 * is missing or its view has the wrong type, so a mismatched layout fails when binding rather than
 * on first use. unbind clears the fields and listeners and may run only once.
 */
package uk.co.lanlano.task.ui.workflow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class SelectMapDialog_ViewBinding implements Unbinder {
  private SelectMapDialog target;

  /**
   * Holds the clickable view only so that unbind can remove its listener. The field the view was
   * cast into is nulled separately.
   */
  private View view7f0801af;

  private View view7f0801ae;

  public SelectMapDialog_ViewBinding(SelectMapDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both purposes: the view is cast into the field and is also used as the
    // click source.
    view = Utils.findRequiredView(source, R.id.selectSms, "field 'selectSmsView' and method 'onSmsSelected'");
    target.selectSmsView = Utils.castView(view, R.id.selectSms, "field 'selectSmsView'", Button.class);
    view7f0801af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsSelected();
      }
    });
    // The selected markers only get field references and no listener, so they need no saved view.
    target.selectedSmsView = Utils.findRequiredViewAsType(source, R.id.selectedSms, "field 'selectedSmsView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.selectForesight, "field 'selectForesightView' and method 'onForesightSelected'");
    target.selectForesightView = Utils.castView(view, R.id.selectForesight, "field 'selectForesightView'", Button.class);
    view7f0801ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForesightSelected();
      }
    });
    target.selectedForesightView = Utils.findRequiredViewAsType(source, R.id.selectedForesight, "field 'selectedForesightView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectMapDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectSmsView = null;
    target.selectedSmsView = null;
    target.selectForesightView = null;
    target.selectedForesightView = null;

    view7f0801af.setOnClickListener(null);
    view7f0801af = null;
    view7f0801ae.setOnClickListener(null);
    view7f0801ae = null;
  }
}
