/*
 * Looks up the dialog's views by id in the inflated layout, stores them in its fields and wires
 * the save button to onSave, and unbind reverses this. findRequiredViewAsType throws if an id is
 * absent or has the wrong type, and names the field in the message. unbind works only once,
 * because target is cleared on the first call and a second call throws.
 */
package uk.co.lanlano.task.ui.smets2config;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class Smets2ConfigDialog_ViewBinding implements Unbinder {
  private Smets2ConfigDialog target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View saveView;

  public Smets2ConfigDialog_ViewBinding(Smets2ConfigDialog target, View source) {
    this.target = target;

    target.decomGroup = Utils.findRequiredViewAsType(source, R.id.decomGroup, "field 'decomGroup'", ViewGroup.class);
    target.smets2InPlaceView = Utils.findRequiredViewAsType(source, R.id.smets2InPlace, "field 'smets2InPlaceView'", RadioGroup.class);
    target.decomView = Utils.findRequiredViewAsType(source, R.id.decom, "field 'decomView'", RadioGroup.class);
    target.replaceCommsGroup = Utils.findRequiredViewAsType(source, R.id.replaceCommsGroup, "field 'replaceCommsGroup'", ViewGroup.class);
    target.replaceCommsView = Utils.findRequiredViewAsType(source, R.id.replaceComms, "field 'replaceCommsView'", RadioGroup.class);
    target.type2DeviceView = Utils.findRequiredViewAsType(source, R.id.type2Device, "field 'type2DeviceView'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save, "method 'onSave'");
    saveView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap triggers onSave
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    Smets2ConfigDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.decomGroup = null;
    target.smets2InPlaceView = null;
    target.decomView = null;
    target.replaceCommsGroup = null;
    target.replaceCommsView = null;
    target.type2DeviceView = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
