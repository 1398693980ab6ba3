/*
 * Shows a form as a vertical list of question views, one per FormAnswer, and passes user actions
 * back to an injected FormMvp presenter. onCreate builds the component and injects fields, then
 * onCreateView binds the layout and starts the presenter, which fills the list through the View
 * callbacks. Camera and barcode scanning run as separate activities whose results return through
 * onActivityResult. The pending photo path, URI and question key are kept in fields and in the
 * saved state so they survive recreation while the camera is open. Bus events are received only
 * between onResume and onPause.
 */
package uk.co.lanlano.task.ui.workflow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.BaseFragment;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.database.model.FormQuestion;
import uk.co.lanlano.task.database.model.SimpleFormAnswer;
import uk.co.lanlano.task.event.ValidateQuestionsEvent;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.additionalpictures.AdditionalPicturesActivity;
import uk.co.lanlano.task.ui.riskassessment.RiskAssessmentActivity;
import uk.co.lanlano.task.ui.workflow.questions.BarcodeScanQuestionView;
import uk.co.lanlano.task.ui.workflow.questions.BaseQuestionView;
import uk.co.lanlano.task.ui.workflow.questions.CheckBoxQuestion;
import uk.co.lanlano.task.ui.workflow.questions.DropDownQuestion;
import uk.co.lanlano.task.ui.workflow.questions.DuoImageQuestionView;
import uk.co.lanlano.task.ui.workflow.questions.ImageClickListener;
import uk.co.lanlano.task.ui.workflow.questions.InputQuestionView;
import uk.co.lanlano.task.ui.workflow.questions.RadioButtonDropDownQuestion;
import uk.co.lanlano.task.ui.workflow.questions.RadioButtonHideableQuestion;
import uk.co.lanlano.task.ui.workflow.questions.RadioButtonsQuestion;
import uk.co.lanlano.task.ui.workflow.questions.RadioPictureButtonQuestion;
import uk.co.lanlano.task.ui.workflow.questions.SignatureQuestion;
import uk.co.lanlano.task.ui.workflow.questions.SimpleQuestion;
import uk.co.lanlano.task.ui.workflow.questions.SingleImageQuestionView;
import uk.co.lanlano.task.ui.workflow.questions.TrioImageQuestionView;
import uk.co.lanlano.task.util.FormAnswerValidator;

/**
 * Acts as the presenter's view and as the listener for every question widget it creates. Those
 * widgets receive `this` and call back into the methods below.
 */
