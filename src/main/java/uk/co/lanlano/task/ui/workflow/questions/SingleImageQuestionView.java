/*
 * Shows one photo slot of a form: a thumbnail with a caption, an error line, and show and retake
 * buttons. setFormAnswer stores the answer, listener, storage and appointment id, then loads the
 * picture file for the answer's key, or a placeholder if there is none. loadImageFile later
 * refreshes the slot when a new picture arrives for the same key. Tapping an empty thumbnail or
 * retake asks the listener for a capture, and show asks it to display the stored picture.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import timber.log.Timber;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.storage.StorageManager;

public class SingleImageQuestionView extends BaseQuestionView {

    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.imageText)
    TextView imageTextView;
    @BindView(R.id.error)
    TextView errorView;
    @BindView(R.id.showPicture)
    ImageButton showPictureView;
    @BindView(R.id.retakePicture)
    ImageButton retakePictureView;
    /**
     * Set only in setFormAnswer, which must therefore run before any image load, because Picasso
     * needs it.
     */
    private Context context;
    private ImageClickListener listener;
    private StorageManager storageManager;
    private String appointmentId;

    public SingleImageQuestionView(Context context) {
        super(context);
    }

    @Override
    void initializeViews(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_question_single_image, this);
        this.setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(20, 40, 20, 20);
        this.setLayoutParams(params);
        ButterKnife.bind(this);
    }

    public void setFormAnswer(Context context, FormAnswer formAnswer, ImageClickListener listener, StorageManager storage, String appointmentId) {
        this.context = context;
        this.formAnswer = formAnswer;
        this.listener = listener;
        this.storageManager = storage;
        this.appointmentId = appointmentId;
        imageTextView.setText(formAnswer.text);
        loadImage(formAnswer, imageView);
        setButtonsVisibility();
    }

    /**
     * Called after a new picture is captured: for this view's key, reloads it, revalidates, and
     * reveals the buttons.
     */
    public void loadImageFile(FormAnswer formAnswer) {
        // Answers whose key differs from this slot's key are ignored. setFormAnswer must have run
        // first, or this.formAnswer is null here.
        if (!this.formAnswer.key.equals(formAnswer.key)) {
            return;
        }
        this.formAnswer = formAnswer;
        loadImage(formAnswer, imageView);
        validateAnswer();
        setButtonsVisibility();
    }

    private void setButtonsVisibility() {
        // An answer counts as present when it is non-null and non-empty. This method only reveals
        // the buttons and never hides them again.
        if (formAnswer.answer != null && !formAnswer.answer.isEmpty()) {
            retakePictureView.setVisibility(VISIBLE);
            showPictureView.setVisibility(VISIBLE);
        }
    }

    private void loadImage(FormAnswer fa, ImageView imageView) {
        // The file lookup runs on an io thread, and the Picasso request is applied to the
        // ImageView on the main thread, since views may only be touched there. Errors are logged.
        Flowable.just(fa)
                .observeOn(Schedulers.io())
                .map(r -> loadImage(storageManager.getImageFile(appointmentId, r.key)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(r -> r.into(imageView), Timber::e);
    }

    @OnClick(R.id.image)
    public void onImageClicked() {
        // Once a picture exists, tapping the thumbnail no longer starts a capture; the retake
        // button is the way to replace the picture.
        if(formAnswer.answer == null || formAnswer.answer.isEmpty()) {
            listener.onImageClicked(formAnswer.key);
        }
    }


    @OnClick(R.id.showPicture)
    public void setShowPicture() {
        listener.showPicture(appointmentId, formAnswer.key, formAnswer.text);
    }

    @OnClick(R.id.retakePicture)
    public void setRetakePicture() {
        listener.onImageClicked(formAnswer.key);
    }

    private RequestCreator loadImage(File file) {
        if (file == null) {
            // With no file yet, the placeholder drawable is shown, scaled to fit inside the view.
            return Picasso.with(context)
                    .load(R.drawable.place_holder_meter)
                    .centerInside()
                    .fit();

        } else {
            // Drops Picasso's cached copy of this file, so a retaken picture saved at the same
            // path appears instead of the old one.
            Picasso.with(context).invalidate(file);
            return Picasso.with(context)
                    .load(file)
                    .centerCrop()
                    .fit();
        }
    }

    @Override
    public boolean validateAnswer() {
        // Valid when the question is not mandatory or an answer exists. For example, a mandatory
        // question with text "Front" and an empty answer gives "Missing Front image".
        boolean validationStatus = !formAnswer.mandatory || !(formAnswer.answer == null || formAnswer.answer.isEmpty());
        if(validationStatus) {
            setError("");
        }else {
            setError("Missing " + formAnswer.text + " image");
        }
        return validationStatus;
    }

    @Override
    protected void setError(String message) {
        errorView.setText(message);
        // An empty message removes the error line from the layout (GONE); any other text shows it.
        errorView.setVisibility(message.isEmpty() ? GONE : VISIBLE);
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

    /**
     * Regex and custom messages are ignored; only the mandatory rule applies here.
     */
    @Override
    public void setRegex(String regEx) {
    }

    @Override
    public void setValidationMessage(String message) {
    }
}
