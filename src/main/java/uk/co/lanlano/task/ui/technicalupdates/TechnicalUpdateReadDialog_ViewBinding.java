/*
 * Connects the dialog's layout to its code. It finds the submit, accept and cancel views, stores
 * the submit button in the dialog's field, and routes clicks and check changes to the dialog's
 * methods. unbind() reverses all of this and may run only once.
 */
package uk.co.lanlano.task.ui.technicalupdates;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class TechnicalUpdateReadDialog_ViewBinding implements Unbinder {
  private TechnicalUpdateReadDialog target;

  private View acceptView;

  private View submitButtonView;

  private View cancelButtonView;

  @UiThread
  public TechnicalUpdateReadDialog_ViewBinding(TechnicalUpdateReadDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submittView' and method 'submitRead'");
    target.submittView = Utils.castView(view, R.id.submit, "field 'submittView'", Button.class);
    submitButtonView = view;
    // Debounced listener, so rapid repeated taps on submit are filtered rather than each calling
    // submitRead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitRead();
      }
    });
    view = Utils.findRequiredView(source, R.id.accept, "method 'onAcceptChanged'");
    acceptView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The changed button is cast to CheckBox. A different widget type under this id throws,
        // with a message naming the method and parameter.
        target.onAcceptChanged(Utils.castParam(button, "onCheckedChanged", 0, "onAcceptChanged", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicalUpdateReadDialog target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submittView = null;

    // Listeners are removed so the views stop referencing the dialog after unbinding.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    ((CompoundButton) acceptView).setOnCheckedChangeListener(null);
    acceptView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
