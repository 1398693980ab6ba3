/*
 * Connects the workflow activity to its layout: the constructor finds each required view under a
 * root view, stores it in the activity's fields, and attaches debounced click listeners. Nine text
 * views route clicks to onCommsRequestClicked with the clicked view, the floating action button
 * routes to onFabClicked, and the info view routes to onInfoClicked. The binding keeps its own
 * references to every view that has a listener. That lets unbind detach those listeners and clear
 * the activity's fields. After that, a second unbind call fails.
 */
package uk.co.lanlano.task.ui.workflow;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import uk.co.lanlano.task.R;

public class WorkFlowActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills in. Unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private WorkFlowActivity target;

  /**
   * Each ...Clickable field holds the exact view that received a click listener, so unbind can
   * remove the listener without searching the hierarchy again.
   */
  private View elecDecomClickable;

  private View gasDecomClickable;

  private View commsReplacementClickable;

  private View elecCommsClickable;

  private View gasCommsClickable;

  private View ppmidCommsClickable;

  private View ihdCommsClickable;

  private View ppmidElecCommsClickable;

  private View ppmidGasCommsClickable;

  private View fabClickable;

  private View infoClickable;

  /**
   * Binds against the window's decor view, so every id below must be present somewhere in the
   * activity's full window hierarchy.
   */
  public WorkFlowActivity_ViewBinding(WorkFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any root view that contains the listed ids. A missing id makes the
   * required-view lookups throw, naming the field or method in the description string, so binding
   * stops at the first absent view.
   */
  public WorkFlowActivity_ViewBinding(final WorkFlowActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabStrip'", TabLayout.class);
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.elecMsnView = Utils.findRequiredViewAsType(source, R.id.elecMsn, "field 'elecMsnView'", TextView.class);
    target.gasMsnView = Utils.findRequiredViewAsType(source, R.id.gasMsn, "field 'gasMsnView'", TextView.class);
    target.mpanView = Utils.findRequiredViewAsType(source, R.id.mpan, "field 'mpanView'", TextView.class);
    target.mprnView = Utils.findRequiredViewAsType(source, R.id.mprn, "field 'mprnView'", TextView.class);
    // One local is reused for every clickable view, because each listener is attached right after
    // its view is found and cast.
    View view;
    // The view is first looked up as a plain View and then cast in a separate step. The same
    // object serves both as the activity field and as the click source, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.elecDecom, "field 'elecDecomView' and method 'onCommsRequestClicked'");
    target.elecDecomView = Utils.castView(view, R.id.elecDecom, "field 'elecDecomView'", TextView.class);
    elecDecomClickable = view;
    // The clicked view is passed on, so the activity's single onCommsRequestClicked handler must
    // tell the nine comms views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommsRequestClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gasDecom, "field 'gasDecomView' and method 'onCommsRequestClicked'");
    target.gasDecomView = Utils.castView(view, R.id.gasDecom, "field 'gasDecomView'", TextView.class);
    gasDecomClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommsRequestClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commsReplacement, "field 'commsReplacementView' and method 'onCommsRequestClicked'");
    target.commsReplacementView = Utils.castView(view, R.id.commsReplacement, "field 'commsReplacementView'", TextView.class);
    commsReplacementClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommsRequestClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.elecComms, "field 'elecCommsView' and method 'onCommsRequestClicked'");
    target.elecCommsView = Utils.castView(view, R.id.elecComms, "field 'elecCommsView'", TextView.class);
    elecCommsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommsRequestClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gasComms, "field 'gasCommsView' and method 'onCommsRequestClicked'");
    target.gasCommsView = Utils.castView(view, R.id.gasComms, "field 'gasCommsView'", TextView.class);
    gasCommsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommsRequestClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppmidComms, "field 'ppmidCommsView' and method 'onCommsRequestClicked'");
    target.ppmidCommsView = Utils.castView(view, R.id.ppmidComms, "field 'ppmidCommsView'", TextView.class);
    ppmidCommsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommsRequestClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ihdComms, "field 'ihdCommsView' and method 'onCommsRequestClicked'");
    target.ihdCommsView = Utils.castView(view, R.id.ihdComms, "field 'ihdCommsView'", TextView.class);
    ihdCommsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommsRequestClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppmidElecComms, "field 'ppmidElecCommsView' and method 'onCommsRequestClicked'");
    target.ppmidElecCommsView = Utils.castView(view, R.id.ppmidElecComms, "field 'ppmidElecCommsView'", TextView.class);
    ppmidElecCommsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommsRequestClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppmidGasComms, "field 'ppmidGasCommsView' and method 'onCommsRequestClicked'");
    target.ppmidGasCommsView = Utils.castView(view, R.id.ppmidGasComms, "field 'ppmidGasCommsView'", TextView.class);
    ppmidGasCommsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommsRequestClicked(clicked);
      }
    });
    // Only a field is bound here. No click listener is attached, so there is no matching clickable
    // reference.
    target.smets2CommsView = Utils.findRequiredViewAsType(source, R.id.smets2Comms, "field 'smets2CommsView'", HorizontalScrollView.class);
    // The button is stored as a field and also wired to onFabClicked, which takes no arguments, so
    // the clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fabView' and method 'onFabClicked'");
    target.fabView = Utils.castView(view, R.id.fab, "field 'fabView'", FloatingActionButton.class);
    fabClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFabClicked();
      }
    });
    // The info view gets a listener but no activity field, so only infoClickable refers to it
    // afterwards.
    view = Utils.findRequiredView(source, R.id.info, "method 'onInfoClicked'");
    infoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onInfoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target into a local first lets this.target be cleared at once. Any later unbind
    // then hits the exception instead of touching views again.
    WorkFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is reset, so the activity holds no views after
    // unbinding.
    target.viewPager = null;
    target.tabStrip = null;
    target.toolbarView = null;
    target.elecMsnView = null;
    target.gasMsnView = null;
    target.mpanView = null;
    target.mprnView = null;
    target.elecDecomView = null;
    target.gasDecomView = null;
    target.commsReplacementView = null;
    target.elecCommsView = null;
    target.gasCommsView = null;
    target.ppmidCommsView = null;
    target.ihdCommsView = null;
    target.ppmidElecCommsView = null;
    target.ppmidGasCommsView = null;
    target.smets2CommsView = null;
    target.fabView = null;

    // Listeners are removed before each reference is dropped. The anonymous listeners capture the
    // activity, so this breaks the link from the views back to it.
    elecDecomClickable.setOnClickListener(null);
    elecDecomClickable = null;
    gasDecomClickable.setOnClickListener(null);
    gasDecomClickable = null;
    commsReplacementClickable.setOnClickListener(null);
    commsReplacementClickable = null;
    elecCommsClickable.setOnClickListener(null);
    elecCommsClickable = null;
    gasCommsClickable.setOnClickListener(null);
    gasCommsClickable = null;
    ppmidCommsClickable.setOnClickListener(null);
    ppmidCommsClickable = null;
    ihdCommsClickable.setOnClickListener(null);
    ihdCommsClickable = null;
    ppmidElecCommsClickable.setOnClickListener(null);
    ppmidElecCommsClickable = null;
    ppmidGasCommsClickable.setOnClickListener(null);
    ppmidGasCommsClickable = null;
    fabClickable.setOnClickListener(null);
    fabClickable = null;
    infoClickable.setOnClickListener(null);
    infoClickable = null;
  }
}
