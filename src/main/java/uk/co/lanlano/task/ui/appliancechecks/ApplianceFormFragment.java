/*
 * Shows one appliance form as a vertical list of question views and passes what the user enters to
 * a presenter. onCreate reads the appointment id and form name from the arguments, builds a
 * component that injects the presenter and helpers, and restores any pending camera state.
 * onCreateView binds the views and starts the presenter, which drives the screen through
 * setQuestions, updateImageViews and setRemoveButtonVisible. Answers, signatures, image taps and
 * scans flow from the question views into this fragment and on to the presenter, camera and
 * scanner results return through onActivityResult, and validation requests arrive from the bus
 * only between onResume and onPause.
 */
package uk.co.lanlano.task.ui.appliancechecks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.BaseFragment;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.database.model.FormQuestion;
import uk.co.lanlano.task.event.ValidateQuestionsEvent;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.additionalpictures.AdditionalPicturesActivity;
import uk.co.lanlano.task.ui.workflow.ScanActivity;
import uk.co.lanlano.task.ui.workflow.ShowPictureActivity;
import uk.co.lanlano.task.ui.workflow.questions.BarcodeScanQuestionView;
import uk.co.lanlano.task.ui.workflow.questions.BaseQuestionView;
import uk.co.lanlano.task.ui.workflow.questions.CheckBoxQuestion;
import uk.co.lanlano.task.ui.workflow.questions.DropDownQuestion;
import uk.co.lanlano.task.ui.workflow.questions.DuoImageQuestionView;
import uk.co.lanlano.task.ui.workflow.questions.ImageClickListener;
import uk.co.lanlano.task.ui.workflow.questions.InputQuestionView;
import uk.co.lanlano.task.ui.workflow.questions.RadioButtonsQuestion;
import uk.co.lanlano.task.ui.workflow.questions.RadioPictureButtonQuestion;
import uk.co.lanlano.task.ui.workflow.questions.SignatureQuestion;
import uk.co.lanlano.task.ui.workflow.questions.SingleImageQuestionView;
import uk.co.lanlano.task.ui.workflow.questions.TrioImageQuestionView;
import uk.co.lanlano.task.util.FormAnswerValidator;

