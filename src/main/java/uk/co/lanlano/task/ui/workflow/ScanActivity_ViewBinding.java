/*
 * Wires a ScanActivity to its layout: it finds the scanner view and puts it in the activity's
 * scannerView field, then sends debounced clicks on the flash view to onFlashClicked. unbind
 * undoes both steps, and it can run only once.
 */
package uk.co.lanlano.task.ui.workflow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import uk.co.lanlano.task.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * Kept only so that unbind can detach the click listener it installed.
   */
  private View view7f0800d4;

  public ScanActivity_ViewBinding(ScanActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner, "field 'scannerView'", ZXingScannerView.class);
    view = Utils.findRequiredView(source, R.id.cb_flash, "method 'onFlashClicked'");
    view7f0800d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind fails loudly instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;

    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
  }
}
