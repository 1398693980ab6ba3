/*
 * Shows two photo answers side by side. Each has a caption, an image loaded from storage for the
 * job, and show and retake buttons that appear once that answer has a value. It keeps its own two
 * answer models and an ImageClickListener instead of the base class's single answer, so
 * setFormAnswers must run before any click, load or validation. Image files are resolved on an io
 * thread and drawn with Picasso on the main thread. Tapping an unanswered image or a retake button
 * asks the listener for a new photo, and loadImageFile swaps in an updated answer and reloads its
 * image.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.content.Context;
import android.view.LayoutInflater;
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

public class DuoImageQuestionView extends BaseQuestionView {
    @BindView(R.id.image1)
    ImageView image1View;
    @BindView(R.id.image1Text)
    TextView image1TextView;
    @BindView(R.id.image2)
    ImageView image2View;
    @BindView(R.id.image2Text)
    TextView image2TextView;
    /**
     * Hides the base class errorView; the overridden setError writes to this bound view.
     */
    @BindView(R.id.error)
    TextView errorView;
    @BindView(R.id.showPicture1)
    ImageButton showPicture1View;
    @BindView(R.id.retakePicture1)
    ImageButton retakePicture1View;
    @BindView(R.id.showPicture2)
    ImageButton showPicture2View;
    @BindView(R.id.retakePicture2)
    ImageButton retakePicture2View;
    private FormAnswer formAnswer1;
    private FormAnswer formAnswer2;
    /**
     * Hides the base AnswerListener field of the same name; every click handler here goes through
     * this one.
     */
    private ImageClickListener listener;
    private Context context;
    private StorageManager storageManager;
    /**
     * Together with storageManager, decides where each answer's image file is looked up.
     */
    private String jobId;

    public DuoImageQuestionView(Context context) {
        super(context);
    }

    @Override
    void initializeViews(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_question_duo_image, this);

        setOrientation(LinearLayout.HORIZONTAL);
        final LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
        // Margins are raw pixels.
        params.setMargins(20, 40, 20, 20);

        setLayoutParams(params);

        // Binds with this view as the source, so the inflated children are searched directly.
        ButterKnife.bind(this);
    }

    public void setFormAnswers(Context context,
                               FormAnswer formAnswer1,
                               FormAnswer formAnswer2,
                               ImageClickListener listener,
                               StorageManager storageManager,
                               String jobId) {
        this.formAnswer1 = formAnswer1;
        this.formAnswer2 = formAnswer2;
        this.listener = listener;
        this.context = context;
        this.storageManager = storageManager;
        this.jobId = jobId;

        image1TextView.setText(formAnswer1.text);
        image2TextView.setText(formAnswer2.text);

        // Loading comes after context, storageManager and jobId are assigned, since the background
        // lookup and Picasso both read them.
        loadImage(this.formAnswer1, image1View);
        loadImage(this.formAnswer2, image2View);

        setButtonsVisibility();
    }

    /**
     * Only ever makes buttons visible, so their hidden state must come from the layout, and an
     * answer that later becomes empty leaves them shown.
     */
    private void setButtonsVisibility() {
        if (formAnswer1.answer != null && !formAnswer1.answer.isEmpty()) {
            retakePicture1View.setVisibility(VISIBLE);
            showPicture1View.setVisibility(VISIBLE);
        }

        if (formAnswer2.answer != null && !formAnswer2.answer.isEmpty()) {
            retakePicture2View.setVisibility(VISIBLE);
            showPicture2View.setVisibility(VISIBLE);
        }
    }

    public void loadImageFile(FormAnswer formAnswer) {
        // Matching is by key: the passed answer replaces the stored one it matches and that image
        // reloads; an unmatched key reloads nothing but still rechecks the buttons.
        if (formAnswer1.key.equals(formAnswer.key)) {
            formAnswer1 = formAnswer;
            loadImage(formAnswer1, image1View);
        }

        if (formAnswer2.key.equals(formAnswer.key)) {
            formAnswer2 = formAnswer;
            loadImage(formAnswer2, image2View);
        }

        setButtonsVisibility();
    }

    private void loadImage(FormAnswer formAnswer, ImageView view) {
        // Inside the lambda, formAnswer1 is the parameter passed in, not the field, so the same
        // code serves both images.
        Flowable.just(formAnswer)
                .observeOn(Schedulers.io())
                .map(formAnswer1 -> loadImage(storageManager.getImageFile(jobId, formAnswer1.key)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(requestCreator -> requestCreator.into(view), Timber::e);
    }

    @OnClick(R.id.image1)
    public void onImage1Clicked() {
        // Once an answer exists, tapping the image does nothing; replacing it goes through the
        // retake button.
        if (formAnswer1.answer == null || formAnswer1.answer.isEmpty()) {
            listener.onImageClicked(formAnswer1.key);
        }
    }

    @OnClick(R.id.image2)
    public void onImage2Clicked() {
        if (formAnswer2.answer == null || formAnswer2.answer.isEmpty()) {
            listener.onImageClicked(formAnswer2.key);
        }
    }

    @OnClick(R.id.showPicture1)
    public void showPicture1() {
        // Passes the answer's appointment id, key and caption so the listener can display the
        // stored photo.
        listener.showPicture(formAnswer1.appointmentId, formAnswer1.key, formAnswer1.text);
    }

    @OnClick(R.id.showPicture2)
    public void showPicture2() {
        listener.showPicture(formAnswer2.appointmentId, formAnswer2.key, formAnswer2.text);
    }

    @OnClick(R.id.retakePicture1)
    public void setRetakePicture1() {
        listener.onImageClicked(formAnswer1.key);
    }

    @OnClick(R.id.retakePicture2)
    public void setRetakePicture2() {
        listener.onImageClicked(formAnswer2.key);
    }

    private RequestCreator loadImage(File file) {
        if (file == null) {
            // A null file shows the placeholder drawable scaled to fit inside the view.
            return Picasso.with(context)
                    .load(R.drawable.place_holder_meter)
                    .fit()
                    .centerInside();
        } else {
            // Dropping Picasso's cached copy first means a retaken photo saved to the same file is
            // shown instead of the earlier one.
            Picasso.with(context).invalidate(file);
            return Picasso.with(context)
                    .load(file)
                    .fit()
                    .centerCrop();
        }
    }

    @Override
    public void setRegex(String regex) {
    }

    /**
     * Does nothing, so neither answer's visible flag changes.
     */
    @Override
    public void setQuestionVisibility(boolean visible) {
    }

    @Override
    public void setValidationMessage(String message) {
    }

    @Override
    public void setQuestionMandatory(boolean mandatory) {
        // Applies to both answers at once; mandatoryView is assigned only by the base
        // setFormAnswer, so that must have run first.
        formAnswer1.mandatory = mandatory;
        formAnswer2.mandatory = mandatory;
        mandatoryView.setVisibility(mandatory ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void setError(String errorText) {
        errorView.setText(errorText);
        // Uses GONE, not the base class's INVISIBLE, so the row collapses when there is no error.
        errorView.setVisibility(errorText.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public boolean validateAnswer() {
        // Each half passes when it is optional or holds a non-empty answer; with image 1 mandatory
        // and empty and image 2 optional, the result is false and "Missing image" shows.
        final boolean isValid1 = !formAnswer1.mandatory || (formAnswer1.answer != null && !formAnswer1.answer.isEmpty());
        final boolean isValid2 = !formAnswer2.mandatory || (formAnswer2.answer != null && !formAnswer2.answer.isEmpty());
        if (isValid1 && isValid2) {
            setError("");
        } else {
            setError("Missing image");
        }
        return isValid1 && isValid2;
    }
}
