/*
 * Connects a Smets2CommsDialog to its inflated layout. The constructor finds the two lists, the
 * last-sync text and the progress bar, and it wires the refresh and close buttons to onRefresh and
 * onClose through debouncing click listeners. unbind sets every field it filled back to null and
 * removes both listeners, and it may run only once.
 */
package uk.co.lanlano.task.ui.smets2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.lanlano.task.R;

public class Smets2CommsDialog_ViewBinding implements Unbinder {
  private Smets2CommsDialog target;

  /**
   * Kept so that unbind can remove the refresh listener; view7f080074 holds the close button for
   * the same reason.
   */
  private View view7f080177;

  private View view7f080074;

  public Smets2CommsDialog_ViewBinding(final Smets2CommsDialog target, View source) {
    this.target = target;

    View view;
    target.requestsView = Utils.findRequiredViewAsType(source, R.id.requests, "field 'requestsView'", RecyclerView.class);
    target.logsView = Utils.findRequiredViewAsType(source, R.id.logs, "field 'logsView'", RecyclerView.class);
    target.lastSyncView = Utils.findRequiredViewAsType(source, R.id.lastSync, "field 'lastSyncView'", TextView.class);
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBarView'", MaterialProgressBar.class);
    view = Utils.findRequiredView(source, R.id.refresh, "method 'onRefresh'");
    view7f080177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
    view7f080074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    Smets2CommsDialog target = this.target;
    // A cleared target marks a finished unbind, so a repeated call throws instead of touching
    // views that are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requestsView = null;
    target.logsView = null;
    target.lastSyncView = null;
    target.progressBarView = null;

    view7f080177.setOnClickListener(null);
    view7f080177 = null;
    view7f080074.setOnClickListener(null);
    view7f080074 = null;
  }
}
