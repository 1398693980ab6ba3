/*
 * Wires CheckBoxQuestion's checkBoxView and questionView to the views with the matching ids in a
 * source view, and clears both fields again on unbind.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class CheckBoxQuestion_ViewBinding implements Unbinder {
	private CheckBoxQuestion target;

	public CheckBoxQuestion_ViewBinding(CheckBoxQuestion target) {
		// The question view is its own source, so the ids are searched among its children.
		this(target, target);
	}

	public CheckBoxQuestion_ViewBinding(CheckBoxQuestion target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is absent or the view has another type, naming
		// the field in the message.
		target.checkBoxView = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBoxView'", CheckBox.class);
		target.questionView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionView'", TextView.class);
	}

	@Override
	public void unbind() {
		CheckBoxQuestion target = this.target;
		// Unbinding twice throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.checkBoxView = null;
		target.questionView = null;
	}
}
