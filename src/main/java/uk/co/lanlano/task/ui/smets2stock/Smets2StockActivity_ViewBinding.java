/*
 * Connects the activity's view fields and click handlers to views in a layout tree, and undoes
 * that on unbind. The constructor looks up each required view by id, casting it to the field's
 * type, and attaches debounced click listeners that call onScan and onSearch. The scan and search
 * views are kept so unbind can detach those listeners. unbind may be called only once.
 */
package uk.co.lanlano.task.ui.smets2stock;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class Smets2StockActivity_ViewBinding implements Unbinder {
  private Smets2StockActivity target;

  private View scanView;
  private View searchView;

  public Smets2StockActivity_ViewBinding(Smets2StockActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set through
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public Smets2StockActivity_ViewBinding(
      final Smets2StockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.elecView = Utils.findRequiredViewAsType(source, R.id.elec, "field 'elecView'", TextView.class);
    target.gasView = Utils.findRequiredViewAsType(source, R.id.gas, "field 'gasView'", TextView.class);
    target.type2DeviceView = Utils.findRequiredViewAsType(source, R.id.type2Device, "field 'type2DeviceView'", TextView.class);
    target.commsView = Utils.findRequiredViewAsType(source, R.id.comms, "field 'commsView'", TextView.class);
    target.capturedSerialView = Utils.findRequiredViewAsType(source, R.id.capturedSerial, "field 'capturedSerialView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.scan, "method 'onScan'");
    scanView = view;
    // The debouncing listener filters rapid repeated clicks before calling onScan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    Smets2StockActivity target = this.target;
    // A null target marks this binding as already used, so a second unbind throws instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.elecView = null;
    target.gasView = null;
    target.type2DeviceView = null;
    target.commsView = null;
    target.capturedSerialView = null;

    // Removing the listeners stops the views from holding references to the activity.
    scanView.setOnClickListener(null);
    scanView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
