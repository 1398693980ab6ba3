/*
 * Captures a signature on a drawing pad as the answer to a form question. setFormAnswer fills in
 * the question text, wires the clear button to wipe the pad and registers the pad's listener. A
 * finished signature stores a picture path from the DAO as the answer and reports both the answer
 * and the drawn bitmap. Clearing resets the answer to an empty string. Validation reads the pad
 * itself, so an empty pad fails only when the question is mandatory.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.gcacace.signaturepad.views.SignaturePad;

import timber.log.Timber;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.util.FormAnswerValidator;

public class SignatureQuestion extends BaseQuestionView {

    @BindView(R.id.question)
    TextView questionView;
    @BindView(R.id.signature)
    SignaturePad signatureView;
    @BindView(R.id.clear)
    ImageButton clearView;
    private SignatureListener signatureListener;
    /**
     * Used only to look up the path that is recorded as the answer once a signature is drawn.
     */
    private final FormAnswersDao formAnswersDao;

    public SignatureQuestion(Context context, FormAnswersDao formAnswersDao) {
        super(context);
        this.formAnswersDao = formAnswersDao;
    }

    @Override
    void initializeViews(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_question_signature, this);
        this.setOrientation(VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(40, 10, 40, 10);
        this.setLayoutParams(params);
        ButterKnife.bind(this);
    }

    public void setFormAnswer(FormAnswer formAnswer, AnswerListener listener, SignatureListener signatureListener, FormAnswerValidator validator)
    {
        super.setFormAnswer(formAnswer, listener, validator);
        questionView.setText(formAnswer.text);

        this.signatureListener = signatureListener;

        clearView.setOnClickListener(v -> signatureView.clear());

        // Must come after super.setFormAnswer and the assignments above, because the callbacks
        // read formAnswer, listener and signatureListener.
        initializeListener();
    }

    void initializeListener() {
        signatureView.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                Timber.d("Starting");
            }

            @Override
            public void onSigned() {
                Timber.d("On Signed");
                // The answer holds the DAO's path for this appointment and key, not the image
                // itself; only signatureListener receives the bitmap. Both listeners are called
                // without null checks, so setFormAnswer must be given non-null ones.
                formAnswer.answer = formAnswersDao.getPicturePath(formAnswer.appointmentId, formAnswer.key);
                listener.onAnswerChanged(formAnswer);
                signatureListener.onSignatureChanged(new Signature(signatureView.getSignatureBitmap(), formAnswer));
            }

            @Override
            public void onClear() {
                Timber.d("On Clear");
                // Clearing notifies only the answer listener; signatureListener is not told.
                formAnswer.answer = "";
                listener.onAnswerChanged(formAnswer);
            }
        });
    }

    @Override
    public boolean validateAnswer() {
        // Reads the pad, not formAnswer.answer. A mandatory question with a blank pad fails, and a
        // non-mandatory one always passes.
        boolean valid = !signatureView.isEmpty() || !formAnswer.mandatory;
        if(!valid) {
            setError("Missing signature");
        }else {
            setError("");
        }
        return valid;
    }

    @Override
    public void setQuestionVisibility(boolean visibility) {
        formAnswer.visible = visibility;
    }

    @Override
    public void setQuestionMandatory(boolean mandatory) {
        formAnswer.mandatory = mandatory;
        mandatoryView.setVisibility(mandatory ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setRegex(String regEx) {
        formAnswer.validationRegEx = regEx;
    }

    @Override
    public void setValidationMessage(String message) {
        formAnswer.validationMessage = message;
    }


    public interface SignatureListener {
        void onSignatureChanged(Signature signature);
    }

    /**
     * Pairs the drawn bitmap with the answer it belongs to. Because it is an inner class, it also
     * keeps a reference to the SignatureQuestion that created it.
     */
    public class Signature {

        public FormAnswer formAnswer;
        public Bitmap bitmap;

        public Signature(Bitmap bitmap, FormAnswer formAnswer) {
            this.bitmap = bitmap;
            this.formAnswer = formAnswer;
        }
    }
}
