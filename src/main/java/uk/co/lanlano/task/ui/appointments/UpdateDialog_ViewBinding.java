/*
 * Wires an UpdateDialog to its layout: the constructor looks up the message text and the later
 * button into the dialog's fields, and gives the later and update buttons debounced click
 * listeners that call onLaterClicked and onUpdateClicked on the dialog. unbind undoes this once,
 * clearing the fields and both listeners; calling it a second time throws.
 */
package uk.co.lanlano.task.ui.appointments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class UpdateDialog_ViewBinding implements Unbinder {
    private UpdateDialog target;

    /**
     * Each clicked view is kept so that unbind can detach its listener; neither is cleared
     * anywhere except unbind.
     */
    private View view7f080109;
    private View view7f080216;

    public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
        this.target = target;

        View view;
        target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
        // One lookup serves both the laterView field and its click handler, so the same view is
        // cast, stored and given a listener.
        view = Utils.findRequiredView(source, R.id.later, "field 'laterView' and method 'onLaterClicked'");
        target.laterView = Utils.castView(view, R.id.later, "field 'laterView'", Button.class);
        view7f080109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLaterClicked();
            }
        });
        // The update button gets only a click handler, not a field on the dialog, so its view is
        // held here alone.
        view = Utils.findRequiredView(source, R.id.updateApp, "method 'onUpdateClicked'");
        view7f080216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateDialog target = this.target;
        // A cleared target marks bindings already released, so a repeat call fails fast instead of
        // touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageView = null;
        target.laterView = null;

        view7f080109.setOnClickListener(null);
        view7f080109 = null;
        view7f080216.setOnClickListener(null);
        view7f080216 = null;
    }
}
