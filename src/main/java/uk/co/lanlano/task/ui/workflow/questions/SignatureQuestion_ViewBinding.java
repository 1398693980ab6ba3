/*
 * Connects a SignatureQuestion to its inflated layout by looking up the question text, signature
 * pad and clear button by id and storing each in its matching field. A missing or wrongly typed
 * view stops binding with an error that names the field.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;

import uk.co.lanlano.task.R;

public class SignatureQuestion_ViewBinding implements Unbinder {
  private SignatureQuestion target;

  public SignatureQuestion_ViewBinding(SignatureQuestion target) {
    this(target, target);
  }

  public SignatureQuestion_ViewBinding(SignatureQuestion target, View source) {
    this.target = target;

    target.questionView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionView'", TextView.class);
    target.signatureView = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signatureView'", SignaturePad.class);
    target.clearView = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clearView'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SignatureQuestion target = this.target;
    // Unbinding twice fails here; otherwise the three fields are nulled so the question no longer
    // holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionView = null;
    target.signatureView = null;
    target.clearView = null;
  }
}