public class ApplianceFormFragment extends BaseFragment implements ApplianceFormMvp.View,
        BaseQuestionView.AnswerListener,
        ImageClickListener,
        BarcodeScanQuestionView.ScanListener,
        SignatureQuestion.SignatureListener,
        RadioPictureButtonQuestion.PicturesCallback {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String FORM_NAME = "form_name";
    private static final String APPOINTMENT_ID = "appointment_id";

    /**
     * Keys for the pending camera capture, written in onSaveInstanceState and read in onCreate.
     */
    private static final String FILE_PATH = "file_path";
    private static final String PHOTO_URI = "photo_uri";
    private static final String KEY = "key";

    /**
     * Request codes that let onActivityResult tell a camera result from a scanner result.
     */
    private final int RQ_PICTURE = 1;
    private final int RQ_SCAN = 2;

    @Inject ApplianceFormMvp.Presenter presenter;
    @Inject StorageManager storageManager;
    @Inject Bus bus;
    @Inject StockRepo stockRepo;
    @Inject FormAnswerValidator validator;
    @Inject FormAnswersDao formAnswersDao;

    @BindView(R.id.questions) ViewGroup questionsView;
    @BindView(R.id.remove) ImageButton removeView;
    private Unbinder unbinder;

    /**
     * filePath, photoUri and key describe the photo being taken: they are set in onImageClicked,
     * read in onActivityResult, and saved across recreation.
     */
    private String filePath;
    private Uri photoUri;
    private String key;
    private String appointmentId;

    /**
     * onCreate reads both values from the arguments bundle set here, so the fragment should be
     * created through this method.
     */
    public static ApplianceFormFragment newInstance(String appointmentId, String formName) {

        Bundle args = new Bundle();
        args.putString(APPOINTMENT_ID, appointmentId);
        args.putString(FORM_NAME, formName);

        ApplianceFormFragment fragment = new ApplianceFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String form = getArguments().getString(FORM_NAME);
        appointmentId = getArguments().getString(APPOINTMENT_ID);

        // The module receives this fragment as the view along with the appointment id and form
        // name, and injection has to finish here because onCreateView uses the presenter.
        DaggerApplianceFormComponent.builder()
                .appComponent(getAppComponent())
                .applianceFormModule(new ApplianceFormModule(this, appointmentId, form))
                .build()
                .inject(this);

        // Restores the pending photo so a camera result that arrives after the fragment was
        // recreated still finds its file, URI and question key.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString(FILE_PATH);
            photoUri = savedInstanceState.getParcelable(PHOTO_URI);
            key = savedInstanceState.getString(KEY);
        }

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.appliance_fragment_form, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Started after binding so any view callbacks the presenter makes find questionsView and
        // removeView already set.
        presenter.start();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so validation events posted while the fragment is paused
        // are not delivered here.
        bus.register(this);
    }

    @Override
    public void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(FILE_PATH, filePath);
        outState.putParcelable(PHOTO_URI, photoUri);
        outState.putString(KEY, key);
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that was never bound; unbinding sets the bound views to
        // null, which is why updateImageViews checks questionsView.
        if (unbinder != null) unbinder.unbind();

        // Stops the presenter together with the view, pairing with the start call in onCreateView.
        presenter.stop();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setRemoveButtonVisible(boolean visible) {

        removeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the whole list: existing children are removed first, so calling this again replaces
     * the questions rather than appending to them. Each answer is mapped to a view by its type,
     * and unknown types add nothing.
     */
    @Override
    public void setQuestions(List<FormAnswer> questions) {

        questionsView.removeAllViews();

        for (int i = 0; i < questions.size(); i++) {
            FormAnswer fa = questions.get(i);
            BaseQuestionView view = null;

            switch (fa.type) {
                case FormQuestion.TYPE_INPUT:
                    view = new InputQuestionView(getActivity());
                    view.setFormAnswer(fa, this, validator);
                    questionsView.addView(view);
                    break;
                // This view takes the fragment twice, as answer listener and as its pictures
                // callback.
                case FormQuestion.TYPE_RADIO_AND_PICTURES:
                    RadioPictureButtonQuestion radioPic = new RadioPictureButtonQuestion(getActivity());
                    radioPic.setFormAnswer(fa, this, this, validator);
                    questionsView.addView(radioPic);
                    if (!fa.visible) radioPic.setVisibility(View.GONE);
                    break;
                case FormQuestion.TYPE_CHECK_BOX:
                    view = new CheckBoxQuestion(getActivity());
                    view.setFormAnswer(fa, this, validator);
                    questionsView.addView(view);
                    break;
                case FormQuestion.TYPE_DROP_DOWN:
                    view = new DropDownQuestion(getActivity());
                    view.setFormAnswer(fa, this, validator);
                    questionsView.addView(view);
                    break;
                case FormQuestion.TYPE_RADIO:
                    view = new RadioButtonsQuestion(getActivity());
                    view.setFormAnswer(fa, this, validator);
                    questionsView.addView(view);
                    break;
                case FormQuestion.TYPE_SIGNATURE:
                    // The signature view also receives the DAO directly, and the fragment serves
                    // as both answer and signature listener.
                    SignatureQuestion signature = new SignatureQuestion(getActivity(), formAnswersDao);
                    signature.setFormAnswer(fa, this, this, validator);
                    questionsView.addView(signature);
                    if (!fa.visible) signature.setVisibility(View.GONE);
                    break;
                case FormQuestion.TYPE_IMAGE:
                    // consecutive picture questions are grouped into one row of up to three
                    if (i + 2 < questions.size()) {
                        if (questions.get(i + 1).type == FormQuestion.TYPE_IMAGE &&
                                questions.get(i + 2).type == FormQuestion.TYPE_IMAGE) {
                            TrioImageQuestionView trioImageQuestion = new TrioImageQuestionView(getActivity());
                            trioImageQuestion.setFormAnswers(getActivity(), fa, questions.get(i + 1), questions.get(i + 2), this, storageManager, appointmentId);
                            questionsView.addView(trioImageQuestion);
                            if (!fa.visible && !questions.get(i + 1).visible && !questions.get(i + 2).visible) {
                                trioImageQuestion.setVisibility(View.GONE);
                            }
                            // Skips the second answer shown in the trio; the loop's own increment
                            // then moves past the third.
                            i += 2;
                            break;
                        }
                    }

                    // Reached when fewer than two image answers follow, so a pair is tried before
                    // falling back to a single view.
                    if (i + 1 < questions.size()) {
                        if (questions.get(i + 1).type == FormQuestion.TYPE_IMAGE) {
                            DuoImageQuestionView duoImageQuestion = new DuoImageQuestionView(getActivity());
                            duoImageQuestion.setFormAnswers(getActivity(), fa, questions.get(i + 1), this, storageManager, appointmentId);
                            questionsView.addView(duoImageQuestion);
                            if (!fa.visible && !questions.get(i + 1).visible) {
                                duoImageQuestion.setVisibility(View.GONE);
                            }
                            // Skips the second answer of the pair; the loop increment then moves
                            // to the next unread answer.
                            i++;
                            break;
                        }
                    }

                    SingleImageQuestionView singleImageQuestion = new SingleImageQuestionView(getActivity());
                    singleImageQuestion.setFormAnswer(getActivity(), fa, this, storageManager, appointmentId);
                    questionsView.addView(singleImageQuestion);
                    if (!fa.visible) singleImageQuestion.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // Views held in the view variable are hidden here. The picture, signature and
            // image-row views are hidden in their own cases; a row hides only when all its answers do.
            if (view != null && !fa.visible) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAnswerChanged(FormAnswer formAnswer) {
        Timber.d(formAnswer.id + " - " + formAnswer.answer);

        presenter.onAnswerChanged(formAnswer);
    }

    /**
     * onActivityResult later reads the question key from the result's "key" extra to find which
     * question the scan belongs to.
     */
    @Override
    public void onScan(String questionKey) {
        startActivityForResult(ScanActivity.getIntent(getActivity(), questionKey), RQ_SCAN);
    }

    @Override
    public void onSignatureChanged(SignatureQuestion.Signature signature) {

        presenter.onSigned(signature);
    }

    /**
     * Does nothing when no app can handle image capture. Otherwise the temp file from
     * storageManager becomes the camera's output through a FileProvider URI, whose authority must
     * match a provider declared in the manifest.
     */
    @Override
    public void onImageClicked(String questionKey) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            File dir = storageManager.createTempImageFile(appointmentId, questionKey);
            filePath = dir.getAbsolutePath();
            photoUri = FileProvider
                    .getUriForFile(getActivity(),
                            "uk.co.lanlano.task.fileprovider",
                            dir);

            // The key, path and URI are stored before the camera starts because they are the only
            // link from the later result back to this question.
            key = questionKey;

            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

            startActivityForResult(intent, RQ_PICTURE);
        }
    }

    @Override
    public void showPicture(String appointmentId, String questionKey, String title) {
        // The path is built by plain concatenation, so getImagesBasePath must end with a
        // separator; for example base "/img/", appointment "A1" and key "q3" give
        // "/img/A1/q3.jpeg".
        String path = storageManager.getImagesBasePath() + appointmentId + "/" + questionKey + ".jpeg";
        startActivity(ShowPictureActivity.Companion.getStartIntent(getActivity(), path, title));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful capture passes the file path, the URI's last path segment and the question
        // key to the presenter; any other result deletes the temp file created in onImageClicked.
        if (requestCode == RQ_PICTURE) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.processImage(filePath, photoUri.getLastPathSegment(), key);
            } else {
                File f = new File(filePath);
                if (f.exists()) f.delete();
            }
        } else if (requestCode == RQ_SCAN && resultCode == Activity.RESULT_OK) {
            String scan = data.getStringExtra("scan");
            setScannedAnswer(data.getStringExtra("key"), scan.trim());
        }
    }

    /**
     * Records the answer with the presenter first, then pushes it into every direct child
     * BarcodeScanQuestionView whose key matches; views nested deeper are not searched.
     */
    private void setScannedAnswer(String questionKey, String answer) {
        presenter.onSerialScanned(questionKey, answer);

        for (int i = 0; i < questionsView.getChildCount(); i++) {
            View view = questionsView.getChildAt(i);
            if (view instanceof BarcodeScanQuestionView) {
                BarcodeScanQuestionView scanView = (BarcodeScanQuestionView) view;
                if (scanView.getQuestionKey().equals(questionKey)) {
                    scanView.setAnswer(answer);
                }
            }
        }
    }

    @Override
    public void updateImageViews(FormAnswer formAnswer) {
        // questionsView is null once the views are unbound, so a presenter update that arrives
        // after onDestroyView is dropped.
        if (questionsView == null) return;

        // Every single, duo and trio image row is handed the same answer, whichever question it
        // belongs to.
        for (int i = 0; i < questionsView.getChildCount(); i++) {
            View view = questionsView.getChildAt(i);
            if (view instanceof SingleImageQuestionView) {
                ((SingleImageQuestionView) view).loadImageFile(formAnswer);
            } else if (view instanceof DuoImageQuestionView) {
                ((DuoImageQuestionView) view).loadImageFile(formAnswer);
            } else if (view instanceof TrioImageQuestionView) {
                ((TrioImageQuestionView) view).loadImageFile(formAnswer);
            }
        }
    }

    @Subscribe
    public void onValidateEvent(ValidateQuestionsEvent event) {
        // Only direct children that are BaseQuestionView are validated; other children are
        // skipped.
        for (int i = 0; i < questionsView.getChildCount(); i++) {
            View view = questionsView.getChildAt(i);
            if (view instanceof BaseQuestionView) {
                ((BaseQuestionView) view).validateAnswer();
            }
        }
    }

    @OnClick(R.id.remove)
    public void onRemoveClicked() {

        presenter.removeAppliance();
    }

    @Override
    public void onPicturesClicked() {
        startActivity(AdditionalPicturesActivity.getStartIntent(getActivity(), appointmentId));
    }
}
