/*
 * Wires DropDownQuestion's optionsView and questionView to the Spinner and TextView with matching
 * ids in a source view, and clears both on unbind.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class DropDownQuestion_ViewBinding implements Unbinder {
	private DropDownQuestion target;

	public DropDownQuestion_ViewBinding(DropDownQuestion target) {
		// Uses the question view itself as the source of the lookups.
		this(target, target);
	}

	public DropDownQuestion_ViewBinding(DropDownQuestion target, View source) {
		this.target = target;

		// Throws if either id is absent or the view is not of the expected type.
		target.optionsView = Utils.findRequiredViewAsType(source, R.id.options, "field 'optionsView'", Spinner.class);
		target.questionView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionView'", TextView.class);
	}

	@Override
	public void unbind() {
		DropDownQuestion target = this.target;
		// A second unbind throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.optionsView = null;
		target.questionView = null;
	}
}
