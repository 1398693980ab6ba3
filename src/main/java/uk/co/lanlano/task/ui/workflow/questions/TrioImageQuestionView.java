/*
 * Shows three photo slots for one question, each with a caption, a thumbnail and show/retake
 * buttons backed by its own FormAnswer. After initializeViews inflates and binds the layout,
 * setFormAnswers must be called with three non-null answers before any click or validation,
 * because every handler reads those fields. Each thumbnail's file is looked up through the
 * StorageManager for the stored appointment id, turned into a Picasso request off the main thread
 * and applied on it. Callers pass an updated answer to loadImageFile, which swaps it in by key,
 * reloads that thumbnail and reveals the buttons, and validateAnswer then checks the mandatory
 * slots for an answer.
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

public class TrioImageQuestionView extends BaseQuestionView {
    @BindView(R.id.imageText1)
    TextView imageTextView1;
    @BindView(R.id.imageText2)
    TextView imageTextView2;
    @BindView(R.id.imageText3)
    TextView imageTextView3;
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.image2)
    ImageView imageView2;
    @BindView(R.id.image3)
    ImageView imageView3;
    @BindView(R.id.error)
    TextView errorView;
    @BindView(R.id.showPicture1)
    ImageButton showPicture1View;
    @BindView(R.id.retakePicture1)
    ImageButton retakePictureView1;
    @BindView(R.id.showPicture2)
    ImageButton showPictureView2;
    @BindView(R.id.retakePicture2)
    ImageButton retakePictureView2;
    @BindView(R.id.showPicture3)
    ImageButton showPictureView3;
    @BindView(R.id.retakePicture3)
    ImageButton retakePictureView3;

    /**
     * The three slot answers; every handler and the validation read them, and loadImageFile
     * replaces them by key.
     */
    private FormAnswer formAnswer1;
    private FormAnswer formAnswer2;
    private FormAnswer formAnswer3;
    /**
     * Receives a slot key when a capture is wanted, and an answer's details when a photo should be
     * shown.
     */
    private ImageClickListener listener;
    private Context context;
    private StorageManager storageManager;
    /**
     * Used with storageManager to find each slot's image file; the showPicture handlers pass the
     * answer's own appointmentId instead.
     */
    private String appointmentId;

    public TrioImageQuestionView(Context context) {
        super(context);
    }

    @Override
    void initializeViews(LayoutInflater inflater) {
        // Inflates straight into this view so the bind below can find the ids among this view's
        // children; binding before the inflate would not find them.
        inflater.inflate(R.layout.view_question_trio_image, this);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 20 left, 40 top, 20 right, 20 bottom.
        layoutParams.setMargins(20, 40, 20, 20);
        setLayoutParams(layoutParams);

        ButterKnife.bind(this);
    }

    /**
     * Stores everything the handlers and loaders use, then fills the captions, starts the three
     * thumbnail loads and shows buttons for answered slots. A null answer throws
     * NullPointerException at the caption step.
     */
    public void setFormAnswers(Context context, FormAnswer formAnswer1, FormAnswer formAnswer2, FormAnswer formAnswer3,
                               ImageClickListener listener, StorageManager storageManager, String appointmentId) {
        this.formAnswer1 = formAnswer1;
        this.formAnswer2 = formAnswer2;
        this.formAnswer3 = formAnswer3;
        this.listener = listener;
        this.context = context;
        this.storageManager = storageManager;
        this.appointmentId = appointmentId;

        imageTextView1.setText(formAnswer1.text);
        imageTextView2.setText(formAnswer2.text);
        imageTextView3.setText(formAnswer3.text);

        loadImage(this.formAnswer1, this.imageView1);
        loadImage(this.formAnswer2, this.imageView2);
        loadImage(this.formAnswer3, this.imageView3);

        setButtonsVisibility();
    }

    /**
     * A slot counts as answered when its answer is non-null and non-empty. Buttons are only ever
     * made visible here and never hidden, so an answer cleared later leaves its buttons showing.
     */
    private void setButtonsVisibility() {
        if (formAnswer1.answer != null && !formAnswer1.answer.isEmpty()) {
            retakePictureView1.setVisibility(VISIBLE);
            showPicture1View.setVisibility(VISIBLE);
        }
        if (formAnswer2.answer != null && !formAnswer2.answer.isEmpty()) {
            retakePictureView2.setVisibility(VISIBLE);
            showPictureView2.setVisibility(VISIBLE);
        }
        if (formAnswer3.answer != null && !formAnswer3.answer.isEmpty()) {
            retakePictureView3.setVisibility(VISIBLE);
            showPictureView3.setVisibility(VISIBLE);
        }
    }

    /**
     * Checks the key against each slot in turn, so a key matching none only re-runs
     * setButtonsVisibility, and a key shared by two slots updates both. Example: an answer keyed
     * like formAnswer2 replaces formAnswer2 and reloads imageView2 only.
     */
    public void loadImageFile(FormAnswer formAnswer) {
        if (formAnswer1.key.equals(formAnswer.key)) {
            formAnswer1 = formAnswer;
            loadImage(formAnswer1, imageView1);
        }
        if (formAnswer2.key.equals(formAnswer.key)) {
            formAnswer2 = formAnswer;
            loadImage(formAnswer2, imageView2);
        }
        if (formAnswer3.key.equals(formAnswer.key)) {
            formAnswer3 = formAnswer;
            loadImage(formAnswer3, imageView3);
        }
        setButtonsVisibility();
    }

    private void loadImage(FormAnswer formAnswer, ImageView imageView) {
        // The file lookup runs on the io scheduler, and the finished request is applied to the
        // ImageView on the main thread, where Picasso's into must be called. An error in the
        // lookup is logged through Timber, and the view keeps what it showed.
        Flowable.just(formAnswer)
                .observeOn(Schedulers.io())
                .map(answer -> loadImage(storageManager.getImageFile(appointmentId, answer.key)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(creator -> {
                    creator.into(imageView);
                }, Timber::e);
    }

    /**
     * Tapping the thumbnail asks for a capture only while the slot is empty; once it is answered,
     * the retake button is the way to replace the photo.
     */
    @OnClick(R.id.image1)
    public void onImage1Clicked() {
        if (formAnswer1.answer == null || formAnswer1.answer.isEmpty())
            listener.onImageClicked(formAnswer1.key);
    }

    @OnClick(R.id.image2)
    public void onImage2Clicked() {
        if (formAnswer2.answer == null || formAnswer2.answer.isEmpty())
            listener.onImageClicked(formAnswer2.key);
    }

    @OnClick(R.id.image3)
    public void onImage3Clicked() {
        if (formAnswer3.answer == null || formAnswer3.answer.isEmpty())
            listener.onImageClicked(formAnswer3.key);
    }

    /**
     * Passes the answer's own appointment id, key and caption so the listener can display the full
     * picture.
     */
    @OnClick(R.id.showPicture1)
    public void showPicture1() {
        listener.showPicture(formAnswer1.appointmentId, formAnswer1.key, formAnswer1.text);
    }

    @OnClick(R.id.showPicture2)
    public void showPicture2() {
        listener.showPicture(formAnswer2.appointmentId, formAnswer2.key, formAnswer2.text);
    }

    @OnClick(R.id.showPicture3)
    public void showPicture3() {
        listener.showPicture(formAnswer3.appointmentId, formAnswer3.key, formAnswer3.text);
    }

    /**
     * Unlike the thumbnail tap, this requests a capture whether or not the slot already has an
     * answer.
     */
    @OnClick(R.id.retakePicture1)
    public void setRetakePicture1() {
        listener.onImageClicked(formAnswer1.key);
    }

    @OnClick(R.id.retakePicture2)
    public void setRetakePicture2() {
        listener.onImageClicked(formAnswer2.key);
    }

    @OnClick(R.id.retakePicture3)
    public void setRetakePicture3() {
        listener.onImageClicked(formAnswer3.key);
    }

    /**
     * With no file, the placeholder drawable is scaled to fit inside the view. With a file, its
     * memory-cache entry is dropped first, so a photo retaken into the same file is read again
     * rather than shown from cache, and it is then cropped to fill the view. fit waits until the
     * view has been measured.
     */
    private RequestCreator loadImage(File imageFile) {
        if (imageFile == null) {
            return Picasso.with(context)
                    .load(R.drawable.place_holder_meter)
                    .fit()
                    .centerInside();
        } else {
            Picasso.with(context)
                    .invalidate(imageFile);
            return Picasso.with(context)
                    .load(imageFile)
                    .fit()
                    .centerCrop();
        }
    }

    @Override
    protected void setError(String error) {
        errorView.setText(error);
        // An empty message hides the error row with GONE so it takes no space; a null message
        // would throw.
        errorView.setVisibility(error.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public boolean validateAnswer() {
        boolean validated1 = true;
        boolean validated2 = true;
        boolean validated3 = true;

        boolean mandatoryCheck = true;

        if (formAnswer1.mandatory) {
            if (formAnswer1.answer == null || formAnswer1.answer.isEmpty()) {
                validated1 = false;
            }
        }

        if (formAnswer2.mandatory) {
            if (formAnswer2.answer == null || formAnswer2.answer.isEmpty()) {
                validated2 = false;
            }
        }

        if (formAnswer3.mandatory) {
            if (formAnswer3.answer == null || formAnswer3.answer.isEmpty()) {
                validated3 = false;
            }
        }

        if (!validated1 || !validated2 || !validated3) {
            setError("Missing image");
            mandatoryCheck = false;
        } else {
            setError("");
        }

        if (!mandatoryCheck || !validated1 || !validated2 || !validated3) {
            return false;
        }

        return true;
    }

    @Override
    public void setQuestionVisibility(boolean visible) {

    }

    @Override
    public void setQuestionMandatory(boolean mandatory) {
        // This writes the three slot answers that validateAnswer checks.
        formAnswer1.mandatory = mandatory;
        formAnswer2.mandatory = mandatory;
        formAnswer3.mandatory = mandatory;
        // INVISIBLE rather than GONE keeps the marker's space, so the row does not shift when the
        // flag changes.
        mandatoryView.setVisibility(mandatory ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setRegex(String regex) {

    }

    @Override
    public void setValidationMessage(String answer) {

    }
}
