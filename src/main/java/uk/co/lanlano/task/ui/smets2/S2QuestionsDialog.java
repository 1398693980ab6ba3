/*
 * Dialog that lists one SMETS2 request type's questions with their stored answers for an
 * appointment. newInstance packs the four inputs into the fragment arguments, and onCreate injects
 * the DAO and the request repo. onCreateView then reads the arguments back, titles the dialog by
 * request type, asks the repo for that type's question keys and subscribes the adapter to the
 * DAO's answers for those keys. The subscription and the view binding both last only from
 * onCreateView to onDestroyView.
 */
package uk.co.lanlano.task.ui.smets2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.BaseDialogFragmentNew;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.Smets2RequestRepo;

/**
 * Shows the questions and current answers that one SMETS2 request type sends, as chosen by the
 * request repo for the appointment's fuel type and appointment type. The list follows later
 * changes of those answers while the dialog is shown.
 */
public class S2QuestionsDialog extends BaseDialogFragmentNew {

    /**
     * Argument keys written by newInstance and read back in onCreateView; both sides must use the
     * same constant.
     */
    public static final String APPOINTMENT_ID = "appointment_id";
    public static final String TYPE = "type";
    public static final String FUEL_TYPE = "fuel_type";
    public static final String APPOINTMENT_TYPE = "appointment_type";

    @BindView(R.id.questions)
    RecyclerView questionsView;
    @BindView(R.id.requestName)
    TextView requestNameView;

    @Inject
    FormAnswersDao formAnswersDao;
    @Inject
    Smets2RequestRepo smets2RequestRepo;

    private Unbinder binder;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static S2QuestionsDialog newInstance(String appointmentId, int type, String fuelType, String appointmentType) {
        Bundle args = new Bundle();
        args.putString(APPOINTMENT_ID, appointmentId);
        args.putInt(TYPE, type);
        args.putString(FUEL_TYPE, fuelType);
        args.putString(APPOINTMENT_TYPE, appointmentType);

        S2QuestionsDialog dialog = new S2QuestionsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here rather than in onCreateView, so formAnswersDao and smets2RequestRepo
        // are set before the view code uses them.
        getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_s2_questions, container, false);
        binder = ButterKnife.bind(this, view);

        Bundle args = getArguments();
        String appointmentId = args.getString(APPOINTMENT_ID);
        int type = args.getInt(TYPE);
        String fuelType = args.getString(FUEL_TYPE);
        String appointmentType = args.getString(APPOINTMENT_TYPE);

        requestNameView.setText(RequestsHelper.Companion.getRequestName().get(type));

        QuestionsAdapter adapter = new QuestionsAdapter();
        questionsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        questionsView.setAdapter(adapter);

        // The answers query needs at least one key; a type with no questions leaves the list empty.
        String[] keys = smets2RequestRepo.getRequestQuestionKeys(type, fuelType, appointmentType);
        if (keys.length > 0) {
            // The DAO call is subscribed on the io scheduler and its results are delivered on the
            // main thread, where the adapter can update the list; errors are only logged, and the
            // list stays as it was.
            disposables.add(formAnswersDao.get(appointmentId, keys)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(adapter::setQuestions, Timber::e));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose keeps the composite usable, so a later onCreateView after the
        // view is recreated can add a new subscription; it runs before unbind so that no result
        // arrives after the views are unbound.
        disposables.clear();
        binder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.close)
    public void onClose() {
        dismiss();
    }
}