public class FormFragment extends BaseFragment implements FormMvp.View, BaseQuestionView.AnswerListener,
        ImageClickListener, BarcodeScanQuestionView.ScanListener,
        SignatureQuestion.SignatureListener, RadioPictureButtonQuestion.PicturesCallback,
        RadioButtonHideableQuestion.QuestionChangedListener, BaseQuestionView.UpdateAnswer,
        BarcodeScanQuestionView.StockListener {

    @Inject
    FormMvp.Presenter presenter;

    @Inject
    FormAnswersDao formAnswersDao;

    @Inject
    AppointmentsRepo appointmentsRepo;

    @Inject
    StockRepo stockRepo;

    @Inject
    StorageManager storageManager;

    @Inject
    Bus bus;

    @Inject
    FormAnswerValidator validator;

    @Inject
    ConfigDao configDao;

    @Inject
    Gson gson;

    @BindView(R.id.questions)
    ViewGroup questionsView;

    /**
     * filePath, photoUri and key describe the one photo request in flight. They are set in
     * onImageClicked and read in onActivityResult, so starting a second capture before the first
     * returns overwrites them.
     */
    private String filePath;
    private Uri photoUri;
    private String key;
    /**
     * These request codes and RC_RISK_ASSESSMENT (500) must stay distinct, because
     * onActivityResult chooses the branch by request code alone.
     */
    private final int RQ_PICTURE = 1;
    private final int RQ_SCAN = 2;

    public static final int RC_RISK_ASSESSMENT = 500;

    private static final String FORM_NAME = "form_name";
    private static final String APPOINTMENT_ID = "appointment_id";
    private static final String FILE_PATH = "file_path";
    private static final String PHOTO_URI = "photo_uri";
    private static final String KEY = "key";

    private String name;
    private String appointmentId;

    private Unbinder unbinder;

    /**
     * contractIds and checkVanStock are passed into each barcode view when it is built. They must
     * be set before setQuestions runs; later changes do not reach views that already exist.
     */
    private int[] contractIds;
    private boolean checkVanStock;

    public FormFragment() {
    }

    /**
     * Arguments go in the fragment's Bundle so the framework can restore them on recreation;
     * onCreate reads them back and requires that both keys are present.
     */
    public static FormFragment newInstance(String appointmentId, String name) {
        FormFragment fragment = new FormFragment();
        Bundle args = new Bundle();
        args.putString(APPOINTMENT_ID, appointmentId);
        args.putString(FORM_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getArguments().getString(FORM_NAME);
        appointmentId = getArguments().getString(APPOINTMENT_ID);

        // Injection has to happen here, before onCreateView calls presenter.start(). The
        // FormModule receives this fragment along with the appointment id and form name.
        DaggerFormComponent.builder()
                .appComponent(getAppComponent())
                .formModule(new FormModule(this, appointmentId, name))
                .build()
                .inject(this);

        // The state is restored after injection. It brings back the pending photo request so a
        // camera result delivered to a recreated fragment can still be processed.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString(FILE_PATH);
            photoUri = savedInstanceState.getParcelable(PHOTO_URI);
            key = savedInstanceState.getString(KEY);
        }

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_form, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Starting the presenter after ButterKnife binds means questionsView is already set when
        // the presenter calls setQuestions.
        presenter.start();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is tied to resume and pause, so ValidateQuestionsEvent posts arriving while
        // the fragment is paused are not delivered to onValidateEvent.
        bus.register(this);
    }

    @Override
    public void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(FILE_PATH, filePath);
        outState.putParcelable(PHOTO_URI, photoUri);
        outState.putString(KEY, key);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The views are unbound before the presenter stops, so questionsView is null from this
        // point on; updateImageViews checks for that.
        presenter.stop();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.riskAssessment: {
                Intent intent = RiskAssessmentActivity.getStartIntent(getActivity(), appointmentId, true);
                // When this activity returns, onActivityResult calls presenter.start() again
                // whatever the result code was, reloading the form.
                startActivityForResult(intent, RC_RISK_ASSESSMENT);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setCheckVanStock(boolean checkVanStock) {
        this.checkVanStock = checkVanStock;
    }

    @Override
    public void setStockContractsForSupplier(int[] contractIds) {
        this.contractIds = contractIds;
    }

    /**
     * The list is rebuilt from scratch, one child view per entry in the answers list, except that
     * runs of consecutive type-5 answers are combined into shared views. Types that have no case
     * here produce no view.
     */
    @Override
    public void setQuestions(List<FormAnswer> answers) {
        questionsView.removeAllViews();
        BaseQuestionView questionView = null;
        int j = 0;
        // A while loop is used instead of a for loop because a combined image case advances j by
        // more than one.
        while (j < answers.size()) {
            questionView = null;
            FormAnswer answer = answers.get(j);
            switch (answer.type) {
                case FormQuestion.TYPE_INPUT:
                    questionView = new InputQuestionView(getActivity());
                    questionView.setFormAnswer(answer, this, validator);
                    questionsView.addView(questionView);
                    break;
                case FormQuestion.TYPE_RADIO:
                    questionView = new RadioButtonsQuestion(getActivity());
                    questionView.setFormAnswer(answer, this, validator);
                    questionsView.addView(questionView);
                    break;
                case FormQuestion.TYPE_DROP_DOWN:
                    questionView = new DropDownQuestion(getActivity());
                    questionView.setFormAnswer(answer, this, validator);
                    questionsView.addView(questionView);
                    break;
                case FormQuestion.TYPE_SIGNATURE:
                    SignatureQuestion signatureQuestion = new SignatureQuestion(getActivity(), formAnswersDao);
                    signatureQuestion.setFormAnswer(answer, this, this, validator);
                    questionsView.addView(signatureQuestion);
                    questionView = signatureQuestion;
                    break;
                case FormQuestion.TYPE_IMAGE:
                    // consecutive image questions are shown together, up to three per row
                    if (j + 2 < answers.size() && answers.get(j + 2).type == FormQuestion.TYPE_IMAGE && answers.get(j + 1).type == FormQuestion.TYPE_IMAGE) {
                        TrioImageQuestionView trioQuestion = new TrioImageQuestionView(getActivity());
                        trioQuestion.setFormAnswers(getActivity(), answer, answers.get(j + 1), answers.get(j + 2), this, storageManager, appointmentId);
                        questionsView.addView(trioQuestion);
                        // This skips the two extra answers just consumed. For example, with types
                        // [5,5,5,5,1] the trio takes indices 0 to 2, j becomes 3 after the
                        // increment, and index 3 gets a single view because index 4 is not type 5.
                        j = j + 2;
                    } else if (j + 1 < answers.size() && answers.get(j + 1).type == FormQuestion.TYPE_IMAGE) {
                        DuoImageQuestionView duoQuestion = new DuoImageQuestionView(getActivity());
                        duoQuestion.setFormAnswers(getActivity(), answer, answers.get(j + 1), this, storageManager, appointmentId);
                        questionsView.addView(duoQuestion);
                        j++;
                    } else {
                        SingleImageQuestionView singleQuestion = new SingleImageQuestionView(getActivity());
                        singleQuestion.setFormAnswer(getActivity(), answer, this, storageManager, appointmentId);
                        questionsView.addView(singleQuestion);
                        questionView = singleQuestion;
                    }
                    break;
                // Types 6 and 9 both build a barcode view, which reads checkVanStock and
                // contractIds as they are at this moment.
                case FormQuestion.TYPE_BARCODE_SCAN:
                case FormQuestion.TYPE_BARCODE_SCAN_STOCK:
                    BarcodeScanQuestionView barcodeQuestion = new BarcodeScanQuestionView(getActivity(), appointmentId,
                            appointmentsRepo, stockRepo, checkVanStock, contractIds, this, this);
                    barcodeQuestion.setFormAnswer(answer, this, this, validator);
                    questionsView.addView(barcodeQuestion);
                    // Assigning questionView lets the hidden-answer check below apply to barcode
                    // questions as well.
                    questionView = barcodeQuestion;
                    break;
                case FormQuestion.TYPE_RADIO_AND_PICTURES:
                    RadioPictureButtonQuestion pictureQuestion = new RadioPictureButtonQuestion(getActivity());
                    pictureQuestion.setFormAnswer(answer, this, this, validator);
                    questionsView.addView(pictureQuestion);
                    questionView = pictureQuestion;
                    break;
                case FormQuestion.TYPE_RADIO_DROP_DOWN:
                    questionView = new RadioButtonDropDownQuestion(getActivity(), gson);
                    questionView.setFormAnswer(answer, this, validator);
                    questionsView.addView(questionView);
                    break;
                case FormQuestion.TYPE_RADIO_HIDEABLE:
                    questionView = new RadioButtonHideableQuestion(getActivity(), gson);
                    questionView.setFormAnswer(answer, this, validator);
                    ((RadioButtonHideableQuestion) questionView).setVisibilityListener(this);
                    questionsView.addView(questionView);
                    break;
                case FormQuestion.TYPE_CHECK_BOX:
                    questionView = new CheckBoxQuestion(getActivity());
                    questionView.setFormAnswer(answer, this, validator);
                    questionsView.addView(questionView);
                    break;
                default:
                    break;
            }
            // Only views held in questionView are hidden here. Two- and three-picture rows are
            // added without this step, so they stay visible whatever answer.visible is.
            if (questionView != null && !answer.visible) {
                questionView.setVisibility(View.GONE);
            }

            j++;
        }
    }

    @Override
    public void onAnswerChanged(FormAnswer answer) {
        // Logs each change as "id - answer" through Timber, then lets the presenter decide what to
        // do with the new answer.
        Timber.d(answer.id + " - " + answer.answer);
        presenter.onAnswerChanged(answer);
    }

    @Override
    public void updateAnswer(List<SimpleFormAnswer> simpleAnswers) {
        formAnswersDao.bulkUpdateSimpleAnswers(simpleAnswers);
    }

    @Override
    public void onScan(String key) {
        startActivityForResult(ScanActivity.getIntent(getActivity(), key), RQ_SCAN);
    }

    @Override
    public void onQuestionsChanged(List<SimpleQuestion> simpleQuestions) {
        presenter.updateQuestions(simpleQuestions);
    }

    @Override
    public void updateQuestions(List<FormAnswer> formQuestions) {
        // Each existing view is updated in place by matching its question key against the new
        // list. Views with no match, or that are not BaseQuestionView, are left as they are.
        for (int i = 0; i < questionsView.getChildCount(); i++) {
            View view = questionsView.getChildAt(i);
            if (view instanceof BaseQuestionView) {
                BaseQuestionView baseQuestionView = (BaseQuestionView) view;

                FormAnswer question = contains(formQuestions, baseQuestionView.getQuestionKey());
                if (question != null) {
                    baseQuestionView.setVisibility(question.visible ? View.VISIBLE : View.GONE);
                    baseQuestionView.setQuestionMandatory(question.mandatory);
                    baseQuestionView.setQuestionVisibility(question.visible);
                    baseQuestionView.setRegex(question.validationRegEx);
                    baseQuestionView.setValidationMessage(question.validationMessage);
                }
            }
        }
    }

    /**
     * This is a linear search that returns the first answer whose key equals the given key, or
     * null when there is none.
     */
    private FormAnswer contains(List<FormAnswer> answers, String key) {
        for (FormAnswer answer: answers) {
            if (answer.key.equals(key)) {
                return answer;
            }
        }
        return null;
    }

    @Override
    public void onSignatureChanged(SignatureQuestion.Signature signature) {
        presenter.onSigned(signature);
    }

    /**
     * If no activity can handle the capture intent, the method returns without changing the
     * pending-photo fields.
     */
    @Override
    public void onImageClicked(String key) {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePhotoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // The temp file is created up front so the camera can write straight into it through
            // the FileProvider URI passed as EXTRA_OUTPUT.
            File photoFile = storageManager.createTempImageFile(appointmentId, key);
            filePath = photoFile.getAbsolutePath();
            photoUri = FileProvider.getUriForFile(getActivity(), "uk.co.lanlano.task.fileprovider", photoFile);
            this.key = key;
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(takePhotoIntent, RQ_PICTURE);
        }
    }

    @Override
    public void showPicture(String folder, String photoName, String title) {
        // Builds the path by plain concatenation. For example, folder "123" and photoName "meter"
        // give "<images base path>123/meter.jpeg", so the base path must end at a directory
        // boundary.
        String path = storageManager.getImagesBasePath() + folder + "/" + photoName + ".jpeg";
        startActivity(ShowPictureActivity.Companion.getStartIntent(getActivity(), path, title));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful capture passes the saved path, the URI's last segment and the question key
        // to the presenter. A cancel or failure deletes the empty temp file that onImageClicked
        // created.
        if (requestCode == RQ_PICTURE) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.processImage(filePath, photoUri.getLastPathSegment(), key);
            } else {
                File f = new File(filePath);
                if (f.exists()) {
                    f.delete();
                }
            }
        } else if (requestCode == RQ_SCAN && resultCode == Activity.RESULT_OK) {
            // Scan results are acted on only with RESULT_OK, and they depend on the "key" and
            // "scan" extras that ScanActivity returns; the scanned text is trimmed before use.
            setScannedAnswer(data.getStringExtra("key"), data.getStringExtra("scan").trim());
        } else if (requestCode == RC_RISK_ASSESSMENT) {
            presenter.start();
        }
    }

    /**
     * The presenter is told first. Then every barcode view whose key matches shows the value, so
     * two views that share a key both update.
     */
    private void setScannedAnswer(String key, String scan) {
        presenter.onSerialScanned(key, scan);
        for (int i = 0; i < questionsView.getChildCount(); i++) {
            View view = questionsView.getChildAt(i);
            if (view instanceof BarcodeScanQuestionView) {
                if (((BarcodeScanQuestionView) view).getQuestionKey().equals(key)) {
                    ((BarcodeScanQuestionView) view).setAnswer(scan);
                }
            }
        }
    }

    @Override
    public void updateImageViews(FormAnswer answer) {
        // The presenter may call this after onDestroyView has unbound the views; the null check
        // turns such late calls into no-ops.
        if (questionsView == null) {
            return;
        }

        // Every single, duo and trio image view is offered the same answer, and each view's
        // loadImageFile decides what to do with it.
        for (int i = 0; i < questionsView.getChildCount(); i++) {
            View view = questionsView.getChildAt(i);
            if (view instanceof SingleImageQuestionView) {
                ((SingleImageQuestionView) view).loadImageFile(answer);
            } else if (view instanceof DuoImageQuestionView) {
                ((DuoImageQuestionView) view).loadImageFile(answer);
            } else if (view instanceof TrioImageQuestionView) {
                ((TrioImageQuestionView) view).loadImageFile(answer);
            }
        }
    }

    @Subscribe
    public void onValidateEvent(ValidateQuestionsEvent event) {
        // Triggers validateAnswer on every question view, hidden ones included, because no
        // visibility check is made here.
        for (int i = 0; i < questionsView.getChildCount(); i++) {
            View child = questionsView.getChildAt(i);
            if (child instanceof BaseQuestionView) {
                ((BaseQuestionView) child).validateAnswer();
            }
        }
    }

    @Override
    public void onPicturesClicked() {
        startActivity(AdditionalPicturesActivity.getStartIntent(getActivity(), appointmentId));
    }

    @Override
    public void setWarningQuestionVisible(boolean visible) {
        // Sends a one-item change for the "comms_hub_warning" question through the same path as
        // widget changes, so the presenter updates it like any other question.
        SimpleQuestion question = new SimpleQuestion("comms_hub_warning", visible, visible, "", "");
        List<SimpleQuestion> list = new ArrayList<>();
        list.add(question);
        onQuestionsChanged(list);
    }
}
